// Stand-in for Google Mobile Ads (play-services-ads, not served): no ad ever fills; every load reports its failure.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Reports the failed load of every request on the main thread, as the SDK calls back there. */
    public static void noFill(java.util.function.Consumer<LoadAdError> onFailedToLoad) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                onFailedToLoad.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }
}
