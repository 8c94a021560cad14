/*
 * Runs on the UI thread once the eraser view exists. It makes the view partly transparent, sizes
 * it to the container and adds it to the layout, then sets its erase offset and mode, clicks it
 * and hides the loader.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.view.ViewGroup;

import com.mirator.proPhotoEditor.activities.EraserActivity2;

public final class ShowHoverViewRunnable implements Runnable {
    public final EraserActivity2 activity;
    public final int width;
    public final int height;

    public ShowHoverViewRunnable(EraserActivity2 eraserActivity2, int width, int height) {
        this.activity = eraserActivity2;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        activity.hoverView.setAlpha(0.7f);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        layoutParams.resolveLayoutDirection(0);
        activity.hoverView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // The view is added here, on the main thread, because it was constructed on a background
        // thread.
        activity.binding.viewRelative.addView(activity.hoverView);
        activity.hoverView.setEraseOffset(75);
        activity.hoverView.setMode(1);
        activity.hoverView.performClick();
        activity.hideLoader();
    }
}
