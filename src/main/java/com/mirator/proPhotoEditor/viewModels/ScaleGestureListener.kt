/*
 * Scales the frontal layer by each pinch step's factor and keeps the result between 0.1 and 4.
 */
package com.mirator.proPhotoEditor.viewModels

import android.view.ScaleGestureDetector
import com.mirator.proPhotoEditor.activities.EditActivity2

class ScaleGestureListener(private val activity: EditActivity2) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val layer = activity.frontalLayer
        layer!!.scale = layer.scale * detector.scaleFactor
        layer.update()
        // The product is clamped after the update. For example, 3.5 × 1.5 = 5.25 is stored as 4.
        layer.scale = Math.max(0.1f, Math.min(layer.scale, 4.0f))
        layer.update()
        activity.renderer.view.requestRender()
        return true
    }
}
