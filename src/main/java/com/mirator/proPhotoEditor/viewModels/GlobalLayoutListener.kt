/*
 * Runs once on the first layout of the image container parent, unregistering itself so later
 * passes skip it, then reads the container's measured width and height.
 */
package com.mirator.proPhotoEditor.viewModels

import android.view.ViewTreeObserver
import com.mirator.proPhotoEditor.activities.EditActivity2

internal class GlobalLayoutListener(private val activity: EditActivity2) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.binding!!.imageContainersParent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val w = activity.binding!!.imageContainersParent.measuredWidth
        val h = activity.binding!!.imageContainersParent.measuredHeight
    }
}
