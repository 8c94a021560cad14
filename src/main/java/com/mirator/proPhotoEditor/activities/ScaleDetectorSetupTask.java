/*
 * Run on the UI thread from EraserView's constructor: gives imageView the initial centring matrix
 * and creates the scale detector that feeds PinchZoomListener, which onTouchEvent needs before any
 * touch.
 */
package com.mirator.proPhotoEditor.activities;

import android.content.Context;
import android.view.ScaleGestureDetector;

public final class ScaleDetectorSetupTask implements Runnable {
    public final EraserView view;
    public final Context context;
    public ScaleDetectorSetupTask(final EraserView view, final Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void run() {
        view.imageView.setImageMatrix(view.imageMatrix);
        view.scaleDetector = new ScaleGestureDetector(context, view.new PinchZoomListener());
    }
}
