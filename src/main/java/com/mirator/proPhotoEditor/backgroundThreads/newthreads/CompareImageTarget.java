package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.io.File;
import java.util.Objects;

import vyro.networklibrary.models.RequestParams;
import vyro.networklibrary.models.SourceParams;

/**
 * Type-5 (3D) target. It shows the base bitmap and then loads the front image into a
 * ThreeDBitmapTarget, using target code 7.
 */
public class CompareImageTarget extends com.bumptech.glide.request.target.c {

    public final LoadImageTask task;
    public final EditActivity2 activity;
    public final SourceParams sourceParams;
    public final RequestParams requestParams;

    public CompareImageTarget(LoadImageTask loadImageTask, EditActivity2 activity, SourceParams sourceParams, RequestParams requestParams) {
        this.task = loadImageTask;
        this.activity = activity;
        this.sourceParams = sourceParams;
        this.requestParams = requestParams;
    }

    @Override
    public void g(@Nullable Drawable placeholder) {
    }

    @Override
    public void b(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.b b) {
        Bitmap imgBmp = (Bitmap) resource;

        // This runs on whatever thread delivers the resource; unlike the other targets, it is not
        // posted with runOnUiThread.
        activity.binding.tvCompare.setImageBitmap(null);
        activity.frontalLayer.layer.setBitmap(imgBmp, AppUtilities.defaultProgress);

        activity.renderer.runOnDraw(new RendererBitmapRunnable(this, imgBmp));

        // Any Error or Exception from building or starting the front load is recorded and logged.
        // The base bitmap stays shown.
        try {
            com.bumptech.glide.h<Bitmap> requestBuilderInner = com.bumptech.glide.b.e(AppContextual.instance).i().B(Uri.fromFile(new File(AppUtilities.getFrontPath(activity, sourceParams, requestParams))));
            requestBuilderInner.y(Objects.requireNonNull(/// binding front image
                    task.createTarget(7, activity, sourceParams, requestParams)), null, requestBuilderInner, com.bumptech.glide.util.d.a);
        } catch (Error | Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d("mcapplog", "Exceptioon caught!!");
            e.printStackTrace();
        }
    }
}
