/*
 * Commits a finished stroke on the UI thread 20 ms after ACTION_UP: a copy of the live path, its
 * mode and the current paint width go onto undoStack, and the undo icon is re-enabled. A stroke
 * that never moved past the touch tolerance leaves hasChanges false and is not saved. The live
 * paths are then reset and the view redrawn.
 */
package com.mirator.proPhotoEditor.activities;

import android.graphics.Path;

import com.mirator.proPhotoEditor.models.UndoRedoObject;

public final class StrokeCommitTask implements Runnable {
    public final StrokeCommitTimerTask task;

    public StrokeCommitTask(final StrokeCommitTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        int mode = task.eraserView.mode;
        if (mode == 0){

            if (!task.eraserView.eraserPath.isEmpty() && task.eraserView.hasChanges)
            {
                // Save the path to the undo stack
                int offset = (int) EraserView.clearPaint.getStrokeWidth();
                // A copy, so the undo entry does not follow later changes to the live path.
                Path p = new Path();
                p.set(task.eraserView.eraserPath);
                task.eraserView.undoStack.push(new UndoRedoObject(p, 0, offset));
                // Update the undo icon
                task.eraserView.updateUndoIcon();
            }

        } else if (mode == 1) {

            if (task.eraserView.hasChanges && !task.eraserView.drawPath.isEmpty() && task.eraserView.hasChanges)
            {
                // Save the path to the undo stack
                int offset = (int) EraserView.strokePaint.getStrokeWidth();
                Path p = new Path();
                p.set(task.eraserView.drawPath);
                task.eraserView.undoStack.push(new UndoRedoObject(p, 1, offset));
                // Update the undo icon
                task.eraserView.updateUndoIcon();
            }

        }
        // Cleared whatever the mode, so the next stroke starts with no pending change.
        task.eraserView.hasChanges = false;
        // Redraw the image
        task.eraserView.invalidate();
        // Reset the path
        task.eraserView.resetPaths();
    }
}
