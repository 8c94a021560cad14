/*
 * Lists the kinds of device identifier, with EMPTY for none.
 */
package com.huawei.hianalytics.device.model;

public enum DeviceIdType {
    IMEI,
    UDID,
    SN,
    EMPTY
}
