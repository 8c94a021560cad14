/*
 * Runnable that publishes an impression event for the wrapped ad's unit id, reading the impression
 * data from its provider only when run.
 */
package com.unity3d.mediation;

public final class ImpressionTrackNotifier implements Runnable {
    public final InterstitialAdWrapper ad;

    public ImpressionTrackNotifier(InterstitialAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        ImpressionEventPublisher.publish(ad.adUnitId, ad.impressionDataProvider.getImpressionData());
    }
}
