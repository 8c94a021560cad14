/*
 * Callback that receives the chosen ImageSaveAs together with an int position.
 */
package com.mirator.proPhotoEditor.ui.share;

import com.mirator.proPhotoEditor.models.ImageSaveAs;

public interface SaveImageAsClickListener {
    void onSaveImageAsClick(ImageSaveAs imageSaveAs, int position);
}
