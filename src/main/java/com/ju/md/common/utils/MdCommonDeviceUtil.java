/*
 * Reports whether the device is high-performance by comparing the tier from the shared
 * DeviceCompatibilityHelper with its high value. The result is logged on every call.
 */
package com.ju.md.common.utils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;

/**
 *   PublicBusiness设备相关的工具类
 */
public class MdCommonDeviceUtil {
    public static final String TAG = "PublicBusinessDeviceUtil";
    /**
     * 判断是否是高端机
     * @return
     */
    public static boolean isHighPerformanceDevice() {
        boolean isHighPerformanceDevice = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high? true : false;
        LogUtil.i(TAG, "isHighPerformanceDevice()  isHighPerformanceDevice = ",isHighPerformanceDevice);
        return isHighPerformanceDevice;
    }
}
