/*
 * Public surface of the mediation SDK: the initialization state, starting initialization, the ids
 * in use and initialization listeners.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MediationSdkApi {
    @NonNull
    InitializationState getState();

    void initialize(@NonNull InitializationConfiguration config);

    @NonNull
    String getMediationId();

    void addInitializationListener(@NonNull IInitializationListener listener);

    @Nullable
    String getInstallationId();
}
