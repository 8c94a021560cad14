package com.mirator.proPhotoEditor.utilities.animationUtils

import android.content.Context

/**
 * Holds the application context that the screens load their animations with.
 */
class AnimationViewUtils(val context: Context)
