/*
 * Callback that receives an item object and a View on click.
 */
package com.mirator.proPhotoEditor.interfaces;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(Object item,View view);
}
