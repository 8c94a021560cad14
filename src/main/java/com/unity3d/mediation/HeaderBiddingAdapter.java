package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;

import java.util.Map;

/**
 * A wrapper of the {@link IMediationInitializationAdapter} for the {@link HeaderBiddingTokenProvider}.
 * This will expose only the appropriate methods provided by the
 * {@link IMediationInitializationAdapter} for use to the {@link HeaderBiddingTokenProvider}.
 */
public interface HeaderBiddingAdapter {

    @NonNull
    Enums.AdNetworkName getAdNetworkName();

    /**
     * The collector expects exactly one callback per request, since each callback counts down its
     * wait once.
     */
    void fetchHeaderBiddingToken(@NonNull IHeaderBiddingTokenFetchListener tokenFetchListener,
                                 long headerBiddingTimeoutMillis);

    /**
     * The collector asks for a token only when this state is neither INITIALIZING nor
     * INITIALIZATION_FAILED.
     */
    @NonNull
    AdNetworkInitState getAdNetworkState();

    @NonNull
    Map<String, String> getInitParameters();
}
