/*
 * Starts initialization of one ad network adapter described by an entry of the initialization
 * response, and reports each step to the tracking gateway under the game id given at construction.
 * A null adapter ends in a tracked ADAPTER_NOT_FOUND failure. Otherwise a start event is tracked,
 * header bidders are registered with the token provider, and the adapter is driven through its
 * HeaderBiddingAdapterImpl fields. The outcome is reported through an
 * AdapterInitializationCallback holding an AdapterInitResult, not through initializeAdapter's
 * return.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.tracking.TrackingGateway;

import java.util.Map;

public class AdapterInitializer {
    public final HeaderBiddingTokenProvider headerBiddingProvider;
    public final String gameId;
    public final TrackingGateway tracker;

    public AdapterInitializer(@NonNull String gameId,
                              @NonNull TrackingGateway tracker,
                              @NonNull HeaderBiddingTokenProvider headerBiddingProvider) {
        this.tracker = tracker;
        this.gameId = gameId;
        this.headerBiddingProvider = headerBiddingProvider;
    }

    public void initializeAdapter(@NonNull Sdk.InitializationResponse.AdapterClass adapterClass,
                                  @Nullable HeaderBiddingAdapter adapter,
                                  @NonNull Map<String, String> initParams) {
        // The network is converted before the null check because both the failure event and the
        // start event report it.
        AdNetwork network = com.huawei.hianalytics.mn.op.no.c.w(adapterClass.getAdnetworkName());

        if (adapter == null) {
            String errorMessage = "Initialization adapter for the following SDK does not exist: "
                    + adapterClass.getAdnetworkName().name() + ".";
            Logger.info(errorMessage);

            // Nothing was started, so the failure is tracked with a zero duration and the logged
            // message as its text.
            tracker.trackAdapterInitializationFailed(gameId, "00000000-0000-0000-0000-000000000000",
                        network, initParams, 0L, errorMessage,
                        AdapterInitializationError.ADAPTER_NOT_FOUND);
            return;
        }

        tracker.trackAdapterInitializationStarted(gameId, "00000000-0000-0000-0000-000000000000",
                    network, initParams, adapterClass.getUsageType());

        // Only HEADER_BIDDER entries are registered, keyed by the network's initialization enum
        // name. While the state set below is INITIALIZING, a token collection skips this adapter
        // and tracks AD_NETWORK_INITIALIZING instead of fetching.
        if (adapterClass.getUsageType() == Enums.UsageType.HEADER_BIDDER) {
            headerBiddingProvider.registerAdapter(
                    ((HeaderBiddingAdapterImpl) adapter).adNetwork.asInitializationAdNetworkEnum().name(), adapter);
        }
        AdapterInitResult result = new AdapterInitResult(this.gameId, initParams, adapter, tracker);

        HeaderBiddingAdapterImpl adapterImpl = (HeaderBiddingAdapterImpl) adapter;
        // Set before initialize is called, so any reader of the adapter state sees INITIALIZING
        // from the moment the network is asked to start.
        adapterImpl.state.set(AdNetworkInitState.INITIALIZING);
        adapterImpl.initParameters = initParams;
        MediationAdapterConfiguration configuration = new MediationAdapterConfiguration(initParams,
                DataPrivacy.getConsents(adapterImpl.adapterFactory.context));
        adapterImpl.initializationAdapter.initialize(adapterImpl.adapterFactory.context,
                new AdapterInitializationCallback(adapterImpl, result), configuration);
    }
}
