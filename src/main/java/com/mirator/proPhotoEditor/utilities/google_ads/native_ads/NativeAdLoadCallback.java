/*
 * Callback interface that receives a native ad once it has loaded.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.native_ads;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdLoadCallback {
    void onNativeAdLoaded(NativeAd ad);
}
