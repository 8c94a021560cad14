/*
 * Process-wide string store over the DeviceSessionUpdateSDK_V1 preferences file, created lazily
 * from the ContextHolder context on the first getInstance call. Reads and writes never throw:
 * getValue gives an empty string for an empty key, an absent key or any failure, and putValue
 * skips empty keys and ignores failures.
 */
package com.huawei.updatesdk.service.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.updatesdk.base.common.context.ContextHolder;

public final class SessionStore {
    /**
     * Guards the lazy creation of instance, so concurrent first calls build only one store.
     */
    public static final Object LOCK = new Object();
    public static SessionStore instance;
    public PreferenceHolder holder;
    public String data;

    public SessionStore(Context context) {
        SharedPreferences sharedPreferences;
        try {
            // Device-protected storage is used where the platform offers it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Device-protected storage stays readable before the user first unlocks the
                // device.
                sharedPreferences = context.createDeviceProtectedStorageContext().getSharedPreferences("DeviceSessionUpdateSDK_V1", Context.MODE_PRIVATE);
            } else {
                sharedPreferences = context.getSharedPreferences("DeviceSessionUpdateSDK_V1", Context.MODE_PRIVATE);
            }
        } catch (Exception e) {
            // A null here makes later getValue and putValue calls fail inside their try blocks, so
            // reads return the default and writes are dropped.
            sharedPreferences = null;
        }
        this.holder = new PreferenceHolder(sharedPreferences);
    }

    public static SessionStore getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new SessionStore(ContextHolder.getInstance().context);
            }
            return instance;
        }
    }

    public String getValue(String key) {
        String value = "";
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            value = this.holder.preferences.getString(key, "");
        } catch (Exception e) {
        }
        return value;
    }

    public void putValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor edit = this.holder.preferences.edit();
                edit.putString(key, value);
                // commit writes to disk before returning, blocking the calling thread.
                edit.commit();
            } catch (Exception e) {
            }
        }
    }
}
