/*
 * Pairs a device identifier value with the kind of identifier it is.
 */
package com.huawei.hianalytics.device.model;

public class DeviceIdRecord {
    public DeviceIdType type;
    public String value;

    public DeviceIdRecord(DeviceIdType deviceIdType, String value) {
        this.type = deviceIdType;
        this.value = value;
    }
}
