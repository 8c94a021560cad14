/*
 * Holds one data-bound media row. from inflates the row layout, and bind hands the item, click
 * listener and settings to the binding, then applies them at once.
 */
package ai.prinolix.gallery.presentation.gallery.adapter

import ai.prinolix.gallery.data.models.Media
import ai.prinolix.gallery.databinding.ItemMediaBinding
import ai.prinolix.gallery.factories.GalleryUISettings
import ai.prinolix.gallery.presentation.viewmodels.MediaItemSelectedListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GalleryViewHolder(
    private val binding: ItemMediaBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        media: Media,
        uiSettings: GalleryUISettings,
        clickListener: MediaItemSelectedListener
    ) {
        binding.item = media
        binding.clickListener = clickListener
        binding.uiSettings = uiSettings
        // Evaluates the bindings now, so a recycled row does not show its previous item until the
        // next frame.
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup): GalleryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching to RecyclerView, while the parent still supplies
            // layout params.
            val binding = ItemMediaBinding.inflate(inflater, parent, false)
            return GalleryViewHolder(binding)
        }
    }
}
