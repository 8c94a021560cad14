package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Type-993 target. It drops the loaded bitmap, so the load changes nothing on screen.
 */
public class EmptyBitmapTarget extends CustomTarget<Bitmap> {

    public EmptyBitmapTarget(ApplyImageTask applyImageTask) {

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
    }
}
