/*
 * Queued on the renderer by CompareImageTarget; when run, it hands the captured bitmap to the
 * renderer as its image.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;

public class RendererBitmapRunnable implements Runnable {

    public final CompareImageTarget owner;
    public final Bitmap bitmap;

    public RendererBitmapRunnable(CompareImageTarget compareImageTarget, Bitmap bitmap) {
        owner = compareImageTarget;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.renderer.setImage(bitmap);
    }
}
