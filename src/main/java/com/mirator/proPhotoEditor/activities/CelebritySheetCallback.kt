/*
 * Bottom-sheet callback that reacts to nothing: its slide and state-change overrides are both
 * empty, so registering it adds no behavior.
 */
package com.mirator.proPhotoEditor.activities

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CelebritySheetCallback(): BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
