package com.mirator.proPhotoEditor.utilities.OverlayView.GLView;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TouchGestureDetector {
    public boolean gestureInProgress;
    
    public MotionEvent initialEvent;
    public MotionEvent currentEvent;
    
    public float currentPressure;
    public float previousPressure;

    // Mean position of the pointers still down in the last event.
    public float focusX;
    public float focusY;
    
    public TouchGestureDetector(Context context) {
        
    }
    
    /**
     * Recycles both held event copies; a second call does nothing more because both fields are
     * nulled.
     */
    public void reset() {
        if (initialEvent != null) {
        	initialEvent.recycle();
        	initialEvent = null;
        }
        if (currentEvent != null) {
        	currentEvent.recycle();
        	currentEvent = null;
        }
        gestureInProgress = false;
    }
    
    public void handleEvent(MotionEvent event) {
        MotionEvent previousEvent = currentEvent;
        // Keeps a copy because the system may reuse the passed event; the copy is recycled on the
        // next event (after its pressure is read) or in reset.
        currentEvent = MotionEvent.obtain(event);
        // On ACTION_POINTER_UP the pointer at the action index is left out of the sums.
        int skipIndex = 	event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ?
                			event.getActionIndex() : -1;
        
        float sumX = 0f;
        float sumY = 0f;
        final int count = event.getPointerCount();
        
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        int down = skipIndex >= 0 ? count - 1 : count;
        focusX = sumX / down;
        focusY = sumY / down;
        
        // Pressures are read only from the second event on, each at its own action index.
        if (previousEvent != null) {
        	currentPressure = event.getPressure(event.getActionIndex());
        	previousPressure = previousEvent.getPressure(previousEvent.getActionIndex());
        	previousEvent.recycle();
        }
    }
}
