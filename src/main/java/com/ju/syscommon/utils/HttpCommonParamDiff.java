/*
 * Adjusts the common map after the base keys are in place: it drops deviceLevel and adds
 * hiDeviceId when the device reports one.
 */
package com.ju.syscommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;

import java.util.Map;

public class HttpCommonParamDiff {
   public static final String DEFAULT_LICENSE = "1015";

    private static final String HI_DEVICEID = "hiDeviceId";

    public static void putOptionalParam(Context context, Map<String, Object> params) {
        params.remove("deviceLevel");

        String hiDeviceId = DeviceAbility.INFO.getHiDeviceId(context);
        // Empty or "-1" ids are left out.
        if (!TextUtils.isEmpty(hiDeviceId) && !"-1".equals(hiDeviceId)) {
            params.put(HI_DEVICEID, hiDeviceId);
        }
    }



}
