/*
 * Runnable that reports a click on the wrapped interstitial ad to the wrapper's show listener.
 */
package com.unity3d.mediation;

public final class ClickNotifier implements Runnable {
    public final InterstitialAdWrapper ad;

    public ClickNotifier(InterstitialAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        ad.showListener.onInterstitialClicked(ad.interstitialAd);
    }
}
