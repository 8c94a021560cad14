/*
 * Acts as the ad-received function: publishes this manager as the shared instance, then stores the
 * loaded ad on it.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.open_ads

import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdAssigner(private val manager: AppOpenAdManager) :
    (@ParameterName(name = "ad") AppOpenAd) -> Unit {
    override fun invoke(ad: AppOpenAd) {
        AppOpenAdManager.instance = manager
        manager.appOpenAd = ad
    }
}
