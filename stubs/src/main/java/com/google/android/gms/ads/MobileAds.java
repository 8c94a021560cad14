// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad ever fills; every load reports its failure.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
