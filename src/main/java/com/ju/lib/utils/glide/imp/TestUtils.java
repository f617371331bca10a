/*
 * Reads an Android system property, returning the given default when the read throws or produces
 * an empty value.
 */
package com.ju.lib.utils.glide.imp;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

/**
 * 仅用来测试
 */
class TestUtils {
    private static final String TAG = "TestUtils";

    public static String getProp(final String prop, final String defaultValue) {
        try {
            String ret = SystemProperties.get(prop, defaultValue);
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "error = ", e.getMessage());
        }
        return defaultValue;
    }
}
