/*
 * Posted to the UI thread when the source bitmap cannot be loaded or resized; it sends the user
 * from the eraser screen to the home screen.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.content.Intent;

import com.mirator.proPhotoEditor.activities.EraserActivity2;
import com.mirator.proPhotoEditor.activities.NewHome;

public final class BitmapFailureHomeRunnable implements Runnable {
    public final EraserActivity2 activity;

    public BitmapFailureHomeRunnable(EraserActivity2 eraserActivity2) {
        this.activity = eraserActivity2;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, NewHome.class));
    }
}
