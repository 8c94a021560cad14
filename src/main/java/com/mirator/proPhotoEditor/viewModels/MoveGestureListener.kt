/*
 * Moves the frontal layer to follow a drag, converting the pixel delta of the focus point into the
 * layer's translation units.
 */
package com.mirator.proPhotoEditor.viewModels

import com.mirator.proPhotoEditor.activities.EditActivity2
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.MoveGestureDetector

class MoveGestureListener(private val activity: EditActivity2) : MoveGestureDetector.Listener() {
    override fun onMove(detector: MoveGestureDetector): Boolean {
        val delta = detector.focusDelta
        val layer = activity.frontalLayer
        // Pixels divided by the view width, times 2, make a full-width drag worth 2 units.
        // Dividing by the scale keeps the motion under the finger. For example, a 540 px drag on a
        // 1080 px view gives 1.0 at scale 1 and 0.5 at scale 2.
        layer?.translateX =
            layer?.translateX!! + delta.x / activity.glTextureView.width * 2f / layer.scale
        layer.update()
        // Screen y grows downward, so it is subtracted.
        layer.translateY = layer.translateY - delta.y / activity.glTextureView.height * 2f / layer.scale
        layer.update()
        activity.renderer.view.requestRender()
        return true
    }
}
