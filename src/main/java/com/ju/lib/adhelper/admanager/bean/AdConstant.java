/*
 * Holds string and int constants for the ad library, grouped into nested static classes by topic.
 * These cover keys for patch data, definition codes, dot types, reward-ad rights and account
 * status replies. Many codes are strings such as "1" or "21" rather than ints, so callers compare
 * them with equals.
 */
package com.ju.lib.adhelper.admanager.bean;

public class AdConstant {

    /**
     * Key names used for patch fields: definition, kbps, length, resolution and url.
     */
    public static final String PATCH_KEY_DEFINITION = "definition";
    public static final String PATCH_KEY_KBPS = "kbps";
    public static final String PATCH_KEY_LENGTH = "length";
    public static final String PATCH_KEY_RESOLUTION = "resolution";
    public static final String PATCH_KEY_URL = "url";

    public static class StaticParams {
        public static final String AdSceneCode = "STATIC_REQUEST_INCENTIVIZED_AD";
    }

    /*清晰度*/
    public static final String AD_SD = "11";
    /**
     * The definition codes rise in steps of ten, from AD_SD "11" to AD_BD "41".
     */
    public static final String AD_HD = "21";
    public static final String AD_FHD = "31";
    public static final String AD_BD = "41";

    public static final int FLOAT_AD_TYPE_RECMD_PLUS = 60;

    public static class AdDotType {
        /**
         * These dot-type codes are the strings "1" to "4", not ints.
         */
        public static final String RA_RQ_TIMEOUT = "1"; //timeout
        public static final String RA_WT_TIMEEND = "2"; //时长播完
        public static final String RA_CLICK_VIP = "3"; //点击vip
        public static final String RA_BACK_PRESS = "4";
    }

    public static class AdRights {
        public static final int VENDER_ID_1016 = 1016;
        /**
         * Intent action strings used by the rights group.
         */
        public static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";
        public static final int AD_REWARD_MSG_TYPE = 8;

        public static final String ACTION_MESSAGE_SERVICE = "messageservice.applicationchannel.broadcast";
        public static final int BOS_MSG_TYPE = 3001;


        public static final String REWARD_AD_FLAG_SP_KEY = "REWARD_AD_FLAG_SP_KEY";  //是否激活的flag
        /**
         * This value "1" is meant to be stored under REWARD_AD_FLAG_SP_KEY.
         */
        public static final String REWARD_AD_FLAG_HAS = "1";       //激活过
        /**
         * An int with no unit declared here.
         */
        public static final int DEFAULT_AD_TIMEOUT = 500;    //默认超时
        public static final String REWARD_AD_VIP_TITLE = "title";
    }


    /**
     * Reply codes run from "0" to "3" as strings.
     */
    public static class AccountStatus {
        /*登陆状态*/
        public static final String REPLY_LOGIN = "0";
        /*账户异常*/
        public static final String REPLY_ERROR = "1";
        /*未登陆*/
        public static final String REPLY_ANOY = "2";
        /*离线*/
        public static final String REPLY_OFFLINE = "3";
    }


}
