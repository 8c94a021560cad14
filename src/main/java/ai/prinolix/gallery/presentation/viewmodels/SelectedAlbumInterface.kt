package ai.prinolix.gallery.presentation.viewmodels

import ai.prinolix.gallery.data.models.Album

/**
 * Told when the user picks an album of the album list.
 */
interface SelectedAlbumInterface {
    fun updateSelectedAlbum(selected: Album)
}
