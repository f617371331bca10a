package com.ju.lib.utils.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ju.lib.utils.log.LogUtil;

/**
 * 应用包信息: 版本号、版本名、是否已安装。查不到时版本号为 -1, 版本名为空串。
 */
public class Package {

    private static final String TAG = "Package";

    private Package() {
    }

    public static int getVersionCode(Context context) {
        return context == null ? -1 : getVersionCode(context, context.getPackageName());
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        return context == null ? "" : getVersionName(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /**
     * 当前应用的包信息; 查不到时返回 null
     */
    public static PackageInfo getPackageInfo(Context context) {
        return context == null ? null : getPackageInfo(context, context.getPackageName());
    }

    /**
     * 查不到 (未安装或参数为空) 时返回 null
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG, "package not found ", packageName);
            return null;
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "getPackageInfo() ", packageName, " fail ", e);
            return null;
        }
    }
}
