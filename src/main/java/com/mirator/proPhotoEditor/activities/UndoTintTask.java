/*
 * Restores undoIV to its enabled tint: the theme's colorOnBackground when that attribute resolves,
 * otherwise the grey_blue colour resource, applied with SRC_IN. Posted through updateUndoIcon
 * after a stroke is committed or redone, and the counterpart of the dimmed tint set when undoStack
 * empties.
 */
package com.mirator.proPhotoEditor.activities;

import ai.prinolix.gallery.R;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class UndoTintTask implements Runnable {
    public final EraserView view;

    public UndoTintTask(final EraserView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = view.activity.getTheme();
        if (theme.resolveAttribute(R.attr.colorOnBackground, typedValue, true)) {
            final int color = typedValue.data;
            ((EraserActivity2) view.activity).binding.undoIV.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            ((EraserActivity2) view.activity).binding.undoIV.setColorFilter(ContextCompat.getColor(view.activity, R.color.grey_blue), PorterDuff.Mode.SRC_IN);
        }
    }
}
