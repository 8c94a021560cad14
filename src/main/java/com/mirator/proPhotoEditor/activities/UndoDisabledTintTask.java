package com.mirator.proPhotoEditor.activities;

import ai.prinolix.gallery.R;

import android.graphics.PorterDuff;

import androidx.core.content.ContextCompat;

/**
 * Tints undoIV with light_grey_blue. It is posted at construction and when an undo click leaves
 * undoStack empty.
 */
public final class UndoDisabledTintTask implements Runnable {
    public final EraserView view;

    public UndoDisabledTintTask(final EraserView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ((EraserActivity2) view.activity).binding.undoIV.setColorFilter(ContextCompat.getColor(view.activity, R.color.light_grey_blue), PorterDuff.Mode.SRC_IN);
    }
}
