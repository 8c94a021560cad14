/*
 * Static fan-out point: the shared callback passes each result code and response to every listener
 * in the list, in list order.
 */
package com.huawei.updatesdk.service.listener;

import com.huawei.updatesdk.base.common.response.ResponseBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListenerRegistry {
    public static ListenerRegistry instance;
    // Listeners of the shared callback; add and remove them while holding the list's lock.
    public static final List<ResultListener> listeners = new ArrayList<>();
    public static ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(final int code, final ResponseBean response) {
            // Listeners must not add or remove listeners from inside onResult: the lock is
            // reentrant, so that change would break this iteration with
            // ConcurrentModificationException.
            synchronized (listeners) {
                Iterator<ResultListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().onResult(code, response);
                }
            }
        }
    };
}
