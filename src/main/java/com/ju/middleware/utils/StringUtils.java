/*
 * Converts strings into a packed colour int, a long or an int, returning a fallback (0 or a
 * caller-supplied default) instead of throwing on empty or unparsable input. Parse failures are
 * logged as warnings through LogUtil.
 */
package com.ju.middleware.utils;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;

public class StringUtils {

    private static final String TAG = "StringUtils";

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    /**
     * 解析颜色值 支持#AARRGGBB 和 #RRGGBB
     */
    public static int parseColor(String colorStr) {
        int c = 0;
        if(TextUtils.isEmpty(colorStr)) {
            return c;
        }
        String coloNum = colorStr;
        try {
            String alpha = null;
            if(coloNum.startsWith("#")) {
                coloNum = coloNum.substring(1);
            }
            // Six hex digits get an opaque "FF" alpha prefix, so "#00FF00" becomes "FF00FF00". Any
            // other length leaves alpha null, and the method returns 0.
            if(coloNum.length() == 6) {
                alpha = StringUtils.format("FF%s", coloNum);
            } else if(coloNum.length() == 8) {
                alpha = coloNum;
            }
            if(alpha != null) {
                // Parsed as a long because eight hex digits can exceed Integer.MAX_VALUE. The cast
                // keeps the low 32 bits, so "FF00FF00" yields a negative int.
                c = (int) Long.parseLong(alpha, 16);
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "parseColor: ", coloNum, " ", e.getMessage());
        }
        return c;
    }

    /**
     * 将String转为long
     */
    public static long string2Long(String l) {
        return string2Long(l, 0);
    }

    public static long string2Long(String l, long defaultVal) {
        // Strings that pass these checks but still fail parseLong, such as out-of-range values,
        // are logged and fall back to defaultVal.
        if(!TextUtils.isEmpty(l) && TextUtil.isNumber(l)) {
            try {
                return Long.parseLong(l);
            } catch (NumberFormatException e) {
                LogUtil.w(TAG, "string2Long: ", l, e);
            }
        }
        return defaultVal;
    }

    /**
     * 将String转为int
     */
    public static int string2Int(String i) {
        return string2Int(i, 0);
    }

    public static int string2Int(String i, int defaultVal) {
        // Same guard as string2Long, but values outside the int range make parseInt throw, so they
        // return defaultVal.
        if(!TextUtils.isEmpty(i) && TextUtil.isNumber(i)) {
            try {
                return Integer.parseInt(i);
            } catch (NumberFormatException e) {
                LogUtil.w(TAG, "string2Int: ", i, e);
            }
        }
        return defaultVal;
    }

}
