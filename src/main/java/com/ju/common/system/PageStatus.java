package com.ju.common.system;

/**
 * 记录搜索页面和首页的状态
 */
public class PageStatus {
    /**
     * 首页当前是否有焦点
     */
    public static boolean sHomeMageHasFocus;

    /**
     * 搜索页面当前是否可见
     */
    public static boolean sPageVisibile;
}
