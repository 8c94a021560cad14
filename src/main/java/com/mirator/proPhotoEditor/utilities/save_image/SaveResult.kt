/*
 * Models a save's outcome: nothing yet, the saved image's content Uri, or an optional exception.
 */
package com.mirator.proPhotoEditor.utilities.save_image

import android.net.Uri

sealed class SaveResult {
    object Idle : SaveResult()
    class Success(val contentUri: Uri) : SaveResult()
    class Error(val exception: Exception? = null) : SaveResult()
}
