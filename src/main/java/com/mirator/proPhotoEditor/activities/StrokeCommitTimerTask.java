package com.mirator.proPhotoEditor.activities;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Scheduled 20 ms after ACTION_UP on a Timer thread. It posts the commit back to the UI thread
 * because the commit touches views.
 */
public final class StrokeCommitTimerTask extends TimerTask {
    final EraserView eraserView;
    final Timer timer;

    StrokeCommitTimerTask(final EraserView eraserView, final Timer timer) {
        this.eraserView = eraserView;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Commit the finished stroke on the UI thread
        ((EraserActivity2) eraserView.activity).runOnUiThread(new StrokeCommitTask(this));
        // The timer holds this task alone; cancelled here, its thread ends once this run returns.
        timer.cancel();
    }
}
