/*
 * Wraps a ChannelConfig built from the given name and registers it in ConfigManager's shared map
 * under the fixed key "_hms_config_tag", where each new TagConfig stores its own config.
 */
package com.huawei.hianalytics.core.state;

import com.huawei.hianalytics.core.common.config.model.ChannelConfig;
import com.huawei.hianalytics.core.common.config.model.ConfigManager;

import java.util.Objects;

public class TagConfig {
    public ChannelConfig config;

    public TagConfig(String configName) {
        config = new ChannelConfig(configName);
        ConfigManager configManager = ConfigManager.getInstance();
        ChannelConfig channelConfig = config;
        // Throws NullPointerException before registering if getInstance returned null.
        Objects.requireNonNull(configManager);
        ConfigManager.configMap.put("_hms_config_tag", channelConfig);

    }
}
