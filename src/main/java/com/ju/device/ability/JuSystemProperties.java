/*
 * Wraps android.os.SystemProperties reads and writes with info logging. setProp catches any
 * exception from the write, logs the key and value as failed, and returns normally, so callers get
 * no sign that the write failed.
 */
package com.ju.device.ability;

import android.os.SystemProperties;

import com.ju.lib.utils.log.LogUtil;

@Deprecated
public class JuSystemProperties {
    private static final String TAG = "JuSystemProperties";

    public static String getProp(String key) {
        LogUtil.i(TAG, "getProp key = ", key);
        return SystemProperties.get(key);
    }

    public static String getProp(String key, String defaulValue) {
        LogUtil.i(TAG, "getProp key = ", key, " defaulValue = ", defaulValue);
        return SystemProperties.get(key, defaulValue);
    }

    public static final void setProp(String key, String val) {
        LogUtil.i(TAG, "setProp key = " + key + " val = " + val);
        try {
            SystemProperties.set(key, val);
        } catch (Exception e) {
            LogUtil.e(TAG, "setProp  key ", key, "  val = ", val, "  failed");
        }
    }

}
