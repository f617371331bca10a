/*
 * Reads installed app version codes through PackageManager, turns them into feature checks, and
 * parses width:height aspect ratio strings. The three boolean checks query PackageManager on each
 * call and compare the result against fixed thresholds. getAdServiceVersion caches its string
 * result in a static field for the life of the process. Any lookup failure, such as the package
 * not being installed, is swallowed and reported as version 0.
 */
package com.ju.lib.adhelper.admanager.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 广告相关版本工具类
 */
public class AdDataUtils {

    /**
     * Filled by getAdServiceVersion and then returned as is; a null context returns "0" without
     * filling it.
     */
    private static String sAdVersionCode;//广告服务版本号
    private static final String PKG_NAME_BUSINESS_AD = "com.zalmevik.business.ad";

    public static boolean isADServiceSupport(Context context) {
        return getAdServiceVersionCode(context) >= 500;
    }

    public static boolean isADServiceSupportFloatAdHomeAnim(Context context) {
        return getAdServiceVersionCode(context) > 2083;
    }

    public static boolean isBusinessAdSupportGwpTab(Context context) {
        return getBusinessAdVersionCode(context) > 49;
    }

    public static String getAdServiceVersion(Context context) {
        if (!TextUtils.isEmpty(sAdVersionCode)) {
            return sAdVersionCode;
        }
        if (context == null) {
            return "0";
        }
        try {
            // When the package is missing this yields 0, and "0" is cached, so a later install is
            // not seen until the process restarts.
            int versionCode = getAdServiceVersionCode(context);
            sAdVersionCode = String.valueOf(versionCode);
        } catch (Exception e) {
            sAdVersionCode = "2272";
        }
        return sAdVersionCode;
    }

    private static int getAdServiceVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.zalmevik.service.ad", 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            // Ignore
        }
        return 0;
    }

    private static int getBusinessAdVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(PKG_NAME_BUSINESS_AD, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            // Ignore
        }
        return 0;
    }

    public static int getAspectratioWidth(String aspectratio) {
        return getAspectratioSize(aspectratio, 0);
    }

    public static int getAspectratioHeight(String aspectratio) {
        return getAspectratioSize(aspectratio, 1);
    }

    /**
     * Trims the string, splits it on ':' and parses part i, so "16:9" gives 16 for i 0 and 9 for i
     * 1. Null, empty, too few parts, or a part with inner spaces such as "16 : 9" (parseInt on "16
     * " throws) all return -1.
     */
    public static int getAspectratioSize(String aspectratio, int i) {
        int defValue = -1;
        try {
            if (!TextUtils.isEmpty(aspectratio)) {
                String[] array = aspectratio.trim().split(":");
                if (array != null && array.length > i) {
                    defValue = Integer.parseInt(array[i]);
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        return defValue;
    }
}
