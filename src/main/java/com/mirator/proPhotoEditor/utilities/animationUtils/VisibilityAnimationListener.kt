/*
 * Makes the given view visible when an animation starts; the end and repeat callbacks change
 * nothing.
 */
package com.mirator.proPhotoEditor.utilities.animationUtils

import android.view.View
import android.view.animation.Animation

class VisibilityAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
