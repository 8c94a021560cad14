/*
 * Looks up the device serial and the telephony device id and caches each in the AppConfig shared
 * through ConfigManager, so repeated calls return the stored string instead of querying the
 * platform again. Both lookups consult CommonUtil's READ_PHONE_STATE check before calling a
 * permission-guarded platform API, and turn a refused or unavailable lookup into an empty string.
 * The methods are final, so subclasses such as UuidManager.DeviceFlags inherit them unchanged.
 */
package com.huawei.hianalytics.device.provider;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hianalytics.core.common.config.model.AppConfig;
import com.huawei.hianalytics.core.common.config.model.ConfigManager;
import com.huawei.hianalytics.core.common.log.Logger2;
import com.huawei.hianalytics.util.CommonUtil;

public abstract class DeviceInfoProvider {
    public final String getSerial(Context context) {
        String serial = "";
        AppConfig appConfig = ConfigManager.getInstance().appConfig;
        // Only an empty cached value leads to a lookup; any non-empty serial stored once is
        // returned from then on without being checked again.
        if (TextUtils.isEmpty(appConfig.serial)) {
            String buildSerial = Build.SERIAL;
            // Build.SERIAL is taken directly unless it is empty or equals "unknown" ignoring case;
            // only then is the permission-guarded fallback tried.
            if (TextUtils.isEmpty(buildSerial) || buildSerial.equalsIgnoreCase("unknown")) {
                Logger2.debug("hmsSdk", "getSerial : is executed.");
                if (context != null && !CommonUtil.lacksPermission(context, "android.permission.READ_PHONE_STATE")) {
                    try {
                        // Build.getSerial exists only from API 26, so on older releases, or with a
                        // null context or no permission, serial stays empty and that empty string
                        // is what gets cached.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            serial = Build.getSerial();
                        }
                    } catch (SecurityException e) {
                        Logger2.warn("hmsSdk", "getSerial() Incorrect permissions!");
                    }
                }
                buildSerial = serial;
            }
            appConfig.serial = buildSerial;
        }
        return appConfig.serial;
    }

    /**
     * Caches like getSerial, so an empty id is looked up again on the next call. A missing
     * permission, no telephony service or a SecurityException each give an empty string.
     */
    public final String getDeviceId(Context context) {
        AppConfig appConfig = ConfigManager.getInstance().appConfig;
        if (TextUtils.isEmpty(appConfig.deviceId)) {
            String deviceId;
            if (!CommonUtil.lacksPermission(context, "android.permission.READ_PHONE_STATE")) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        deviceId = telephonyManager.getDeviceId();
                    } else {
                        deviceId = "";
                    }
                } catch (SecurityException e) {
                    Logger2.error("hmsSdk", "getDeviceID Incorrect permissions!");
                    deviceId = "";
                }
            } else {
                deviceId = "";
            }
            appConfig.deviceId = deviceId;
        }
        return appConfig.deviceId;
    }
}
