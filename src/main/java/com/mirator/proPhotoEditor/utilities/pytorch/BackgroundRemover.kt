package com.mirator.proPhotoEditor.utilities.pytorch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.mirator.proPhotoEditor.R
import java.io.File
import java.io.FileOutputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import org.pytorch.IValue
import org.pytorch.LiteModuleLoader
import org.pytorch.Module
import org.pytorch.torchvision.TensorImageUtils

/**
 * module is set again on each successful load and destroyed after its one forward pass, so it is
 * unusable between calls.
 */
object BackgroundRemover {

    lateinit var module : Module
    /**
     * Returns the input cut out by a 320x320 model mask, or null when the cache has 10 MiB or less
     * free, storage cannot be queried, or the model fails to load.
     */
    fun removeBackground(context: Context, inputImage: Bitmap): Bitmap? {
        // Maps the raw model read-only; the start offset and declared length pick it out of the
        // packaged file.
        val fileByteBuffer: MappedByteBuffer =
            context.resources.openRawResourceFd(R.raw.modeltest).use { assetFileDescriptor ->
                assetFileDescriptor.createInputStream().use { inputStream ->
                    inputStream.channel.map(
                        FileChannel.MapMode.READ_ONLY,
                        assetFileDescriptor.startOffset,
                        assetFileDescriptor.declaredLength
                    )
                }
            }
        var enoughSpace = false
        try {
            val storageManager =
                ContextCompat.getSystemService(context, StorageManager::class.java)
            val freeBytes: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val uuid = storageManager!!.getUuidForPath(context.cacheDir)
                storageManager.getAllocatableBytes(uuid)
            } else {
                val stat = StatFs(context.cacheDir.path)
                stat.availableBlocksLong * stat.blockSizeLong
            }

            // 10 * 1024 * 1024 = 10,485,760 bytes; anything at or below that leaves
            // enoughSpace false.
            if (freeBytes > 10 * 1024 * 1024) {
                enoughSpace = true
            }
        } catch (e: Exception) {
            // A failed storage query also leaves enoughSpace false, so null is returned.
            e.printStackTrace()
        }
        if (enoughSpace) {
            // LiteModuleLoader loads from a path, so the mapped model is copied into a temporary
            // .ptl file in the cache.
            val modelFile = File.createTempFile("temp_file", ".ptl", context.cacheDir)
            val modelChannel: FileChannel = FileOutputStream(modelFile).channel
            modelChannel.write(fileByteBuffer)
            modelChannel.close()
            val path = modelFile.path
            var loadSuccess = false
            try {
                module = LiteModuleLoader.load(path)
                loadSuccess = true
            } catch (e: Exception) {
                Log.e("TAG", "problem occurred while loading model" + e.localizedMessage)
            }
            // The loaded module no longer needs the copy, so it goes whether the load worked or not.
            modelFile.delete()
            if (loadSuccess) {
                // Preprocess the input image
                val inputBitmapForModel =
                    Bitmap.createScaledBitmap(
                        inputImage,
                        320,
                        320,
                        true
                    )
                val inputTensor =
                    TensorImageUtils.bitmapToFloat32Tensor(
                        inputBitmapForModel,
                        TensorImageUtils.TORCHVISION_NORM_MEAN_RGB,
                        TensorImageUtils.TORCHVISION_NORM_STD_RGB
                    )

                // Run the model
                val outputTensor = module.forward(IValue.from(inputTensor)).toTensor()
                module.destroy()

                System.gc()
                System.gc()
                // Postprocess the output tensor to obtain the foreground mask
                val pixels = IntArray(320 * 320)
                // The loops below read 320 * 320 floats, so the output must hold at least that
                // many.
                val probabilities: FloatArray = outputTensor.dataAsFloatArray

                val maskBitmap: Bitmap =
                    Bitmap.createBitmap(320, 320, Bitmap.Config.ALPHA_8)

                var maxval = probabilities[0]
                for (i in 1 until probabilities.size) {
                    if (probabilities[i] > maxval) {
                        maxval = probabilities[i]
                    }
                }
                var minval = probabilities[0]
                for (i in 1 until probabilities.size) {
                    if (probabilities[i] < minval) {
                        minval = probabilities[i]
                    }
                }

                // Min-max scaling to 0..1, e.g. min -2, max 6, value 2 gives 0.5. If every value
                // is equal, the division gives NaN, which toInt turns into 0.
                for (i in 0 until 320 * 320) {
                    probabilities[i] = (probabilities[i] - minval) / (maxval - minval)
                }

                for (i in pixels.indices) {
                    val alpha = (probabilities[i] * 255.0f).toInt()
                    val gray = alpha and 0xff
                    // Alpha and the same gray go into A, R, G and B, e.g. 0.5 gives 127 and
                    // 0x7F7F7F7F; ALPHA_8 keeps only the alpha.
                    pixels[i] = gray shl 8 or (gray shl 16) or (gray or (alpha shl 24))
                }
                maskBitmap.setPixels(pixels, 0, 320, 0, 0, 320, 320)


                val foregroundBitmap =
                    Bitmap.createScaledBitmap(
                        maskBitmap,
                        inputImage.width,
                        inputImage.height,
                        true
                    )


                return applyMaskToImage(foregroundBitmap, inputImage)
            }
        }
        return null
    }

    /**
     * The result takes the mask's size in ARGB_8888, so the image keeps its colours, and the image
     * is drawn at 0,0, so both must line up.
     */
    private fun applyMaskToImage(mask: Bitmap, image: Bitmap): Bitmap? {
        val foregroundBitmap =
            Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)

// Create a canvas to draw the cropped foreground onto the foreground bitmap
        val canvas = Canvas(foregroundBitmap)

        // Create a paint object for drawing
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Draw the mask bitmap onto the canvas
        canvas.drawBitmap(mask, 0F, 0F, paint)

        // Keep the original image only where the mask is opaque
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))

        // Draw the original image onto the canvas using the mask paint
        canvas.drawBitmap(image, 0F, 0F, paint)

        return foregroundBitmap
    }

}
