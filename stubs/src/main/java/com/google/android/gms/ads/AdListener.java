// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad ever fills; every load reports its failure.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }
}
