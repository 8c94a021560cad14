/*
 * Holds one eagerly created shared instance with a TagConfig slot that starts null.
 */
package com.huawei.hianalytics.scankit;

import com.huawei.hianalytics.core.state.TagConfig;

public class SharedConfig {

    public static SharedConfig instance = new SharedConfig();
    public TagConfig config = null;
}
