/*
 * Shows a cached app open ad, or skips it, and then preloads the next one. A fresh
 * AppOpenAdManager gets its callbacks from the config. If the user has Pro, or nothing is cached,
 * the dismissed callback runs at once. Otherwise those callbacks are copied onto the cached
 * instance before its ad is shown. The cache is then cleared and a new load begins into a separate
 * manager.
 */
package com.mirator.proPhotoEditor.activities

import com.google.android.gms.ads.appopen.AppOpenAd
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.google_ads.AppOpenAdConfig
import com.mirator.proPhotoEditor.utilities.google_ads.open_ads.AppOpenAdAssigner
import com.mirator.proPhotoEditor.utilities.google_ads.open_ads.AppOpenAdLoader
import com.mirator.proPhotoEditor.utilities.google_ads.open_ads.AppOpenAdManager
import net.idik.lib.cipher.so.CipherClient

internal class AppOpenAdRunnable(private val activity: StartActivity) : Runnable {

    override fun run() {

        val config = AppOpenAdConfig(
            false,
            null,
            StartActivityLauncher(activity)
        )
        val manager = AppOpenAdManager()
        // The config is applied to the fresh manager here, before its onLoadedCallback and
        // onDismissedCallback are read below.
        config.invoke(manager)

        // Pro users skip both showing and preloading and go straight down the same path as a
        // dismissed ad.
        if (AppUtilities.proPurchased) {
            manager.onDismissedCallback?.invoke()
        } else {
            // Shows the cached ad if there is one, otherwise continues right away.
            AppOpenAdManager.instance?.apply {

                // The cached instance takes this run's callbacks, so they are the ones it holds
                // when its ad is shown.
                onLoadedCallback = manager.onLoadedCallback
                onDismissedCallback = manager.onDismissedCallback

                this.appOpenAd?.apply {
                    this.show(activity)
                }
                    ?: manager.onDismissedCallback?.invoke()
            } ?: manager.onDismissedCallback?.invoke()

            // Clearing the cache means the next run falls back to the immediate callback unless a
            // new instance is stored in the meantime.
            AppOpenAdManager.instance = null

            // Preloads the next app open ad.
            val loadingManager = AppOpenAdManager()

            // The ad orientation follows loadingManager.isLandscape, and the load listener wraps
            // that same manager.
            AppOpenAd.load(
                activity,
                CipherClient.app_open_ads(),
                loadingManager.adRequest,
                if (loadingManager.isLandscape) AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE else AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                AppOpenAdLoader(loadingManager, AppOpenAdAssigner(loadingManager))
            )
        }
    }
}
