package ai.prinolix.gallery.presentation.gallery.binding

import ai.prinolix.gallery.data.models.Media
import ai.prinolix.gallery.factories.GalleryUISettings
import ai.prinolix.gallery.presentation.gallery.adapter.GalleryAdapter
import ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel
import ai.prinolix.gallery.presentation.viewmodels.MediaItemSelectedListener
import ai.prinolix.gallery.utils.Event
import android.view.View
import android.widget.Button
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator

@BindingAdapter("app:onMediaListScrolled")
fun onMediaListScrolled(recyclerView: RecyclerView, viewModel: GalleryViewModel) {
    // Attach a RecyclerView.OnScrollListener to this recycler
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Determine which item is shown first completely using the
            // layout manager of the recycler view and pass it on to the view model.
            viewModel.onMediaListScrolled((recyclerView.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition())
        }
    })
}

@BindingAdapter("app:scrollToTopOfMedia")
fun onScrollToTopOfMedia(recyclerView: RecyclerView, event: Event<Boolean>?) {
    event?.let {

        // Only execute this once per event.
        event.contentIfNotHandled?.let {
            // A false payload is still consumed and does not scroll.
            if (it) {
                recyclerView.scrollToPosition(0)
            }
        }
    }
}

@BindingAdapter(
    value = ["app:mediaItems", "app:onMediaItemSelected", "app:uiSettings"],
    requireAll = true
)
fun setRecyclerViewMediaItems(
    recyclerView: RecyclerView,
    list: List<Media>?,
    listener: MediaItemSelectedListener,
    uiSettings: GalleryUISettings
) {
    // Reuse the existing GalleryAdapter, otherwise create and attach a new one.
    val mediaAdapter = (recyclerView.adapter as? GalleryAdapter)
        ?: GalleryAdapter(uiSettings, listener).also {
            // Settings and listener are read only when the adapter is first created; later values
            // are ignored while this adapter stays attached.
            recyclerView.adapter = it
        }

    // DataSource is not null, show recyclerView.
    if (list != null) {
        // A null list leaves visibility unchanged and shows an empty list, since orEmpty() turns
        // null into no items.
        recyclerView.visibility = View.VISIBLE
    }

    // Following submit list takes in data and data modification and supports difference
    // checking for a list of objects by implementing a diff calculation callback.
    mediaAdapter.submitList(list.orEmpty())
}

@BindingAdapter("app:galleryRecyclerLayoutManager")
fun setupGalleryRecyclerLayoutManager(
    recyclerView: RecyclerView,
    columnCount: Int
) {
    // A count of zero or less falls back to a single-column list.
    recyclerView.layoutManager = if (columnCount <= 1) {
        LinearLayoutManager(recyclerView.context)
    } else {
        GridLayoutManager(
            recyclerView.context,
            columnCount
        )
    }
}

@BindingAdapter("app:gridSidesPadding")
fun setupGalleryRecyclerUiSettings(
    recyclerView: RecyclerView,
    sidesPaddingPx: Int
) {
    // Only the sides change; existing top and bottom padding is kept.
    recyclerView.setPadding(
        /* left = */ sidesPaddingPx,
        /* top = */ recyclerView.paddingTop,
        /* right = */ sidesPaddingPx,
        /* bottom = */ recyclerView.paddingBottom
    )
}

@BindingAdapter("app:showBackToTop")
fun showBackToTop(button: Button, enable: Boolean?) {
    // Null counts as false and hides the button.
    button.visibility = when (enable) {
        true -> View.VISIBLE
        else -> View.GONE
    }
}

@BindingAdapter("app:showMediaLoading")
fun showMediaLoading(loader: CircularProgressIndicator, list: List<Media>?) {
    // Hide list loading indicator when we have the list.
    loader.visibility = when (list) {
        // Null means still loading; an empty list hides the loader like any loaded list.
        null -> View.VISIBLE
        else -> View.GONE
    }
}
