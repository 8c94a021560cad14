/*
 * Wraps a call to EditActivity2.setListeners in a Runnable so it can be posted. The stored context
 * must be an EditActivity2, or run throws ClassCastException.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import android.content.Context;

import com.mirator.proPhotoEditor.activities.EditActivity2;

public class SetListenersRunnable implements Runnable {
    public final Context activity;

    public SetListenersRunnable(ImportImageTask importImageTask, Context activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((EditActivity2) activity).setListeners();
    }
}
