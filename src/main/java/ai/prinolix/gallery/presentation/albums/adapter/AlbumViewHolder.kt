/*
 * Holds one album row's data binding. from() inflates the row against its parent without attaching
 * it, since RecyclerView adds it later, and bind() fills both layout variables.
 */
package ai.prinolix.gallery.presentation.albums.adapter

import ai.prinolix.gallery.databinding.ItemAlbumBinding
import ai.prinolix.gallery.presentation.models.AlbumUIModel
import ai.prinolix.gallery.presentation.viewmodels.SelectedAlbumInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class AlbumViewHolder(private val binding: ItemAlbumBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): AlbumViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemAlbumBinding.inflate(inflater, parent, false)
            return AlbumViewHolder(binding)
        }
    }

    fun bind(album: AlbumUIModel, selectedAlbum: SelectedAlbumInterface) {
        binding.run {
            albumUI = album
            this.selectedAlbum = selectedAlbum
            // Applies the new values at once, so a recycled row shows its new album before it is
            // drawn instead of on a later frame.
            executePendingBindings()
        }
    }
}
