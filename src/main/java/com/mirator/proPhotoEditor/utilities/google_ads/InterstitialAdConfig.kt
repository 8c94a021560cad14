/*
 * Applied to an InterstitialAdManager through apply, it sets the placement, maps onLoaded to
 * onShown and onFailed to onDismissed, and leaves a callback as it was when its runnable is null.
 */
package com.mirator.proPhotoEditor.utilities.google_ads

import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.AdPlacement
import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.InterstitialAdManager

class InterstitialAdConfig(
    private val type: AdPlacement,
    private val onLoaded: Runnable?,
    private val onFailed: Runnable?,
) : (InterstitialAdManager) -> Unit {
    override fun invoke(manager: InterstitialAdManager) {
        manager.placement = type
        onLoaded?.let { runnable ->
            manager.onShown = { runnable.run() }
        }
        onFailed?.let { runnable ->
            manager.onDismissed = { runnable.run() }
        }
    }
}
