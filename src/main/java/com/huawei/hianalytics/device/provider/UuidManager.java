/*
 * Provides a lazily created singleton that hands out a persistent identifier: a random UUID with
 * its dashes removed, kept in memory in ConfigManager's AppConfig and on storage under "global_v2"
 * through CommonUtil, so it is generated once and then reused. getUuid passes the context field to
 * CommonUtil as it is, and a new instance starts with it null. The nested DeviceFlags turns an
 * event setting into a bit flag.
 */
package com.huawei.hianalytics.device.provider;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.core.common.config.model.ConfigManager;
import com.huawei.hianalytics.core.common.config.model.EventSetting;
import com.huawei.hianalytics.util.CommonUtil;

import java.util.UUID;

public class UuidManager {
    public static UuidManager instance;
    public Context context;

    public static class DeviceFlags extends DeviceInfoProvider {
        public String key;
        public String value;

        public DeviceFlags(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Gives 2 when the setting looked up by key and value exists and is enabled, and 0
         * otherwise.
         */
        public int check() {
            int i = 0;
            CommonUtil.getEventSetting(this.key, this.value);
            EventSetting setting = CommonUtil.getEventSetting(this.key, this.value);
            if (setting != null && setting.enabled) {
                i = 2;
            }
            CommonUtil.getEventSetting(this.key, this.value);
            return i | 0;
        }
    }

    public static UuidManager getInstance() {
        UuidManager uuidManager;
        synchronized (UuidManager.class) {
            if (instance == null) {
                instance = new UuidManager();
            }
            uuidManager = instance;
        }
        return uuidManager;
    }

    /**
     * Returns an empty string when disabled; otherwise it tries the in-memory AppConfig value,
     * then the saved "global_v2" entry, and finally a new 32-character hex string (36-character
     * UUID minus 4 dashes) that is saved before use.
     */
    public String getUuid(boolean enabled) {
        if (!enabled) {
            return "";
        }
        String uuid = ConfigManager.getInstance().appConfig.uuid;
        if (TextUtils.isEmpty(uuid)) {
            uuid = CommonUtil.getSavedString(this.context, "global_v2", "uuid", "");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replace("-", "");
                CommonUtil.saveString(this.context, "global_v2", "uuid", uuid);
            }
            // Caching the saved or new value in AppConfig lets later calls skip the storage read.
            ConfigManager.getInstance().appConfig.uuid = uuid;
        }
        return uuid;
    }
}
