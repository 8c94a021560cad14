/*
 * Sets up the app process on start: onCreate loads the premium state and, only for non-premium
 * users, initialises Google Mobile Ads, starts loading an app open ad and preloads every
 * interstitial placement and native ad type. It then fetches the shared ImageRepository, stores a
 * value from CipherClient in private shared preferences and launches a subscription check in a
 * coroutine. The companion instance holds this Application from the start of onCreate onward.
 */
package com.mirator.proPhotoEditor.backgroundThreads

import android.content.Context
import android.content.SharedPreferences
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mirator.proPhotoEditor.billing.SubscriptionCheckTask
import com.mirator.proPhotoEditor.repositories.ImageRepository
import com.mirator.proPhotoEditor.utilities.AppUtilities
import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.AdPlacement
import com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads.InterstitialAdManager
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.GoogleNativeAd
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdType
import com.mirator.proPhotoEditor.utilities.google_ads.open_ads.AppOpenAdAssigner
import com.mirator.proPhotoEditor.utilities.google_ads.open_ads.AppOpenAdLoader
import com.mirator.proPhotoEditor.utilities.google_ads.open_ads.AppOpenAdManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.idik.lib.cipher.so.CipherClient

open class AppContextual: BaseApplication() {

    lateinit var dataRepository: ImageRepository

    open fun initAppLovin(){
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.initializeSdk(this) {

        }
    }

    companion object{
        lateinit var instance: AppContextual
    }

    override fun onCreate() {
        // Assigned before super.onCreate, so code run by BaseApplication.onCreate already finds
        // instance set.
        instance = this
        super.onCreate()
        // Runs before the isPremium check below reads that flag.
        AppUtilities.loadPremium(this)

        // Ads are only set up when they are not disabled
        if (!AppUtilities.isPremium) {
            MobileAds.initialize(this)

            val appOpenAdManager = AppOpenAdManager()
            val adUnitId = CipherClient.app_open_ads()
            val adRequest: AdRequest = appOpenAdManager.adRequest
            val orientation = if (appOpenAdManager.isLandscape) AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE else AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT
            val adAssigner = AppOpenAdAssigner(appOpenAdManager)
            // load returns at once; the result arrives later through AppOpenAdLoader, which is
            // given the same manager and assigner that supplied the request and orientation.
            AppOpenAd.load(
                this,
                adUnitId,
                adRequest,
                orientation,
                AppOpenAdLoader(appOpenAdManager, adAssigner)
            )

            // values() covers every enum constant, so adding a placement or native ad type makes
            // it preload here with no other change.
            InterstitialAdManager.preloadAds(this, AdPlacement.values().toList())
            GoogleNativeAd.loadAds(this, NativeAdType.values().toList())
        }
        // Assigned whatever the premium state, so dataRepository is set for all users once
        // onCreate returns.
        dataRepository = ImageRepository.getInstance()

        val preferenceName = AppUtilities.KEY_PREFERENCE_NAME
        val apiHitValue = CipherClient.apiHitValue()
        val editor: SharedPreferences.Editor =
            getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit()
        // The value is stored under a key equal to the preference file name and overwritten on
        // every start; apply writes to disk asynchronously.
        editor.putString(preferenceName, apiHitValue)
        editor.apply()

        // GlobalScope ties the coroutine to no lifecycle; it runs on the default dispatcher, off
        // the main thread.
        GlobalScope.launch {
            SubscriptionCheckTask(this@AppContextual)
        }
    }
}
