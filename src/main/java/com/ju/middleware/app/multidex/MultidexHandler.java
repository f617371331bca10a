/*
 * Tracks whether the multidex install has been done for the installed app version, and runs that
 * install, first showing the preload-dex activity when the process is in the foreground. The
 * constructor caches the app's version code. preLoadDex decides through PreLoadDexHelper whether
 * to show the activity, calls MultiDex.install, stores the version code under KEY_ODEX_VERSION and
 * then broadcasts completion. dexOptDone compares the stored code with the cached one, reading
 * from a multi-process preferences file so other processes see the same value. Helper methods read
 * a system property by reflection and read or write ints in one of two preference stores, chosen
 * by device type.
 */
package com.ju.middleware.app.multidex;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class MultidexHandler {

    public static final String KEY_ODEX_VERSION = "dexoptCode";
    public static final String SP_FILE_COMMON = "conmonFlag";
    public static final String KEY_BOOT_2_IN_1 = "boot_2_in_1";
    public static final String KEY_PAGE_LAUNCHED = "pageLaunched";
    public static final String KEY_RESTART_MAIN_PROCESS_AFTER_ODEX = "restartMainProcessKey";

    /**
     * Version code of the installed package, read once at construction; both the stored odex
     * marker and the comparison in dexOptDone use it.
     */
    private int mVersionCode = 0;

    public MultidexHandler(Context context) {
        mVersionCode = com.ju.lib.utils.system.Package.getVersionCode(context);
    }

    /**
     * Returns true only when preLoadDex has already recorded the current version; e.g. stored 105
     * with installed 106 yields false, and a never-written key reads as 0, which also differs.
     */
    public boolean dexOptDone(Context context) {
        int dexoptCode = context.getSharedPreferences(SP_FILE_COMMON, Context.MODE_MULTI_PROCESS).getInt(KEY_ODEX_VERSION, 0);
        LogUtil.i("performanceTAG","dexOptCode  1 ： ", dexoptCode);
        return dexoptCode == this.mVersionCode;
    }

    public void printMemory() {
        try {
            Runtime runtime = Runtime.getRuntime();
            // Heap in use by this process's runtime: the allocated total minus its free part.
            long usedMemory = runtime.totalMemory() - runtime.freeMemory();
            LogUtil.i("performanceTAG","crash  usedMemory = " , usedMemory);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public void preLoadDex(Context context, String processName) {
        // The preload activity is shown only for a foreground, provisioned process; in every case
        // the install below still runs.
        if(!isBackground(context, processName) && isDeviceProvisioned(context)) {
            if (DeviceAbility.INFO.isDeviceType("Vidaa6")) {
                Log.i("performanceTAG","isVidaa6") ;
                // On the special device type the activity is additionally limited to SDK levels
                // below 21 and to the property read by getProperty not being "1".
                if(Build.VERSION.SDK_INT < 21 && !"1".equals(getProperty("persist.sys.factory.mode"))) {
                    Log.i("performanceTAG","isForeground") ;
                    PreLoadDexHelper.getsInstance().startPreloadDexActivityWhenHostOdex(context);
                }
            } else {
                Log.i("performanceTAG","isForeground") ;
                PreLoadDexHelper.getsInstance().startPreloadDexActivityWhenHostOdex(context);
            }
        }  else {
            Log.i("performanceTAG","isBackground") ;
        }
        // Blocks until the secondary dex files are installed; the marker and broadcast come after
        // it, so dexOptDone turns true only once the install has returned.
        MultiDex.install(context);
        // commit writes synchronously, so the marker is stored before the completion broadcast
        // goes out.
        context.getSharedPreferences(SP_FILE_COMMON, Context.MODE_MULTI_PROCESS).edit().putInt(KEY_ODEX_VERSION, this.mVersionCode).commit();
        PreLoadDexHelper.getsInstance().sendODexCompletedBroadcast();
    }

    /**
     * Calls android.os.SystemProperties.get through reflection; any failure is printed and the
     * initial empty value is returned instead.
     */
    final String getProperty(String key) {
        String value = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            value = (String)(get.invoke(null, key));
        } catch (Exception e) {

            e.printStackTrace();
        }
        return value;
    }

    /**
     * Must choose the same store as putMainSharedPrefsInt, so that a value written there is read
     * back here on the same device.
     */
    public int getMainSharedPrefsInt(Context mainContext, String prefsKey, int defValue) {
        if(DeviceAbility.INFO.isDeviceType("Vidaa6")) {
           return  SharedPreferencesUtils.getInt(mainContext, prefsKey, defValue);
        }
        return mainContext.getSharedPreferences("main_start", Context.MODE_PRIVATE).getInt(prefsKey, defValue);
    }

    void putMainSharedPrefsInt(Context mainContext, String prefsKey, int defValue) {
        if(DeviceAbility.INFO.isDeviceType("Vidaa6")) {
            SharedPreferencesUtils.putInt(mainContext, prefsKey, defValue);
        } else {
            // apply updates the in-memory value at once and writes it to disk asynchronously.
            mainContext.getSharedPreferences("main_start", Context.MODE_PRIVATE).edit().putInt(prefsKey, defValue).apply();
        }
    }

    private boolean isBackground(Context context, String processName) {
        // Stays false when a system service is missing or the named process is not listed, so
        // those cases count as foreground.
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (am != null && km != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();


            for(Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcessInfos.iterator(); iterator.hasNext(); ) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = iterator.next();
                if (TextUtils.equals(appProcessInfo.processName, processName)) {
                    // neither foreground nor visible, or the keyguard is showing
                    boolean notVisible = appProcessInfo.importance != 100 && appProcessInfo.importance != 200;
                    // A process counts as background while the keyguard restricts input, even if
                    // it is foreground.
                    boolean locked = km.inKeyguardRestrictedInputMode();
                    isBackground = notVisible || locked;
                    break;
                }
            }
        }

        return isBackground;
    }

    private boolean isDeviceProvisioned(Context context) {
        // A missing setting reads as 0, so the device is then treated as not provisioned.
        return Settings.Global.getInt(context.getContentResolver(), "device_provisioned", 0) != 0;
    }


}
