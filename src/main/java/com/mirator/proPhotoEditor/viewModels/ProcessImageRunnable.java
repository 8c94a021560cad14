/*
 * Loads the chosen image for the eraser screen on a background thread, sized to the temporary
 * layout, and hands UI work to the main thread. A load failure posts BitmapFailureHomeRunnable. On
 * success it posts loadImages, builds the EraserView, then posts ShowHoverViewRunnable, or
 * HoverFailureHomeRunnable if building fails.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.graphics.Bitmap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mirator.proPhotoEditor.activities.EraserActivity2;
import com.mirator.proPhotoEditor.activities.EraserView;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.util.Objects;

public final class ProcessImageRunnable implements Runnable {
    public final EraserActivityViewModel2 viewModel;
    public final EraserActivity2 activity;

    public ProcessImageRunnable(EraserActivityViewModel2 eraserActivityViewModel, EraserActivity2 eraserActivity2) {
        this.viewModel = eraserActivityViewModel;
        this.activity = eraserActivity2;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(viewModel);
        // Does nothing when the activity is finishing or destroyed, so no view is built for a dead
        // screen.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            // Sizes come from the laid-out container, so this must run after layout has measured
            // it.
            int width = activity.binding.tempRelative.getWidth();
            int height = activity.binding.tempRelative.getHeight();
            Bitmap bitmap;
            try {
                bitmap = AppUtilities.resizeBitmap(AppUtilities.loadBitmap(activity), width, height);
            }  catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                activity.runOnUiThread(new BitmapFailureHomeRunnable(activity));
                return;
            }catch (OutOfMemoryError e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                activity.runOnUiThread(new BitmapFailureHomeRunnable(activity));
                return;
            }
            activity.runOnUiThread(() -> viewModel.loadImages(activity, bitmap));


            try {
                // Built off the main thread and stored on the activity, where
                // ShowHoverViewRunnable reads it to add it on the UI thread.
                activity.hoverView = new EraserView(activity, bitmap, width, height, activity.binding.viewOriginal);
                activity.runOnUiThread(new ShowHoverViewRunnable(activity, width, height));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                activity.runOnUiThread(new HoverFailureHomeRunnable(activity));
            } catch (OutOfMemoryError e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                activity.runOnUiThread(new HoverFailureHomeRunnable(activity));
            }
        }
    }
}
