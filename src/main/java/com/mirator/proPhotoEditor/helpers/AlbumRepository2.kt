package com.mirator.proPhotoEditor.helpers

import android.content.Context

class AlbumRepository2(val context: Context) : AlbumSource {
    override val albumsSubject: io.reactivex.subjects.a_2<List<AlbumItem>> = io.reactivex.subjects.a_2<List<AlbumItem>>()
    val albums: MutableMap<String, AlbumItem> = mutableMapOf()

    /**
     * Does nothing when albumName has no entry, so the album must be put into albums first.
     */
    fun addMediaToAlbum(albumName: String, media: Media2) {
        albums[albumName]?.apply {
            images.add(media)
        }
    }
}
