/*
 * Holds one process-wide static long-scroll flag, false at start. isShortPressStatus is its
 * negation, and the deprecated setter forwards to setLongScrollStatus.
 */
package com.ju.view.card.utils;

public class JuScrollStatusUtils {

    private static boolean LONG_SCROLL;

    /**
     *获取焦点是否在滚动
     *
     * @return 是否长按焦点状态
     */
    public static boolean isLongScrollStatus() {
        return LONG_SCROLL;
    }

    /**
     *刷新焦点的状态
     *
     * @param longScroll 是否长按滚动
     */
    public static void setLongScrollStatus(boolean longScroll) {
        LONG_SCROLL = longScroll;
    }

    @Deprecated
    public static void setScrollStatus(boolean longScroll) {
        setLongScrollStatus(longScroll);
    }

    public static boolean isShortPressStatus() {
        return !LONG_SCROLL;
    }
}
