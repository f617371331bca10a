/*
 * Shared constants for the settings component: the two option values used by skip and fit choices,
 * user-facing Chinese error texts, a message code, intent action strings, a header view type, list
 * scroll speeds, and tags naming where playback was started.
 */
package com.ju.component.common.setting.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Consts {
    /**
     * Marker annotation with SOURCE retention and no members, so it is dropped at compile time and
     * imposes no check on the values it annotates.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingValue {
    }
    /**
     * One 0/1 pair serves two settings: 0 means skip intro/outro or fit, 1 means do not skip or
     * full screen.
     */
    public static final int SKIP_OR_FIT = 0;
    public static final int NOT_SKIP_OR_FULLSCREEN = 1;
    /**未知错误*/
    public static final String UNITE_ERROE_UNKEOW = "未知错误";
    /**无网络*/
    public static final String UNITE_ERROE_NONET = "网络连接异常";
    /**服务器返回空*/
    public static final String UNITE_ERROE_NODATA = "服务器无数据返回";
    /**服务器返回异常*/
    public static final String UNITE_ERROE_INSTANCEOF = "服务器返回异常";
    /**验证码发送频繁*/
    public static final String UNITE_ERROE_SEND_CODE_FREQUENTLY = "验证码发送太频繁，请稍后再试";


    /** 首页前、后台背景通知 */
    public static final int MSG_CHANGE_MAIN_BACKGROUND = 1001;
    public static final String ACTION_CLARITY = "com.zalmevik.action.clarity";
    public static final String ACTION_CONTACT_US = "com.zalmevik.action.contactus";
    public static final String ACTION_CATEGORY = "com.zalmevik.action.category";

    public static final int HEADER_VIEW_TYPE = 5000;
    public static final int HORIZONTAL_LIST_SMOOTH_SCROLL_SPEED = 250;
    public static final int VERTICAL_LIST_SMOOTH_SCROLL_SPEED = 150;

    /**
     * String tags for the origin of a playback request, with "unknown" as the fallback value.
     */
    public static final class PlayFrom {
        public static final String UNKNOWN = "unknown";
        public static final String VOICE = "voice";
        public static final String APP = "app";
        public static final String WECHAT_VOD = "wechat_vod";
        public static final String WECHAT_LIVE = "wechat_live";
    }

    /**
     * 微信语音跳转到设置
     */
    public static final String ACTION_WECHAT_TV = "com.zalmevik.action.wechattv";
}
