/*
 * Reads Android system properties and device identifiers to build a lowercase device id and a
 * screen-type string, and caches both in static fields after the first computation. getDeviceId
 * picks its identifier source from a property-supplied prefix: the telephony device id, a property
 * sequence number decoded by getDeviceCodeBySeq, or the MAC address. formatDeviceCode then fits
 * that code to a fixed width by keeping its trailing characters or left-padding with zeros.
 * Property reads go through getProp, which returns "" when the reflective lookup fails, so a
 * missing property and a failed read look the same.
 */
package com.ju.middleware.helper.unifiedtool;

import android.content.Context;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.api.capability.BaseLibEvn;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Method;

public class UnifiedTvConfigTool {
    private static final String TAG = "UnifiedTvConfigTool";

    /**
     * Cached id: once it is non-empty, getDeviceId returns it without reading any source again.
     */
    private static String sDeviceId;
    /**
     * Null means not yet computed; the empty string is cached too, so detection runs only until a
     * value is stored.
     */
    private static String sScreenType;

    /**
     * Calls SystemProperties.get(String) by reflection; any failure, such as the class or method
     * being absent, prints the trace and returns "".
     */
    public static String getProp(String property) {
        try {
            Class systemPro = Class.forName("android.os.SystemProperties");
            Method get = systemPro.getMethod("get", new Class[]{String.class});
            Object object = get.invoke(null, new Object[]{property});
            return (String) object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Only the exact value "1" counts as factory mode; an empty or failed read means not in
     * factory mode.
     */
    public static boolean isFactoryMode() {
        String factoryMode = UnifiedTvConfigTool.getProp("persist.sys.factory.mode");
        if ("1".equals(factoryMode)) {
            LogUtil.w(TAG, "isFactoryMode() in factory.mode, return");
            return true;
        } else {
            LogUtil.d(TAG, "isFactoryMode(), not in factory.mode");
        }

        return false;
    }


    /**
     * STR开机动画是否已经结束或已经退出
     */
    public static boolean isSTRAnimCompleted() {
        // The defaults make missing properties count as finished: an absent exit flag reads as
        // "1", so the method returns true.
        String bootAnimExit = android.os.SystemProperties.get("sys.bootanimation.exit", "1");
        String bootAnimStop = android.os.SystemProperties.get("init.svc.bootanim", "running");
        if ("1".equals(bootAnimExit)
                || "stopped".equals(bootAnimStop)) {
            return true;
        }
        return false;
    }

    /**
     * An empty prefix falls back to the third-party code and a fixed prefix; otherwise characters
     * 3 to 5 of the prefix pick the source, so a non-empty prefix needs at least six characters.
     * The character at index 2 sets the code width: '2' gives 32 and anything else gives 8, and
     * the fixed prefix has '2' there.
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        String prefix = UnifiedTvConfigTool.getProp("ro.product.hitdeviceprefix");
        String code = null;
        if (TextUtils.isEmpty(prefix)) {
            code = getThirdDeviceCode(context);
            prefix = "862fff00fffefff00000fffe";
        } else {
            String sub = prefix.substring(3, 6);
            if (sub.equals(DEVICE_SMARTPHONE)) {
                code = getSerialNO(context);
                // Telephony may return null; the empty code is then padded to all zeros by
                // formatDeviceCode.
                if (code == null) {
                    code = "";
                }
            } else {
                code = getDeviceCode(context);
            }
        }
        code = formatDeviceCode(code, "2".equals(String.valueOf(prefix.charAt(2))) ? 32 : 8);
        sDeviceId = (prefix + code).toLowerCase();
        return sDeviceId;
    }

    /**
     * Prefers the telephony id, then the MAC address without colons, then 32 zeros; the result is
     * always fitted to 32 characters.
     */
    private static String getThirdDeviceCode(Context context) {
        String THIRD_DEVICE_CODE = getSerialNO(context);
        if (null == THIRD_DEVICE_CODE || THIRD_DEVICE_CODE.length() == 0) {
            String macAddr = getMacAddress(context);
            if (macAddr.length() == 0) {
                THIRD_DEVICE_CODE = "00000000000000000000000000000000";
            } else {
                THIRD_DEVICE_CODE = macAddr.replace(":", "").toLowerCase();
            }
        }
        LogUtil.i(TAG, "getThirdDeviceCode:= ", THIRD_DEVICE_CODE);
        return formatDeviceCode(THIRD_DEVICE_CODE, 32);
    }

    /**
     * Returns null when the telephony service is unavailable, and callers treat null as no id.
     */
    public static String getSerialNO(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm)
            return tm.getDeviceId();
        else
            return null;
    }

    /**
     * The ro. property is tried before the sys. one; with neither set, the MAC address fitted to 8
     * characters is used, or "00000000" when it is empty.
     */
    public static String getDeviceCode(Context context) {

        String seq = UnifiedTvConfigTool.getProp("ro.product.hitdeviceseq");
        if (TextUtils.isEmpty(seq))
            seq = UnifiedTvConfigTool.getProp("sys.product.hitdeviceseq");
        LogUtil.i(TAG, "getDeviceCode -----seq is : ", seq);
        String DEVICE_CODE = null;
        if (TextUtils.isEmpty(seq)) {
            String macAddr = getMacAddress(context);
            if (!TextUtils.isEmpty(macAddr)) {
                macAddr = macAddr.replace(":", "").toLowerCase();
                DEVICE_CODE = formatDeviceCode(macAddr, 8);
            } else {
                DEVICE_CODE = "00000000";
            }

        } else {
            DEVICE_CODE = getDeviceCodeBySeq(seq);
        }
        LogUtil.i(TAG, "getDeviceCode:= ", DEVICE_CODE);
        return DEVICE_CODE;
    }

    public static String getMacAddress(Context context) {
        return DeviceAbility.INFO.getMacAddress(context);
    }

    /**
     * Keeps the last len characters or left-pads with zeros: ("abc", 5) gives "00abc" and
     * ("123456789", 8) gives "23456789". code must be non-null.
     */
    public static String formatDeviceCode(String code, int len) {
        if (code.length() >= len) {
            code = code.substring(code.length() - len);
        } else {
            code = leftPadding(code, len);
        }
        return code;
    }

    private static String leftPadding(String code, int len) {
        StringBuilder codeBuilder = new StringBuilder();
        int padCount = len - code.length();
        while (padCount > 0) {
            codeBuilder.append("0");
            padCount--;
        }
        codeBuilder.append(code);
        return codeBuilder.toString();
    }

    public static final String DEVICE_SMARTPHONE = "007";

    public static final String CODE = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    /**
     * The sequence is fitted to 9 characters, each character is replaced by its alphabet index (-1
     * when absent), and the positions are combined into one number printed as lowercase hex. For
     * "11101000A" the leading '1's give index 1, so the first term is 0. Positions 3 and 4 give
     * (0*34+1)*10000 = 10000 and the last four give 10, so the sum 10010 prints as "271a".
     */
    private static String getDeviceCodeBySeq(String seq) {
        String baseCode = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
        seq = UnifiedTvConfigTool.formatDeviceCode(seq, 9);
        long deviceCode1 = 0;
        long deviceCode2 = 0;
        long deviceCode3 = 0;
        deviceCode1 = 1L * ((baseCode.indexOf(seq.charAt(0)) - 1) * 372 +
                (baseCode.indexOf(seq.charAt(1)) - 1) * 31 +
                (baseCode.indexOf(seq.charAt(2)) - 1)) * 34 * 34 * 10000;
        deviceCode2 = 1L * (baseCode.indexOf(seq.charAt(3)) * 34 + baseCode.indexOf(seq.charAt(4))) * 10000;
        deviceCode3 = 1L * baseCode.indexOf(seq.charAt(5)) * 1000 +
                baseCode.indexOf(seq.charAt(6)) * 100 +
                baseCode.indexOf(seq.charAt(7)) * 10 + baseCode.indexOf(seq.charAt(8));
        String MAC = Long.toHexString(deviceCode1 + deviceCode2 + deviceCode3);
        return MAC;
    }

    /**
     * Only one specific host package gets a product-type-based value; any other host, or a failure
     * to get the host context, caches "".
     */
    public static String getScreenType() {
        if (null != UnifiedTvConfigTool.sScreenType) {
            return UnifiedTvConfigTool.sScreenType;
        }
        String screenType = "";
        try {
            Context context = BaseLibEvn.getResourceManager().getContext(null);
            LogUtil.i(TAG, "getScreenType: hostContext=", context);
            if (TextUtils.equals("com.ju.music", context.getPackageName())) {
                UnifiedTvConfigTool.sScreenType = screenType4Music();
                return UnifiedTvConfigTool.sScreenType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UnifiedTvConfigTool.sScreenType = screenType;
        return screenType;
    }

    /**
     * Product-type values "4" and "7" map to their own strings; any other value or a failed read
     * keeps the default.
     */
    private static String screenType4Music() {
        String screenType = "magicmusic";
        try {
            String productType = DeviceConfig.getProp("ro.his.product_type");
            LogUtil.i(TAG, "screenType4Music: productType=", productType);
            if (TextUtils.equals("4", productType)) {
                screenType = "pro";
            } else if (TextUtils.equals("7", productType)) {
                screenType = "ranghood";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "screenType4Music result:", screenType);
        return screenType;
    }

    // Vendor-specific key codes treated as voice keys
    public static boolean isVoiceKey(int keyCode) {
        return keyCode == 300 || keyCode == 4379 || keyCode == 4381 || keyCode == 4355;
    }
}
