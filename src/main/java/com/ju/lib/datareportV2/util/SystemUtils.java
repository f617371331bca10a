/*
 * Static helpers for the app's version, the current process and thread, and comparing string maps.
 * The version code and name, the process name and the pid are cached in static fields after the
 * first lookup that succeeds. When a lookup fails, a fixed "unknown…" string is returned instead
 * and is not cached, so a later call tries the lookup again.
 */
package com.ju.lib.datareportV2.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.utils.system.ProcessUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SystemUtils {

    public static final String TAG = SystemUtils.class.getSimpleName();

    /**
     * Placeholders returned on failure; they are never stored in the cache fields.
     */
    public static final String UNKNOWN_APP_VERSION_CODE = "unknownAppVersionCode";
    public static final String UNKNOWN_APP_VERSION_NAME = "unknownAppVersionName";
    public static final String UNKNOWN_PROCESS_NAME = "unknownProcessName";

    public static final String LINE_SEPARATOR = System.lineSeparator();

    private static String sCurProcessName;
    private static String sCurProcessId;
    private static String sAppVersionCode;
    private static String sAppVersionName;

    private SystemUtils() {
    }

    public static String getAppVersionCode(Context context) {
        // A cached value is returned even when context is null.
        if (!NullUtils.isEmpty(sAppVersionCode)) return sAppVersionCode;

        if (context == null) return UNKNOWN_APP_VERSION_CODE;

        parsePackageInfo(context);

        return NullUtils.isEmpty(sAppVersionCode) ? UNKNOWN_APP_VERSION_CODE : sAppVersionCode;
    }

    public static String getAppVersionName(Context context) {
        if (!NullUtils.isEmpty(sAppVersionName)) return sAppVersionName;

        if (context == null) return UNKNOWN_APP_VERSION_NAME;

        parsePackageInfo(context);

        return NullUtils.isEmpty(sAppVersionName) ? UNKNOWN_APP_VERSION_NAME : sAppVersionName;
    }

    /**
     * Fills both version fields from one PackageInfo lookup and skips the lookup when both are
     * already set. If the package is not found, the error is logged and both caches stay empty.
     */
    private static void parsePackageInfo(Context context) {
        if (context == null) return;
        PackageManager mgr = context.getPackageManager();
        if (!NullUtils.isAnyEmpty(sAppVersionCode, sAppVersionName)) return;

        PackageInfo packageInfo = null;
        try {
            packageInfo = mgr.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "parsePackageInfo() fail", "->",
                    "PackageManager.NameNotFoundException =", e);
        }

        if (packageInfo != null) {
            sAppVersionCode = String.valueOf(packageInfo.versionCode);
            // versionName may be null, in which case getAppVersionName keeps returning its
            // placeholder.
            sAppVersionName = packageInfo.versionName;
        }
    }

    /**
     * Tries three sources in order: Application.getProcessName on API 28 and later, the hidden
     * ActivityThread method through reflection, and finally the running-process list. The first
     * non-empty name is cached and returned; if all three fail, UNKNOWN_PROCESS_NAME is returned
     * without caching.
     */
    public static String getCurrentProcessName(Context context) {
        if (!NullUtils.isEmpty(sCurProcessName)) return sCurProcessName;

        String processName;

        processName = getCurrentProcessNameByApplication();
        if (!NullUtils.isEmpty(processName)) {
            sCurProcessName = processName;
            return processName;
        }

        processName = getCurrentProcessNameByActivityThread();
        if (!NullUtils.isEmpty(processName)) {
            sCurProcessName = processName;
            return processName;
        }

        processName = getCurrentProcessNameByActivityManager(context);
        if (!NullUtils.isEmpty(processName)) {
            sCurProcessName = processName;
            return processName;
        }

        return UNKNOWN_PROCESS_NAME;
    }

    public static String getCurrentProcessId() {
        if (!NullUtils.isEmpty(sCurProcessId)) return sCurProcessId;
        // The pid is cached as its decimal string.
        return sCurProcessId = String.valueOf(android.os.Process.myPid());
    }

    private static String getCurrentProcessNameByApplication() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return "";
    }

    private static String getCurrentProcessNameByActivityThread() {
        String processName = "";
        Object result = null;
        try {
            // Loads the class without initializing it; any reflection failure is caught and yields
            // "".
            final Method declaredMethod =
                    Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                            .getDeclaredMethod("currentProcessName", new Class<?>[0]);
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, new Object[0]);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Exception e) {
            LogReportUtils.writeLog(TAG, "getCurrentProcessNameByActivityThread() exception", "->", e);
        }
        return processName;
    }

    private static synchronized String getCurrentProcessNameByActivityManager(Context context) {
        if (context == null)
            return "";

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, which is treated as no match.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList == null)
            return "";

        int pid = android.os.Process.myPid();

        // Picks the entry whose pid equals this process's pid; with no match the result is "".
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == pid && info.processName != null)
                return info.processName;
        }
        return "";
    }

    /**
     * 判断是否在主线程
     */
    public static boolean isInMainThread() {
        // True only on the thread that owns the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 判断两个map是否相等
     */
    public static boolean isSameMap(Map<String, String> map0, Map<String, String> map1) {

        // Null and empty maps count as equal, so two empty maps give true and one empty map
        // against a non-empty one gives false. Non-empty maps must have the same size and matching
        // values for every key.
        boolean result = false;
        boolean isMap0Empty = NullUtils.isMapEmpty(map0);
        boolean isMap1Empty = NullUtils.isMapEmpty(map1);
        if (isMap0Empty) {
            return isMap1Empty;
        }
        if (isMap1Empty) {
            // Reaching this line means map0 is non-empty, so this always returns false.
            return isMap0Empty;
        }

        // 判断size
        if (map0.size() != map1.size()) {
            return false;
        }

        Set<Map.Entry<String, String>> entries = map0.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            String value1 = map1.get(key);
            // containsKey separates a null value from a missing key. For example, {a:null} against
            // {b:"x"} passes the size check, and TextUtils.equals(null, null) is true, but "a" is
            // absent from map1, so the result is false.
            result = TextUtils.equals(value, value1) && (value1 != null || map1.containsKey(key));
            if (!result) {
                return result;
            }

        }

        // Only reached when every entry of map0 matched, which makes result true.
        return result;
    }

    /**
     * 是否主进程
     */
    public static boolean isMainProcess(Context context) {

        // Defaults to true when context is null or either name is empty. Otherwise the process
        // counts as main only when its name equals the package name.
        boolean result = true;
        if (context != null) {

            String proecssName = ProcessUtil.getProcessName(context);
            String mainProcessName = context.getPackageName();

            LogReportUtils.writeLog(TAG, "isMainProcess()", "->", "processName =", proecssName,
                    ", mainProcessName = ", mainProcessName);

            result = TextUtils.isEmpty(proecssName) || TextUtils.isEmpty(mainProcessName)
                    || TextUtils.equals(proecssName, mainProcessName);

        }

        return result;

    }

}
