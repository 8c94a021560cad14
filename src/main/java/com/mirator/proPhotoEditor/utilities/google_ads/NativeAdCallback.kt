/*
 * Adapts a NativeAdLoadCallback to a Kotlin function type, forwarding each loaded NativeAd to
 * onNativeAdLoaded.
 */
package com.mirator.proPhotoEditor.utilities.google_ads

import com.google.android.gms.ads.nativead.NativeAd
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdLoadCallback

class NativeAdCallback(private val callback: NativeAdLoadCallback) : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) {
        callback.onNativeAdLoaded(ad)
    }
}
