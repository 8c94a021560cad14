package com.mirator.proPhotoEditor.utilities.google_ads.native_ads

/**
 * Native ad variants; each one caches its own ad.
 */
enum class NativeAdType(val adUnitId: String) {
    SHARE("native_share"),
    WEG_IMAGE("native_web_image")
}
