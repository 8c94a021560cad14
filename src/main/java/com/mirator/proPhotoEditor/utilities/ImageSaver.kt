package com.mirator.proPhotoEditor.utilities

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mirator.proPhotoEditor.R
import com.mirator.proPhotoEditor.utilities.save_image.ImageFormat
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.math.roundToInt

/**
 * A single shared instance is exposed; the class holds no state between calls.
 */
class ImageSaver {
    companion object {
        @JvmStatic
        val instance = ImageSaver()
    }

    /**
     * Creates [ContentValues] for an image file.
     */
    fun createImageValues(): ContentValues {
        val values = ContentValues()
        // JPEG is only the default; both save paths override it with fileType.mimeType. DATE_ADDED
        // is in seconds and DATE_TAKEN in milliseconds, e.g. 123456 ms gives 123.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        return values
    }

    /**
     * Saves a bitmap as an image file.
     *
     * @param context The context used to access the content resolver.
     * @param bitmap The bitmap to be saved.
     * @param fileType The type of image file (JPEG or PNG).
     * @param saveInHd Indicates whether to save the image in high resolution.
     * @return The URI of the saved image.
     * @throws Exception if saving the image fails.
     */
    fun saveImage(
        context: Context,
        bitmap: Bitmap,
        fileType: ImageFormat,
        saveInHd: Boolean
    ): Uri {
        // The name is unique only per millisecond and has no extension.
        val fileNameWithPrefix = "Photo_${System.currentTimeMillis()}"
        val albumName = context.resources.getString(R.string.app_name_Save)
        var imageUri: Uri? = null
        // From Q onward the entry goes through MediaStore with RELATIVE_PATH. Older versions write
        // the file under Pictures/albumName themselves.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val values = createImageValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileNameWithPrefix)
                put(MediaStore.Images.Media.MIME_TYPE, fileType.mimeType)
                this.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + albumName
                )
                // IS_PENDING hides the entry from other apps until it is cleared after writing.
                put(MediaStore.Images.Media.IS_PENDING, true)
            }
            imageUri = context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // If insert returns null, control falls through to the exception at the end.
            if (imageUri != null) {
                val stream = context.contentResolver.openOutputStream(imageUri)
                writeImageToStream(bitmap, stream, fileType, saveInHd)
                values.put(MediaStore.Images.Media.IS_PENDING, false)
                context.contentResolver.update(imageUri, values, null, null)
                return imageUri
            }
        } else {
            // these for devices running on android < q
            val folder = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString() + File.separator + albumName
            )
            // The result of mkdirs is not checked. If the folder is missing, FileOutputStream
            // throws and the exception reaches the caller.
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val file = File(folder, fileNameWithPrefix)
            val stream = FileOutputStream(file)
            writeImageToStream(bitmap, stream, fileType, saveInHd)
            val values = createImageValues().apply {
                put(MediaStore.Images.Media.MIME_TYPE, fileType.mimeType)
                put(MediaStore.Images.Media.DATA, file.absolutePath)
            }
            /**
             * this is to make the file visible to all, means notifying it to the system
             */
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )?.let {
                imageUri = it
            }
        }
        return imageUri ?: throw Exception("Failed to save image.")
    }

    /**
     * Writes a bitmap to an output stream in the specified image format.
     *
     * @param bitmap The bitmap to be written.
     * @param stream The output stream to write the bitmap to.
     * @param fileType The type of image file (JPEG or PNG).
     * @param saveInHd Indicates whether to save the image in high resolution.
     */
    fun writeImageToStream(
        bitmap: Bitmap, stream: OutputStream?,
        fileType: ImageFormat, saveInHd: Boolean
    ) {
        // A null stream writes nothing and raises no error.
        if (stream == null) return
        try {
            if (fileType == ImageFormat.PNG) {
                Log.d("jejeje ", "saveImageToStream fileType:PNG  $fileType")
                check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) { "PNG not written" }
            } else {
                Log.d("jejeje ", "saveImageToStream saveImageInHd $saveInHd")
                if (!saveInHd) {
                    // Each side is scaled to 90%, e.g. 1000×800 becomes 900×720, about 81% of the
                    // pixels.
                    val scaledImage = Bitmap.createScaledBitmap(
                        bitmap,
                        (bitmap.width * 0.9).roundToInt(),
                        (bitmap.height * 0.9).roundToInt(),
                        true
                    )

                    check(scaledImage.compress(Bitmap.CompressFormat.JPEG, 100, stream)) { "JPEG not written" }
                } else {
                    check(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) { "JPEG not written" }
                }
                Log.d("jejeje ", "saveImageToStream fileType:JPG $fileType")
            }
        } catch (e: Exception) {
            // Failures, and a compress that writes nothing, are reported to Crashlytics and
            // rethrown, so saveImage returns no Uri for an empty image.
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("CommonUtilsKt saveImageToStream " + e.message))
            throw e
        } finally {
            stream.close()
        }
    }
}
