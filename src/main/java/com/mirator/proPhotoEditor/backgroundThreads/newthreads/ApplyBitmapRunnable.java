/*
 * Shows a newly loaded base image on the UI thread, where BitmapTarget posts it. The bitmap goes
 * into the frontal overlay layer at AppUtilities.defaultProgress and, through two tasks queued on
 * the renderer, into the renderer itself. Afterwards the global seekbar is reset and shown, and
 * the save button is enabled.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.view.View;

import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

public class ApplyBitmapRunnable implements Runnable {

    public final BitmapTarget target;
    public final Bitmap bitmap;

    public ApplyBitmapRunnable(BitmapTarget bitmapTarget, Bitmap bitmap) {
        target = bitmapTarget;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        target.activity.binding.tvCompare.setImageBitmap(null);
        target.activity.frontalLayer.overlayLayer.setBitmap(bitmap, AppUtilities.defaultProgress);
        // setImage is queued ahead of the layer reset, and both tasks capture the same bitmap that
        // the overlay layer was just given.
        target.activity.renderer.queueRunnable(new Runnable() {
            @Override
            public void run() {
                target.activity.renderer.setImage(bitmap);
            }
        });

        target.activity.renderer.queueRunnable(new Runnable() {
            @Override
            public void run() {
                target.activity.renderer.clearLayers();
                target.activity.renderer.addLayer(target.activity.frontalLayer.overlayLayer);
            }
        });

        target.activity.renderer.view.requestRender();
        target.activity.setSeekMutex(true);
        target.activity.binding.globalSeekbar.setProgress(AppUtilities.defaultProgress);
        if (target.activity.binding.globalSeekbar.getVisibility() != View.VISIBLE) {
            target.activity.binding.globalSeekbar.setVisibility(View.VISIBLE);
        }
        // This block runs only while the button is still disabled, so repeated applies leave its
        // colour and state alone.
        if (!target.activity.binding.saveImage.isEnabled()) {
            target.activity.binding.saveImage.setTextColor(target.activity.getResources().getColorStateList(R.color.save_text_color));
            target.activity.binding.saveImage.setEnabled(true);
        }
    }
}
