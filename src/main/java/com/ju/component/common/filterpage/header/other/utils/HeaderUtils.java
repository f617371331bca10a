/*
 * Sorts the device into a Config device-type code. It checks DeviceAbility flags first and
 * otherwise uses a 24-character feature code read from a system property. getDeviceType caches
 * that code in sFeatureCode for isV4SettingsBox, so the box check can be true only after such a
 * code has been read.
 */
package com.ju.component.common.filterpage.header.other.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ju.device.ability.DeviceAbility;

import java.lang.reflect.Method;

public class HeaderUtils {
    private static final String TAG = "HeaderUtils";
    private static final String URI = "content://provider.zalmevik.com/systemconfig/";
    private static final String KEYNAME = "KeyName";
    private static final String KEYVALUE = "KeyValue";
    private static final String KEYVALE = "KeyValue";

    private static final Uri uri = Uri.parse(URI);
    private static String sFeatureCode ;

    /**
     * 获取设备信息：Vision ,Vidaa45, Vidaa123
     */
    public static int getDeviceType() {
        String featureCode = "";
        int deviceType = 0;

        // A DeviceAbility match skips the property lookup entirely, leaving sFeatureCode unset.
        if (DeviceAbility.INFO.isDeviceType("Vidaa3OTA") || DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
            Log.d(TAG, "DeviceType : Vidaa 45 or 3ota");
            deviceType = Config.DEVICE_TYPE_VIDAA45;
        } else if (DeviceAbility.INFO.isDeviceType("Vidaa1") || DeviceAbility.INFO.isDeviceType("Vidaa2") || DeviceAbility.INFO.isDeviceType("Vidaa3") || DeviceAbility.INFO.isDeviceType("Vidaa35")) {
            Log.d(TAG, "DeviceType : Vidaa 123");
            deviceType = Config.DEVICE_TYPE_VIDAA123;
        } else {
            try {
                // SystemProperties is a hidden platform class reached by reflection. Any failure,
                // such as a missing class or method, counts as an empty code.
                Class<?> clazz = Class
                        .forName("android.os.SystemProperties");
                Method method = clazz.getMethod("get",
                        new Class[]{String.class});
                featureCode = (String) method.invoke(null,
                        new Object[]{"ro.product.hitdeviceprefix"});
            } catch (Exception e) {
                e.printStackTrace();
                featureCode = "";
            }
            // A code that is empty or not exactly 24 characters long is classed as Other and is
            // not cached.
            if (TextUtils.isEmpty(featureCode) || featureCode.length() != 24) {
                Log.d(TAG, "DeviceType : Other");
                deviceType = Config.DEVICE_TYPE_OTHER;
            } else {

                //特征码第15位到24位用于区分设备类型
                sFeatureCode = featureCode;
                // substring(15, 24) takes the nine characters at indices 15 to 23, the last nine
                // of the code.
                String subCode = featureCode.substring(15, 24);

                // Vision wins if the code equals one of three full codes or its last nine
                // characters equal one of three suffixes. This check runs before the VIDAA45 one.
                if (featureCode.equals("861003009000012000000057") ||
                        featureCode.equals("861003009000019000000058") ||
                        featureCode.equals("86100300900000b00000003a") ||
                        subCode.equals("000000602") || subCode.equals("000000701")  || subCode.equals("000000606")) {
                    Log.d(TAG, "DeviceType : Vision");
                    deviceType = Config.DEVICE_TYPE_VISION;

                } else if (featureCode.equals("86100300900000c000000036") ||
                        isV4SettingsBox()) {
                    Log.d(TAG, "DeviceType : PX510 or VIDAA45 , box");
                    deviceType = Config.DEVICE_TYPE_VIDAA45;
                } else {
                    Log.d(TAG, "DeviceType : Other");
                    deviceType = Config.DEVICE_TYPE_OTHER;
                }
            }
        }
        return deviceType;
    }

    /**
     * Before getDeviceType caches a code, sFeatureCode is null, and both equals calls return
     * false.
     */
    public static boolean isV4SettingsBox() {
                return "861003009000001000002601".equals(sFeatureCode) || "8610030090000010000000b1".equals(sFeatureCode);
    }
}
