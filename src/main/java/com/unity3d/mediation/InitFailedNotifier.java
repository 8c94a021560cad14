/*
 * Runnable that reports an initialization failure to one listener, always as NETWORK_ERROR with
 * the stored message; InitializationTask posts it to the main thread.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.SdkInitializationError;

public final class InitFailedNotifier implements Runnable {
    public final IInitializationListener listener;
    public final String message;

    public InitFailedNotifier(IInitializationListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        listener.onInitializationFailed(
                SdkInitializationError.NETWORK_ERROR, message);
    }
}
