/*
 * Reads device traits for the video module: the performance tier from DeviceCompatibilityHelper,
 * the manufacturer and product series from system properties, and 21:9 support from a system
 * property with its on/off state from global settings. It also adjusts a grid view's focus scroll
 * strategy. Manufacturer and product name are cached in static fields once a non-empty value has
 * been read. The performance flags are recomputed on every call, and their fields only keep the
 * last answer.
 */
package com.ju.vod.utils;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;

public class VodDeviceUtils {

    private static final String TAG = "VodDeviceUtils";

    /**
     * Overwritten on each call, so these two fields are not a cache.
     */
    private static Boolean sIsHighPerformanceDevice;
    private static Boolean sIsLowPerformanceDevice;
    private static String sBrandName;
    private static String sProductName;

    /**
     * 高性能设备
     */
    public static boolean isHighPerformanceDevice() {
        // A tier other than high or low makes both this method and isLowPerformanceDevice return
        // false.
        sIsHighPerformanceDevice = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
        LogUtil.i(TAG, "isHighPerformanceDevice()  isHighPerformanceDevice = ", sIsHighPerformanceDevice);
        return sIsHighPerformanceDevice;
    }

    /**
     * 低性能设备
     */
    public static boolean isLowPerformanceDevice() {
        sIsLowPerformanceDevice = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.low;
        LogUtil.i(TAG, "isLowPerformanceDevice()  isLowPerformanceDevice = ", sIsLowPerformanceDevice);
        return sIsLowPerformanceDevice;
    }

    /**
     * 例如 Xiaomi Panasonic Toshiba
     */
    public static String getManufacturerName() {
        // The cache only hits after a non-empty name was read; while the property is empty, every
        // call reads it again.
        if (!TextUtils.isEmpty(sBrandName)) {
            LogUtil.i(TAG, "getManufacturerName: " + sBrandName);
            return sBrandName;
        }

        // An absent property yields "", which is stored and returned.
        String manufacturerName = SystemProperties.get("ro.product.manufacturer","");

        sBrandName = manufacturerName;

        return sBrandName;
    }

    /**
     * 是否是松下或东芝品牌电视
     */
    public static boolean isPanasonicOrToshiba() {
        boolean isPanasonicOrToshiba = false;
        String manufacturerName = getManufacturerName();
        // Exact, case-sensitive comparison with the TvBrandName constants, so "panasonic" would
        // not match.
        if (TextUtils.equals(manufacturerName, TvBrandName.PANASONIC) || TextUtils.equals(manufacturerName, TvBrandName.TOSHIBA)) {
            isPanasonicOrToshiba = true;
            LogUtil.i(TAG, "isPanasonicOrToshiba: manufacturerName=", manufacturerName);
        }

        return isPanasonicOrToshiba;
    }

    /**
     * 例如 ju7102
     */
    public static String getProductName() {
        // Same rule as the manufacturer: an empty series is re-read on the next call.
        if (TextUtils.isEmpty(sProductName)) {
            sProductName = SystemProperties.get("ro.product.series","");
        }
        return sProductName;
    }

    /**
     * 设置焦点滚动策略：居中对齐为0，否则为3
     */
    public static void setRecyclerViewAlignCenter(BaseGridView baseGridView, boolean centerAlign) {
        // A null grid is ignored.
        if (baseGridView != null) {
            int alignMode = centerAlign ? 0 : 3;
            // Writes the strategy only when it differs from the current one.
            if (baseGridView.getFocusScrollStrategy() != alignMode) {
                baseGridView.setFocusScrollStrategy(alignMode);
            }
        }
    }

    /**
     * Brand strings compared against the ro.product.manufacturer value.
     */
    public static final class TvBrandName {
        public static final String PANASONIC = "Panasonic";
        public static final String TOSHIBA = "Toshiba";
        public static final String HISENSE = "Hisense";
        public static final String OTHER = "Other";
    }

    private static final String CONVERT_SUPPORT_21_9 = "1";//是否支持21:9显示

    /**
     * 是否支持21:9显示 1支持 0不支持
     */
    public static boolean isSupportBigScreenMode() {
        // A missing property defaults to "0", so only a property set exactly to "1" reports
        // support.
        String convertSup = SystemProperties.get("ro.his.21_9_convert_sup","0");
        LogUtil.d(TAG, "bigScreenMode isSupportBigScreenMode, ro.his.21_9_convert_sup is ", convertSup);
        if (TextUtils.equals(CONVERT_SUPPORT_21_9, convertSup)) {
            return true;
        }
        return false;
    }

    /**
     * 得到当前21:9显示的开关状态
     */
    public static boolean getBigScreenModeStatus(Context context) {
        if (context == null) {
            LogUtil.e(TAG, "bigScreenMode getBigScreenModeStatus context is null");
            return false;
        }

        // Reads the global setting big_screen_mode; a missing key defaults to 0, and any value
        // other than 1 is treated as off.
        if (Settings.Global.getInt(context.getContentResolver(), "big_screen_mode", 0) == 1) {
            return true;
        } else {
            return false;
        }
    }



}
