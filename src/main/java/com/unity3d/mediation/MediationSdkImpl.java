/*
 * Holds SDK-wide state and starts initialization. initialize records the game and installation
 * ids, then moves the state from UNINITIALIZED to INITIALIZING with a compare-and-set, so only one
 * InitializationTask runs at a time on the executor; other calls either queue their listener or
 * are answered at once. The listener list is guarded by its own lock and shared with
 * InitializationTask, which flushes it on success or failure. That task also uses createAdapter
 * and the AdapterInitializer built here for each adapter in the response.
 */
package com.unity3d.mediation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.InstantiationServiceClient;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.tracking.InitializationTracker;
import com.unity3d.mediation.tracking.TrackingGateway;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class MediationSdkImpl implements MediationSdkApi {

    public final ConfigProvider configProvider;
    public final AdapterFactory adapterFactory;
    public final MainThreadPoster mainThreadPoster;
    public final ExecutorService executor;
    /**
     * Listeners waiting for initialization; they are read, added and cleared only inside
     * synchronized blocks on this list.
     */
    public final ArrayList<IInitializationListener> listeners;
    /**
     * Holds UNINITIALIZED, INITIALIZING or INITIALIZED; only the compare-and-set in initialize
     * moves it to INITIALIZING.
     */
    public final AtomicReference<InitializationState> state;
    // Tracks initialization events.
    public final InitializationTracker eventTracker;
    public final InstantiationServiceClient instantiationClient;
    public final HeaderBiddingTokenProvider headerBiddingProvider;
    /**
     * Rebuilt on each initialize call with the current game id, and read by InitializationTask.
     */
    public AdapterInitializer initializer;
    // Diagnostic event tracking.
    public final TrackingGateway trackingGateway;
    public final Context context;
    /**
     * Holds "UNINITIALIZED" until initialize copies the game id here, and is overwritten on every
     * initialize call.
     */
    public String mediationId;
    public String installationId;

    public MediationSdkImpl(@NonNull ConfigProvider configProvider,
                            @NonNull InstantiationServiceClient instantiationClient,
                            @NonNull HeaderBiddingTokenProvider headerBiddingProvider,
                            @NonNull InitializationTracker eventTracker,
                            @NonNull TrackingGateway trackingGateway,
                            @NonNull AdapterFactory adapterFactory,
                            @NonNull MainThreadPoster mainThreadPoster,
                            @NonNull ExecutorService executor,
                            @NonNull Context context) {
        this.configProvider = configProvider;
        this.instantiationClient = instantiationClient;
        this.headerBiddingProvider = headerBiddingProvider;
        this.eventTracker = eventTracker;
        this.trackingGateway = trackingGateway;
        this.adapterFactory = adapterFactory;
        this.mainThreadPoster = mainThreadPoster;

        // The executor is the only argument checked for null here.
        this.executor = Objects.requireNonNull(executor);
        this.context = context;
        this.listeners = new ArrayList<>();
        this.state = new AtomicReference<>(InitializationState.UNINITIALIZED);
        this.mediationId = "UNINITIALIZED";
    }

    @Override
    public InitializationState getState() {
        return this.state.get();
    }

    @Override
    public void initialize(@NonNull InitializationConfiguration config) {
        // The ids, the tracking gateway's installation id and the initializer are replaced before
        // the state check, so they change even when initialization is already running or done.
        Objects.requireNonNull(config);
        this.mediationId = config.gameId;
        this.installationId = config.options.get("installation_id");
        trackingGateway.setInstallationId(installationId);
        this.initializer = new AdapterInitializer(mediationId, trackingGateway, headerBiddingProvider);

        IInitializationListener listener = config.initializationListener;

        // Only the caller that wins this compare-and-set submits a task; concurrent callers fall
        // to the else branch.
        if (state.compareAndSet(InitializationState.UNINITIALIZED, InitializationState.INITIALIZING)) {
            trackingGateway.trackInitializationStarted(mediationId, "00000000-0000-0000-0000-000000000000");
            eventTracker.trackInitializationStarted(mediationId, installationId);

            executor.submit(new InitializationTask(this, listener));
        } else {
            switch (this.state.get()) {
                case INITIALIZING:
                    // The given listener waits with the queued ones for the running task.
                    if (listener != null) {
                        addInitializationListener(listener);
                    }
                    break;
                // An already initialized SDK posts the new listener to the main thread and also
                // flushes any listeners still queued.
                case INITIALIZED:
                    Logger.info("Unity Mediation SDK has already initialized.");
                    if (listener != null) {
                        mainThreadPoster.handler.post(() -> listener.onInitializationComplete());
                    }

                    notifyListenersComplete();
                    break;
            }
        }
    }

    @Override
    public String getMediationId() {
        return mediationId;
    }

    @Override
    public void addInitializationListener(IInitializationListener listener) {
        // Before completion the listener is queued; afterwards it is called at once on the calling
        // thread. The list's lock keeps a notifying task from missing or clearing it unseen.
        synchronized (listeners) {
            // An UNINITIALIZED state also queues, so a listener added before initialize, or after
            // a failed attempt, waits for the next attempt.
            switch (state.get()) {
                case UNINITIALIZED:
                case INITIALIZING:
                    this.listeners.add(listener);
                    break;
                case INITIALIZED:
                    listener.onInitializationComplete();
                    break;
            }
        }
    }

    @Nullable
    public final HeaderBiddingAdapter createAdapter(@NonNull AdapterFactory adapterFactory,
                                                    @NonNull Sdk.InitializationResponse.AdapterClass adapterClass) {
        try {
            // If this lookup throws IllegalArgumentException, the method returns null after
            // logging at fine level, and AdapterInitializer then tracks ADAPTER_NOT_FOUND.
            AdNetwork network = com.huawei.hianalytics.mn.op.no.c.w(adapterClass.getAdnetworkName());
            IMediationInitializationAdapter adapterBridge =
                    MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(network);
            return new HeaderBiddingAdapterImpl(adapterFactory, adapterBridge, network);
        } catch (IllegalArgumentException e) {
            Logger.fine("AdapterFactory.getAdapter(" + adapterClass.getAdnetworkName().name()
                    + ") failed with exception " + e.getMessage());
        }

        return null;
    }

    /**
     * Calls each queued listener on the current thread under the lock, then empties the list so no
     * listener is completed twice through it.
     */
    public final void notifyListenersComplete() {
        synchronized (listeners) {
            for (IInitializationListener listener : listeners) {
                listener.onInitializationComplete();
            }

            listeners.clear();
        }
    }

    @Override
    @Nullable
    public String getInstallationId() {
        // Null until initialize sets it from the "installation_id" option.
        return installationId;
    }
}
