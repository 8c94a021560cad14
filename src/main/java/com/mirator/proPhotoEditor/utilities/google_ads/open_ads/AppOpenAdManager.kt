/*
 * Holds app-open ad state shared with the loader and assigner: the ad, whether a load has
 * finished, and the load and dismissal callbacks.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.open_ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdManager {
    companion object {
        var instance: AppOpenAdManager? = null
    }
    var appOpenAd: AppOpenAd? = null
    var isLoadAttempted = false
    var onLoadedCallback: (() -> Unit)? = null
    var onDismissedCallback: (() -> Unit)? = null
    var isLandscape = false
    val adRequest: AdRequest = AdRequest.Builder().build()
    /**
     * Calls whatever onDismissedCallback holds when the ad closes, so it may be set after loading.
     */
    val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            onDismissedCallback?.invoke()
        }
    }
}
