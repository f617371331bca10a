package com.zalmevik.hitv.hicloud.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

/**
 * Tells which generation of the TV system this is, from the system properties
 * ro.product.vidaa.version (current version, e.g. "6.0") and ro.his.vidaa.originalver (the
 * version the set was sold with; set only on sets upgraded over the air). A set without these
 * properties is none of the generations.
 */
public class CheckTVType {
    private static final String TAG = "CheckTVType";
    private static final String PROP_VERSION = "ro.product.vidaa.version";
    private static final String PROP_ORIGINAL_VERSION = "ro.his.vidaa.originalver";
    private static final String PROP_MODEL = "ro.product.model";

    private CheckTVType() {
    }

    private static String getProp(String key) {
        try {
            String value = SystemProperties.get(key, "");
            return value == null ? "" : value.trim();
        } catch (Throwable e) {
            Log.w(TAG, "getProp " + key + " fail: " + e);
            return "";
        }
    }

    /**
     * @return the major version of a version string such as "3.5.1", 0 when absent or malformed
     */
    private static int major(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        int end = 0;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(version.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int getMajorVersion() {
        return major(getProp(PROP_VERSION));
    }

    public static boolean isVidda1() {
        return getMajorVersion() == 1;
    }

    public static boolean isVidda2() {
        return getMajorVersion() == 2;
    }

    /**
     * Version 3 but not 3.5.
     */
    public static boolean isVidda3() {
        return getMajorVersion() == 3 && !isVidda35();
    }

    public static boolean isVidda35() {
        return getProp(PROP_VERSION).startsWith("3.5");
    }

    public static boolean isVidda4() {
        return getMajorVersion() == 4;
    }

    public static boolean isVidda5() {
        return getMajorVersion() == 5;
    }

    public static boolean isVidda6() {
        return getMajorVersion() == 6;
    }

    /**
     * Version 4 or later.
     */
    public static boolean afterVidda4() {
        return getMajorVersion() >= 4;
    }

    /**
     * Sold with version 3 (or 3.5) and upgraded over the air.
     */
    public static boolean isVidda3OTA() {
        return major(getProp(PROP_ORIGINAL_VERSION)) == 3 && getMajorVersion() > 3;
    }

    /**
     * Sold with version 3 and upgraded to version 6 or later.
     */
    public static boolean isVidda3OTAToVidda6() {
        return isVidda3OTA() && getMajorVersion() >= 6;
    }

    /**
     * A PX530 set upgraded over the air from version 3.
     */
    public static boolean isPx530OTA() {
        return isVidda3OTA() && getProp(PROP_MODEL).toUpperCase().contains("PX530");
    }

    /**
     * @return whether this app is the set's default home screen
     */
    public static boolean isJUUIHome(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }
}
