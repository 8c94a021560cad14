/*
 * Runnable that tells the wrapper's show listener that the wrapped interstitial ad was closed.
 */
package com.unity3d.mediation;

public final class InterstitialClosedNotifier implements Runnable {
    public final InterstitialAdWrapper ad;

    public InterstitialClosedNotifier(InterstitialAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        ad.showListener.onInterstitialClosed(ad.interstitialAd);
    }
}
