/*
 * Builds the query-parameter map for these song-list requests. It can merge in the shared HTTP
 * parameters and a set of device, account and package fields, adding them to a map the caller
 * supplies or to a new one. The same map object is filled and returned, so callers can add their
 * own keys afterwards. A null context returns early, and the map then carries none of these
 * fields.
 */
package com.ju.sysold.hising.bean;

import android.content.Context;

import com.ju.common.device.DeviceInfoHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class HiSingHttpParam {
    private static final String TAG = "HiSingHttpParam";

    /**
     * Always asks for the shared HTTP parameters, starts from a fresh map, and passes its boolean
     * on as the switch for the device and account fields.
     */
    public static Map<String, String> getHiSingCommonParameters(boolean isLogged, Context context) {
        return getHiSingCommonParameters(context, true, isLogged, null);
    }

    public static Map<String, String> getHiSingCommonParameters(Context context,
                                                                boolean isNeedHttpCommon,
                                                                boolean isNeedDeviceCommoPpara,
                                                                Map<String, String> params) {
        // A null map is replaced by a new HashMap, so the method never returns null.
        if (params == null)
            params = new HashMap<>();

        // Without a context none of the helpers below can be queried, so the map comes back as
        // given, or empty if it was null.
        if (context == null) {
            LogUtil.w(TAG, "getHiSingCommonParameters context is null");
            return params;
        }

        if (isNeedHttpCommon)
            params.putAll(HttpCommonParam.getCommonParamsV2(context));

        // Keys set in this block overwrite any same-named keys from the shared HTTP set or the
        // caller's map.
        if (isNeedDeviceCommoPpara) {
            CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
            // A millisecond timestamp, so each call puts a different value here.
            params.put("sequence", String.valueOf(System.currentTimeMillis()));
            // When no customer info is available, the subscriber id falls back to "0".
            params.put("subscriberId", customerInfo != null ? customerInfo.getCustomerIdWithLoginState() : "0");
            params.put("deviceId", DeviceInfoHelper.getINSTANCE(context).getDeviceId());
            params.put("appPackageName", context.getPackageName());
            params.put("package_version",
                    com.ju.lib.utils.system.Package.getVersionName(context, context.getPackageName()));
            params.put("feature_code", DeviceInfoHelper.getINSTANCE(context).getFeatureCode());
            // fixed values
            params.put("resource_type", "3");
            params.put("device_type", "0");
            params.put("user_type", "0");
            params.put("resource", "hichang");
            params.put("index", "0");
        }

        return params;
    }
}
