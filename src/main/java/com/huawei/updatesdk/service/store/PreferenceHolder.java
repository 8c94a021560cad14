/*
 * Wraps the SharedPreferences that SessionStore reads and writes; the field is null when opening
 * them failed.
 */
package com.huawei.updatesdk.service.store;

import android.content.SharedPreferences;

public class PreferenceHolder {
    public SharedPreferences preferences;

    public PreferenceHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
