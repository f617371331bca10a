/*
 * Shared constant values for the header: an app-type code, JSON keys for exposure event data, and
 * the fold and expand states for header buttons.
 */
package com.ju.homepage.launcher.header;

/**
 * 常量
 */
public class Constants {

    public static class AppType {
        public static final int SUPER = 10;

    }

    // 曝光事件数据Key
    public static final String KEY_EVENTRESULT = "eventresult";
    public static final String KEY_SHOW_DURATION = "showduration";
    public static final String KEY_TIMETICKS = "timeticks";
    public static final String KEY_USERPKG = "userpkg";

    public static final String KEY_MODE = "mode"; // 模式字段
    public static final String KEY_HEADERTYPE = "headertype"; // headertype 字段

    // header功能按钮展开、收缩方法
    public static final int HEADER_FUNCTION_FOLD = 0;
    /**
     * HeaderNormalLayout.addFunctionView inflates each button with the fold value, 0, never with
     * this one.
     */
    public static final int HEADER_FUNCTION_EXPAND = 1;
}
