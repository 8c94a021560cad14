/*
 * Applies a chosen pack image in the editor by handing the work to the UI thread. The background
 * step installs the activity's listeners once, then posts ImageLoadRunnable with the ImageItem and
 * its Category. backgroundMutex is false from onPreExecute until onPostExecute, and the task
 * returns null.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.viewModels.EditActivityViewModel;

import java.lang.ref.WeakReference;
import java.util.Objects;

import vyro.networklibrary.models.ImageItem;
import vyro.networklibrary.models.Category;

public class ApplyImageTask extends AsyncTask<Object, String, Object> {

    public void updateCompareVisibility(int type, EditActivity2 activity) {
        if (type != 3 && type != 993 && type != 994) {
            activity.binding.tvCompare.setVisibility(View.INVISIBLE);
        } else {
            activity.binding.tvCompare.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a type code to the Glide target that takes the loaded bitmap. Codes 3, 5, 7, 8, 993 and
     * 994 each have one, and 993's target gets no activity. Any other code gives null.
     */
    public CustomTarget<Bitmap> createTarget(int type, EditActivity2 activity, Category sourceParams, ImageItem requestParams) {
        switch (type) {
            case 3:
                return new BitmapTarget(this, activity);

            case 5:
                return new CompareImageTarget(this, activity, sourceParams, requestParams);

            case 7:
                return new ThreeDBitmapTarget(this, activity);

            case 8:
                return new FrontalBitmapTarget(this, activity);

            case 993:
                return new EmptyBitmapTarget(this);

            case 994:
                return new BlendBitmapTarget(this, activity);

            default:
                return null;
        }
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Arguments must come in this order: a WeakReference to the activity, then ImageItem,
        // then Category.
        WeakReference<EditActivity2> weakReference = (WeakReference<EditActivity2>) objects[0];
        ImageItem requestParams = (ImageItem) objects[1];
        Category sourceParams = (Category) objects[2];
        EditActivity2 activity = weakReference.get();


        // A collected activity makes requireNonNull throw here. The flag is set on this thread, so
        // a later task posts no second listener runnable.
        if (!Objects.requireNonNull(activity).getSetBack()) {
            activity.runOnUiThread(new SetListenersRunnable(this, activity));
            activity.setSetBack(true);
        }

        // The mutex comes back once this method returns, not when the image is applied.
        activity.runOnUiThread(new ImageLoadRunnable(this, activity, requestParams, sourceParams));

        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        EditActivityViewModel.backgroundMutex = true;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        EditActivityViewModel.backgroundMutex = false;
    }
}
