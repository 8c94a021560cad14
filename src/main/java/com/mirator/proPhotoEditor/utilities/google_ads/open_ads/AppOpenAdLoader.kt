/*
 * Handles the result of loading an app-open ad for one manager; a failed load is reported through
 * the dismissed callback, so callers carry on as if the ad had closed.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.open_ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdLoader(private val manager: AppOpenAdManager, private val onLoaded: (AppOpenAd) -> Unit) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        // Only the first result counts; any later load is dropped once isLoadAttempted is set.
        if (!manager.isLoadAttempted) {
            manager.isLoadAttempted = true
            manager.onLoadedCallback?.invoke()
            ad.fullScreenContentCallback = manager.fullScreenCallback
            onLoaded(ad)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.w(
            "GoogleAppOpenAd",
            "onAdFailedToLoad: $loadAdError"
        )

        manager.isLoadAttempted = true
        manager.onDismissedCallback?.invoke()
    }
}
