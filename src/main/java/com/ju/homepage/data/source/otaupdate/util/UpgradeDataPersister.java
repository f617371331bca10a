/*
 * Keeps upgrade values in a private shared preferences store named "upgrade". init must run before
 * any put or get, because the preferences and the one shared editor are static fields that only
 * init sets. Each put writes one key and commits it at once.
 */
package com.ju.homepage.data.source.otaupdate.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UpgradeDataPersister {
    private static final String TAG = "UpgradeDataPersisterTag";
    private static SharedPreferences sPreferences;
    private static SharedPreferences.Editor sEditor;

    /**
     * Call this once before any other method. A later call replaces both the preferences and the
     * editor with new objects for the same store.
     */
    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("upgrade", context.MODE_PRIVATE);
        sEditor = sPreferences.edit();
    }

    static void putInt(String key, int value) {
        sEditor.putInt(key, value);
        // commit writes to disk on the calling thread, so a get right after this put sees the new
        // value.
        sEditor.commit();
    }

    public static void putString(String key, String value) {
        sEditor.putString(key, value);
        sEditor.commit();
    }

    static void putBoolean(String key, boolean value) {
        sEditor.putBoolean(key, value);
        sEditor.commit();
    }

    static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }

    static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }
}
