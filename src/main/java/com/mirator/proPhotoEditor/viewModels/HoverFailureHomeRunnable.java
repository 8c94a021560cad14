/*
 * Posted to the UI thread when the eraser view cannot be built from the loaded bitmap; it opens
 * the home screen from the eraser activity.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.content.Intent;

import com.mirator.proPhotoEditor.activities.EraserActivity2;
import com.mirator.proPhotoEditor.activities.NewHome;

public final class HoverFailureHomeRunnable implements Runnable {
    public final EraserActivity2 activity;

    public HoverFailureHomeRunnable(EraserActivity2 eraserActivity2) {
        this.activity = eraserActivity2;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, NewHome.class));
    }
}
