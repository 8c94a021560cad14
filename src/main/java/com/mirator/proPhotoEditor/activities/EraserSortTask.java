package com.mirator.proPhotoEditor.activities;

/**
 * Runs the view model's sorting for the given activity.
 */
public final class EraserSortTask implements Runnable {
    public final EraserActivity2 activity;
    public EraserSortTask(EraserActivity2 activity) {this.activity = activity;}

    @Override
    public final void run() {
        activity.eraserActivityViewModel.sortStartings(activity);
    }
}
