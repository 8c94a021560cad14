package ai.prinolix.gallery.presentation.viewmodels

import ai.prinolix.gallery.data.models.Media

/**
 * Told when the user taps a media item of the grid.
 */
interface MediaItemSelectedListener {
    fun onMediaSelected(selected: Media)
}
