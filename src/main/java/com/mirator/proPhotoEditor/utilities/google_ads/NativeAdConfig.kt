/*
 * Applied to a GoogleNativeAd through apply, it sets the ad's variant and installs the load
 * callback, wrapped in NativeAdCallback so that it can be called as a function.
 */
package com.mirator.proPhotoEditor.utilities.google_ads

import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.GoogleNativeAd
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdLoadCallback
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdType

class NativeAdConfig(
    private val variant: NativeAdType,
    private val onAdAvailable: NativeAdLoadCallback,
) : (GoogleNativeAd) -> Unit {
    override fun invoke(ad: GoogleNativeAd) {
        ad.variant = variant
        ad.onAdAvailable = NativeAdCallback(onAdAvailable)
    }
}
