/*
 * Glide target for a base image: when the bitmap is ready, it is handed to an ApplyBitmapRunnable
 * posted with runOnUiThread, which updates the views and the renderer. Clearing the load does
 * nothing.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.mirator.proPhotoEditor.activities.EditActivity2;

public class BitmapTarget extends CustomTarget<Bitmap> {

    public final EditActivity2 activity;

    public BitmapTarget(ApplyImageTask applyImageTask, EditActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
        // queues it.
        activity.runOnUiThread(new ApplyBitmapRunnable(this, resource));
    }
}
