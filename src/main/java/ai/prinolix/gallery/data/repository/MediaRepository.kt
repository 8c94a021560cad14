package ai.prinolix.gallery.data.repository

import ai.prinolix.gallery.data.models.Media
import ai.prinolix.gallery.factories.GallerySettings

/**
 * Gives the device's media that pass the settings' filters.
 */
interface MediaRepository {
    var settings: GallerySettings

    fun getAllMediaItems(): List<Media>
}
