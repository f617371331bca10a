/*
 * String keys for event bus messages. Each constant's value is the same text as its name, so
 * sender and receiver compare plain strings, and a key written by hand elsewhere must match this
 * text exactly.
 */
package com.ju.homepage.mid.entity.eventbus;

/**
 * 常量表
 */
public class Constants {

    /**
     * Eventbus Flag
     */
    public static class EventBusCode {

        public static final String LAUNCHER_ACTIVITY_TAB_CLICK_FLAG = "LAUNCHER_ACTIVITY_TAB_CLICK_FLAG"; // LauncherActivity 中Tab点击标志
        public static final String LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG = "LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG"; // LauncherActivity 中Content点击标志
        public static final String LAUNCHER_ACTIVITY_SIDEBAR_CLICK_FLAG = "LAUNCHER_ACTIVITY_SIDEBAR_CLICK_FLAG"; // LauncherActivity 中侧栏点击标志
        public static final String APPPAGE_ACTIVITY_CONTENT_CLICK_FLAG = "APPPAGE_ACTIVITY_CONTENT_CLICK_FLAG"; // AppPageActivity 中Content点击标志

        public static final String INIT_PROCESS_SUCCESS_FLAG = "INIT_PROCESS_SUCCESS_FLAG";// app整体数据初始化完成
    }
}
