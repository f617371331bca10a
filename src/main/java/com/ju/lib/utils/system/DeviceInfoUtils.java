package com.ju.lib.utils.system;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ju.lib.utils.log.LogUtil;

/**
 * 设备信息
 */
public class DeviceInfoUtils {

    private static final String TAG = "DeviceInfoUtils";

    private static volatile String sDeviceId;

    private DeviceInfoUtils() {
    }

    /**
     * 设备标识, 取系统的 ANDROID_ID; 取不到时为空串 (不缓存, 下次再取)
     */
    public static String getDeviceId(Context context) {
        String deviceId = sDeviceId;
        if (deviceId != null) {
            return deviceId;
        }
        if (context == null) {
            return "";
        }
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "getDeviceId() fail ", e);
        }
        if (deviceId == null || deviceId.isEmpty()) {
            return "";
        }
        sDeviceId = deviceId;
        return deviceId;
    }

    /**
     * 设备描述: 厂商、型号、系统版本
     */
    public static String getDeviceMessage() {
        return Build.MANUFACTURER + "_" + Build.MODEL + "_Android" + Build.VERSION.RELEASE + "_API" + Build.VERSION.SDK_INT;
    }
}
