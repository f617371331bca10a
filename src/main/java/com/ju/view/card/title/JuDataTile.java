/*
 * Defines the title visibility flags as plain ints from 0 to 5, with two helpers that group them.
 * TitleShowStyle uses these flags both for the visibility callers ask for and for the per-state
 * codes held in each ShowStyle.
 */
package com.ju.view.card.title;

/**
 * JuDataTile 维护一些内部数据结构
 */
public class JuDataTile {

    /**
     * JuTitleVisibleFlag 定义标题显示的类型，不同显示类型的主标题标
     * 和副标题是自动设置的。
     */
    public static final class JuTitleVisibleFlag {
        /**
         * 不显示标题
         */
        public static final int GONE = 0;

        /**
         * 截断显示标题
         */
        public static final int VISIBLE = 1;

        /**
         * 滚动式显示标题
         */
        public static final int VISIBLE_ALL = 2;

        /**
         * 滚动式显示Focus标题
         */
        public static final int VISIBLE_FOCUS = 3;

        /**
         * 不显示该标题
         */
        public static final int VISIBLE_NONE = 4;

        /**
         * 非Focus态显示标题
         */
        public static final int VISIBLE_UNFOCUSED = 5;

        /**
         *
         * @param titleVisibleFlag 标题显示标志
         * @return 是否为VISIBLE或VISIBLE_ALL
         */
        public static boolean allVisible(int titleVisibleFlag) {
            // True only for 1 and 2, so VISIBLE_FOCUS (3) goes to the caller's separate branch.
            return titleVisibleFlag == JuTitleVisibleFlag.VISIBLE || titleVisibleFlag == JuTitleVisibleFlag.VISIBLE_ALL;
        }

        /**
         *
         * @param titleVisibleFlag 标题显示标志
         * @return 是否为VISIBLE、VISIBLE_ALL或VISIBLE_FOCUS
         */
        public static boolean focusedVisible(int titleVisibleFlag) {
            // Adds VISIBLE_FOCUS to allVisible's set; GONE, VISIBLE_NONE and VISIBLE_UNFOCUSED
            // give false.
            return titleVisibleFlag == JuTitleVisibleFlag.VISIBLE || titleVisibleFlag == JuTitleVisibleFlag.VISIBLE_ALL
                    || titleVisibleFlag == JuTitleVisibleFlag.VISIBLE_FOCUS;
        }

    }

}
