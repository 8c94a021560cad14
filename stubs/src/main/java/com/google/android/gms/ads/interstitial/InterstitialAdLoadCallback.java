// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad ever fills; every load reports its failure.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
