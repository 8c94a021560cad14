/*
 * A Glide target that receives the decoded base image and copies it as a mutable bitmap. The
 * renderer draws the current edit over it and stores the result as the repository's edit bitmap,
 * then it starts the gallery save with the activity as context.
 */
package com.mirator.proPhotoEditor.viewModels

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mirator.proPhotoEditor.activities.EditActivity2
import com.mirator.proPhotoEditor.repositories.ImageRepository

internal class SaveBitmapTarget(val activity: EditActivity2,private val viewModel: EditActivityViewModel) : CustomTarget<Bitmap?>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        // Any Error or Exception is only printed, so a failed render posts no save status and
        // observers stay at Idle.
        try {
            Log.d("jejeje ", "getSaveTarget onResourceReady: ")
            if (ImageRepository.instance == null) {
                ImageRepository.instance = ImageRepository()
            }
            // The copy keeps Glide's own bitmap unchanged; the renderer gets a mutable bitmap with
            // the same config.
            ImageRepository.instance?.bitmapsModel?.editBitmap = activity.renderer.renderToBitmap(resource.copy(resource.config, true))

            activity.let { viewModel.saveImageToGallery(it) }

        } catch (exception: java.lang.Error) {
            exception.printStackTrace()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * This target holds no drawable, so clearing needs no action.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
