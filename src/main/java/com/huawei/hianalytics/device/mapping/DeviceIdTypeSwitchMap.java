package com.huawei.hianalytics.device.mapping;

import com.huawei.hianalytics.device.model.DeviceIdType;

public class DeviceIdTypeSwitchMap {
    // Maps each DeviceIdType ordinal to its switch case label
    public static final int[] SWITCH_MAP = new int[DeviceIdType.values().length];

    static {
        // Labels start at 1, so a zero entry means the type has no case.
        SWITCH_MAP[DeviceIdType.SN.ordinal()] = 1;
        SWITCH_MAP[DeviceIdType.IMEI.ordinal()] = 2;
        SWITCH_MAP[DeviceIdType.UDID.ordinal()] = 3;
    }
}
