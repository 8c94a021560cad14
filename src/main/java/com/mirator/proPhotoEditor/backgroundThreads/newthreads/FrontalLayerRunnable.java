/*
 * Applies a bitmap delivered by FrontalBitmapTarget on the UI thread. It follows the same steps as
 * ApplyBitmapRunnable: it clears the compare view, sets the overlay layer, and queues setImage and
 * a layer reset on the renderer. It then enables the seekbar and the save button. Here, though,
 * the overlay and the seekbar start at progress 0 instead of AppUtilities.defaultProgress.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.view.View;

import com.mirator.proPhotoEditor.R;

public class FrontalLayerRunnable implements Runnable {

    public final FrontalBitmapTarget owner;
    public final Bitmap bitmap;

    public FrontalLayerRunnable(FrontalBitmapTarget frontalBitmapTarget, Bitmap bitmap) {
        owner = frontalBitmapTarget;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        owner.activity.binding.tvCompare.setImageBitmap(null);
        // Progress 0 here matches the seekbar value set below, so the slider and the layer start
        // from the same point.
        owner.activity.frontalLayer.overlayLayer.setBitmap(bitmap, 0);
        owner.activity.renderer.queueRunnable(new Runnable() {
            @Override
            public void run() {
                owner.activity.renderer.setImage(bitmap);
            }
        });
        owner.activity.renderer.queueRunnable(new Runnable() {
            @Override
            public void run() {
                owner.activity.renderer.clearLayers();
                owner.activity.renderer.addLayer(owner.activity.frontalLayer.overlayLayer);
            }
        });

        owner.activity.renderer.view.requestRender();
        owner.activity.setSeekMutex(true);
        owner.activity.binding.globalSeekbar.setProgress(0);
        if (owner.activity.binding.globalSeekbar.getVisibility() != View.VISIBLE) {
            owner.activity.binding.globalSeekbar.setVisibility(View.VISIBLE);
        }
        if (!owner.activity.binding.saveImage.isEnabled()) {
            owner.activity.binding.saveImage.setTextColor(owner.activity.getResources().getColorStateList(R.color.save_text_color));
            owner.activity.binding.saveImage.setEnabled(true);
        }
    }
}
