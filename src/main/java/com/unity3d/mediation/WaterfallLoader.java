/*
 * Contract for loading an ad by walking a waterfall. ConfigurationFetchTask calls it once per load
 * with the waterfall built from the configuration response, an AdLoadWaterfallCallback, the
 * tracking it stored in the context and the load start time.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.tracking.AdTracking;
import com.unity3d.mediation.waterfallservice.Waterfall;

public interface WaterfallLoader {
    <L extends IMediationAdLoadListener,
            S extends IMediationAdShowListener,
            A extends IMediationAd<L, S>> void loadWithWaterfall
    (
            @NonNull Waterfall waterfall,
            @NonNull WaterfallCallback callback,
            @NonNull AdLoadContext<L, S, A> context,
            @NonNull AdTracking tracking, @NonNull String adUnitId,
            @NonNull long adLoadStartTime
    );
}
