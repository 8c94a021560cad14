package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirator.proPhotoEditor.activities.EditActivity2;

/**
 * Type-3 target. It hands the loaded bitmap to ApplyBitmapRunnable on the UI thread.
 */
public class BitmapTarget extends com.bumptech.glide.request.target.c {

    public final EditActivity2 activity;

    public BitmapTarget(LoadImageTask loadImageTask, EditActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void g(@Nullable Drawable placeholder) {
    }

    @Override
    public void b(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.b b) {
        // A resource that is not a Bitmap throws ClassCastException here.
        Bitmap imgBmp = (Bitmap) resource;

        activity.runOnUiThread(new ApplyBitmapRunnable(this, imgBmp));
    }
}
