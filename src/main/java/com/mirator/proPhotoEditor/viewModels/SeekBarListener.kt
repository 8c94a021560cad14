/*
 * Drives the overlay filter's vibrance from the global seek bar, mapping the 0–100 progress range
 * onto 0 to AppUtilities.outputScale. It skips one event whenever the activity has raised
 * seekbarMutex, then requests a frame.
 */
package com.mirator.proPhotoEditor.viewModels

import com.mirator.proPhotoEditor.activities.EditActivity2
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class SeekBarListener(private val activity: EditActivity2) : OnSeekChangeListener {
    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}
    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {}
    override fun onSeeking(seekParams: SeekParams) {
        // While the activity has set seekbarMutex, exactly one seek event is ignored and the flag
        // is cleared, so the next event applies normally.
        if (activity.seekbarMutex) {
            activity.seekbarMutex = false
            return
        }
        val layer = activity.frontalLayer!!.overlayLayer
        val progress = seekParams.progress
        val percentage: Float = AppUtilities.map(
            progress.toFloat(),
            0f,
            100f,
            0f,
            AppUtilities.outputScale.toFloat()
        )
        // With no overlay image, nothing changes, but a render is still requested.
        if (layer.overlayImage != null) {
            layer.overlayFilter.vibrance = percentage
            // The vibrance field is always stored, but the shader uniform is written only once the
            // filter has been initialized.
            if (layer.overlayFilter.initialized) {
                layer.overlayFilter.setFloat(layer.overlayFilter.vibranceLocation, percentage)
            }
        }
        activity.renderer.view.requestRender()
    }
}
