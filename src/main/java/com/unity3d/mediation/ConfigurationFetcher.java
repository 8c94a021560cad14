/*
 * Contract for turning a load context, the grm string, any collected header bidding tokens and the
 * installation id into the ad unit's configuration response; a failure is thrown as
 * ConfigurationException, which ConfigurationFetchTask turns into a load failure.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.HeaderBiddingResult;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.util.ArrayList;

public interface ConfigurationFetcher {
    Sdk.ConfigurationResponse fetchConfiguration(@NonNull AdLoadContext context,
                                                 @NonNull String grm,
                                                 @Nullable ArrayList<HeaderBiddingResult> tokens,
                                                 @Nullable String iid) throws ConfigurationException;
}
