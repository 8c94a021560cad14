/*
 * Sealed set of bitmap states: loading, idle, or a failure carrying an optional exception.
 */
package com.mirator.proPhotoEditor.utilities.bitmap_result

sealed class BitmapResult {
    object Loading : BitmapResult()
    object Idle : BitmapResult()

    class Failure(
        val exception: Exception? = null,
    ) : BitmapResult()
}
