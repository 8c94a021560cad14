package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.HeaderBiddingResult;

import java.util.ArrayList;

/**
 * Represents a header bidding ad network token provider.
 */
public interface HeaderBiddingTokenProvider {
    /**
     * Fetches header bidding ad network tokens.
     */
    ArrayList<HeaderBiddingResult> collectHeaderBiddingTokens(String gameId, String adUnitId);

    /**
     * Sets timeout for the header bidding token fetch operation.
     * @param timeoutMillis: timeout in milliseconds
     */
    void setHeaderBiddingTimeout(long timeoutMillis);

    /**
     * Registers a {@link HeaderBiddingAdapter} object for an ad network, to be used for
     * fetching the ad network's header bidding token.
     * @param networkName: an ad network name
     * @param adapter: a {@link HeaderBiddingAdapter} object of the ad network
     */
    void registerAdapter(String networkName, HeaderBiddingAdapter adapter);
}
