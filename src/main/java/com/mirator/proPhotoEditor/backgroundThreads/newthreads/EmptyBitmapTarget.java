package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Type-993 target. It casts the resource to Bitmap and then drops it, so the load changes nothing
 * on screen.
 */
public class EmptyBitmapTarget extends com.bumptech.glide.request.target.c {

    public EmptyBitmapTarget(LoadImageTask loadImageTask) {

    }

    @Override
    public void g(@Nullable Drawable placeholder) {
    }

    @Override
    public void b(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.b b) {
        Bitmap imgBmp = (Bitmap) resource;
    }
}
