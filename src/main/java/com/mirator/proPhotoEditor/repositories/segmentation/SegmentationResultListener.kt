/*
 * Success callback for the HMS segmentation task, passed as a method reference so it can take an
 * untyped result. It stores the found foreground or originalBitmap as transparentBitmap, releases
 * the analyzer, then notifies the listener with true.
 */
package com.mirator.proPhotoEditor.repositories.segmentation

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual
import java.io.IOException

class SegmentationResultListener(
    private val analyzer: MLImageSegmentationAnalyzer?,
    private val listener: SegmentationListener
) {
    fun onSegmentationResult(result: Any?) {
        // The cast is to a nullable type, so a null result goes to the fallback branch instead of
        // throwing.
        val image = result as MLImageSegmentation?

        // Fall back to the original bitmap when no foreground was found.
        if (image?.foreground != null) {
            AppContextual.instance.dataRepository.bitmapsModel.transparentBitmap =
                image.foreground
        } else {
            AppContextual.instance.dataRepository.bitmapsModel.transparentBitmap =
                AppContextual.instance.dataRepository.bitmapsModel.originalBitmap
        }

        if (analyzer != null)
            try {
                // Stop the analyzer to release resources.
                analyzer.stop()
                analyzer.destroy()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        // Notification comes last, after transparentBitmap is assigned, so a listener that reads
        // the model sees the new bitmap.
        listener.onProcessingChanged(true)

    }
}
