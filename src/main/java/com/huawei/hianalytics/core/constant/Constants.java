/*
 * Holds a shared integer flag constant whose value is zero.
 */
package com.huawei.hianalytics.core.constant;

public class Constants {
    public static final int FLAG_NONE = 0;
}
