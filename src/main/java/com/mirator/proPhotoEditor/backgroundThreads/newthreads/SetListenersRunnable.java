/*
 * Wraps the activity's setListeners call in a Runnable, so the call can be posted and run later.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import com.mirator.proPhotoEditor.activities.EditActivity2;

public class SetListenersRunnable implements Runnable {

    public final EditActivity2 activity;

    public SetListenersRunnable(ApplyImageTask applyImageTask, EditActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setListeners();
    }
}
