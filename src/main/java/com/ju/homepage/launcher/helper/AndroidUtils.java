/*
 * Reads an Android system property by key, logging any exception from the lookup and returning the
 * supplied default instead.
 */
package com.ju.homepage.launcher.helper;

import android.os.SystemProperties;

public class AndroidUtils {
    public static String getProp(String key, String defValue) {
        String result = defValue;
        try {
            result = SystemProperties.get(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
