/*
 * Reads theme-related system properties to decide whether skin switching is supported, whether the
 * light skin is active and which default theme name applies, and applies a theme style to a
 * Context. When switching is unsupported and the caller marks the device as special, the style is
 * applied later through ThemeThreadHelper. The delay is chosen from the device's memory class;
 * otherwise the style is applied at once on the calling thread.
 */
package com.ju.view.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemProperties;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

public class ThemeUtils {

    private static final String TAG = "ThemeUtils";
    /**
     * 是否支持换肤
     */
    private static final String SUP_THEME_CHANGE_VALUE = "ro.vt.theme_change_sup";
    private static final String SUP_THEME_CHANGE = "1";
    private static final String UNSUP_THEME_CHANGE = "0";

    /**
     * 当前皮肤值
     */
    private static final String THEME_VALUE = "persist.vt.theme_change_default";
    private static final String LIGHT_THEME_VALUE = "1";
    private static final String NORMAL_THEME_VALUE = "0";
    private static final String SWITCH_THEME_NAME = "light";

    /**
     * 默认皮肤色调
     */
    private static final String THEME_NAME = "ro.tv.launcher_default_theme";
    private static final String GRAY_THEME_NAME = "Hisense_Gray";
    private static final String LASER_GRAY_THEME_NAME = "Laser_Gray";
    private static final String LEICA_RED_THEME_NAME = "Leica_Red";
    private static final String HISENSE_GREEN_THEME_NAME = "HisenseGreen";

    private static final int MIDDLE_MEMORY_DEVICE_DELAY = 100;
    private static final int LOW_MEMORY_DEVICE_DELAY = 150;
    private static final int HIGH_MEMORY_DEVICE_DELAY = 50;

    public static boolean isLightTheme() {
        // Light only when switching is supported and the current-skin property is "1"; a missing
        // property reads as "0".
        return supportThemeChange() && getProp(THEME_VALUE, NORMAL_THEME_VALUE).equals(LIGHT_THEME_VALUE);
    }

    public static boolean supportThemeChange() {
        // Only the exact value "1" counts as supported; an unset property falls back to "0".
        return getProp(SUP_THEME_CHANGE_VALUE, UNSUP_THEME_CHANGE).equals(SUP_THEME_CHANGE);
    }

    public static String getThemeName() {
        return getProp(THEME_NAME, HISENSE_GREEN_THEME_NAME);
    }

    public static String getProp(String key, String defaultValue) {
        try {
            String value = SystemProperties.get(key, defaultValue);
            // Unlike AndroidUtils.getProp, an empty value is also replaced by the default, and
            // errors are logged.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getProp exception: ", e.getMessage());
        }
        return defaultValue;
    }

    public static Drawable getThemeDrawable(Context context, int resource) {
        return ResourcesCompat.getDrawable(context.getResources(), resource, context.getTheme());
    }

    public static void setTheme(Context context, int theme) {
        setTheme(context, theme, false);
    }

    public static void setTheme(final Context context, final int theme, boolean device_specail) {
        if (context == null) {
            return;
        }
        // The delayed path is taken only when switching is unsupported and device_specail is true;
        // the Runnable holds the context until it runs.
        if (!supportThemeChange() && device_specail) {
            ThemeThreadHelper.runOnThemeThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the Context has a theme, applyStyle with force true lets the new
                    // style's values override existing attributes.
                    if (context.getTheme() == null) {
                        context.setTheme(theme);
                    } else {
                        context.getTheme().applyStyle(theme, true);
                    }
                }
            }, getDeviceDelayDuration());
        } else {
            if (context.getTheme() == null) {
                context.setTheme(theme);
            } else {
                context.getTheme().applyStyle(theme, true);
            }
        }
    }

    /**
     * 针对高低端配置进行区分处理，添加延时
     */
    public static int getDeviceDelayDuration() {
        // Defaults to the middle delay of 100 ms. The high check runs first, so a device matching
        // both gets 50 ms, and an exception in either check leaves 100.
        int deviceDelayDuration = MIDDLE_MEMORY_DEVICE_DELAY;
        try {
            if (isHighMemoryConfiguration()) {//高端配置
                deviceDelayDuration = HIGH_MEMORY_DEVICE_DELAY;
            } else if (isLowMemoryConfiguration()) {
                deviceDelayDuration = LOW_MEMORY_DEVICE_DELAY;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getDeviceDelayDuration exception: ", e);
        }
        return deviceDelayDuration;
    }

    /**
     * 定义9652、9653、9655为高配机
     *
     * @return
     */
    private static boolean isHighMemoryConfiguration() {
        boolean highMemoryConfiguration = false;
        // Matches by substring of the device property, so any device name containing one of the
        // three numbers counts as high-end; an unset property gives "" and false.
        String deviceType = SystemProperties.get("ro.product.device", "");
        boolean s5Device = deviceType.contains("9653");
        boolean m5Device = deviceType.contains("9652");
        boolean h5Device = deviceType.contains("9655");
        highMemoryConfiguration = m5Device || s5Device || h5Device;
        LogUtil.d(TAG, "isHighMemoryConfiguration:", highMemoryConfiguration);
        return highMemoryConfiguration;
    }

    /**
     * 低内存配置且非7900UA机型视为低配机
     */
    private static boolean isLowMemoryConfiguration() {
        boolean lowMemoryConfiguration = false;
        // Low-end requires DeviceAbility to report a low-memory configuration and the device type
        // not to be the single excluded one.
        lowMemoryConfiguration = DeviceAbility.INFO.isLowMemoryConfiguration()&&
                !DeviceAbility.INFO.isDeviceType("7900UA");
        LogUtil.d(TAG, "isLowMemoryConfiguration:", lowMemoryConfiguration);
        return lowMemoryConfiguration;
    }
}
