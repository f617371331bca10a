/*
 * Reads device identity and product properties through static methods. The device id, the linktv
 * property and the router MAC are cached in static fields so later calls skip the lookup.
 * clearRouterMacAddress forces a fresh MAC read.
 */
package com.ju.component.common.baseImp.util;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

public class DeviceConfigUtils {
    private static final String TAG = "DeviceConfigUtils";

    public static String getDeviceId(Context context) {
        // null means "not fetched yet", so a null lookup result is fetched again on the next call.
        if (sDeviceId == null) {
            sDeviceId = DeviceAbility.INFO.getDeviceId(context);
        }
        return sDeviceId;
    }

    private static String sDeviceId;

    public static boolean isSocialNova() {
        // An absent property gives "", hence false. For example, "1.0.2" gives true, but "2.0" and
        // "10.0" give false.
        if (sLinkTv == null) {
            sLinkTv = SystemProperties.get("ro.product.linktv", "");
        }
        boolean social = !TextUtils.isEmpty(sLinkTv) && sLinkTv.startsWith("1.0");
        return social;
    }

    private static String sLinkTv;

    /**
     * Not cached; the property is read on every call.
     */
    public static String getPersistTvName() {
        return SystemProperties.get("persist.sys.product.name", "");
    }

    private static final String DEBAULT_MAC = "0";
    private static String sRouterMacAddress = "";

    public static void clearRouterMacAddress() {
        sRouterMacAddress = "";
    }

    public static String getRouterMacAddress(Context context) {

        LogUtil.i(TAG, "getRouterMacAddress");
        // An empty or cleared cache triggers a lookup; if the result is still empty, "0" is
        // returned and nothing is cached.
        if (TextUtils.isEmpty(sRouterMacAddress)) {
            sRouterMacAddress = DeviceAbility.INFO.getMacAddress(context);
        }
        LogUtil.i(TAG, "getRouterMacAddress==", sRouterMacAddress);
        if (TextUtils.isEmpty(sRouterMacAddress)) {
            return DEBAULT_MAC;
        }
        return sRouterMacAddress;
    }

}
