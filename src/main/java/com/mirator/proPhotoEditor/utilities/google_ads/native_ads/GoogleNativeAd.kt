/*
 * Keeps at most one loaded native ad per NativeAdType in the shared instances map. loadAd builds a
 * new object for a variant, and its ad callback stores that object in the map; a failed load
 * clears the entry. showCached passes the cached object's ad to the caller's onAdAvailable, clears
 * the entry and starts the next load. The ad therefore comes from the map while the callback comes
 * from the caller.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.native_ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.mirator.proPhotoEditor.utilities.AppUtilities

/**
 * Hands a cached native ad of its variant to onAdAvailable, then loads the next one.
 */
class GoogleNativeAd {
    var loadedAd: NativeAd? = null
    var variant: NativeAdType = NativeAdType.SHARE
    var onAdAvailable: ((NativeAd) -> Unit)? = null

    fun showCached(context: Context) {
        if (AppUtilities.adsDisabled) {
            return
        }
        // Without a cached ad nothing is shown; the slot keeps its layout.
        instances[variant]?.loadedAd?.let { ad -> onAdAvailable?.invoke(ad) }
        // Cleared so that each loaded ad is shown at most once.
        instances[variant] = null
        loadAd(context, variant)
    }

    companion object {
        @JvmField
        val instances = mutableMapOf<NativeAdType, GoogleNativeAd?>()

        fun loadAds(context: Context, variants: Collection<NativeAdType>) {
            variants.forEach { variant ->
                loadAd(context, variant)
            }
        }

        /**
         * Each call makes a new object. If two loads of one variant finish, the later one replaces
         * the earlier one in the map.
         */
        private fun loadAd(context: Context, variant: NativeAdType) {
            GoogleNativeAd().run {
                AdLoader.Builder(context, variant.adUnitId)
                    .forNativeAd { ad ->
                        loadedAd = ad
                        instances[variant] = this
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            Log.w("GoogleNativeAd", "onAdFailedToLoad: $error")
                            instances[variant] = null
                        }
                    })
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
        }
    }
}
