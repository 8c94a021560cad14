/*
 * Classifies the shared repository's original bitmap as a person image or an object image with the
 * Play services face detector, and reports the outcome to a callback as a label and a flag.
 * detectFaces builds a fast detector with all landmarks and no tracking. It reports "image_none"
 * with false when the detector is not operational or when detection throws. It releases the
 * detector once either branch finishes.
 */
package com.mirator.proPhotoEditor.utilities.face_detection

import android.content.Context

import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.FaceDetector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mirator.proPhotoEditor.repositories.ImageRepository

class FaceDetectionCoroutine(
    private val context: Context?,
    private val callback: ((String, Boolean) -> Unit)
) {

    fun detectFaces() {
        val detector = FaceDetector.Builder(context)
            .setTrackingEnabled(false)
            .setLandmarkType(FaceDetector.ALL_LANDMARKS)
            .setMode(FaceDetector.FAST_MODE)
            .build()
        if (!detector.isOperational) callback.invoke(
            "image_none", false
        )
        else {
            try {
                // Create the shared repository on first use
                if (ImageRepository.instance == null) {
                    ImageRepository.instance = ImageRepository()
                }
                val repository = ImageRepository.instance!!
                val frame = Frame.Builder().setBitmap(repository.bitmapsModel.originalBitmap).build()
                val faces = detector.detect(frame)
                // One or more faces gives "image_person" with false; zero faces gives
                // "image_object" with true.
                if (faces.size() > 0) callback.invoke("image_person", false)
                else callback.invoke("image_object", true)
            } catch (e: Exception) {
                callback.invoke("image_none", false)
                val ex = Exception("FaceDetectionManager ${e.message}")
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
        detector.release()
    }

}
