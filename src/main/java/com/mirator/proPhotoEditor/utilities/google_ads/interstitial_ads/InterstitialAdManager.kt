/*
 * Keeps one preloaded interstitial per placement in a shared map and shows it on demand. loadAd
 * builds a new manager, which goes into instances only once its ad loads. showAd runs on a
 * separate requesting manager. It copies its placement and callbacks onto the cached manager, then
 * shows that ad or falls back to onDismissed. Finally it clears the entry and starts a fresh load
 * for that placement.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mirator.proPhotoEditor.utilities.AppUtilities

class InterstitialAdManager {
    var loadedAd: InterstitialAd? = null
    var placement: AdPlacement = AdPlacement.DEFAULT
    var onShown: (() -> Unit)? = null
    var onDismissed: (() -> Unit)? = null

    fun showAd(activity: Activity) {
        if (AppUtilities.adsDisabled) {
            onDismissed?.invoke()
            return
        }

        var displayed = false

        instances[placement]?.let {
            it.placement = placement
            // These copies let AdDismissCallback, which holds the cached manager, call this
            // requester's callbacks.
            it.onDismissed = onDismissed
            it.onShown = onShown
            it.loadedAd?.apply { show(activity) }?.let {
                displayed = true
            } ?: onDismissed?.let { it(); displayed = true }
        }
        if (!displayed) {
            onDismissed?.let { it() }
        }
        // The entry is cleared on every path, so a cached ad is not handed out twice.
        instances[placement] = null

        // Load fresh ads for the placement that was just consumed
        listOf(placement).forEach { placement ->
            loadAd(activity, placement)
        }
    }

    companion object {
        @JvmField
        val instances = mutableMapOf<AdPlacement, InterstitialAdManager?>()

        fun preloadAds(context: Context, placements: Collection<AdPlacement>) {
            placements.forEach { placement ->
                loadAd(context, placement)
            }
        }

        private fun loadAd(context: Context, placement: AdPlacement) {
            InterstitialAdManager().run {
                InterstitialAd.load(
                    context,
                    placement.adUnitId,
                    AdRequest.Builder().build(),
                    AdLoadCallback(this, AdLoadedListener(this, placement), AdLoadFailedListener(placement))
                )
            }
        }
    }
}
