/*
 * Redo handler for the eraser: it moves the newest undone stroke back onto undoStack and rebuilds
 * the image by replaying every undoStack entry, oldest first, onto a fresh copy of originalBitmap.
 * The brush seekbar and cursor are then set to the last replayed stroke's width, and the redo icon
 * is dimmed once nothing is left to redo. Nothing happens without an EraserView or with an empty
 * redoStack.
 */
package com.mirator.proPhotoEditor.activities;

import ai.prinolix.gallery.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.mirator.proPhotoEditor.models.UndoRedoObject;

public final class RedoClickListener implements View.OnClickListener {
    public final EraserActivity2 activity;

    public RedoClickListener(EraserActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Get the eraser view from the activity
        EraserView hoverView = this.activity.hoverView;
        if (hoverView != null) {
            if (hoverView.redoStack.size() > 0) {

                // Multiplying by transparent zeroes every pixel of whatever bitmap maskCanvas
                // still wraps, before it is pointed at the new copy.
                hoverView.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                // Restart from a fresh copy of the original bitmap
                hoverView.workingBitmap = hoverView.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // Later draws, including onDraw's, now go to the new workingBitmap.
                hoverView.maskCanvas = new Canvas(hoverView.workingBitmap);
                hoverView.invalidate();
                hoverView.resetPaths();

                // Take one path from the removed paths' array
                hoverView.undoStack.push(hoverView.redoStack.pop());

                hoverView.restoring = true;

                // Replays in push order so later strokes draw over earlier ones, each setting the
                // shared paint to its own width; after replaying [A, B], B's width is left in the
                // paint, lastEraseSize and the seekbar.
                for (int u = 0; u < hoverView.undoStack.size(); u++) {

                    UndoRedoObject undoRedoObject = hoverView.undoStack.get(u);
                    if(undoRedoObject.getmMode() == 0) {
                        hoverView.clearPaint.setStrokeWidth(undoRedoObject.getmOffset());
                        hoverView.maskCanvas.drawPath(undoRedoObject.getmPath(), hoverView.clearPaint);
                    } else if (undoRedoObject.getmMode() == 1) {
                        hoverView.strokePaint.setStrokeWidth(undoRedoObject.getmOffset());
                        hoverView.maskCanvas.drawPath(undoRedoObject.getmPath(), hoverView.strokePaint);
                    }
                    if(u == hoverView.undoStack.size() - 1) {
                        hoverView.lastEraseSize = undoRedoObject.getmOffset();
                        ((EraserActivity2) hoverView.activity).binding.seekbarSize.setProgress(hoverView.lastEraseSize);

                    }
                }

                // The cursor is resized to the replayed width as setEraseOffset does; restoring is
                // cleared only inside this branch.
                if(hoverView.lastEraseSize != -1) {
                    Bitmap resized = BitmapFactory.decodeResource(hoverView.getResources(), R.drawable.image_cursor);
                    hoverView.cursorBitmap = Bitmap.createScaledBitmap(resized, hoverView.lastEraseSize + 5, hoverView.lastEraseSize + 5, false);
                    hoverView.restoring = false;
                }

                {
                    hoverView.invalidate();
                }

                // Dims the redo icon once the stack is empty; the undo icon is re-enabled because
                // undoStack has just grown.
                if(hoverView.redoStack.size() == 0) ((EraserActivity2) hoverView.activity).runOnUiThread(new RedoDisabledTintTask(hoverView));
                hoverView.updateUndoIcon();
            }
        }
    }
}
