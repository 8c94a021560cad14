/*
 * Runs one ad load: it collects header bidding tokens, fetches the ad unit configuration with
 * them, builds a waterfall from the response and hands it to the waterfall loader. A
 * ConfigurationException from these steps marks the ad UNLOADED, reports the failure to the load
 * callback on the UI thread and tracks it with the original start time.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.ad.AdLoadCallback;
import com.unity3d.mediation.instantiationservice.HeaderBiddingResult;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.tracking.ConfigurationAdTracking;
import com.unity3d.mediation.waterfallservice.Waterfall;

import java.util.ArrayList;

public final class ConfigurationFetchTask implements Runnable {
    public final AdLoadContext context;
    public final AdLoadCallback loadCallback;
    public final long startTimeMillis;

    public ConfigurationFetchTask(AdLoadContext context, AdLoadCallback loadCallback, long startTimeMillis) {
        this.context = context;
        this.loadCallback = loadCallback;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final void run() {
        try {
            // With HeaderBiddingTokenCollector as the provider, this call can block for up to its
            // header bidding timeout while adapters answer.
            ArrayList<HeaderBiddingResult> headerBiddingTokens = context.headerBiddingTokenProvider
                    .collectHeaderBiddingTokens(context.mediationSdk.getMediationId(), context.adUnitId);
            Sdk.ConfigurationResponse response = context.configurationFetcher.fetchConfiguration(
                    context, (String) context.grm.get(), headerBiddingTokens, context.mediationSdk.getInstallationId());

            Waterfall waterfall = new WaterfallFactory(response).create();

            ConfigurationAdTracking tracking = new ConfigurationAdTracking(response);
            // The tracking built from this response is stored in the context before loading
            // starts, and it is also passed to the loader directly.
            context.adTracking.set(tracking);

            context.waterfallLoader.loadWithWaterfall(waterfall, new AdLoadWaterfallCallback(context, response, loadCallback), context, tracking, (String) context.grm.get(), startTimeMillis);

        } catch (ConfigurationException e) {
            // The state is reset first, then the callback is notified on the UI thread; exceptions
            // other than ConfigurationException are not caught here.
            context.adStateHolder.setState(AdState.UNLOADED);

            context.activity.runOnUiThread(() -> AdLoadContext.notifyLoadFailed(loadCallback, e));

            Logger.severe(e.toString());
            context.tracker.trackLoadFailed(context.mediationSdk.getMediationId(), context.getAdType(), context.adUnitId,
                        "00000000-0000-0000-0000-000000000000",
                        e.error, startTimeMillis);
        }
    }
}
