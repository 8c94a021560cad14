package com.mirator.proPhotoEditor.activities;

import com.mirator.proPhotoEditor.interfaces.eventListener;

/**
 * Runs the activity's follow-up step on the UI thread when the event fires.
 */
public final class EraserEventListener implements eventListener {
    public final EraserActivity2 activity;
    public EraserEventListener(EraserActivity2 activity) {this.activity = activity;}

    @Override
    public final void onEvent() {
        activity.runOnUiThread(() -> activity.finishLoadingAndProceed());
    }
}
