/*
 * Pairs an Album with mutable selection and dark-theme flags for display; fromDataModel only maps
 * its three arguments onto the constructor.
 */
package ai.prinolix.gallery.presentation.models

import ai.prinolix.gallery.data.models.Album

data class AlbumUIModel(val album: Album, var isSelected: Boolean, var isDarkTheme: Boolean) {

    companion object {
        fun fromDataModel(album: Album, selected: Boolean, darkTheme: Boolean) = AlbumUIModel(
            album = album, isSelected = selected, isDarkTheme = darkTheme
        )
    }
}
