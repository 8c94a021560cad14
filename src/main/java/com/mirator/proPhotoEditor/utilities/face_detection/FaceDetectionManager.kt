package com.mirator.proPhotoEditor.utilities.face_detection

import android.content.Context
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the face check of FaceDetectionCoroutine off the main thread; the callback gets the image
 * type ("image_person", "image_object" or "image_none") and whether it is an object.
 */
class FaceDetectionManager @Inject constructor() {

    suspend fun detectImageType(context: Context, callback: (String, Boolean) -> Unit) =
        withContext(Dispatchers.Default) {
            FaceDetectionCoroutine(context, callback).detectFaces()
        }
}
