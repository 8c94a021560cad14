/*
 * Binds app:albums and app:selectedAlbum by reusing the RecyclerView's AlbumAdapter, creating one
 * on first use, and submitting the resource's data.
 */
package ai.prinolix.gallery.presentation.albums.binding

import ai.prinolix.gallery.presentation.albums.adapter.AlbumAdapter
import ai.prinolix.gallery.presentation.models.AlbumUIModel
import ai.prinolix.gallery.presentation.viewmodels.SelectedAlbumInterface
import ai.prinolix.gallery.utils.Resource
import ai.prinolix.gallery.utils.getDataOrNull
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter(value = ["app:albums", "app:selectedAlbum"], requireAll = true)
fun RecyclerView.setRecyclerViewAlbumResources(
    resource: Resource<List<AlbumUIModel>>?,
    selectedAlbum: SelectedAlbumInterface?
) {
    // The callback is read only when no AlbumAdapter is attached yet; later values do not reach an
    // existing adapter.
    val adapter = adapter as? AlbumAdapter ?: AlbumAdapter(selectedAlbum!!).also { adapter -> this.adapter = adapter }
    // A null resource, or one without data, empties the list.
    val data = resource?.getDataOrNull() ?: listOf()
    adapter.submitList(data)
}
