/*
 * Turns BottomSheetBehavior state changes into two callbacks: collapsed or hidden counts as
 * hidden, and any other state, including dragging and settling, counts as visible.
 */
package ai.prinolix.gallery.presentation.gallery

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

internal class AlbumsVisibilityAdapter(
    private val onVisible: () -> Unit,
    private val onHidden: () -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Slide offsets are ignored.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState in arrayOf(STATE_COLLAPSED, STATE_HIDDEN)) {
            onHidden()
        }
        else onVisible()
    }
}
