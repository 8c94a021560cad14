package com.mirator.proPhotoEditor.activities;

import ai.prinolix.gallery.R;

import android.graphics.PorterDuff;

import androidx.core.content.ContextCompat;

/**
 * Tints redoIV with light_grey_blue. It is posted at construction and when a redo click leaves
 * redoStack empty.
 */
public final class RedoDisabledTintTask implements Runnable {
    public final EraserView view;

    public RedoDisabledTintTask(final EraserView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ((EraserActivity2) view.activity).binding.redoIV.setColorFilter(ContextCompat.getColor(view.activity, R.color.light_grey_blue), PorterDuff.Mode.SRC_IN);
    }
}
