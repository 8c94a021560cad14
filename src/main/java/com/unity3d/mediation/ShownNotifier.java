/*
 * Runnable that tells the wrapper's show listener that the wrapped interstitial ad has been shown.
 */
package com.unity3d.mediation;

public final class ShownNotifier implements Runnable {
    public final InterstitialAdWrapper ad;

    public ShownNotifier(InterstitialAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        ad.showListener.onInterstitialShowed(ad.interstitialAd);
    }
}
