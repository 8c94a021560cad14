/*
 * Tracks a drag of one or more fingers and reports it as focusDelta. The first finger down starts
 * the gesture. Each move measures the delta from previousFocus and asks the listener. An up or a
 * cancel ends the gesture.
 */
package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Drag of the pointers' mean position. focusDelta is the move since the last change the listener
 * accepted; a finger going down or up starts a new base so the focus does not jump.
 */
public class MoveGestureDetector extends TouchGestureDetector {

    public abstract static class Listener {
        public abstract boolean onMove(MoveGestureDetector detector);
    }

    public final Listener listener;
    public final PointF focusDelta = new PointF();
    public final PointF previousFocus = new PointF();

    public MoveGestureDetector(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public void handleStartProgressEvent(int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
            handleEvent(event);
            previousFocus.set(focusX, focusY);
            gestureInProgress = true;
        }
    }

    public void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            // Adding or lifting a finger moves the mean without any drag. Fingers at (0,0) and
            // (100,0) give focus (50,0); lifting one moves it to (0,0). Rebasing here keeps that
            // 50-pixel jump out of the next delta.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                handleEvent(event);
                previousFocus.set(focusX, focusY);
                break;
            case MotionEvent.ACTION_MOVE:
                handleEvent(event);
                focusDelta.set(focusX - previousFocus.x, focusY - previousFocus.y);
                // Only an accepted move rebases, so a declined one carries over. With base
                // (100,100), a declined move to (103,100) and then a move to (106,100) give delta
                // (6,0).
                if (listener.onMove(this)) {
                    previousFocus.set(focusX, focusY);
                }
                break;
        }
    }
}
