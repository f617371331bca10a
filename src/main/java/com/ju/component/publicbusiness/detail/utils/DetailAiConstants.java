/*
 * Declares shared keys, content-provider URIs and integer codes; nothing here runs logic beyond
 * building three Uri constants when the class loads. Nested classes group the values: bundle keys
 * for the payment entrance, request codes, pay-type and single-app-type codes, and log-report
 * keys. JournalReport builds its URI from AUTHORITY_URI, so the outer class's authority string is
 * the one source for both.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.net.Uri;

public class DetailAiConstants {

    public static final String SOURCE = "source";
    public static final String UUID = "uuid";
    //云片来源
    public static final String FENMEVIK_CLOUD_SOURCE = "FENMEVIK_CLOUD";
    /**
     * Holds the same value as FENMEVIK_CLOUD_SOURCE, so a check against either constant matches the
     * same source.
     */
    public static final String VOD_SOURCE = "FENMEVIK_CLOUD";

    public static final String MEDIA_ID_PARAMS = "MEDIA_ID_PARAMS";

    /**
     * AUTHORITY and AUTHORITY_URI spell out the same authority separately, so editing one without
     * the other makes the string and the URI point at different providers.
     */
    public static final String AUTHORITY = "com.fenmevik.data.vod";
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.fenmevik.data.vod");

    /**
     * Like the pair above, the plain authority and the parsed URI repeat one string and must be
     * changed together.
     */
    public static final String USER_CENTER_AUTHORITY = "com.zalmevik.hitv.hicloud.account";
    public static final Uri USER_CENTER_UUID_AUTHORITY_URI = Uri.parse("content://com.zalmevik.hitv.hicloud.account");
    //资源类型 : 0:单片
    public static final String RESOURCE_TYPE_SINGLE = "0";
    //微博分享页面类名
    public static final String WEIBO_SHARE = "com.ju.extension.ui.vod.weiboshare.WeiboShareActivity";
    /**
     * 遥控器ROD区TemplateId
     */
    public static final int ROD_CONTORL_TEMPLATEID = 100;

    /**
     * pay Entrance  param key
     */
    public static final class IntentKey {
        /**
         * These key names are plain strings that must match on both the putting and the reading
         * side of the bundle, since a mismatch only yields a missing value.
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_RESOURCE = "resource";// 传送资源id
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_VIPID = "vipId";//vipId
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_VIPNAME = "vipName";//vipName
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_SRCPACKAGENAME = "resourcePackageName";// 资源的包名

        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PACKAGE_VIP_ID = "package_vip_id";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PAY_ENTRY = "payEntryParams";
        /**
         * 记录日志
         */
        public static final String PACKAGE_SELECTION_LOG_KEY_NAVIGATION = "parentId";
        public static final String PACKAGE_SELECTION_LOG_KEY_FROM_DETAIL = "LOG_KEY_FROM_DETAIL";

    }

    /**
     * 支付页面常量
     */
    public static final class PaymentPageConst {
        public static final String PERMISSION = "jhk_app";

        /**
         * The request codes run from 0 to 9 with no value repeated, so a result handler can tell
         * them apart by number alone; a new code needs an unused number.
         */
        public static final int REQUESTCODE_DEFAULT = 0;
        public static final int REQUESTCODE_PAY = 1;

        public static final int REQUESTCODE_ACCOUNT_RECORDS = 2;
        public static final int REQUESTCODE_SINGLE_PAY = 3;

        public static final int REQUESTCODE_POINT = 4;
        public static final int REQUESTCODE_SUPER_POINT = 5;

        public static final int REQUESTCODE_LOGIN_WINDOW_FAVORITE = 6;
        public static final int REQUESTCODE_ACCOUNT_RECORDS_AI = 7;
        public static final int REQUESTCODE_LOGIN_WINDOW_AI = 8;
        public static final int REQUSETCODE_MINI_PAY = 9;

    }

    /***
     * 计费业务常量
     */
    public static final class PREVIEW_SELECT_PAY_TYPE {
        /**
         * The three purchase values are 1 to 3, and cancel (0) and unknown (-1) sit outside that
         * range, so a check for 1..3 never mistakes them for a purchase.
         */
        public static final int PAY_BUY_VIP = 1; //购买会员
        public static final int PAY_BUY_SINGLE_COUPON = 2; // 使用优惠券
        public static final int PAY_BUY_SINGLE = 3; // 支付购买

        public static final int PAY_CANCLE = 0; // 取消功能
        public static final int PAY_TYPE_UNKOWN = -1; // 除了三种类型之外的操作都是此类型

    }

    /***
     * 计费业务常量
     */
    public static class Single_APP_TYPE {
        /**
         * The numbers overlap with PREVIEW_SELECT_PAY_TYPE but mean other things there (1 is
         * buying membership there, 3 is a single purchase there), so the two sets must not be
         * mixed.
         */
        public static final int TYPE_PAY = 1; // 支付购买
        public static final int TYPE_SUPER_VIP = 2;
        public static final int TYPE_COUPON = 3; // 优惠券

    }

    /*
     * 日志上报相关
     */
    public static final class JournalReport {
        public static final String JOURNAL_REPORT = "journal_report";
        /**
         * Appends the single path segment journal_report to AUTHORITY_URI, giving that authority
         * followed by /journal_report.
         */
        public static final Uri JOURNAL_REPORT_URI = Uri.withAppendedPath(AUTHORITY_URI, JOURNAL_REPORT);
    }

    /*
    *云片登陆上报相关
     */
    public static class FenmevikCloudLogReportConstant {
        public static class KEY {
            /**
             * 登录渠道
             */
            public static final String LOGIN_TYPE = "logintype";
            /**
             * 登录来源
             */
            public static final String LICENCE = "licence";
            /**
             * 综合推荐位ID
             */
            public static final String COLLECTION_ID = "collectionId";
        }

        public static class SCENE_TYPE {
            public static final String UI_LOGIN = "UI_LOGIN";
        }

        public static final String SCENE_TYPE_KEY = "scensetype";
    }
}
