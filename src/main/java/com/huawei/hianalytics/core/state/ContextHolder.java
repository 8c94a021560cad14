/*
 * Keeps one lazily created holder for an Android Context, built with double-checked locking on the
 * class object.
 */
package com.huawei.hianalytics.core.state;

import android.content.Context;

public final class ContextHolder {
    public static final Object lock = new Object();
    public static ContextHolder instance;

    public Context context;

    public static ContextHolder getInstance() {
        if (instance == null) {
            // The second null check makes a thread that waited here reuse the instance another
            // thread just built.
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder();
                }
            }
        }

        return instance;
    }
}
