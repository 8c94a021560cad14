/*
 * Failure callback for the HMS segmentation task: it releases the analyzer when one is present,
 * stores originalBitmap as transparentBitmap and sends the listener the same true value as on
 * success.
 */
package com.mirator.proPhotoEditor.repositories.segmentation

import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual
import java.io.IOException

class SegmentationFailureListener(
    private val analyzer: MLImageSegmentationAnalyzer?,
    private val listener: SegmentationListener
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (analyzer != null)
            try {
                analyzer.stop()
                analyzer.destroy()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        AppContextual.instance.dataRepository.bitmapsModel.transparentBitmap =
            AppContextual.instance.dataRepository.bitmapsModel.originalBitmap
        listener.onProcessingChanged(true)

    }
}
