/*
 * When a load fails, this clears the placement's entry, so a later showAd finds nothing and calls
 * onDismissed.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads

import com.google.android.gms.ads.LoadAdError

internal class AdLoadFailedListener(private val placement: AdPlacement) : (LoadAdError) -> Unit {
    override fun invoke(loadAdError: LoadAdError) {
        InterstitialAdManager.instances[placement] = null
    }
}
