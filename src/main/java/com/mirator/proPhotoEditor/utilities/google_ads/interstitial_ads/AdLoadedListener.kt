/*
 * When a load succeeds, this stores the ad on its manager and makes that manager the placement's
 * entry in instances, replacing any earlier one.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads

import com.google.android.gms.ads.interstitial.InterstitialAd

internal class AdLoadedListener(private val manager: InterstitialAdManager, private val placement: AdPlacement) : (InterstitialAd) -> Unit {
    override fun invoke(ad: InterstitialAd) {
        manager.loadedAd = ad
        InterstitialAdManager.instances[placement] = manager
    }
}
