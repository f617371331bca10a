/*
 * Places the device in a performance tier through a chain of checks where the first match wins.
 * The chain tries a tier string from the host's device plugin service, then the product series
 * property against fixed high and low model lists, then the unit of the Dalvik heapmaxfree
 * property, with Vidda3 boxes forced low. Exceptions in the property checks fall back to middle.
 * The model lists are filled once in the static block and only read afterwards.
 */
package com.ju.middleware.helper.config;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼容性工具类
 */
public class DeviceCompatibilityHelper {

    private static final String TAG = "DeviceCompatibilityHelper";
    private static volatile DeviceCompatibilityHelper sInstance;
    /**
     * Holds exact series names; contains() is case-sensitive, so "msd348" would not match.
     */
    private static List<String> sLowPerformanceDevice = new ArrayList<>();
    private static List<String> sHighPerformanceDevice = new ArrayList<>();

    static {
        //低档机型
        sLowPerformanceDevice.add("A65");
        sLowPerformanceDevice.add("MSD348");
        //高档机型
        sHighPerformanceDevice.add("HISIV811");
        sHighPerformanceDevice.add("HISIV810");
        sHighPerformanceDevice.add("MTK9652");
        sHighPerformanceDevice.add("MTK9653");
    }

    private DeviceCompatibilityHelper() {
    }

    public static DeviceCompatibilityHelper getsInstance() {
        if (sInstance == null) {
            synchronized (DeviceCompatibilityHelper.class) {
                if (sInstance == null) {
                    sInstance = new DeviceCompatibilityHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 现在与 getDevicePerformance 的执行是一样的
     */
    @Deprecated
    public DevicePerformance getDevicePerformanceForInit() {
        return getDevicePerformance();
    }


    /**
     * 判断机子的型号，打log看效果
     */
    public DevicePerformance getDevicePerformance() {
        DevicePerformance finalDevicePerformance = getDevicePerformanceInner();
        LogUtil.i(TAG, "getDevicePerformance: final deviceModelClass=", finalDevicePerformance);
        return finalDevicePerformance;
    }

    private DevicePerformance getDevicePerformanceInner() {
        // Plugin mapping: "low" gives low, "medium-lower" gives medium_lower, "medium" gives
        // middle, "medium-top" gives medium_top and "top" gives high. A missing service or any
        // other string, including null, falls through to the property checks.
        IDevicePluginAbilityService pluginAbilityService = HostComponentContextHolder.get().getService(IDevicePluginAbilityService.class);
        if (pluginAbilityService != null) {
            String deviceModelType = pluginAbilityService.getDeviceModelType();
            LogUtil.i(TAG, "getDevicePerformance: config deviceModelClass=", deviceModelType);
            // 插件配置的机型档位：low、medium-lower、medium、medium-top、top
            if ("low".equals(deviceModelType)) {
                return DevicePerformance.low;
            } else if ("medium".equals(deviceModelType)) {
                return DevicePerformance.middle;
            } else if ("medium-lower".equals(deviceModelType)) {
                return DevicePerformance.medium_lower;
            } else if ("medium-top".equals(deviceModelType)) {
                return DevicePerformance.medium_top;
            } else if ("top".equals(deviceModelType)) {
                return DevicePerformance.high;
            }
        }


        try {
            // An unset property yields an empty string, which matches neither list and moves on to
            // the heap check.
            String series = SystemProperties.get("ro.product.series");
            /*
             * 高档机型
             */
            DevicePerformance performanceForHighPerformance = getPerformanceForHighPerformance(series);
            if (performanceForHighPerformance != null) {
                return performanceForHighPerformance;
            }

            /**
             * 低档机MSD
             */
            DevicePerformance performanceForLowPerformance = getPerformanceForLowPerformance(series);
            if (performanceForLowPerformance != null) {
                return performanceForLowPerformance;
            }

            /**
             * 根据虚拟机区分
             */
            DevicePerformance performanceForDalvik = getPerformanceForDalvik();
            if (performanceForDalvik != null) {
                return performanceForDalvik;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * 兜底策略，默认为中档机
         */
        return DevicePerformance.middle;
    }

    /**
     * 判断是否为高档机
     */
    private DevicePerformance getPerformanceForHighPerformance(String series) {
        //高档机型
        if (sHighPerformanceDevice.contains(series)) {
            LogUtil.i(TAG, "series:", series);
            return DevicePerformance.high;
        }
        return null;
    }

    /**
     * 判断是否是低档机
     */
    private DevicePerformance getPerformanceForLowPerformance(String series) {
        if (sLowPerformanceDevice.contains(series)) {
            return DevicePerformance.low;
        }
        return null;
    }

    /**
     * 根据虚拟机 heapmaxfree 的单位区分，
     * vidda3 的盒子直接标识为低档机
     */
    private DevicePerformance getPerformanceForDalvik() {
        if (!CheckTVType.isVidda3() && !CheckTVType.isVidda3OTA()) {
            String heapmaxfree = SystemProperties.get("dalvik.vm.heapmaxfree");
            LogUtil.i(TAG, "heapmaxfree:", heapmaxfree);
            if (TextUtils.isEmpty(heapmaxfree)) {
                return DevicePerformance.middle;
            } else {
                // Only the suffix decides, case-insensitively: "512k" gives low, "16m" gives
                // middle, "1g" gives high, and a value with no known suffix gives middle. The
                // parsed megabyte number is only logged, but a non-integer prefix throws out to
                // the caller's catch.
                if (heapmaxfree.toUpperCase().endsWith("M")) {
                    int heapInt = Integer.parseInt(heapmaxfree.substring(0, heapmaxfree.length() - 1));
                    LogUtil.i(TAG, "heapInt:", heapInt, "M");
                    return DevicePerformance.middle;
                } else if (heapmaxfree.toUpperCase().endsWith("K")) {
                    return DevicePerformance.low;
                } else if (heapmaxfree.toUpperCase().endsWith("G")) {
                    return DevicePerformance.high;
                } else {
                    return DevicePerformance.middle;
                }
            }
        } else {
            LogUtil.i(TAG, "getPerformanceForDalvik vidda3");
            return DevicePerformance.low;
        }
    }

    /**
     * Declaration order is not tier order, so ordinal() or compareTo does not rank performance;
     * middle stands for the plugin's "medium".
     */
    public enum DevicePerformance {
        low, middle, high, medium_lower, medium_top
    }
}
