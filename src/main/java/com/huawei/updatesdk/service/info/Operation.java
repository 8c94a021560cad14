/*
 * Kinds of action an AppInfo records; INSTALL is the default.
 */
package com.huawei.updatesdk.service.info;

public enum Operation {
    INSTALL,
    UNINSTALL,
}
