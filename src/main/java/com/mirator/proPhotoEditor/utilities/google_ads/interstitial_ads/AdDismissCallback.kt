/*
 * Passes the end of a full-screen ad on to the manager's onDismissed, whether the user closed it
 * or it failed to show.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.interstitial_ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissCallback(private val manager: InterstitialAdManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // onDismissed is read when the event fires, so it picks up the callback that showAd copied
        // onto this manager.
        manager.onDismissed?.let { it() }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        manager.onDismissed?.let { it() }
    }
}
