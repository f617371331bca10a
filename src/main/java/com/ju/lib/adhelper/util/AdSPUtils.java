package com.ju.lib.adhelper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the ad helper keeps across restarts, in its own preferences file.
 */
public class AdSPUtils {
    private static final String SP_NAME = "ad_helper_sp";

    public static void saveString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSp(context).getString(key, defaultValue);
    }

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
