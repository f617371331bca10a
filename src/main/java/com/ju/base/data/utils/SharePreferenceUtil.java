/*
 * Holds one process-wide SharedPreferences file for startup data. init records the application
 * context and the file name, and getStartUpSp opens that file on its first successful call and
 * caches it for later calls.
 */
package com.ju.base.data.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

public class SharePreferenceUtil {
    private static Context sHostContext;
    private static String sStartUpSpName;
    private static SharedPreferences sStartupPreferences;

    public static void init(Context context, String spName) {
        // Only the first call with a non-null context and a non-empty name takes effect, and later
        // calls are ignored, so the file name cannot change afterwards.
        if (context != null && sHostContext == null && !TextUtils.isEmpty(spName)) {
            sHostContext = context.getApplicationContext();
            sStartUpSpName = spName;
        }
    }

    public static SharedPreferences getStartUpSp() {
        SharedPreferences sharedPreferences = sStartupPreferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Context context = sHostContext;
        // Before a successful init this returns null rather than throwing, so callers must check
        // the result.
        if (context == null || TextUtils.isEmpty(sStartUpSpName)) {
            LogUtil.i("SharePreferenceUtil", " sHostContext has not init ");
            return null;
        }
        sStartupPreferences = context.getSharedPreferences(sStartUpSpName, Context.MODE_PRIVATE);
        return sStartupPreferences;
    }

    public static void checkUpgrade() {
    }
}
