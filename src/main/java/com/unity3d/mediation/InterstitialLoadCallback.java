/*
 * Adapter-facing listener whose two outcomes update the shared AdLoadResult that the waterfall
 * waits on.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.waterfallservice.AdLoadResult;

/**
 * A class exposing callbacks for the ad loading operation and passing them to the waterfall handler.
 */
public class InterstitialLoadCallback implements IMediationInterstitialLoadListener {
    public final AdLoadResult waterfallHandler;
    public final IMediationInterstitialAd ad;

    public InterstitialLoadCallback(AdLoadResult waterfallHandler, IMediationInterstitialAd ad) {
        this.waterfallHandler = waterfallHandler;
        this.ad = ad;
    }

    @Override
    public void onFailed(@NonNull AdapterLoadError error, @NonNull String errorMessage) {
        // Failure handling, including any release of the latch, is left to AdLoadResult.fail.
        waterfallHandler.fail(error, errorMessage);
    }

    @Override
    public void onLoaded() {
        // The flag and the ad are written before countDown, so a thread returning from await on
        // the latch sees both.
        waterfallHandler.loaded = true;
        waterfallHandler.ad = ad;
        waterfallHandler.latch.countDown();
    }
}
