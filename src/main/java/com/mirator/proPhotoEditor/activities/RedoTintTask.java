/*
 * Restores redoIV to its enabled tint: the theme's colorOnBackground when that attribute resolves,
 * otherwise the grey_blue colour resource. SRC_IN keeps the icon's shape from its own alpha and
 * replaces its colour. UndoClickListener posts it after an undo puts an entry on redoStack.
 */
package com.mirator.proPhotoEditor.activities;

import ai.prinolix.gallery.R;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class RedoTintTask implements Runnable {
    public final EraserView view;

    public RedoTintTask(final EraserView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = view.activity.getTheme();
        if (theme.resolveAttribute(R.attr.colorOnBackground, typedValue, true)) {
            final int color = typedValue.data;
            ((EraserActivity2) view.activity).binding.redoIV.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            ((EraserActivity2) view.activity).binding.redoIV.setColorFilter(ContextCompat.getColor(view.activity, R.color.grey_blue), PorterDuff.Mode.SRC_IN);
        }
    }
}
