/*
 * Performs SDK initialization as the task MediationSdkImpl.initialize submits to its executor. It
 * requests the initialization response, applies its host name, retry, delay, header bidding
 * timeout, diagnostics and PII settings, then initializes each listed adapter. On success it waits
 * the configured delay, marks the SDK INITIALIZED and notifies the queued listeners plus its own.
 * On an IOException or RuntimeException it marks the SDK UNINITIALIZED, tracks the failure and
 * notifies the same listeners with NETWORK_ERROR.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.s2s.S2sConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class InitializationTask implements Runnable {
    public final MediationSdkImpl sdk;
    public final IInitializationListener listener;

    public InitializationTask(MediationSdkImpl sdk, IInitializationListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String mediationId = sdk.mediationId;
        String installationId = sdk.installationId;

        long initializationDelayInMilliseconds;

        try {
            // The current consents go into the request together with both ids.
            Map<DataPrivacyLaw, ConsentStatus> initialConsents = DataPrivacy.getConsents(sdk.context);
            Sdk.InitializationResponse response =
                    sdk.instantiationClient.requestInitialization(mediationId, installationId, initialConsents);

            ConfigProvider configProvider = sdk.configProvider;

            Sdk.HostNames hostNames = response.getHostNames();
            Sdk.InitializationResponse.SdkConfiguration sdkConfig = response.getSdkConfiguration();

            ConfigProviderImpl configImpl = (ConfigProviderImpl) configProvider;

            S2sConfig s2sConfig = configImpl.s2sConfig;
            String s2sHostname = hostNames.getS2SHostname();
            ((com.unity3d.mediation.s2s.S2sConfigImpl) s2sConfig).hostname = s2sHostname;

            // Without an SDK configuration block, the retry count, header bidding timeout and
            // diagnostics flag keep their earlier values, and the delay below is 0.
            if (response.hasSdkConfiguration()) {
                long retries = sdkConfig.getHttpMaxNumRetries();
                configImpl.httpConfig.maxRetries = (int) retries;
            }

            // Stored in shared preferences below with apply, which writes the change
            // asynchronously.
            boolean scrubPii = response.getScrubPii();

            if (response.hasSdkConfiguration()) {
                initializationDelayInMilliseconds = sdkConfig.getInitializationDelayInMilliseconds();
                long headerBiddingTimeoutMillis = sdkConfig.getHeaderBiddingTokenFetchTimeoutInMilliseconds();
                sdk.headerBiddingProvider.setHeaderBiddingTimeout(headerBiddingTimeoutMillis);
                boolean diagnosticsEnabled = sdkConfig.getDiagnosticsEnabled();
                sdk.trackingGateway.setDiagnosticsEnabled(diagnosticsEnabled);
            } else {
                initializationDelayInMilliseconds = 0L;
            }

            Context context = sdk.context;
            SharedPreferences.Editor editor = context.getSharedPreferences("unity_mediation_data+privacy", Context.MODE_PRIVATE).edit();
            editor.putBoolean("scrub_pii", scrubPii);
            editor.apply();

            // Every adapter class gets an initializeAdapter call even when createAdapter returned
            // null, so a missing adapter is tracked as not found rather than skipped.
            for (final Sdk.InitializationResponse.AdapterClass adapterClass : response.getAdapterClassList()) {
                Map<String, String> initParams = new HashMap<>();
                initParams.putAll(adapterClass.getInitParametersMap());

                HeaderBiddingAdapter adapter = sdk.createAdapter(sdk.adapterFactory, adapterClass);

                // A RuntimeException here skips the remaining adapters and takes the failure path
                // below, even though earlier adapters have already started.
                sdk.initializer.initializeAdapter(adapterClass, adapter, initParams);
            }

        } catch (IOException | RuntimeException e) {
            // A network or runtime failure is handled here; going back to UNINITIALIZED lets a
            // later initialize call start over.
            sdk.state.set(InitializationState.UNINITIALIZED);

            // The exception message, which may be null, is used for tracking, for the listener
            // callbacks and in the log.
            String message = e.getMessage();

            sdk.trackingGateway.trackInitializationFailed(mediationId, "00000000-0000-0000-0000-000000000000", message);
            sdk.eventTracker.trackInitializationFailed(mediationId, installationId);

            SdkInitializationError error = SdkInitializationError.NETWORK_ERROR;

            // Queued listeners are called on this executor thread under the list's lock and then
            // cleared, so each hears of this failure once.
            synchronized (sdk.listeners) {
                for (IInitializationListener pending : sdk.listeners) {
                    pending.onInitializationFailed(error, message);
                }

                sdk.listeners.clear();
            }

            Logger.severe("Initialization has failed due to: " + message);

            // Unlike the queued listeners, the task's own listener is posted to the main thread.
            if (listener != null) {
                sdk.mainThreadPoster.handler.post(new InitFailedNotifier(listener, message));
            }
            return;
        }

        // The configured delay holds back the INITIALIZED state on this thread. An interrupt ends
        // the sleep early, and initialization still completes.
        if (initializationDelayInMilliseconds > 0) {
            try {
                Thread.sleep(initializationDelayInMilliseconds);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // The state changes before the queued listeners are flushed. A listener added concurrently
        // is therefore either queued in time to be flushed, or sees INITIALIZED and is called
        // directly.
        sdk.state.set(InitializationState.INITIALIZED);
        sdk.notifyListenersComplete();
        sdk.eventTracker.trackInitializationSucceeded(mediationId, installationId);

        Logger.info("The Unity Mediation SDK has been initialized.");

        if (listener != null) {
            sdk.mainThreadPoster.handler.post(() -> listener.onInitializationComplete());
        }
    }
}
