/*
 * Lazily creates one shared theme instance with double-checked locking; the volatile field lets
 * other threads see the fully built object without locking after the first call.
 */
package com.ju.middleware.imp.ui.style;

import com.ju.lib.utils.log.LogUtil;

public class AppThemeManager {
    private static final String TAG = "AppThemeManager";

    private static volatile AbsAppTheme sAbsThemeStyle;

    public static AbsAppTheme getThemeStyle() {
        if (sAbsThemeStyle == null) {
            synchronized (AppThemeManager.class) {
                if (sAbsThemeStyle == null) {
                    sAbsThemeStyle = buildAbsThemeStyle();
                }
            }
        }
        return sAbsThemeStyle;
    }

    private static AbsAppTheme buildAbsThemeStyle() {
        AbsAppTheme absAppTheme;
        // The switch has only a default branch, so every build returns AppThemeResources.
        switch (""){
            default:
                LogUtil.i(TAG, "buildAbsThemeStyle|_style_leica");
                absAppTheme = new AppThemeResources();
                break;
        }
        return absAppTheme;
    }
}
