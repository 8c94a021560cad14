/*
 * Undo handler for the eraser: it moves the newest stroke from undoStack to redoStack and rebuilds
 * the image by replaying the remaining entries, oldest first, onto a fresh copy of originalBitmap.
 * The brush seekbar and cursor follow the last remaining stroke's width, the redo icon is
 * re-enabled, and the undo icon is dimmed when no strokes remain. Nothing happens without an
 * EraserView or with an empty undoStack.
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

public final class UndoClickListener implements View.OnClickListener {
    public final EraserActivity2 activity;

    public UndoClickListener(EraserActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Get the eraser view from the activity
        EraserView hoverView = this.activity.hoverView;
        if (hoverView != null) {
            if (hoverView.undoStack.size() > 0) {

                hoverView.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                // Restart from a fresh copy of the original bitmap
                hoverView.workingBitmap = hoverView.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                hoverView.maskCanvas = new Canvas(hoverView.workingBitmap);

                // Popping before the replay leaves out the undone stroke: from [A, B, C] it moves
                // C to redo and replays A then B, leaving B's width on the seekbar.
                hoverView.redoStack.push(hoverView.undoStack.pop());

                // Leaves onDraw no live stroke to burn into the rebuilt bitmap.
                hoverView.resetPaths();
                hoverView.restoring = true;

                // When the stack is now empty the loop is skipped, so the image is the plain
                // original and lastEraseSize keeps its previous value.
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

                // restoring is cleared only here, so it stays true while lastEraseSize is still
                // -1.
                if(hoverView.lastEraseSize != -1) {
                    Bitmap resized = BitmapFactory.decodeResource(hoverView.getResources(), R.drawable.image_cursor);
                    hoverView.cursorBitmap = Bitmap.createScaledBitmap(resized, hoverView.lastEraseSize + 5, hoverView.lastEraseSize + 5, false);
                    hoverView.restoring = false;
                }
                {
                    hoverView.invalidate();
                }
                ((EraserActivity2) hoverView.activity).runOnUiThread(new RedoTintTask(hoverView));
                if(hoverView.undoStack.size() == 0) ((EraserActivity2) hoverView.activity).runOnUiThread(new UndoDisabledTintTask(hoverView));
            }
        }
    }
}
