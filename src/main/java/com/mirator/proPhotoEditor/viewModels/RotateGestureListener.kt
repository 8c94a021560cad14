/*
 * Turns a two-finger twist into a change of the frontal layer's rotation in degrees.
 */
package com.mirator.proPhotoEditor.viewModels

import com.mirator.proPhotoEditor.activities.EditActivity2
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.RotateGestureDetector

class RotateGestureListener(private val activity: EditActivity2) : RotateGestureDetector.Listener() {

    override fun onRotate(detector: RotateGestureDetector): Boolean {
        val layer = activity.frontalLayer
        // Takes the angle of the current finger vector minus the angle of the previous one, in
        // degrees. For example, a vector turning from (1,0) to (0,1) gives π/2, which is 90°, so
        // the rotation drops by 90.
        layer!!.rotation =
            layer.rotation - ((Math.atan2(detector.currentDiffY, detector.currentDiffX) - Math.atan2(
                detector.previousDiffY,
                detector.previousDiffX
            )) * 180 / Math.PI).toFloat()
        layer.update()
        activity.renderer.view.requestRender()
        return true
    }
}
