/*
 * Packages a toast as a Runnable: each run call builds and shows a new toast from the stored
 * values.
 */
package com.mirator.proPhotoEditor.utilities.Views

import android.content.Context
import android.widget.Toast

class ToastRunnable(
    private val context: Context,
    private val message: String,
    private val duration: Int,
) : Runnable {
    override fun run() {
        Toast.makeText(context, message, duration).show()
    }
}
