/*
 * Shows a freshly loaded bitmap in the editor and readies its controls. It clears the compare
 * view, gives the bitmap to the overlay layer and queues renderer jobs that load the bitmap and
 * rebuild the layers around that overlay. It then requests a render, resets and shows the global
 * seek bar, and enables the save button. It touches views, so it belongs on the UI thread, where
 * BitmapLoadTarget posts it.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import android.graphics.Bitmap;
import android.view.View;

import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

public class ShowCompareImageRunnable implements Runnable {

    public final EditActivity2 activity;
    public final Bitmap bitmap;

    public ShowCompareImageRunnable(BitmapLoadTarget bitmapLoadTarget, EditActivity2 activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.binding.tvCompare.setImageBitmap(null);

        // The overlay and the seek bar both start at AppUtilities.defaultProgress, so the slider
        // matches the layer's initial state.
        activity.frontalLayer.overlayLayer.setBitmap(bitmap, AppUtilities.defaultProgress);
        // The two renderer jobs are queued in this order, after frontalLayer.overlayLayer has been given the
        // bitmap.
        activity.renderer.queueRunnable(new Runnable() {
            @Override
            public void run() {
                activity.renderer.setImage(bitmap);
            }
        });
        activity.renderer.queueRunnable(new Runnable() {
            @Override
            public void run() {
                // Clearing first leaves the overlay as the only layer, whatever an earlier image
                // had stacked.
                activity.renderer.clearLayers();
                activity.renderer.addLayer(activity.frontalLayer.overlayLayer);
            }
        });
        activity.renderer.view.requestRender();
        activity.setSeekMutex(true);

        activity.binding.globalSeekbar.setProgress(AppUtilities.defaultProgress);

        if (activity.binding.globalSeekbar.getVisibility() != View.VISIBLE)
            activity.binding.globalSeekbar.setVisibility(View.VISIBLE);

        // The button is recoloured and enabled only when it was disabled, so an already enabled
        // button is left untouched.
        if (!activity.binding.saveImage.isEnabled()) {
            activity.binding.saveImage.setTextColor(activity.getResources().getColorStateList(R.color.white));
            activity.binding.saveImage.setEnabled(true);
        }
    }
}
