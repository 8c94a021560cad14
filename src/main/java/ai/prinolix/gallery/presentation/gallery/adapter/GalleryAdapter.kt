/*
 * Displays Media items in a RecyclerView. Lists handed to submitList are diffed with
 * MediaComparator, and each row is a GalleryViewHolder bound with the settings and listener fixed
 * at construction.
 */
package ai.prinolix.gallery.presentation.gallery.adapter

import ai.prinolix.gallery.data.models.Media
import ai.prinolix.gallery.factories.GalleryUISettings
import ai.prinolix.gallery.presentation.viewmodels.MediaItemSelectedListener
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class GalleryAdapter(
    private val uiSettings: GalleryUISettings,
    private val itemClickListener: MediaItemSelectedListener
) : ListAdapter<Media, GalleryViewHolder>(MediaComparator) {

    /**
     * Reads the list last committed by submitList, so it returns zero before any submission.
     */
    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val medium = getItem(position)
        holder.bind(media = medium, uiSettings, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        return GalleryViewHolder.from(parent)
    }
}
