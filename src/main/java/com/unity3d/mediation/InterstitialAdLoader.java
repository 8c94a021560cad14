/*
 * Loads one interstitial for a waterfall step. It builds an adapter configuration from the step's
 * parameters and the current consents, asks the adapter for an ad, and starts that ad's load with
 * an InterstitialLoadCallback that reports back to the given AdLoadResult.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.waterfallservice.AdLoadResult;
import com.unity3d.mediation.waterfallservice.AdLoader;

import java.util.HashMap;
import java.util.Map;

public final class InterstitialAdLoader implements AdLoader {
    public final InterstitialAdController controller;
    public final IMediationInterstitialAdapter adapter;

    public InterstitialAdLoader(InterstitialAdController controller, IMediationInterstitialAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    @Override
    public final void load(AdLoadResult callback, Map configParams) {
        // Copied into a new map, so the configuration does not share the caller's map.
        Map adConfigParams = new HashMap(configParams);

        Map<DataPrivacyLaw, ConsentStatus> dataPrivacy =
                DataPrivacy.getConsents(controller.context);

        MediationAdapterConfiguration adapterConfiguration =
                new MediationAdapterConfiguration(
                        adConfigParams, dataPrivacy);

        IMediationInterstitialAd ad = (IMediationInterstitialAd)adapter.createAd(
                controller.context, adapterConfiguration);

        // The outcome reaches the AdLoadResult only through this callback, not through load's
        // return.
        InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(callback, ad);
        ad.load(loadCallback);

    }
}
