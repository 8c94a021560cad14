package com.mirator.proPhotoEditor.helpers

import io.reactivex.subjects.BehaviorSubject

/**
 * A source of albums: each scan pushes the full album list into albumsSubject.
 */
interface AlbumSource {
    val albumsSubject: BehaviorSubject<List<AlbumItem>>
}
