package ai.prinolix.gallery.presentation.gallery.binding

import ai.prinolix.gallery.factories.GalleryUISettings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.google.android.material.card.MaterialCardView

@BindingAdapter("app:mediaItemUiSettings")
fun setupMediaItemUiSettings(
    card: MaterialCardView,
    uiSettings: GalleryUISettings
) {
    // We need to add margins so that there is space between two adjacent spans in the grid.
    // Following thereby allows us to add margins around the card, thereby creating space.
    val mediaItemLp = (card.layoutParams as ConstraintLayout.LayoutParams).also {
        val mediaItemMarginPx = uiSettings.mediaItemMarginPx
        // Each card gets the margin on all sides, so adjacent cards sit twice apart, e.g. 4px
        // gives an 8px gap.
        it.setMargins(
            mediaItemMarginPx,
            mediaItemMarginPx,
            mediaItemMarginPx,
            mediaItemMarginPx
        )
    }

    // Reassigning the params makes the margin change take effect.
    card.layoutParams = mediaItemLp

    card.radius = uiSettings.mediaItemCornerRadiusPx.toFloat()
}
