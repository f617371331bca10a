/*
 * Reads Android system properties with fallbacks and exposes three debug switches, each read once
 * per process and cached in a static string. getProp and getIntProp return the given default when
 * the read throws, and getProp also returns it when the value is empty.
 */
package com.ju.acceptance;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.log.LogUtil;

public class JuPropertiesUtils {
    private static final String TAG = JuPropertiesUtils.class.getSimpleName();
    public static final String DYNAMIC_LOAD_THEME = "persist.middle.theme";
    public static final String DEBUG_FALSE = "false";
    public static final String DEBUG_TRUE = "true";
    public static final String DEBUG_SHOW_ACCEPTANCE = "persist.cw.debug.acceptance";
    /**
     * Null until the first matching check; once filled they are not read again, so property
     * changes apply only after the process restarts.
     */
    static String SHOW_ACCEPTANCE;
    static String DYNAMIC_THEME;
    public static final String DEBUG_LOADING_LOTTIE = "persist.cw.debug.loading";
    static String LOADING_LOTTIE;

    public static String getProp(String key, String def) {
        try {
            String value = SystemProperties.get(key, def);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getProp error", e.getMessage());
        }
        return def;
    }

    //获取数字数据
    public static int getIntProp(String key, int defaultIntVal) {
        try {
            return SystemProperties.getInt(key, defaultIntVal);
        } catch (Exception e) {
            LogUtil.e(TAG, "getIntProp: ", e);
        }
        return defaultIntVal;
    }

    public static boolean isShowAcceptance() {
        // getProp returns the non-empty default "false" when the property is unset, so the cache
        // is filled after the first call and never re-read.
        if (TextUtils.isEmpty(SHOW_ACCEPTANCE)) {
            SHOW_ACCEPTANCE = getProp(DEBUG_SHOW_ACCEPTANCE, DEBUG_FALSE);
        }
        return DEBUG_TRUE.equals(SHOW_ACCEPTANCE);
    }

    public static boolean isDynamicTheme() {
        if (TextUtils.isEmpty(DYNAMIC_THEME)) {
            DYNAMIC_THEME = getProp(DYNAMIC_LOAD_THEME, DEBUG_FALSE);
        }
        return DEBUG_TRUE.equals(DYNAMIC_THEME);
    }

    public static boolean isLoadingLottie() {
        if (TextUtils.isEmpty(LOADING_LOTTIE)) {
            LOADING_LOTTIE = getProp(DEBUG_LOADING_LOTTIE, DEBUG_FALSE);
        }
        // Tried in order: the property, then an SDK below 24, and AnimationController is asked
        // only when both are false.
        return DEBUG_TRUE.equals(LOADING_LOTTIE) || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || AnimationController.instance().isSupportLoadingLottie();
    }

}
