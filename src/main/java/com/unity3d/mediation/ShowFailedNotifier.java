/*
 * Runnable that reports a failed show of the wrapped interstitial ad to the wrapper's show
 * listener, with the stored error and message.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

public final class ShowFailedNotifier implements Runnable {
    public final InterstitialAdWrapper ad;
    public final ShowError error;
    public final String message;

    public ShowFailedNotifier(InterstitialAdWrapper ad, ShowError error, String message) {
        this.ad = ad;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void run() {
        ad.showListener.onInterstitialFailedShow(ad.interstitialAd,
                error, message);
    }
}
