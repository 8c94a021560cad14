/*
 * Feeds album UI models into a RecyclerView. ListAdapter diffs each submitted list with
 * AlbumComparator, and every bound row gets the same selection callback supplied at construction.
 */
package ai.prinolix.gallery.presentation.albums.adapter

import ai.prinolix.gallery.presentation.models.AlbumUIModel
import ai.prinolix.gallery.presentation.viewmodels.SelectedAlbumInterface
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

internal class AlbumAdapter(
    private val selectedAlbum: SelectedAlbumInterface
) : ListAdapter<AlbumUIModel, AlbumViewHolder>(AlbumComparator) {

    /**
     * Reports the size of the list most recently applied by submitList.
     */
    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val album = getItem(position)
        holder.bind(album, selectedAlbum)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder.from(parent)
    }
}
