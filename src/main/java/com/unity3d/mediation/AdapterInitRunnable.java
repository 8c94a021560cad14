/*
 * Runnable that hands the load context's activity to that same context's activity handler when
 * run.
 */
package com.unity3d.mediation;

public final class AdapterInitRunnable implements Runnable {
    public final AdLoadContext context;

    public AdapterInitRunnable(AdLoadContext context) {
        this.context = context;
    }

    @Override
    public final void run() {
        context.activityHandler.handle(context.activity);
    }
}
