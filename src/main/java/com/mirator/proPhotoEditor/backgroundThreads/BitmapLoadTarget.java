/*
 * Glide target that saves a loaded bitmap to a file, records that file as the base image and then
 * shows the bitmap in the editor. The context passed in at construction must be an EditActivity2.
 * onResourceReady casts it and posts a ShowCompareImageRunnable to its UI thread.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

public class BitmapLoadTarget extends CustomTarget<Bitmap> {

    public final Context context;

    public BitmapLoadTarget(ImportImageTask importImageTask, Context activity) {
        this.context = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap result, @Nullable Transition<? super Bitmap> transition) {
        // Throws ClassCastException if the target was built with any other kind of context.
        EditActivity2 activity = ((EditActivity2) context);
        ImageRepository.getInstance().bitmapsModel.setBaseImageURI(Uri.fromFile(AppUtilities.saveBitmap(context, result, "./WebImages", "galleryHit", ".jpg")));
        activity.runOnUiThread(new ShowCompareImageRunnable(this, activity, result));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }
}
