package com.mirator.proPhotoEditor.utilities.animationUtils

import android.view.animation.Animation

/**
 * Runs onEnd when the animation ends; start and repeat are ignored.
 */
class AnimationEndListener(private val onEnd: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
