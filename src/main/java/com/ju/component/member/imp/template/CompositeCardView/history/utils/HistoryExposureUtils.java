/*
 * Keeps the element id strings for the history card's exposure tracking, grouped in one nested
 * constants class; there is no logic here.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.utils;

public class HistoryExposureUtils {

    /**
     * String constants only; each value is the element id string for the entry named in its
     * comment.
     */
    public static class HistoryCardTpt18 {

        /**
         * 进入我的应用
         */
        public static final String ELEMENT_ID_ENTRY_MY_APP = "my_apps_ele";

        /**
         * 埋点ElementId: 预播剧集
         */
        public static final String ELEMENT_ID_PRE_VIEW_RECORD = "pre_view_record_ele";

        /**
         * 埋点ElementId: 预播剧集-没有历史记录的时候展示这个elementId
         */
        public static final String ELEMENT_ID_PRE_VIEW_RECORD_NO_HISTORY = "pre_view_record_notyet_ele";

        /**
         * 埋点ElementId: 历史回看与收藏-进入历史回看与收藏
         */
        public static final String ELEMENT_ID_ENTRY_HISTORY_COLLECT = "history_collect_ele";

        /**
         * 登录后同步历史记录
         */
        public static final String ELEMENT_ID_LOGIN_SYNC_HISTORY = "login_sync_history_ele";
    }

}
