/*
 * Decides whether the platform's light or normal style applies by reading system properties, and
 * loads drawables against a Context's theme. isLightTheme is true only when supportThemeChange
 * also passes, and both read properties through getProp, which falls back to the supplied default.
 * setPlatTheme feeds that result into the Context's theme, so it should run before any
 * theme-dependent resources are resolved.
 */
package com.ju.middleware.helper.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.R;

/**
 * <p>
 *
 * 描    述：主题相关初始化
 * <p>
 * ======================================================================================================
 */
public class JuThemeInitHelper {
    private static final String TAG = "JuThemeInitHelper";

    private static final String THEME_NAME = "ro.tv.launcher_default_theme";
    private static final String THEME_VALUE = "persist.vt.theme_change_default";
    private static final String LIGHT_THEME_VALUE = "1";
    private static final String NORMAL_THEME_VALUE = "0";
    private static final String SUP_THEME_CHANGE_VALUE = "ro.vt.theme_change_sup";
    private static final String SUP_THEME_CHANGE = "1";
    private static final String UNSUP_THEME_CHANGE = "0";
    private static final String HISENSE_GREEN_THEME_NAME = "HisenseGreen";
    private static final String LEICA_RED_THEME_NAME = "Leica_Red";
    private static final String LASER_GRAY_THEME_NAME = "Laser_Gray";
    private static final String GRAY_THEME_NAME = "Hisense_Gray";
    private static final String SWITCH_THEME_NAME = "light";

    /**
     * The light choice needs two things: switching must be supported and the property must read
     * "1". An unset property falls back to "0", so the result is false.
     */
    public static boolean isLightTheme() {
        boolean isLight = false;
        if (supportThemeChange()) {
            isLight = getProp(THEME_VALUE, NORMAL_THEME_VALUE).equals(LIGHT_THEME_VALUE);
        }
        return isLight;
    }

    /**
     * An unset property defaults to "1", so switching counts as supported. Any other value, such
     * as "0" or "2", turns it off.
     */
    public static boolean supportThemeChange() {
        //默认支持换肤
        boolean support = getProp(SUP_THEME_CHANGE_VALUE, SUP_THEME_CHANGE).equals(SUP_THEME_CHANGE);
        return support;
    }

    /**
     * Returns the default name when the property is unset or empty.
     */
    public static String getThemeName() {
        return getProp(THEME_NAME, HISENSE_GREEN_THEME_NAME);
    }

    /**
     * An empty result and a thrown exception both fall back to defaultVal, so callers get an empty
     * string only if they passed one in.
     */
    public static String getProp(String key, String defaultVal) {
        try {
            String ret = SystemProperties.get(key, defaultVal);
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getProp exception: ", e.getMessage());
        }

        return defaultVal;
    }

    /**
     * 获取theme对应的drawable  注意参数是id
     *
     * @param context resouce使用getResources(),theme使用getTheme()
     * @param id      旧版为getDrawable(int id) 新版为getDrawable(int id ,Resource.Theme theme)
     */
    public static Drawable getThemeDrawable(Context context, int id) {
        return getThemeDrawable(context, context.getResources(), id);
    }

    /**
     * On API 21 and later, theme attributes in the drawable are resolved against the context's
     * theme. Earlier versions use the one-argument overload, which resolves no theme attributes.
     */
    public static Drawable getThemeDrawable(Context context, Resources res, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return res.getDrawable(id, context.getTheme());
        } else {
            return res.getDrawable(id);
        }
    }

    /**
     * A null context is silently ignored.
     */
    public static void setPlatTheme(Context context) {
        if (context == null) {
            return;
        }
        int resId = isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform;
        if (context.getTheme() == null) {
            context.setTheme(resId);
        } else {
            // With force set to true, the platform style overrides attributes the existing theme
            // already defines, instead of replacing the whole theme.
            context.getTheme().applyStyle(resId, true);
        }
    }

}
