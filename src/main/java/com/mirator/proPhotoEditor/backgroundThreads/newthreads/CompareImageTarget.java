/*
 * Glide target that shows one loaded bitmap and then chains a second load. The bitmap is set on
 * the frontal overlay layer at the default progress and queued for the renderer through
 * RendererBitmapRunnable. The file at AppUtilities.getFrontPath is then loaded into the target
 * that ApplyImageTask builds for type 7. A failure while starting that second load is recorded
 * with Crashlytics and logged instead of propagating.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.io.File;
import java.util.Objects;

import vyro.networklibrary.models.ImageItem;
import vyro.networklibrary.models.Category;

public class CompareImageTarget extends CustomTarget<Bitmap> {

    public final ApplyImageTask task;
    public final EditActivity2 activity;
    public final Category sourceParams;
    public final ImageItem requestParams;

    public CompareImageTarget(ApplyImageTask applyImageTask, EditActivity2 activity, Category sourceParams, ImageItem requestParams) {
        this.task = applyImageTask;
        this.activity = activity;
        this.sourceParams = sourceParams;
        this.requestParams = requestParams;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        activity.binding.tvCompare.setImageBitmap(null);
        activity.frontalLayer.overlayLayer.setBitmap(resource, AppUtilities.defaultProgress);

        // Only the renderer image is queued here; the layer list, seekbar and save button are left
        // as they are.
        activity.renderer.queueRunnable(new RendererBitmapRunnable(this, resource));

        try {
            // The load goes through the application context, so this request is not tied to the
            // activity's lifecycle.
            RequestBuilder<Bitmap> requestBuilderInner = Glide.with(AppContextual.instance).asBitmap().load(Uri.fromFile(new File(AppUtilities.getFrontPath(activity, sourceParams, requestParams))));
            requestBuilderInner.into(Objects.requireNonNull(/// binding front image
                    task.createTarget(7, activity, sourceParams, requestParams)));
        } catch (Error | Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d("mcapplog", "Exceptioon caught!!");
            e.printStackTrace();
        }
    }
}
