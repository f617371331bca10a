/*
 * Decides from system properties whether the device is treated as low-memory. A device qualifies
 * when its product device property matches one chip name and DeviceAbility reports device type
 * Vidaa4, or when its device prefix property equals one fixed value. Each call reads the
 * properties again.
 */
package com.ju.middleware.helper;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

/**
 * 特殊设备的，性能调优
 **/
public class DevicePerformanceAdjust {

    /**
     * 是否是低内存设备
     */
    public static boolean isLowMemoryDevice(){
        // The chip check runs and logs first; isH55E is consulted only when the first condition is
        // false.
        return ( isHi3751v551() && DeviceAbility.INFO.isDeviceType("Vidaa4") )
                || isH55E();
    }

    /**
     * 芯片是否为 Hi3751v551
     */
    private static boolean isHi3751v551() {
        // A missing property falls back to the given default, so the match below fails.
        String chip = SystemProperties.get("ro.product.device", "");
        LogUtil.i("DevicePerformanceAdjust"," chip:",chip);
        return "Hi3751v551".equalsIgnoreCase(chip);
    }

    /**
     * 按设备前缀判断是否为 H55E 机型
     */
    private static boolean isH55E(){
        // Exact, case-sensitive comparison, unlike the case-insensitive chip check above.
        return TextUtils.equals(SystemProperties.get("ro.product.hitdeviceprefix",""),"861003000001015000000083");
    }
}
