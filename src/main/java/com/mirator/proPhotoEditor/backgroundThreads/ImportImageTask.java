/*
 * Loads a picked image into the editor. The background step reads only the image's size, picks a
 * box by API level and fits the image's shape into it, then starts an uncached Glide load at that
 * size into BitmapLoadTarget. onPreExecute clears EditActivityViewModel.backgroundMutex and
 * onPostExecute sets it again, so the flag is false while doInBackground runs. The result is
 * "false" when the activity is gone and "true" once the request is started; the bitmap reaches the
 * target later.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.viewModels.EditActivityViewModel;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Objects;

public class ImportImageTask extends AsyncTask<Object, Object, Object> {

    @Override
    public Object doInBackground(Object... objects) {

        // Arguments come as the image Uri, then a WeakReference to the EditActivity2.
        Uri uri = (Uri) objects[0];
        EditActivity2 activity = (EditActivity2) ((WeakReference<Object>) objects[1]).get();

        // With the activity collected, nothing is loaded, but onPostExecute still sets the flag
        // again.
        if (activity == null)
            return "false";

        activity.setSaveAsPngSticker(false);

        if (!activity.getSetBack()) {
            // Listeners go on at most once per activity. The flag is set here at once, so a second
            // import skips this even before the posted runnable has run.
            activity.runOnUiThread(new SetListenersRunnable(this, activity));
            activity.setSetBack(true);
        }

        int origWidth, origHeight;
        Context context = AppContextual.instance;

        BitmapFactory.Options options;
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            options = new BitmapFactory.Options();
            // Only the bounds are decoded: outWidth and outHeight are filled and no pixels are
            // allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            Objects.requireNonNull(input).close();
        } catch (Exception e) {
            e.printStackTrace();
            options = new BitmapFactory.Options();
        }

        Integer[] newRes;
        origWidth = options.outWidth;
        origHeight = options.outHeight;
        // Maximum decoded size depends on the API level
        int sdkInt = Build.VERSION.SDK_INT;
        int max_res;
        if (sdkInt >= 28) {
            max_res = 1000;
        } else if (sdkInt >= 26) {
            max_res = 900;
        } else if (sdkInt >= 24) {
            max_res = 800;
        } else {
            max_res = 700;
        }
        if (max_res > 0 && max_res > 0) {
            // Fit the image's aspect ratio into a max_res square: {width, height}
            float ratio = (float) origWidth / origHeight;
            // targetRatio is always 1. On API 28 a 4000x3000 photo (ratio 1.33) becomes 1000x750, and
            // a 3000x4000 photo becomes 750x1000.
            float targetRatio = max_res / (float) max_res;
            int newWidth = max_res;
            int newHeight = max_res;
            // A square image (ratio 1) takes the else branch and gets the full box. A 500x400
            // image on API 24 asks for 800x640, which is larger than the image itself.
            if (targetRatio > ratio) {
                newWidth = (int) (max_res * ratio);
            } else {
                newHeight = (int) ((float) max_res / ratio);
            }
            newRes = new Integer[]{newWidth, newHeight};
        } else {
            newRes = null;
        }


        BitmapLoadTarget target = new BitmapLoadTarget(this, activity);
        RequestBuilder<Bitmap> request = Glide.with((Context) activity)
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        RequestBuilder<Bitmap> uncachedRequest = request.skipMemoryCache(true);
        request = uncachedRequest.apply(new RequestOptions().override(newRes[0], newRes[1]));
        request.into(target);
        return "true";
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        EditActivityViewModel.backgroundMutex = false;
    }

    @Override
    public void onPostExecute(Object s) {
        super.onPostExecute(s);
        EditActivityViewModel.backgroundMutex = true;
    }
}
