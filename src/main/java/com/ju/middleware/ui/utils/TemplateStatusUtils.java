/*
 * Holds one process-wide focus flag in a static boolean that starts false; setIsFocus overwrites
 * it and isTemplateFocus reads it.
 */
package com.ju.middleware.ui.utils;

/**
 * 用来判断每个模版view的状态，最简单的于判断是否有焦点，根据这个flag，有焦点判定按键行为，无焦点作默认焦点跳转
 *
 */

public class TemplateStatusUtils {
    static boolean TEMPLATE_FOCUS = false;


    public static boolean isTemplateFocus() {
        return TEMPLATE_FOCUS;
    }

    public static void setIsFocus(boolean isFocus) {
        TEMPLATE_FOCUS = isFocus;
    }
}
