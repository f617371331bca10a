/*
 * Sorts the device into one of four tiers and caches the first answer in static fields for the
 * life of the process. One named device type, a null context or a missing ActivityManager gives
 * SUPER_LOWER_DEVICE. Otherwise total memory picks the tier: over 2 GiB gives
 * TOTAL_MEM_UP_2G_DEVICE, over 1.5 GiB gives TOTAL_MEM_BELOW_2G_DEVICE, and anything else gives
 * TOTAL_MEM_BELOW_1_DOT_5_G_DEVICE.
 */
package com.ju.homepage.util;

import android.app.ActivityManager;
import android.content.Context;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

/**
 * 设备型号： 暂定按照内存大小区分    小于1.5G的内存----1G  小于等于2G的内存---2G
 */
public class DeviceCapabilitiesUtil {
    public static final int SUPER_LOWER_DEVICE = 0;
    public static final int TOTAL_MEM_BELOW_1_DOT_5_G_DEVICE = 1;
    public static final int TOTAL_MEM_BELOW_2G_DEVICE = 2;
    public static final int TOTAL_MEM_UP_2G_DEVICE = 3;
    private static int sDeviceCapabilitiesType;
    private static boolean mHasLoadDeviceCapabilitiesType;
    /**
     * 1024 * 1024 * 1024 = 1073741824 fits in an int before it is widened to long. GB * 2 is then
     * computed in long, and GB * 1.5 in double.
     */
    private static final long GB = 1024 * 1024 * 1024;
    private static final String TAG = "DeviceCapabilitiesUtil";

    /**
     * 只加载一次，防止切换过程多次加载
     */
    public static int getDeviceCapabilitiesType(Context context) {
        if (mHasLoadDeviceCapabilitiesType) {
            LogUtil.i(TAG, "getDeviceCapabilitiesType(): mHasLoadDeviceCapabilitiesType:", mHasLoadDeviceCapabilitiesType, ", sDeviceCapabilitiesType:", sDeviceCapabilitiesType);
            return sDeviceCapabilitiesType;
        }
        // The flag is set before any branch returns, so later calls, even with a different
        // context, get the first result.
        mHasLoadDeviceCapabilitiesType = true;

        if (DeviceAbility.INFO.isDeviceType("K220")) {
            sDeviceCapabilitiesType = SUPER_LOWER_DEVICE;
            LogUtil.i(TAG, "getDeviceCapabilitiesType(): sDeviceCapabilitiesType: ", sDeviceCapabilitiesType);
            return sDeviceCapabilitiesType;
        }

        if (context == null) {
            sDeviceCapabilitiesType = SUPER_LOWER_DEVICE;
            LogUtil.i(TAG, "getDeviceCapabilitiesType(): context is null, sDeviceCapabilitiesType: ", sDeviceCapabilitiesType);
            return sDeviceCapabilitiesType;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(outInfo);
            long totalMem = outInfo.totalMem;
            LogUtil.i(TAG, "device total mem = " + totalMem);
            // Both bounds are strict. Exactly 2147483648 bytes is not over GB * 2 but is over
            // 1610612736, so it lands in TOTAL_MEM_BELOW_2G_DEVICE, as does a 1.8 GiB device.
            if (totalMem > GB * 2) {
                sDeviceCapabilitiesType = TOTAL_MEM_UP_2G_DEVICE;
            } else if (totalMem > GB * 1.5) {
                sDeviceCapabilitiesType = TOTAL_MEM_BELOW_2G_DEVICE;
            } else {
                sDeviceCapabilitiesType = TOTAL_MEM_BELOW_1_DOT_5_G_DEVICE;
            }
        } else {
            sDeviceCapabilitiesType = SUPER_LOWER_DEVICE;
            LogUtil.i(TAG, "getDeviceCapabilitiesType(): can't find deviceCapabilitiesType, sDeviceCapabilitiesType: ", sDeviceCapabilitiesType);
            return sDeviceCapabilitiesType;
        }

        LogUtil.i(TAG, "getDeviceCapabilitiesType(): sDeviceCapabilitiesType: ", sDeviceCapabilitiesType);
        return sDeviceCapabilitiesType;
    }
}
