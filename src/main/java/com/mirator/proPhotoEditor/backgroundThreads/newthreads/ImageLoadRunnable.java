/*
 * Turns an ImageItem and its Category into a load type and starts the matching Glide request. URL
 * items get a type based on which original images are present; other items carry their own type
 * from getImageType. Apart from 1001, each handled type first updates the compare controls through
 * ApplyImageTask. Types backed by a file or path also record the base image URI in
 * ImageRepository. Each handled type delivers its bitmap to a target that ApplyImageTask builds.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.io.File;
import java.util.Objects;

import vyro.networklibrary.models.ImageItem;
import vyro.networklibrary.models.Category;

/**
 * Chooses the load for the base image from the request and starts it. ApplyImageTask posts this to
 * the UI thread.
 */
public class ImageLoadRunnable implements Runnable {

    public final ApplyImageTask task;
    public final EditActivity2 activity;
    public final ImageItem requestParams;
    public final Category sourceParams;

    public ImageLoadRunnable(ApplyImageTask applyImageTask, EditActivity2 activity, ImageItem requestParams, Category sourceParams) {
        task = applyImageTask;
        this.activity = activity;
        this.requestParams = requestParams;
        this.sourceParams = sourceParams;
    }

    @Override
    public void run() {
        // A destroyed activity gets no load at all; Glide.with on a destroyed activity would also
        // throw.
        if (!activity.isDestroyed()) {
            int appType;

            // The order of checks decides the type: the 3D flag beats everything, then both
            // originals, then front only, then back only. Example: not 3D, back original set and
            // front original empty gives 3; both empty gives -1.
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
                appType = requestParams.getImageType();
            }

            // Only 3, 5, 1001, 993 and 994 are handled; any other type, including 4, 6 and -1 from
            // the URL branch, starts no load.
            switch (appType) {
                case 3:
                    task.updateCompareVisibility(3, activity);
                    ImageRepository.getInstance().bitmapsModel.setBaseImageURI(Uri.fromFile(new File(AppUtilities.getBitmapPath(activity, sourceParams, requestParams))));
                    CustomTarget<Bitmap> target3 = task.createTarget(3, activity, sourceParams, requestParams);
                    // Memory and disk caches are both bypassed, so the file at this path is read
                    // again on each apply.
                    RequestBuilder<Bitmap> requestBuilder3 = Glide.with((Activity) activity).asBitmap().load(Uri.fromFile(new File(AppUtilities.getBitmapPath(activity, sourceParams, requestParams)))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    requestBuilder3.into(Objects.requireNonNull(target3));
                    break;
                case 5:   /// for 3d effect
                    task.updateCompareVisibility(5, activity);
                    ImageRepository.getInstance().bitmapsModel.setBaseImageURI(Uri.fromFile(new File(AppUtilities.getBitmapPath(activity, sourceParams, requestParams))));
                    // Unlike case 3, this request uses the application context and Glide's default
                    // caching, so it is not bound to the activity's lifecycle, and an earlier
                    // decode of the same path may be reused.
                    CustomTarget<Bitmap> targetTR = task.createTarget(5, activity, sourceParams, requestParams);
                    RequestBuilder<Bitmap> requestBuilderTR = Glide.with(AppContextual.instance).asBitmap().load(Uri.fromFile(new File(AppUtilities.getBitmapPath(activity, sourceParams, requestParams))));
                    requestBuilderTR.into(Objects.requireNonNull(targetTR));
                    break;
                case 1001:
                    // Loads AppUtilities.defaultImageUrl into the type-8 target; the compare
                    // controls and the base image URI are left untouched.
                    CustomTarget<Bitmap> target8 = task.createTarget(8, activity, sourceParams, requestParams);
                    RequestBuilder<Bitmap> requestBuilder8 = Glide.with(AppContextual.instance).asBitmap().load(Uri.parse(AppUtilities.defaultImageUrl));
                    requestBuilder8.into(Objects.requireNonNull(target8));
                    break;
                case 993:
                    task.updateCompareVisibility(993, activity);
                    CustomTarget<Bitmap> target993 = task.createTarget(993, activity, sourceParams, requestParams);
                    // The load uses the item's drawable resource id rather than a file, so no base
                    // image URI is recorded.
                    Integer resourceId993 = requestParams.getDrawable();
                    RequestBuilder<Bitmap> requestBuilder993 = Glide.with((Activity) activity).asBitmap().load(resourceId993).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    requestBuilder993.into(Objects.requireNonNull(target993));
                    break;
                case 994:
                    task.updateCompareVisibility(994, activity);
                    // getImgBackOrig is treated as a local file path; a null value makes the File
                    // constructor throw NullPointerException.
                    ImageRepository.getInstance().bitmapsModel.setBaseImageURI(Uri.fromFile(new File(requestParams.getImgBackOrig())));
                    // Reuses the type-3 target, so the result is handled as in case 3, while
                    // compare visibility was updated for 994.
                    CustomTarget<Bitmap> target994 = task.createTarget(3, activity, sourceParams, requestParams);
                    RequestBuilder<Bitmap> requestBuilder994 = Glide.with((Activity) activity).asBitmap().load(Uri.fromFile(new File(requestParams.getImgBackOrig()))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    requestBuilder994.into(Objects.requireNonNull(target994));
                    break;
            }
        }
    }
}
