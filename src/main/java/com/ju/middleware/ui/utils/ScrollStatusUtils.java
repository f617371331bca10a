/*
 * Holds two process-wide static flags, one for long-press scrolling and one for scrolling in
 * progress, with no synchronization.
 */
package com.ju.middleware.ui.utils;

import com.ju.view.card.utils.JuScrollStatusUtils;

/**
 * 记录长按滚动与滚动中状态
 *
 */
public class ScrollStatusUtils {
    static boolean LONG_SCROLL = false;
    static boolean SCROLLing = false;

    public static boolean isLongScrollStatus() {
        return LONG_SCROLL;
    }

    public static void setScrollStatus(boolean longScrollStatus) {
        // Only the long-scroll flag is forwarded to JuScrollStatusUtils; setScrolling stays local.
        LONG_SCROLL = longScrollStatus;
        //通知给软件包
        JuScrollStatusUtils.setScrollStatus(longScrollStatus);
    }

    public static boolean isShortPressStatus(){
        // Always the inverse of the long-scroll flag.
        return !LONG_SCROLL;
    }

    public static void setScrolling(boolean scrolling){
        SCROLLing = scrolling;
    }
    public static boolean isScrolling(){
        return SCROLLing;
    }
}
