/*
 * Callback that receives an AlbumItem through onFolderSelected.
 */
package com.mirator.proPhotoEditor.interfaces;

import com.mirator.proPhotoEditor.helpers.AlbumItem;

public interface FolderListener {
    void onFolderSelected(AlbumItem item);
}
