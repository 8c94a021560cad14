/*
 * Produces the cut-out image for the shared bitmaps model and then notifies the caller through
 * SegmentationListener. When autoCutOut is true, BackgroundRemover runs inline on originalBitmap.
 * Otherwise originalBitmap goes to the HMS body segmentation analyzer, and the result comes back
 * later through SegmentationResultListener or SegmentationFailureListener. The shown success and
 * fallback paths each store a bitmap into transparentBitmap before calling
 * onProcessingChanged(true). In the HMS branch the method returns before that happens.
 */
package com.mirator.proPhotoEditor.repositories.segmentation

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual
import com.mirator.proPhotoEditor.utilities.pytorch.BackgroundRemover
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class CutOutRepositoryImpl @Inject constructor(
    @ActivityContext val context: Context
) : Segmenter {

    override suspend fun runSegmentation(
        autoCutOut: Boolean,
        listener: SegmentationListener
    ) {
        // autoCutOut chooses between the on-device BackgroundRemover path (true) and the
        // asynchronous HMS segmentation path (false).
        if (autoCutOut) {
            Log.d("jejeje ", "processCutOut: isObject TRUE  ")

            try {
                val bitmap = AppContextual.instance.dataRepository.bitmapsModel.originalBitmap
                // A null result is handled like a failure: transparentBitmap becomes
                // originalBitmap, so later screens still have an image to show.
                BackgroundRemover.removeBackground(
                    context,
                    bitmap
                )?.let { result ->
                    AppContextual.instance.dataRepository.bitmapsModel.transparentBitmap = result
                    listener.onProcessingChanged(true)

                }
                    ?: run {
                        AppContextual.instance.dataRepository.bitmapsModel.transparentBitmap =
                            AppContextual.instance.dataRepository.bitmapsModel.originalBitmap
                        listener.onProcessingChanged(true)

                    }
            } catch (e: Exception) {
                // Any exception also falls back and notifies before reporting, so the waiting
                // screen is not left stalled by a crash in removal.
                AppContextual.instance.dataRepository.bitmapsModel.transparentBitmap =
                    AppContextual.instance.dataRepository.bitmapsModel.originalBitmap
                listener.onProcessingChanged(true)

                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("CutOutRepositoryImp createNewObjectTransactor ${e.message}"))
            }
        } else {
            Log.e("jejeje ", "processCutOut: isObject FALSE  ")
            val setting: MLImageSegmentationSetting? = MLImageSegmentationSetting.Factory()
                .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                .setExact(true)
                .create()
            val analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
            val frame =
                MLFrame.Creator().setBitmap(
                    AppContextual.instance.dataRepository.bitmapsModel.originalBitmap
                )
                    .create()


            // The same analyzer is passed to both callbacks so that whichever one fires can stop
            // and destroy it; onProcessingChanged is called from there rather than from this
            // method.
            analyzer!!.asyncAnalyseFrame(frame)
                .addOnSuccessListener(
                    SegmentationResultListener(analyzer, listener)::onSegmentationResult
                ).addOnFailureListener(
                    SegmentationFailureListener(analyzer, listener)
                )
        }
    }
}
