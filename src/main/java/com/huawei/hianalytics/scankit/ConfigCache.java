/*
 * Caches SharedConfig's TagConfig on first access; while that value is null, each call reads
 * SharedConfig again.
 */
package com.huawei.hianalytics.scankit;

import com.huawei.hianalytics.core.state.TagConfig;

public abstract class ConfigCache {
    public static TagConfig config;

    public static synchronized TagConfig getConfig() {
        if (config == null) {
            config = SharedConfig.instance.config;
        }
        return config;
    }
}
