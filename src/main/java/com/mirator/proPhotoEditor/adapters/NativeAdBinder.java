/*
 * Implements the native-ad load callback by handing each loaded ad to the AdvertisingViewHolder,
 * which fills the NativeAdView this binder was created with.
 */
package com.mirator.proPhotoEditor.adapters;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdLoadCallback;

public final class NativeAdBinder implements NativeAdLoadCallback {
    public final AdvertisingViewHolder adViewHolder;
    public final NativeAdView nativeAdView;

    public NativeAdBinder(AdvertisingViewHolder adViewHolder, NativeAdView nativeAdView) {
        this.adViewHolder = adViewHolder;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        adViewHolder.populateNativeAdView(nativeAd, nativeAdView);
    }
}
