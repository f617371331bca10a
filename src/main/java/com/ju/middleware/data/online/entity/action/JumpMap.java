/*
 * Resolves a platform, type and sub-type code triple to a JumpAction string through a static map,
 * falling back to keys without a platform. Calls to register add entries at runtime or overwrite
 * existing ones.
 */
package com.ju.middleware.data.online.entity.action;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.xxxx.data.BaseData;

import java.util.HashMap;
import java.util.Map;

public class JumpMap {
    private static final String TAG = "JumpMap";
    /**
     * Seeded by the static block. Keys come from BaseData.joinCode, so register and lookups must
     * pass codes in the same order.
     */
    private static Map<String, String> sCode2ActionMap = new HashMap<>();

    static {
        //setting
        sCode2ActionMap.put(BaseData.joinCode("", "8003", "80040"), JumpAction.SETTINGS);
        //social
        sCode2ActionMap.put(BaseData.joinCode("", "97006", "97006030"), JumpAction.SOCIAL_ALL_CONTACTS);

    }

    /**
     * Returns a new empty map on each call, never the table contents.
     */
    public static Map getDumpMessage() {
        return new HashMap();
    }

    /**
     * Tries the exact key first, then the codes with an empty platform, then the type alone. For
     * example, (p, 8003, 80040) misses the exact key, then hits SETTINGS. Returns null if all
     * three lookups miss.
     */
    public static String getAction(String platformCode, String typeCode, String subTCode) {
        LogUtil.i(TAG, "getAction.p=", platformCode, ", t=", typeCode, " ,s=", subTCode);
        String key = BaseData.joinCode(platformCode, typeCode, subTCode);
        String value = sCode2ActionMap.get(key);
        if (value != null) {
            LogUtil.i(TAG, "getAction.key=", key, ", val=", value);
            return value;
        }

        key = BaseData.joinCode("", typeCode, subTCode);
        value = sCode2ActionMap.get(key);
        if (value != null) {
            LogUtil.i(TAG, "getAction.key=", key, ", val=", value);
            return value;
        }

        key = BaseData.joinCode("", typeCode, "");
        value = sCode2ActionMap.get(key);
        LogUtil.i(TAG, "getAction.key=", key, ", val=", value);
        return value;
    }

    public static void register(String action, String platformCode, String typeCode, String subTCode) {
        LogUtil.d(TAG, "register: action=", action, ", productCode=", platformCode, ", typeCode=", typeCode, ", subTypeCode=", subTCode);
        String key = BaseData.joinCode(platformCode, typeCode, subTCode);
        sCode2ActionMap.put(key, action);
    }
}
