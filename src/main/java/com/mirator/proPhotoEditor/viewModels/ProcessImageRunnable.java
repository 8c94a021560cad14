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
        EraserActivityViewModel2 eraserActivityViewModel = this.viewModel;
        EraserActivity2 eraserActivity2 = this.activity;
        Objects.requireNonNull(eraserActivityViewModel);
        // Skips all work if the activity is gone, since its views and UI thread would belong to a
        // dead screen.
        if (!eraserActivity2.isDestroyed() && !eraserActivity2.isFinishing()) {
            // Uses the container's current size, so the container must already be laid out.
            int width = eraserActivity2.binding.tempRelative.getWidth();
            int height = eraserActivity2.binding.tempRelative.getHeight();
            Bitmap bitmap;
            try {
                bitmap = AppUtilities.resizeBitmap(AppUtilities.loadBitmap(eraserActivity2), width, height);
            }  catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                eraserActivity2.runOnUiThread(new BitmapFailureHomeRunnable(eraserActivity2));
                return;
            }catch (OutOfMemoryError e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                eraserActivity2.runOnUiThread(new BitmapFailureHomeRunnable(eraserActivity2));
                return;
            }
            // Image loading is posted to the UI thread while the eraser view is built here at the
            // same time.
            eraserActivity2.runOnUiThread(() -> eraserActivityViewModel.loadImages(eraserActivity2, bitmap));


            try {
                // hoverView is set before ShowHoverViewRunnable is posted, because that runnable
                // reads it.
                eraserActivity2.hoverView = new EraserView(eraserActivity2, bitmap, width, height, eraserActivity2.binding.viewOriginal);
                eraserActivity2.runOnUiThread(new ShowHoverViewRunnable(eraserActivity2, width, height));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                eraserActivity2.runOnUiThread(new HoverFailureHomeRunnable(eraserActivity2));
            } catch (OutOfMemoryError e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                eraserActivity2.runOnUiThread(new HoverFailureHomeRunnable(eraserActivity2));
            }
        }
    }
}
