/*
 * Fills the share screen's nativeAdsWrapper with a loaded native ad and the given NativeAdView. It
 * is a function type, so it can be set as GoogleNativeAd's onAdAvailable.
 */
package com.mirator.proPhotoEditor.activities

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.mirator.proPhotoEditor.utilities.AppUtilities.populateNativeAdView

class NativeAdCallback(
    private val activity: ShareActivity,
    private val adView: NativeAdView
) : (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        activity.binding!!.apply {
            nativeAdsWrapper.populateNativeAdView(nativeAd, adView)
        }
    }
}
