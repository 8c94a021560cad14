/*
 * Album record; images and selected sit in the body, so data-class equals, hashCode and copy
 * ignore them.
 */
package com.mirator.proPhotoEditor.helpers

data class AlbumItem(
    @JvmField val name: String,
    val folder: String,
    @JvmField val coverImagePath: String
) {
    @JvmField val images: MutableList<Media> = mutableListOf()
    @JvmField var selected: Boolean = false
}
