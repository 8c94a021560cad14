/*
 * Builds ad managers: each factory creates a fresh manager and applies a config object to it,
 * which sets the placement or variant and attaches the callbacks.
 */
package com.mirator.proPhotoEditor.utilities.google_ads

import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.AdPlacement
import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.InterstitialAdManager
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.GoogleNativeAd
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdLoadCallback
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdType

object AdsManager {

    val TEST_DEVICE_IDS = listOf("B3EEABB8EE11C2BE770B684D95219ECB")

    @JvmOverloads
    fun showInterstitialAd(
        type: AdPlacement,
        onLoaded: Runnable? = null,
        onFailed: Runnable? = null
    ): InterstitialAdManager {
        // Only the first callback is forwarded, as the dismiss callback; the second is not used
        val config: InterstitialAdConfig = InterstitialAdConfig(type, null, onLoaded)
        return InterstitialAdManager().apply(config)
    }

    /**
     * Same as showInterstitialAd, with the DEFAULT placement.
     */
    @JvmOverloads
    fun showDefaultInterstitialAd(
        onLoaded: Runnable? = null,
        onFailed: Runnable? = null
    ): InterstitialAdManager {
        // Only the first callback is forwarded, as the dismiss callback; the second is not used
        val config: InterstitialAdConfig =
            InterstitialAdConfig(AdPlacement.DEFAULT, null, onLoaded)
        return InterstitialAdManager().apply(config)
    }

    /**
     * Returns a GoogleNativeAd whose variant and load callback NativeAdConfig has already set.
     */
    fun createNativeAd(
        variant: NativeAdType,
        onAdAvailable: NativeAdLoadCallback,
    ): GoogleNativeAd {
        val config: NativeAdConfig = NativeAdConfig(variant, onAdAvailable)
        return GoogleNativeAd().apply(config)
    }

}
