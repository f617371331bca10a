/*
 * Static helpers over Android system services: connectivity and Wi-Fi state, installed-package
 * lookups and version fields, activity and thread checks, and whether this app's package is in the
 * foreground. Each method queries the system at call time and keeps no state. Package lookups turn
 * a missing package into a fallback value (null, false, 0 or an empty string) instead of throwing.
 * isAppVisibleToUser relies on the private getCurrentTopPackage, which chooses its strategy by SDK
 * level.
 */
package com.ju.component.common.middlewareLogic.comnon.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

public class AndroidUtil  {

    private static final String TAG = "AndroidUtil";

    /**
     * 将网络状态告诉UI
     *
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; otherwise the active network's connected state decides.
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    /**
     * 功 能：判断某个应用程序是否安装
     */
    public static PackageInfo getPackageInfo(Context context, String name) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // Stays null when the package is not installed or the lookup throws anything, so callers
        // must null-check the result.
        PackageInfo pi = null;
        try {
            pi = packageManager.getPackageInfo(name, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * An empty or null name gives false without any lookup. Otherwise the result is true only when
     * the package manager returns a PackageInfo; the GET_SIGNATURES flag does not change that
     * test.
     */
    public static boolean isInstalled(Context context, String pkgName){
        if(TextUtils.isEmpty(pkgName)){
            return false;
        }

        PackageManager pm = context.getPackageManager();
        android.content.pm.PackageInfo info = null;

        try {
            info = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "e.getMessage(): "+e.getMessage());
        }
        return info != null;
    }

    /**
     * 获取应用的版本号
     *
     * @param context
     * @return
     */
    public static String getAppBuildCode(Context context) {
        // Returns this app's own versionName, or an empty string if looking up its own package
        // fails.
        String appVersion = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "get versionName error");
        }
        return appVersion;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed.
        if (null == activity) {
            return true;
        }
        // The result is true once the activity is finishing or destroyed.
        boolean result = activity.isFinishing();
        result = result || activity.isDestroyed();
        result = result || activity.isFinishing();
        return result;
    }

    public static boolean isAppVisibleToUser(Context context){
        if(null == context){
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(null == am){
            return false;
        }

        // Visible means this app's package name equals the package found on top. An empty top
        // package never matches a real package name.
        String currentTopPackage = getCurrentTopPackage(am);
        return TextUtils.equals(context.getPackageName(), currentTopPackage);
    }

    /**
     * Returns the package found on top, or an empty string. From Lollipop on it scans the running
     * processes; before that it asks for the single top task.
     */
    private static String getCurrentTopPackage(ActivityManager am){
        String topPkg = "";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // hidden field, read via reflection
            Field field = null;
            try {
                // The processState field is read by reflection. If this lookup fails, field stays
                // null and each getInt below throws, so no process matches and the result stays
                // empty.
                field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception e) {
                // field unavailable, processState stays null below
            }

            // A null or empty process list returns the empty string at once.
            List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
            if (appList != null && appList.size() != 0) {
                for (ActivityManager.RunningAppProcessInfo ai : appList) {
                    // A candidate must have foreground importance and an unknown reason code, and
                    // its reflected processState must be 1 or 2.
                    if (ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && ai.importanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN) {
                        Integer processState = null;
                        try {
                            processState = field.getInt(ai);
                        } catch (Exception e) {
                            // unreadable state is treated as unknown
                        }
                        if (processState != null && (processState == 2 || processState == 1)) {
                            // The first entry of pkgList is taken. The loop stops at the first
                            // match even when that list is empty, and then the result stays empty.
                            if(null != ai.pkgList && ai.pkgList.length > 0){
                                topPkg = ai.pkgList[0];
                            }
                            break;
                        }
                    }
                }
            }else{
                return topPkg;
            }
        }else{
            try {
                // Any failure here, such as get(0) throwing on an empty task list, leaves the
                // empty string.
                List<ActivityManager.RunningTaskInfo> taskList=am.getRunningTasks(1);
                ActivityManager.RunningTaskInfo topActivity = taskList.get(0);
                topPkg = topActivity.topActivity.getPackageName();
            } catch (Exception e) {
                // no task information, keep empty package name
            }
        }
        return topPkg;
    }

    /**
     * 获取指定应用的版本号
     *
     */
    public static int getpkgVersion(Context mContext, String pkgName) {
        // Returns the versionCode of the named package, or 0 when it is not installed.
        int version = 0;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName,PackageManager.GET_CONFIGURATIONS);
            if (pi != null) {
                version = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取指定应用的版本号
     *
     */
    public static String getpkgVersionName(Context mContext, String pkgName) {
        // Returns the versionName of the named package, or an empty string when it is not
        // installed.
        String versionName = "";
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName,PackageManager.GET_CONFIGURATIONS);
            if (pi != null) {
                versionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 把网络信息封装到bean
     *
     * @param context
     * @return
     */

    static public NetworkInformation getNetInfo(Context context) {
        // Starts with type -1, signal 0 and no Wi-Fi name. These stay as they are unless a
        // connected network sets the type and connected Wi-Fi sets the name and signal.
        Integer networkname = -1;
        Integer networksignal = 0;
        String wifiname = null;
        Boolean networkstatus = null;
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        LogUtil.i("SystemInformationQuery", "CONNECTIVITY_ACTION");
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (null == networkInfo) {// 表示当前没有网络连接。
            // With no active network, the one-argument NetworkInformation is returned, holding
            // only type -1.
            return new NetworkInformation(networkname);
        }
        // Status is true only when the network is both available and connected. It is still set,
        // as false, when the network is not connected and the type stays -1.
        networkstatus = new Boolean(networkInfo.isAvailable() && networkInfo.isConnected());
        if (networkInfo.isConnected()) {
            networkname = networkInfo.getType();
            // Wi-Fi details are read only for a connected Wi-Fi network. For other types the
            // signal stays 0 and the name stays null.
            if (networkname == ConnectivityManager.TYPE_WIFI) {

                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo cnnwifi = wifiManager.getConnectionInfo();
                if (cnnwifi != null) {
                    wifiname = cnnwifi.getSSID();
                    networksignal = cnnwifi.getRssi();
                    // WIFI的格式一般为"XXXX"
                    if (wifiname.length() > 2 && wifiname.charAt(0) == '"' && wifiname.charAt(wifiname.length() - 1) == '"') {
                        wifiname = wifiname.substring(1, wifiname.length() - 1);
                    }
                }
            }

        } else {
            LogUtil.i("SystemInformationQuery", "当前没有网络连接，请确保你已经打开网络 ");

        }
        return new NetworkInformation(null, networkstatus, networkname, null, wifiname, networksignal);
    }


    public static final boolean isMainThread() {
        // Compares the current thread with the main looper's thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
