/*
 * Holds a pre-request config set from outside and answers two loading switches from it, falling
 * back to device-based defaults. In the config, 1 forces a switch on and 2 forces it off. Any
 * other value, or no config set yet, uses the default. All state is static and shared by every
 * caller.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.sysonline.homepage.entity.PreRequestConfigFV;
import com.ju.video.util.Device;

public class SystemParamUtil {
    private static final String TAG = "SystemParamUtil";
    /**
     * Stays null until setPreRequestConfigFV is called. Setting it back to null restores the
     * defaults.
     */
    private static PreRequestConfigFV sPreRequestConfigFV;

    private static final boolean sIsLoadMoreColumnsSupportDevice = Device.isT963();//默认仅在963支持表定义控制
    private static final boolean sDefaultLoadMoreOnTouchMode = Device.isMT9653() || Device.isMT9655();//默认在9653、9655打开手触切换重建机制
    /**
     * Computed at class load and recomputed on every setPreRequestConfigFV call, so it follows the
     * performance rating reported at that moment.
     */
    private static boolean sDefaultLoadMoreColumns = sIsLoadMoreColumnsSupportDevice || DeviceCompatibilityHelper.getsInstance().getDevicePerformance() ==
            DeviceCompatibilityHelper.DevicePerformance.high;//全局默认开启，即无法从表定义取到配置项时Launcher首页启用预拉栏目数据功能,非963默认仅在性能高的机器上启用

    private static final int SWITCH_ON = 1;
    private static final int SWITCH_OFF = 2;

    public static void setPreRequestConfigFV(PreRequestConfigFV preRequestConfigFV) {
        sPreRequestConfigFV = preRequestConfigFV;
        sDefaultLoadMoreColumns = sIsLoadMoreColumnsSupportDevice || DeviceCompatibilityHelper.getsInstance().getDevicePerformance() ==
                DeviceCompatibilityHelper.DevicePerformance.high;
        LogUtil.i(TAG, "setPreRequestConfigFV ", preRequestConfigFV, ",sDefaultLoadMoreColumns=", sDefaultLoadMoreColumns,
                ",sDefaultLoadMoreOnTouchMode=", sDefaultLoadMoreOnTouchMode);
    }

    /**
     * Example: loadMoreColumns 0 on a high-performance device where Device.isT963 is false falls
     * through to the default and returns true. A value of 2 returns false on any device.
     */
    public static boolean isLoadMoreColumns() {
        if (sPreRequestConfigFV != null) {
            if (sPreRequestConfigFV.loadMoreColumns == SWITCH_ON) {
                return true;
            } else if (sPreRequestConfigFV.loadMoreColumns == SWITCH_OFF) {
                return false;
            }
        }

        return sDefaultLoadMoreColumns;
    }

    /**
     * Follows the same rule as isLoadMoreColumns, but its default comes only from the
     * Device.isMT9653 and isMT9655 checks made at class load and is never recomputed.
     */
    public static boolean isLoadMoreOnTouchMode() {
        if (sPreRequestConfigFV != null) {
            if (sPreRequestConfigFV.loadMoreOnTouchMode == SWITCH_ON) {
                return true;
            } else if (sPreRequestConfigFV.loadMoreOnTouchMode == SWITCH_OFF) {
                return false;
            }
        }

        return sDefaultLoadMoreOnTouchMode;
    }
}
