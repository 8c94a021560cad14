package com.mirator.proPhotoEditor.activities;

/**
 * Starts the activity's prepared intent and finishes the activity.
 */
public final class StartActivityLauncher implements Runnable {
    public final StartActivity activity;

    public StartActivityLauncher(StartActivity activity) {this.activity = activity;}

    @Override
    public final void run() {
        activity.startActivity(activity.newIntent);
        activity.finish();
    }
}
