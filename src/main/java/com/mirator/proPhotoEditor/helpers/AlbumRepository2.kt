/*
 * Keeps albums keyed by name and a subject that publishes album lists, both filled by
 * MediaScanTask.
 */
package com.mirator.proPhotoEditor.helpers

import android.content.Context
import io.reactivex.subjects.BehaviorSubject

class AlbumRepository2(val context: Context) : AlbumSource {
    override val albumsSubject: BehaviorSubject<List<AlbumItem>> = BehaviorSubject.create()
    val albums: MutableMap<String, AlbumItem> = mutableMapOf()

    /**
     * Appends only to an album already in the map; an unknown name is silently ignored.
     */
    fun addMediaToAlbum(albumName: String, media: Media) {
        albums[albumName]?.apply {
            images.add(media)
        }
    }
}
