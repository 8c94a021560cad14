/*
 * Tells DiffUtil which media rows match: equal name and path mean the same item, and an equal
 * datetime as well means unchanged content.
 */
package ai.prinolix.gallery.presentation.gallery.adapter

import ai.prinolix.gallery.data.models.Media
import androidx.recyclerview.widget.DiffUtil

object MediaComparator : DiffUtil.ItemCallback<Media>() {

    override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
        return oldItem.name == newItem.name && oldItem.path == newItem.path
    }

    override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean {
        return areItemsTheSame(oldItem, newItem) && oldItem.datetime == newItem.datetime
    }
}
