/*
 * Handles the result of an interstitial load. On success it attaches a dismissal callback bound to
 * the manager and then hands the ad to onLoaded. On failure it logs the error and calls onFailed.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class AdLoadCallback(private val manager: InterstitialAdManager, private val onLoaded: ((InterstitialAd) -> Unit)?, private val onFailed: (LoadAdError) -> Unit) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(adLoaded: InterstitialAd) {
        // This is set before onLoaded registers the ad, so any ad that showAd can reach already
        // reports dismissal to its manager.
        adLoaded.fullScreenContentCallback = AdDismissCallback(manager)
        onLoaded?.invoke(adLoaded)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.w("GoogleInterstitialAd", "onAdFailedToLoad: $loadAdError")
        onFailed(loadAdError)
    }
}
