/*
 * Turns a loaded bitmap into a new GLLayer stored on the activity as threeDLayer. It then queues a
 * renderer task that clears the layers and adds that layer followed by the frontal overlay layer.
 * Unlike ApplyBitmapRunnable, it sets no renderer image; the seekbar reset and the save-button
 * enabling are the same.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.view.View;

import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.utilities.AppUtilities;
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.GLLayer;
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.LayerConfig;

public class ThreeDLayerRunnable implements Runnable {
    public final ThreeDBitmapTarget owner;
    public final Bitmap bitmap;

    public ThreeDLayerRunnable(ThreeDBitmapTarget bitmapTarget, Bitmap bitmap) {
        owner = bitmapTarget;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Replaces any previous threeDLayer; 1400 and a fresh LayerConfig are passed to GLLayer as
        // they are.
        owner.activity.threeDLayer = new GLLayer(bitmap, 1400, new LayerConfig(), false);

        owner.activity.renderer.queueRunnable(new Runnable() {
            @Override
            public void run() {
                // threeDLayer is read when this task runs, not when it is queued, so if the field
                // is replaced in between, the newer layer is the one added.
                owner.activity.renderer.clearLayers();
                owner.activity.renderer.addLayer(owner.activity.threeDLayer.overlayLayer);
                owner.activity.renderer.addLayer(owner.activity.frontalLayer.overlayLayer);
            }
        });

        owner.activity.renderer.view.requestRender();
        owner.activity.setSeekMutex(true);
        owner.activity.binding.globalSeekbar.setProgress(AppUtilities.defaultProgress);
        if (owner.activity.binding.globalSeekbar.getVisibility() != View.VISIBLE) {
            owner.activity.binding.globalSeekbar.setVisibility(View.VISIBLE);
        }
        if (!owner.activity.binding.saveImage.isEnabled()) {
            owner.activity.binding.saveImage.setTextColor(owner.activity.getResources().getColorStateList(R.color.save_text_color));
            owner.activity.binding.saveImage.setEnabled(true);
        }
    }
}
