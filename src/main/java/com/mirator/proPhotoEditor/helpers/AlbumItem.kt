package com.mirator.proPhotoEditor.helpers

data class AlbumItem(
    val name: String,
    val folder: String,
    val coverImagePath: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    val images: MutableList<Media2> = mutableListOf()
    var selected: Boolean = false
}
