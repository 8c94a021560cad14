/*
 * Tells ListAdapter how album lists differ: an album's identity is its name plus folder.
 */
package ai.prinolix.gallery.presentation.albums.adapter

import ai.prinolix.gallery.presentation.models.AlbumUIModel
import androidx.recyclerview.widget.DiffUtil

internal object AlbumComparator : DiffUtil.ItemCallback<AlbumUIModel>() {

    override fun areContentsTheSame(oldItem: AlbumUIModel, newItem: AlbumUIModel): Boolean {
        // A row is rebound only when its media count or selection flag changes, so a swapped item
        // at an unchanged count leaves it as drawn.
        return areItemsTheSame(oldItem, newItem) &&
                oldItem.album.mediaList.size == newItem.album.mediaList.size &&
                oldItem.isSelected == newItem.isSelected
    }

    override fun areItemsTheSame(oldItem: AlbumUIModel, newItem: AlbumUIModel): Boolean {
        return oldItem.album.name == newItem.album.name &&
                oldItem.album.folder == newItem.album.folder
    }
}
