// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad ever fills; every load reports its failure.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract void destroy();
}
