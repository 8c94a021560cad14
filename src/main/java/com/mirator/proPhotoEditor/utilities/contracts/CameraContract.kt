/*
 * Extends the take-picture contract so that the camera intent also grants read and write
 * permission on the output URI, which lets the camera app write the photo there.
 */
package com.mirator.proPhotoEditor.utilities.contracts

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContracts

class CameraContract : ActivityResultContracts.TakePicture() {
    override fun createIntent(context: Context, input: Uri): Intent {
        return super.createIntent(context, input).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }
}
