/*
 * Groups media items under an album name, folder path and cover image path.
 */
package ai.prinolix.gallery.data.models

/**
 * mediaList starts as a new empty mutable list, and items are appended to it after construction.
 */
data class Album(
    val name: String,
    val folder: String,
    val coverImagePath: String,
    val mediaList: MutableList<Media> = mutableListOf()
)
