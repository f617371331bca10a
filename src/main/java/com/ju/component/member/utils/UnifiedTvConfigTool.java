/*
 * Builds a lowercase device identifier by joining a header with a fixed-length code, and caches it
 * in sDeviceId for the life of the process. The header comes from the hitdeviceprefix system
 * property, read through getProp, or from a fixed default. The code comes from the telephony
 * device id, the hitdeviceseq property or the MAC address, with zeros as the last resort.
 * formatDeviceCode trims or left-pads every candidate to the required width.
 */
package com.ju.component.member.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Method;

/**
 * 生成设备码
 */
public class UnifiedTvConfigTool {

    private static final String TAG = "UnifiedTvConfigTool";

    public static final String CODE = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    public static final String DEVICE_SMARTPHONE = "007";
    private static String sDeviceId;

    /**
     * 获取配置项数据
     *
     * @param property 配置帧信息
     * @return 配置值信息
     */
    public static String getProp(String property) {
        // Calls the hidden android.os.SystemProperties.get(String) by reflection. Any failure is
        // printed and yields an empty string, which callers treat as unset.
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", new Class<?>[]{String.class});
            Object retObject = method.invoke(null, new Object[]{property});
            return (String) retObject;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取设备码
     */
    public static String getDeviceId(Context context) {
        // Only a non-empty cached id short-circuits, so later calls reuse the first result even if
        // the properties change.
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        String hitDevicePrefix = getProp("ro.product.hitdeviceprefix");
        String deviceCode;
        String deviceHeader;
        if (TextUtils.isEmpty(hitDevicePrefix)) {
            deviceCode = getThirdDeviceCode(context);
            deviceHeader = "862fff00fffefff00000fffe";
        } else {
            // Characters 3 to 5 of the prefix select the source: "007" uses the telephony device
            // id, and anything else uses getDeviceCode.
            String deviceType = hitDevicePrefix.substring(3, 6);
            if (deviceType.equals(DEVICE_SMARTPHONE)) {
                deviceCode = getSerialNO(context);
                if (deviceCode == null) {
                    deviceCode = "";
                }
            } else {
                deviceCode = getDeviceCode(context);
            }
            deviceHeader = hitDevicePrefix;
        }
        // The width is 32 when the header's third character is '2' and 8 otherwise. The default
        // header has '2' there, so the path without a prefix gets 32 characters.
        int divceCodeDigit = (String.valueOf(deviceHeader.charAt(2)).equals("2")) ? 32 : 8;
        deviceCode = formatDeviceCode(deviceCode, divceCodeDigit);
        sDeviceId = (deviceHeader + deviceCode).toLowerCase();
        return sDeviceId;
    }

    private static String getThirdDeviceCode(Context context) {
        String deviceId = getSerialNO(context);
        String ret;
        // The order tried is the telephony id, then the MAC address without colons in lowercase,
        // then 32 zeros. For example, "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", left-padded to
        // 32.
        if (deviceId == null || deviceId.length() == 0) {
            String mac = com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool.getMacAddress(context);
            if (mac.length() == 0) {
                deviceId = "00000000000000000000000000000000";
            } else {
                deviceId = mac.replace(":", "");
                deviceId = deviceId.toLowerCase();
            }
        }

        LogUtil.i(TAG, "getThirdDeviceCode:= ", deviceId);
        ret = formatDeviceCode(deviceId, 32);
        return ret;
    }

    public static String getSerialNO(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            return telephonyManager.getDeviceId();
        }
        return null;
    }

    public static String getDeviceCode(Context context) {
        String seq = getProp("ro.product.hitdeviceseq");
        // The ro property is tried before the sys property. If neither is set, the last 8 MAC hex
        // digits are used, or "00000000" when there is no MAC.
        if (TextUtils.isEmpty(seq)) {
            seq = getProp("sys.product.hitdeviceseq");
        }
        LogUtil.i(TAG, "getDeviceCode -----seq is : ", seq);
        String ret;
        if (TextUtils.isEmpty(seq)) {
            String mac = com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool.getMacAddress(context);
            if (!TextUtils.isEmpty(mac)) {
                mac = mac.replace(":", "");
                mac = mac.toLowerCase();
                ret = formatDeviceCode(mac, 8);
            } else {
                ret = "00000000";
            }
        } else {
            ret = getDeviceCodeBySeq(seq);
        }
        LogUtil.i(TAG, "getDeviceCode:= ", ret);
        return ret;
    }

    //格式化设备码信息
    public static String formatDeviceCode(String deviceCode, int num) {
        // Keeps the last num characters or left-pads with zeros: ("0123456789", 8) gives
        // "23456789" and ("abc", 8) gives "00000abc". deviceCode must not be null.
        if (deviceCode.length() >= num) {
            deviceCode = deviceCode.substring(deviceCode.length() - num);
        } else {
            deviceCode = leftPadding(deviceCode, num);
        }
        return deviceCode;
    }

    private static String leftPadding(String deviceCode, int num) {
        int delta = num - deviceCode.length();
        StringBuilder sb = new StringBuilder();
        for (int i = delta; i > 0; i--) {
            sb.append("0");
        }

        sb.append(deviceCode);
        return sb.toString();
    }

    private static String getDeviceCodeBySeq(String seq) {
        // After padding to 9 characters, each character becomes its CODE index, or -1 if absent.
        // For "111100123", a, b and c are 0, d + e is 34 + 1, and f, g, h and i are 0, 100, 20 and
        // 3. That gives 350000 + 123 = 350123, returned as hex "557ab".
        seq = formatDeviceCode(seq, 9);

        long a = (CODE.indexOf(seq.charAt(0)) - 1) * 372;
        long b = (CODE.indexOf(seq.charAt(1)) - 1) * 31;
        long c = (CODE.indexOf(seq.charAt(2)) - 1);
        long d = CODE.indexOf(seq.charAt(3)) * 34;
        long e = CODE.indexOf(seq.charAt(4));
        long f = CODE.indexOf(seq.charAt(5)) * 10 * 10 * 10;
        long g = CODE.indexOf(seq.charAt(6)) * 10 * 10;
        long h = CODE.indexOf(seq.charAt(7)) * 10;
        long i = CODE.indexOf(seq.charAt(8));

        long first = a + b + c;
        long middle = (first * 34 * 34) * 10000;
        long end = (d + e) * 10000;
        long ret = middle + end + f + g + h + i;
        return Long.toHexString(ret);
    }
}
