/*
 * Gathers header bidding tokens from registered adapters for one ad load, waiting only a bounded
 * time. registerAdapter fills a map keyed by network name. collectHeaderBiddingTokens asks each
 * registered adapter whose state is neither INITIALIZATION_FAILED nor INITIALIZING for a token,
 * and counts each adapter down on a latch when it answers or is skipped. It then waits on the
 * latch up to the timeout and converts whatever tokens arrived into HeaderBiddingResult entries.
 * Per-network successes and failures go to the tracking gateway, and setHeaderBiddingTimeout
 * adjusts the single timeout used both for each fetch and for the overall wait.
 */
package com.unity3d.mediation;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.instantiationservice.HeaderBiddingResult;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.tracking.TrackingGateway;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HeaderBiddingTokenCollector implements HeaderBiddingTokenProvider {
    public final TrackingGateway tracker;
    /**
     * Keyed by the name passed to registerAdapter; registering the same name again replaces the
     * earlier adapter.
     */
    public final HashMap<String, HeaderBiddingAdapter> adapters;
    /**
     * Starts at 100 ms and never drops below that, since setHeaderBiddingTimeout ignores smaller
     * values.
     */
    public long headerBiddingTimeoutMillis;

    public HeaderBiddingTokenCollector(@NonNull TrackingGateway tracker) {
        this.headerBiddingTimeoutMillis = 100;
        this.adapters = new HashMap();
        this.tracker = tracker;
    }

    @Override
    public ArrayList<HeaderBiddingResult> collectHeaderBiddingTokens(@NonNull String gameId,
                                                                     @NonNull String adUnitId) {
        ArrayList<HeaderBiddingResult> tokensList = new ArrayList<>();

        // With nothing registered, the method returns an empty list at once, without creating a
        // latch or waiting.
        if (adapters.isEmpty()) {
            return tokensList;
        }

        // Written from listener callbacks, which can run on threads other than the caller's, hence
        // a concurrent map.
        Map<String, String> tokens = new ConcurrentHashMap<>();
        // Holds one count per registered adapter. Each branch below counts down once for its
        // adapter (for fetches, when the listener reports), so the wait can end early once all
        // have answered.
        CountDownLatch latch = new CountDownLatch(adapters.size());

        for (final Map.Entry<String, HeaderBiddingAdapter> entry : adapters.entrySet()) {
            final HeaderBiddingAdapter adapter = entry.getValue();
            final Enums.AdNetworkName adNetworkName = adapter.getAdNetworkName();
            // Taken per adapter, so each tracked duration covers only that network's own fetch.
            long startTime = SystemClock.elapsedRealtime();
            final String errorMessage = "Unable to retrieve header bidding token for ad network: "
                    + adNetworkName + ", adapterVersion: " + com.huawei.hianalytics.mn.op.no.c.f(adNetworkName) + ", sdkVersion: " + com.huawei.hianalytics.mn.op.no.c.u(adNetworkName) + ", due to:";

            // Any state other than the two listed cases falls to default and triggers a fetch. The
            // two listed states count down immediately and are tracked as failures without asking
            // the network.
            switch (adapter.getAdNetworkState()) {
                default:
                    adapter.fetchHeaderBiddingToken(new IHeaderBiddingTokenFetchListener() {
                        @Override
                        public void onHeaderBiddingTokenReceived(@Nullable final String token) {
                            // A null or empty token is treated as a NO_TOKEN failure and is not
                            // stored.
                            if (token != null && !token.isEmpty()) {
                                tokens.put(entry.getKey(), token);
                                tracker.trackHeaderBiddingTokenReceived(gameId, adUnitId, com.huawei.hianalytics.mn.op.no.c.w(adNetworkName), com.huawei.hianalytics.mn.op.no.c.c(startTime));
                            } else {
                                final String missingTokenMessage = errorMessage + " null or missing token returned by the ad network.";
                                Logger.info(missingTokenMessage);

                                tracker.trackHeaderBiddingTokenFailed(gameId, adUnitId, com.huawei.hianalytics.mn.op.no.c.w(adNetworkName),
                                        HeaderBiddingTokenError.NO_TOKEN,
                                        missingTokenMessage, com.huawei.hianalytics.mn.op.no.c.c(startTime));
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onHeaderBiddingTokenFailed(@Nullable HeaderBiddingTokenError error, @Nullable String message) {
                            // The elapsed time is measured once and used both in the message and
                            // as the tracked duration.
                            final long elapsedTime = com.huawei.hianalytics.mn.op.no.c.c(startTime);
                            String failureMessage = new StringBuilder()
                                    .append(errorMessage).append(" ").append(message)
                                    .append(" Whole token fetch operation took ").append(elapsedTime).append(" ms.")
                                    .toString();

                            tracker.trackHeaderBiddingTokenFailed(gameId, adUnitId, com.huawei.hianalytics.mn.op.no.c.w(adapter.getAdNetworkName()), error,
                                        failureMessage, elapsedTime);
                            latch.countDown();
                        }
                    }, headerBiddingTimeoutMillis);
                    break;
                case INITIALIZATION_FAILED:
                    latch.countDown();
                    tracker.trackHeaderBiddingTokenFailed(gameId, adUnitId, com.huawei.hianalytics.mn.op.no.c.w(adNetworkName),
                            HeaderBiddingTokenError.AD_NETWORK_FAILED_TO_INITIALIZE,
                            errorMessage + " Ad network has not initialized.",
                            com.huawei.hianalytics.mn.op.no.c.c(startTime));
                    break;
                case INITIALIZING:
                    latch.countDown();
                    tracker.trackHeaderBiddingTokenFailed(gameId, adUnitId, com.huawei.hianalytics.mn.op.no.c.w(adNetworkName),
                            HeaderBiddingTokenError.AD_NETWORK_INITIALIZING,
                                errorMessage + " Ad network is still initializing.",
                                    com.huawei.hianalytics.mn.op.no.c.c(startTime));
                    break;
            }
        }

        try {
            // Waits until every adapter has counted down or the timeout passes, whichever comes
            // first. Example: three adapters with a 100 ms timeout, one INITIALIZING and two
            // fetching. If both fetches answer at 40 ms, the wait ends near 40 ms; if one never
            // answers, it ends at 100 ms with one token.
            latch.await(headerBiddingTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the method still returns the tokens received so
            // far.
            Thread.currentThread().interrupt();
        }

        // The map is read only after the wait. A token put after this loop has passed is not in
        // the returned list, though its success is still tracked.
        for (Map.Entry<String, String> tokenEntry : tokens.entrySet()) {
            final HeaderBiddingAdapter adapter = adapters.get(tokenEntry.getKey());

            // tokens.get(key) is the same value as tokenEntry.getValue(); each result also carries
            // the adapter's init parameters.
            tokensList.add(new HeaderBiddingResult
                    (adapter.getAdNetworkName(), tokens.get(tokenEntry.getKey()),
                            adapter.getInitParameters(), com.huawei.hianalytics.mn.op.no.c.f(adapter.getAdNetworkName()), com.huawei.hianalytics.mn.op.no.c.u(adapter.getAdNetworkName())));
        }

        return tokensList;
    }

    @Override
    public void setHeaderBiddingTimeout(long timeoutMillis) {
        // Values under 100 ms are dropped silently: 50 leaves the current timeout unchanged, while
        // 250 replaces it.
        if (timeoutMillis < 100) {
            return;
        }

        headerBiddingTimeoutMillis = timeoutMillis;
    }

    @Override
    public void registerAdapter(String adNetworkName, HeaderBiddingAdapter headerBiddingAdapter) {
        // Null or empty names are ignored, so such an adapter never takes part in token
        // collection.
        if (adNetworkName == null || adNetworkName.isEmpty()) {
            return;
        }

        adapters.put(adNetworkName, headerBiddingAdapter);
    }
}
