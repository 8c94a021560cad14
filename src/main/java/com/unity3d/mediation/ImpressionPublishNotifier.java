/*
 * Runnable that publishes an impression event for the wrapped ad's unit id with null impression
 * data.
 */
package com.unity3d.mediation;

public final class ImpressionPublishNotifier implements Runnable {
    public final InterstitialAdWrapper ad;

    public ImpressionPublishNotifier(InterstitialAdWrapper ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        ImpressionEventPublisher.publish(ad.adUnitId, null);
    }
}
