package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirator.proPhotoEditor.activities.EditActivity2;

public class ThreeDBitmapTarget extends com.bumptech.glide.request.target.c {

    public final EditActivity2 activity;

    public ThreeDBitmapTarget(LoadImageTask loadImageTask, EditActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void g(@Nullable Drawable placeholder) {
    }

    @Override
    public void b(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.b b) {
        Bitmap imgBmp = (Bitmap) resource;

        activity.runOnUiThread(new ThreeDLayerRunnable(this, imgBmp));
    }
}
