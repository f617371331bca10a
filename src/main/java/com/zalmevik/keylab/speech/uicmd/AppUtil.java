/*
 * Two static device helpers: one asks the package manager whether a package is present, the other
 * reads an integer system property by reflection and keeps the looked-up method in a shared static
 * field so the lookup happens once.
 */
package com.zalmevik.keylab.speech.uicmd;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.Method;

public class AppUtil {
    public static String TAG = "speech_AppUtil";

    public static boolean isAppInstalled(Context context, String packageName) {
        boolean result = false;

        PackageInfo packageInfo = null;
        try
        {
            // Flags 0 asks for no extra details; a missing package throws NameNotFoundException,
            // which leaves packageInfo null and the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.i(TAG, "" + e.getMessage());
        }
        if (null != packageInfo)
        {
            result = true;
        }
        Log.i(TAG, packageName + ",isAppInstalled ret:" + result);
        return result;
    }


    public static Method getIntMethod = null;

    public static int getIntMethod(String key, int defValue) {
        int res = defValue;
        try {
            // Resolved on the first call only; any exception, from a missing class or method or
            // from the invoke, leaves res at defValue.
            if (getIntMethod == null) {
                Class cl = Class.forName("android.os.SystemProperties");
                getIntMethod = cl.getMethod("getInt", new Class[]{String.class, Integer.TYPE});
            }
            res = ((Integer) getIntMethod.invoke(null, new Object[]{key, Integer.valueOf(defValue)})).intValue();
        } catch (Exception e) {
            // fall back to the default value
        }
        return res;
    }

}
