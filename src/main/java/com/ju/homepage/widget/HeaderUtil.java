/*
 * Reports whether the home settings entry should show; it always returns true.
 */
package com.ju.homepage.widget;

public class HeaderUtil {


    /**
     * 是否显示系统设置
     *
     * @return
     */
    public static boolean isShowHomeSetting() {
        return true;
    }
}
