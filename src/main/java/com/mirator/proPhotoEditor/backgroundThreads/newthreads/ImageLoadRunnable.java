package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.io.File;
import java.util.Objects;

import vyro.networklibrary.models.RequestParams;
import vyro.networklibrary.models.SourceParams;

/**
 * Chooses the load for the base image from the request and starts it. LoadImageTask posts this to
 * the UI thread.
 */
public class ImageLoadRunnable implements Runnable {

    public final LoadImageTask task;
    public final EditActivity2 activity;
    public final RequestParams requestParams;
    public final SourceParams sourceParams;

    public ImageLoadRunnable(LoadImageTask loadImageTask, EditActivity2 activity, RequestParams requestParams, SourceParams sourceParams) {
        task = loadImageTask;
        this.activity = activity;
        this.requestParams = requestParams;
        this.sourceParams = sourceParams;
    }

    @Override
    public void run() {
        // Once the activity is destroyed, nothing is loaded.
        if (!activity.isDestroyed()) {
            int appType;

            // URL requests get a derived type, checked in this order: 3D gives 5, back and front
            // both set gives 6, front only gives 4, back only gives 3, and anything else gives -1.
            // A null or empty string counts as absent.
            if (requestParams.isUrl()) {
                if (sourceParams.get3dType()) {
                    appType = 5;
                } else if (requestParams.getImgBackOrig() != null && !TextUtils.isEmpty(requestParams.getImgBackOrig()) && requestParams.getImageFrontOrig() != null && !TextUtils.isEmpty(requestParams.getImageFrontOrig())) {
                    appType = 6;
                } else if (requestParams.getImageFrontOrig() != null && !TextUtils.isEmpty(requestParams.getImageFrontOrig())) {
                    appType = 4;
                } else if (requestParams.getImgBackOrig() != null && !TextUtils.isEmpty(requestParams.getImgBackOrig())) {
                    appType = 3;
                } else {
                    appType = -1;
                }
            } else {
                // Other requests carry their own type.
                appType = requestParams.getImageType();
            }

            // Types 4, 6, -1 and any other value unmatched here start no load.
            switch (appType) {
                case 3:
                    task.updateCompareVisibility(3, activity);
                    // The base URI is stored in the shared repository before the load starts. It
                    // points to the same file the load reads.
                    ImageRepository.getInstance().imageModel.setBaseImageURI(Uri.fromFile(new File(AppUtilities.getBitmapPath(activity, sourceParams, requestParams))));
                    com.bumptech.glide.request.target.c target3 = task.createTarget(3, activity, sourceParams, requestParams);
                    com.bumptech.glide.h<Bitmap> requestBuilder3 = com.bumptech.glide.b.f(activity).i().B(Uri.fromFile(new File(AppUtilities.getBitmapPath(activity, sourceParams, requestParams)))).n(true).d(com.bumptech.glide.load.engine.k.b);
                    // createTarget returns null for unknown codes, so requireNonNull throws rather
                    // than passing null on.
                    requestBuilder3.y(Objects.requireNonNull(target3), null, requestBuilder3, com.bumptech.glide.util.d.a);
                    break;
                case 5:   /// for 3d effect
                    task.updateCompareVisibility(5, activity);
                    ImageRepository.getInstance().imageModel.setBaseImageURI(Uri.fromFile(new File(AppUtilities.getBitmapPath(activity, sourceParams, requestParams))));
                    com.bumptech.glide.request.target.c targetTR = task.createTarget(5, activity, sourceParams, requestParams);
                    // 3D: once this base bitmap arrives, its target loads the front image. This
                    // load uses the application-wide context, not the activity.
                    com.bumptech.glide.h<Bitmap> requestBuilderTR = com.bumptech.glide.b.e(AppContextual.instance).i().B(Uri.fromFile(new File(AppUtilities.getBitmapPath(activity, sourceParams, requestParams))));
                    requestBuilderTR.y(Objects.requireNonNull(targetTR), null, requestBuilderTR, com.bumptech.glide.util.d.a);
                    break;
                case 1001:
                    // Request type 1001 loads the default image URL through target code 8, which
                    // gives FrontalBitmapTarget.
                    com.bumptech.glide.request.target.c target8 = task.createTarget(8, activity, sourceParams, requestParams);
                    com.bumptech.glide.h<Bitmap> requestBuilder8 = com.bumptech.glide.b.e(AppContextual.instance).i().B(Uri.parse(AppUtilities.defaultImageUrl));
                    requestBuilder8.y(Objects.requireNonNull(target8), null, requestBuilder8, com.bumptech.glide.util.d.a);
                    break;
                case 993:
                    task.updateCompareVisibility(993, activity);
                    // Type 993 loads a drawable resource id into a target that keeps nothing.
                    com.bumptech.glide.request.target.c target993 = task.createTarget(993, activity, sourceParams, requestParams);
                    Integer resourceId993 = requestParams.getDrawable();
                    com.bumptech.glide.h<Bitmap> requestBuilder993 = com.bumptech.glide.b.f(activity).i().A(resourceId993).n(true).d(com.bumptech.glide.load.engine.k.b);
                    requestBuilder993.y(Objects.requireNonNull(target993), null, requestBuilder993, com.bumptech.glide.util.d.a);
                    break;
                case 994:
                    task.updateCompareVisibility(994, activity);
                    // Type 994 uses the back image path directly instead of getBitmapPath. It
                    // takes target code 3, so the result goes to BitmapTarget.
                    ImageRepository.getInstance().imageModel.setBaseImageURI(Uri.fromFile(new File(requestParams.getImgBackOrig())));
                    com.bumptech.glide.request.target.c target994 = task.createTarget(3, activity, sourceParams, requestParams);
                    com.bumptech.glide.h<Bitmap> requestBuilder994 = com.bumptech.glide.b.f(activity).i().B(Uri.fromFile(new File(requestParams.getImgBackOrig()))).n(true).d(com.bumptech.glide.load.engine.k.b);
                    requestBuilder994.y(Objects.requireNonNull(target994), null, requestBuilder994, com.bumptech.glide.util.d.a);
                    break;
            }
        }
    }
}
