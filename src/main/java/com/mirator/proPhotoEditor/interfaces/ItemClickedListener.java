/*
 * Callback receiving a clicked model object, its position and the View.
 */
package com.mirator.proPhotoEditor.interfaces;

import android.view.View;

public interface ItemClickedListener {
    void onItemClick(Object model, int position, View view);
}
