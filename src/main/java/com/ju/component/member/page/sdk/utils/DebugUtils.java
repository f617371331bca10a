/*
 * Each switch returns its argument unchanged, and isLeftbarHideOrEnabled always returns false, so
 * callers keep the values they pass in.
 */
package com.ju.component.member.page.sdk.utils;

public class DebugUtils {
    private static final String TAG = "page-sdk-DebugUtils";

    public static boolean isLeftbarFlodEnabled(boolean old) {
        return old;
    }
    public static boolean isLeftbarOnBackEnabled(boolean old) {
        return old;
    }
    public static boolean isAnimEnable(boolean old) {
        return old;
    }
    public static boolean isAnimEnable1(boolean old) {
        return old;
    }
    public static boolean isLeftbarHideOrEnabled() {
        return false;
    }
}
