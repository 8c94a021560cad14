package com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads

/**
 * Interstitial placements; each one caches its own ad.
 */
enum class AdPlacement(val adUnitId: String) {
    DEFAULT("interstitial_default")
}
