package com.ju.component.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the account component. Values live in the "default" file, which the component
 * opens early at initialize so the first read does not wait for the disk.
 */
public class AccountSharedPreferencesUtils {

    private static final String FILE_NAME = "default";

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name, mode);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = getSharedPreferences(context, FILE_NAME, Context.MODE_PRIVATE);
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getSharedPreferences(context, FILE_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }
}
