/*
 * Collects the string keys, action names and integer codes shared by the play-bottom view: intent
 * and bundle keys, content and category identifiers, and follow, appointment, sort and video-state
 * codes. The class holds no state or logic, so each value is compared by whatever code reads it.
 * Strings must match exactly, and ints only mean something within their own group, because several
 * groups reuse 0, 1 and 2. The nested classes group keys by use: intent extras, content-type
 * names, category ids and vendor ids.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayBottomConstants {

    public static final String HISENSE_SMART_IMAGE = "com.zalmevik.smartimages";

    public static final String EXCHANGE_SUCCESS = "point_coupon_success";
    public static final String KEY_MIMI_APP = "miniApp";
    public static final String ONLINE = "onLine";

    /**
     * Kept as a string, so it must be compared with an error code in string form, for example with
     * equals, not as an int.
     */
    public static final String OFFLINE_ERROR_CODE = "231002";

    public static final int MEDIA_LIST_PAGE_ROWS = 15;
    /**
     * Follow states: 0 cancelled, 1 followed, 2 mutual; the three are distinct, so one int can
     * hold any of them.
     */
    public static final int EACH_OTHER_FOLLOW = 2;
    public static final int FOLLOW = 1;
    public static final int CANCEL_FOLLOW = 0;

    public static final String KEY_HALL_ID = "hallId";
    public static final String KEY_HALL_TYPE = "type";
    public static final String KEY_SOURCE_ID = "sourceId";
    public static final String KEY_ORDER_ID = "orderId";
    public static final int HALL_MOBILE_TYPE = 3;//手机版厅

    public static final int SINGLE_DETAIL = 1;

    public static final int IS_MULTITAB = 1;

    /**
     * Appointment codes 0 to 2 reuse the values of the follow codes, so the kind of code has to be
     * known from context.
     */
    public static final int APPOINT_NORMAL = 0;
    public static final int APPOINT_ONLINE = 1;
    public static final int APPOINT_UPDATE = 2;

    public static final String CINEMA_INVITE = "com.zalmevik.videochat.social.CINEMA_INVITE";
    public static final String CINEMA_CHAT = "com.zalmevik.videochat.social.CINEMA_CHAT";
    public static final String CINEMA_CHAT_OUT = "com.zalmevik.tv.videochat.activity.chat.BaseChatTvActivity.HangUpReceiver";
    public static final String CINEMA_INIT = "cinemaInit";


    // 视频状态
    public static final int VIDEO_VIEW_STATE_STOP = 0x0;
    /**
     * Video-view states run from 0x0 for stop to 0x3 for pause with no gaps, so one plain int
     * holds the state.
     */
    public static final int VIDEO_VIEW_STATE_PRELOAD = 0x1;
    public static final int VIDEO_VIEW_STATE_START = 0x2;
    public static final int VIDEO_VIEW_STATE_PAUSE = 0x3;

    public static final String FROM_PACKAGE = "from";

    // values: SKIP_OR_FIT, NOT_SKIP_OR_FULLSCREEN
    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingValue {
    }

    /**
     * The SettingValue annotation above has source retention, so it is dropped from compiled
     * classes, and nothing checks at run time that a setting is 0 or 1.
     */
    public static final int SKIP_OR_FIT = 0;
    public static final int NOT_SKIP_OR_FULLSCREEN = 1;

    /**
     * Cinema type codes use 1 and 2 for the two room kinds and 4 for this type; 3 is not used in
     * this group.
     */
    public static final int WHOLE_CINAME = 4;//全息影院类型

    public static final int PRIVATE_CINAME = 1;//私人影院
    public static final int PUBLIC_CINAME = 2;//公用影院

    /**
     * These action strings are matched exactly, so each must equal the action used by whatever
     * sends or receives it.
     */
    public static final String CLICK_CAMERA = "com.zalmevik.tv.videochat.control.ClickCamera";
    public static final String CLICK_MIC = "com.zalmevik.tv.videochat.control.ClickMic";
    public static final String CLICK_AUDIO = "com.zalmevik.tv.videochat.control.ClickAudio";
    public static final String MODE = "mode";

    /**
     * Extra keys for camera, mic and audio state; the constant is named CANERA_STATUS while its
     * value is cameraStatus, and only the value matters at run time.
     */
    public static final String CANERA_STATUS = "cameraStatus";
    public static final String MIC_STATUS = "micStatus";
    public static final String AUDIO_STATUS = "audioStatus";

    public static final String TYPE_CODE = "typeCode";
    public static final int IS_AI = 1;//智能推荐

    /**
     * Sort order codes: 0 for ascending, 1 for descending.
     */
    public static final int SORT_ASC = 0;
    public static final int SORT_DESC = 1;

    // infoReport
    public static final String AUTH_DATA = "authData";
    /**
     * Keys grouped with AUTH_DATA for infoReport; each value is a literal field name and is
     * matched with exact case.
     */
    public static final String ACCESSTOKEN = "accessToken";
    public static final String SUBSCRIBERID = "subscriberId";
    public static final String LICENSE = "license";
    public static final String DEVICEID = "deviceId";
    public static final String APPVERSION = "appVersion";
    public static final String CUSTOMERID = "customerId";

    /**
     * A fully qualified class name held as a string, so it can name an explicit target component
     * without a compile-time dependency on that class.
     */
    public static final String VOD_PACKAGESELECTION = "com.ju.vod.ui.PackageSelectionActivity";

    /**
     * 点播内容必要信息
     */
    public static final class IntentKey {

        // wechat push message
        public static final String DATA_PUSH_TO_RADIOTV = "wechat_videos";
        public static final String DATA_ALL_VIDEOS = "wechat_allVideos";
        public static final String VOICE_START_POSITION = "voice_start_position";

        //----------webview-----------
        public static final String WEBVIEW_H5_INFO = "h5_info";
        public static final String KEY_IS_SHORT_MOVIE = "isShortMovie";

        // 微信扫码进入详情页参数
        public static final String KEY_WECHAT_DETAIL_URL = "wechat_detail_url";
        /**
         * Values in this group are short names such as wxpushsrc and lastwatch, so callers must
         * use the exact lower-case spelling.
         */
        public static final String KEY_WECHAT_PUSH_SRC = "wxpushsrc";
        public static final String KEY_WECHAT_LAST_WATCH = "lastwatch";
        public static final String KEY_WECHAT_MODE = "wechat_start_mode";
        public static final String KEY_WECHAT_MEDIA_ID = "media_id";
        public static final String KEY_OLD_WECHAT = "isOldWeChat";

        /**
         * Bundle keys for package selection. The stored value is what gets matched, and it often
         * differs from the constant name: PAY_TYPE holds BUNDLE_KEY_PAY_TYPE and COUPON_TIME_ID
         * holds couponItem_id.
         */
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_SRCPACKAGENAME = "resourcePackageName";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_VIPNAME = "vipName";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_VIPID = "vipId";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_DAYS = "days";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_PRODUCTCODE = "productcode";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_PRICEID = "priceId";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_RESOURCE = "resource";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_RESOURCEMSG = "resourceMsg";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_PACKAGE_VIP_ID = "package_vip_id";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_PAY_TYPE = "BUNDLE_KEY_PAY_TYPE";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_COUPON_TIME_ID = "couponItem_id";
        public final static String PACKAGE_SELECTION_BUNDLE_KEY_PAY_PLATFORM = "pay_platform";


        /**
         * Log keys that record where package selection was reached from; NAVIGATION's value is
         * parentId.
         */
        public final static String PACKAGE_SELECTION_LOG_KEY_NAVIGATION = "parentId";
        public final static String PACKAGE_SELECTION_LOG_KEY_FROM_DETAIL = "LOG_KEY_FROM_DETAIL";
        public final static String PACKAGE_SELECTION_LOG_KEY_FROM_VIP_LIST = "fromVipList";
        public final static String PACKAGE_SELECTION_LOG_KEY_FROM_PLAYER = "fromPlayer";
        public final static String PACKAGE_SELECTION_LOG_KEY_FROM_EXTERNAL = "fromExternal";
        public final static String DETAIL_PARMA_EPISODE_INDEX = "episodeIndexFromInterperter";
        public static final String KEY_IS_SHORT_CATEGORY = "isShortCategory";
        public static final String KEY_IS_NEWS_SHORT_CATEGORY = "isNewsShortMovie";
        public static final String KEY_DETAIL_URI = "detailUri";
        public static final String KEY_PAY_RESULT = "payResult";
        public static final String ACTOR_INFO_ACTOR_ID = "actor_id";

        /**
         * The two volume actions differ only in their package segment and are separate strings, so
         * one never matches the other.
         */
        public static final String ACTION_SPORT_SET_VOLUME = "com.ju.sport.action.SET_VOLUME";
        public static final String ACTION_FITNESS_SET_VOLUME = "com.ju.fitness.action.SET_VOLUME";
        /**
         * the information of just like deep link app click event
         */
        public static final String EXTRA_DETAIL_VIEW_TRIGGER = "com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER";
    }

    /**
     * Content type names kept as strings and compared with equals; a value outside this set
     * matches none of them.
     */
    public static final class VOD_CONTENT_TYPE {
        public final static String MOVIE = "movie";            //电影
        public final static String TV = "tv";                //剧集
        public final static String BROAD_CAST = "broadCast"; // 栏目
        public final static String VOICE_SHORT_MOVIE = "voiceShort"; //语音短视频
        public final static String SHORT_VIDEO = "shortVideo"; // 短视频
        public final static String CAROUSEL = "carousel"; // 轮播
        public final static String SHORT_RELATED = "shortRelated"; // 异步请求短视频
        public final static String SHORT_CATEGORY = "shortCategory"; // 短视频分类

    }

    /**
     * 栏目id*
     */
    public static class CategoryIdConsts {
        /**
         * Category ids are ints between 1001 and 1025, not contiguous and not listed in value
         * order; for example LIFE_ID, 1016, comes after FASION_ID, 1021.
         */
        public static final int VIDEO_ID = 1001;//视频
        public static final int VARIETY_ID = 1002;//综艺
        public static final int DOCUMENTARY_ID = 1003;//纪录片
        public static final int MOVIE_ID = 1004;//电影
        public static final int ANIMATION_ID = 1005;//动画
        public static final int MUSIC_ID = 1006;//音乐
        public static final int SPORT_ID = 1007;//体育
        public static final int MINI_MOVIE_ID = 1008;//微电影
        public static final int NEWS_ID = 1009;//新闻
        public static final int CHILD_ID = 1012;//亲子
        public static final int FASION_ID = 1021;//时尚
        public static final int LIFE_ID = 1016;//生活
        public static final int INFORMATION_ID = 1017;//资讯
        public static final int MOTHER_AND_CHILD_ID = 1025;//母婴
    }

    /**
     * Vendor ids are held as strings, unlike the int category ids, so they are compared as
     * strings, and an id held as an int has to be converted first. They are not listed in value
     * order either.
     */
    public static class VendorConsts {
        // 视频来源
        public static final String QIYI_VENDOR = "1002";//奇艺
        public static final String SOHU_VENDOR = "1001";//搜狐
        public static final String YOUKU_VENDOR = "1007";//优酷
        public static final String TENCENT_VENDOR = "1011";//腾讯
        public static final String WANGSU_VENDOR = "1018";//网宿
        public static final String IFENG_VENDOR = "1016";//凤凰
        public static final String TVB_VENDOR = "1027";//TVB
        public static final String KURAN_VENDOR = "1025";//酷燃
        public static final String SKGARDEN_VENDOR = "1017";//世纪花园
        public static final String FENGXING_VENDOR = "1026";//风行视频
        public static final String VOOLE_VENDOR = "1008";//第一视频
        public static final String WASU_VENDOR = "1015";//华数
        public static final String VENDOR_ID_XYATY = "1047";//小悦爱听音
        public static final String VENDOR_ID_MANGO = "1013";//芒果
    }

}
