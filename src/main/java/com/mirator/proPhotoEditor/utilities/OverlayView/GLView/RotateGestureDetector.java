/*
 * Tracks a two-finger turn through the vector between pointers 0 and 1, kept for the last accepted
 * event and for the current move. A second finger down starts the gesture. Each move updates the
 * current vector and asks the listener. Any finger up or a cancel ends the gesture.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Two-finger turn. The diffs are the vector from the first pointer to the second, in the last
 * accepted event (previous) and in the current one.
 */
public class RotateGestureDetector extends TouchGestureDetector {

    public abstract static class Listener {
        public abstract boolean onRotate(RotateGestureDetector detector);
    }

    public final Listener listener;
    public double previousDiffX;
    public double previousDiffY;
    public double currentDiffX;
    public double currentDiffY;

    public RotateGestureDetector(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public void handleStartProgressEvent(int action, MotionEvent event) {
        // At least two pointers are needed because indices 0 and 1 are read here and on every
        // move.
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() >= 2) {
            reset();
            handleEvent(event);
            previousDiffX = event.getX(1) - event.getX(0);
            previousDiffY = event.getY(1) - event.getY(0);
            gestureInProgress = true;
        }
    }

    public void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            // Lifting any finger ends the gesture, so each move handled below still has pointers 0
            // and 1.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                handleEvent(event);
                currentDiffX = event.getX(1) - event.getX(0);
                currentDiffY = event.getY(1) - event.getY(0);
                // The listener can take the turn as the angle between the two vectors: previous
                // (100,0) and current (0,100) differ by a quarter turn. Declining keeps the old
                // vector as the base.
                if (listener.onRotate(this)) {
                    previousDiffX = currentDiffX;
                    previousDiffY = currentDiffY;
                }
                break;
        }
    }
}
