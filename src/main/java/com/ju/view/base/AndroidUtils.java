/*
 * Small platform helpers: a system-property read that falls back to a default when it fails, and a
 * color parser that accepts 6- or 8-digit hex strings with or without a leading #.
 */
package com.ju.view.base;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

public class AndroidUtils {

    private static final String TAG = "AndroidUtils";

    public static String getProp(String key, String defaultValue) {
        try {
            return SystemProperties.get(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the property read throws.
        return defaultValue;
    }

    /**
     * 颜色兼容处理，兼容颜色#FF0000或者FF0000或者FFFF0000
     *
     * @param argbColor
     * @return
     */
    public static int parseColor(String argbColor) {
        int color = 0;
        if (TextUtils.isEmpty(argbColor)) {
            return color;
        }
        try {
            if (argbColor.startsWith("#")) {
                argbColor = argbColor.substring(1);
            }
            String value = null;
            // Six digits get an opaque FF alpha prefixed; any length other than 6 or 8 leaves
            // value null and returns 0.
            if (argbColor.length() == 6) {
                // FFd8d8d8
                value = String.format("FF%s", argbColor);
            } else if (argbColor.length() == 8) {
                // FFFF0000
                value = argbColor;
            }
            if (value != null) {
                // Parsed as a long because values with alpha 80 or above exceed int range; the
                // cast keeps the low 32 bits, so #FF0000 becomes FFFF0000 and then -65536.
                color = (int) Long.parseLong(value, 16);
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "parseColor: ", argbColor, " ", e.getMessage());
        }
        return color;
    }

}
