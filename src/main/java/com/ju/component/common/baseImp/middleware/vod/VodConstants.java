/*
 * Gathers the shared keys, codes and identifiers used for playback sources, payments, logins,
 * intents, broadcasts and log reports, grouped into nested holder classes. Apart from the two MD5
 * key fields and the three log-report collections, each field is a literal static final String or
 * int, so the compiler copies its value into every caller and reading it runs no code here. The
 * MD5 keys come from EncryptionManager when VodConstants itself is first initialized.
 * FenmevikCloudLogReportConstant fills its collections once in a static block: KEYSET gathers most
 * KEY strings, and two parallel maps send each listed SCENE_TYPE string to a numeric scene code
 * and to a version string.
 */
package com.ju.component.common.baseImp.middleware.vod;

import android.net.Uri;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Initializing this outer class runs the two EncryptionManager lookups below, but touching only a
 * nested class such as PlayFrom does not, because each nested class is initialized on its own.
 * Literal constants are inlined into callers at compile time, so changing one of their values
 * takes effect only in code that is recompiled.
 */
public class VodConstants {
    /**
     * Both text-book values are key names, so the code that writes a value and the code that reads
     * it must use the same constant; keys compare case-sensitively.
     */
    public static final String TEXT_BOOK_ID = "textBookId";
    public static final String TEXT_BOOK_NAME = "textBookName";

    /**
     * Holds a full dotted class-style name rather than a short word; anything matched against it,
     * such as an intent action checked by a filter, must carry the whole string exactly.
     */
    public static final String EDU_VERSION_SELECT_ACTION = "com.ju.edumode.studyspace.EduVersionSelectorActivity";
    /**
     * Not a constant expression: the value is fetched at class initialization, so the first read
     * of this field or of MD5_KEY_VOD_VISION runs both lookups in declaration order. An exception
     * thrown there surfaces as ExceptionInInitializerError, and later uses of VodConstants then
     * fail with NoClassDefFoundError.
     */
    public static final String MD5_KEY_VOD = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_MD5_KEY_VOD);
    /**
     * Bodies sent under this content type must be name=value pairs joined by ampersands, with
     * reserved characters percent-encoded.
     */
    public static final String HTTP_CONTENT_TYPE = "application/x-www-form-urlencoded";
    /**
     * A String rather than an int, so it is matched with String.equals against a text value; the
     * int flags below that also use 1 are unrelated to it.
     */
    public static final String TIP_OPEN="1";
    /**
     * Fetched immediately after MD5_KEY_VOD in the same static initialization, so whenever one of
     * the two keys can be read, the other is already set.
     */
    public static final String MD5_KEY_VOD_VISION = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_MD5_KEY_VOD_VISION);

    /**
     * The value 10 does not clash with any PaymentPageConst request code, which sit at 0 to 8,
     * 1008 to 1010 and 9999, so a result handler that sees several of them can still tell them
     * apart by value.
     */
    public static final int REQUEST_CODE_TEACHING_VERSION = 10;
    /** 语音播放 完播 循环音乐状态 标示 */
    public static final int VOICE_LAST_EPISODE = -2;

    /** 跳转的界面 */
    public static final int GOTO_TYPE = 0;

    /**
     * Lower-case source tags. VOICE here has the same text as the top-level VodConstants.VOICE, so
     * String.equals treats the two as interchangeable. The top-level WECHAT value, weChat, equals
     * neither of the two WeChat tags here.
     */
    public static final class PlayFrom {
        public static final String UNKNOWN = "unknown";
        public static final String VOICE = "voice";
        public static final String APP = "app";

        public static final String WECHAT_LIVE = "wechat_live";

        public static final String WECHAT_VOD = "wechat_vod";
    }

    /**
     * SKIP_OR_FIT shares 0 with GOTO_TYPE, while NOT_SKIP_OR_FULLSCREEN, SIGNATURE_RESULT_CODE and
     * IS_MULTITAB all share 1. These ints carry meaning only when read against the field they were
     * stored for. A switch that lists more than one of them as case labels would not compile,
     * because the labels would repeat.
     */
    public static final int SKIP_OR_FIT = 0;
    public static final int SIGNATURE_RESULT_CODE = 1;
    public static final int NOT_SKIP_OR_FULLSCREEN = 1;
    public static final int IS_MULTITAB = 1;


    /**
     * Buy types run from 3 to 6. The values 0, 1 and 2 have no constant here, so an int left at
     * its default of 0 matches none of them.
     */
    public static  final  class MediaBuyType{
        public static  final int POINT = 3;
        public static  final int POINT_OR_VIP = 4;
        public static  final int SINGLE = 5;
        public static  final int SINGLE_OR_VIP = 6;
    }

    public static final String VOICE = "voice";

    public static final String WECHAT = "weChat";
    /*单点类型 */
    public static class  Single_APP_TYPE{
        /**
         * Codes 1 to 3. TYPE_COUPON shares 3 with MediaBuyType.POINT, so a stored value must be
         * read against the class it came from.
         */
        public static final int TYPE_PAY = 1;
        public static final int TYPE_SUPER_VIP = 2;
        public static final int TYPE_COUPON = 3;
    }
    /**
     * Status strings compare by exact text. WX_SUCCESS holds the bare word SUCCESS rather than a
     * prefixed form, so it matches only a status of exactly that text, and TRADE_SUCCESS never
     * equals it.
     */
    public static  final class PAYMENT_STATUS{
        public static final String ERROR = "ERROR";
        public static final String ALREADY_BUY_AFTER_LOGIN  = "ALREADY_BUY_AFTER_LOGIN";
        public static final String TRADE_SUCCESS  = "TRADE_SUCCESS" ;
        public static final String WX_SUCCESS  = "SUCCESS" ;
    }

    /**
     * Parameter names for a play-error report, plus two code values. PROBLEMTITLE and TITLE both
     * hold title, so in a map the second put replaces the first, and with a Uri.Builder both
     * appends produce two title parameters.
     */
    public static final class ErrorUploadUri {
        public static final String BASEVERSION = "baseversion";
        /**
         * BUFFERTIMEOUT and LOADTIMEOUT sit among the parameter names but are values, not keys;
         * being Strings, they match a code only through String.equals.
         */
        public static final String BUFFERTIMEOUT = "9998";
        public static final String CUSTOMERID = "customerId";
        public static final String DEVICEID = "deviceId";
        public static final String EPOSIDEID = "eposideId";
        public static final String ERRORCODE = "errorCode";
        public static final String ERROREXTRA = "errorExtra";
        public static final String ERRORMSG = "errorMsg";
        public static final String EVENT = "event";
        public static final String LOADTIMEOUT = "9999";
        public static final String ORDERID = "orderId";
        public static final String PAYVERSION = "payversion";
        public static final String PLATFORMID = "platformId";
        public static final String PRICE = "price";
        public static final String PROBLEMID = "id";
        public static final String PROBLEMTITLE = "title";
        public static final String PRODRAMID = "programId";
        public static final String PRODUCTID = "productId";
        public static final String THIRDID = "thirdId";
        public static final String TIMESTAMP = "ts";
        public static final String TITLE = "title";
        public static final String TRADENO = "tradeNo";
        public static final String VENDER = "vendor";
        public static final String VERSION = "version";

        /**
         * Builds a new Uri on each call by parsing a bare path. getScheme and getAuthority return
         * null for it, so a complete address needs a scheme and host joined from elsewhere.
         */
        public static Uri getPlayErrorUri() {
            return Uri.parse("/admin/api/video/play/error");
        }
    }

    /**
     * Vendor ids kept as numeric strings. The codes 1001, 1002, 1007, 1008, 1011, 1013 and 1015
     * also appear in PlayVendorId under other field names, so a value taken from one class equals
     * its twin in the other. Editing one of these codes changes what it matches against the other
     * class.
     */
    public static class VendorConsts{
        public static final String QIYI_VENDOR="1002";
        public static final String SOHU_VENDOR="1001";
        public static final String WASU_VENDOR="1015";
        public static final String TENCENT_VENDOR="1011";
        public static final String VOOLE_VENDOR="1008";
        public static final String YOUKU_VENDOR="1007";
        public static final String SKGARDEN_VENDOR="1017";
        public static final String IFENG_VENDOR="1016";
        public static final String WANGSU_VENDOR="1018";
        public static final String KURAN_VENDOR="1025";
        public static final String FENGXING_VENDOR="1026";
        public static final String VENDOR_ID_MANGO="1013";
    }

    /**
     * Category ids are ints while vendor ids are Strings, so category 1002 and vendor "1002" never
     * compare equal without conversion. The ids have gaps, with 1010, 1011, 1013 to 1015, 1018 to
     * 1020 and 1022 to 1024 unused, so they cannot serve as an array index offset from 1001.
     */
    public static class CategoryIdConsts {
        public static final int VIDEO_ID = 1001;
        public static final int VARIETY_ID = 1002;
        public static final int DOCUMENTARY_ID = 1003;
        public static final int MOVIE_ID = 1004;
        public static final int ANIMATION_ID = 1005;
        public static final int MUSIC_ID = 1006;
        public static final int SPORT_ID = 1007;
        public static final int MINI_MOVIE_ID = 1008;
        public static final int NEWS_ID = 1009;
        public static final int CHILD_ID = 1012;
        public static final int LIFE_ID = 1016;
        public static final int INFORMATION_ID = 1017;
        public static final int FASION_ID = 1021;
        public static final int MOTHER_AND_CHILD_ID = 1025;
    }


    /**
     * -1 is the unknown default, 1 to 6 name specific login routes and 666 stands apart. A range
     * check such as value > 0 therefore also admits LOGIN_TYPE_USER_CHOOSE, and a check of value
     * <= 6 excludes it.
     */
    public static class LoginType{
        public static final int LOGIN_TYPE_HI_USERNAME = 1;
        public static final int LOGIN_TYPE_HI_WECHAT = 2;
        public static final int LOGIN_TYPE_WASU_PHONE = 3;
        public static final int LOGIN_TYPE_WASU_ALIPAY = 4;
        public static final int LOGIN_TYPE_WASU_WECHAT = 5;
        public static final int LOGIN_TYPE_HI = 6;
        public static final int LOGIN_TYPE_USER_CHOOSE = 666;
        //默认
        public static final int LOGIN_TYPE_UNKNOW = -1;
    }

    /**
     * The combined page value contains an ampersand, so if it is placed in a URL query it must be
     * percent-encoded, or the ampersand ends the parameter there.
     */
    public static final class LoginPageConsts{
        public static final String LOGIN_TYPE_TENCENT = "tencent";
        public static final String LOGIN_TYPE_WASU_HISENSE = "wasu&hisense";
        public static final String LOGIN_TYPE_HISENSE = "hisense";
        public static final String LOGIN_TYPE_WASU = "wasu";
    }

    public static final class HistoryParam{
        public static final String DEFAULT_PROVIDER = "FENMEVIK_CLOUD";
    }

    /**
     * Declared without static, so it is an inner class, and any instance would need an enclosing
     * VodConstants. Its fields are still compile-time constants, read as
     * VodConstants.ErrorCode.PARAM_ERROR with no instance. The codes run from 1 to 4, so 0 matches
     * none of them.
     */
    public class ErrorCode{
        public static final int PARAM_ERROR = 1;
        public static final int MODULE_NOT_INIT = 2;
        public static final int RESPONSE_ERROR = 3;
        public static final int NETWORK_ERROR = 4;

    }

    /**
     * The RESOURCE_TYPE_* values are numeric strings from "-1" to "100", while RESOURCE_MEMBERCARD
     * is an int, so it cannot be compared with them directly. Each string must be matched as exact
     * text: "1" and "01" differ.
     */
    public static final class PaymentPageConst{
        public static final String PERMISSION = "jhk_app";
        public static final String RESOURCE_TYPE_ALL = "-1";
        public static final String RESOURCE_TYPE_CARSOUSE_SINGLE = "5";
        public static final String RESOURCE_TYPE_CARSOUSE_VIP = "4";
        public static final String RESOURCE_TYPE_COMBINE_PLAN = "2";
        public static final String RESOURCE_TYPE_SINGLE = "0";
        public static final String RESOURCE_TYPE_VIP = "1";
        public static final String RESOURCE_TYPE_WASU = "100";
        public static final int RESOURCE_MEMBERCARD = 10001;
        /**
         * The hex literals 0X00 to 0X08 equal the decimals 0 to 8. Together with 1008 to 1010 and
         * 9999, every request code in this class is distinct. A new code must avoid these values,
         * and REQUEST_CODE_TEACHING_VERSION's 10, wherever their results reach the same handler.
         */
        public static final int REQUESTCODE_PAY = 0X01;
        public static final int REQUESTCODE_ACCOUNT_RECORDS = 0X02;
        public static final int REQUESTCODE_DEFAULT = 0X00;
        public static final int REQUESTCODE_SINGLE_PAY = 0X03;
        public static final int REQUESTCODE_POINT = 0X04;
        public static final int REQUESTCODE_SUPER_POINT = 0X05;
        public static final int REQUESTCODE_LOGIN_JUUI_KUGOU = 0X06;
        public static final int REQUESTCODE_BIND_KUGOU = 0X07;
        public static final int REQUESTCODE_LOGIN_WINDOW = 0X08;
        public static final int REQUESTCODE_LOGIN_JUUI_FAVORITE = 1008;
        public static final int REQUEST_CODE_BIND_FAVORITE = 1009;
        public static final int REQUEST_CODE_FHD_PAY = 1010;
        /**
         * This is the same string as FenmevikCloudLogReportConstant.KEY.RESOURCE_TYPE.
         */
        public static final String BUNDLE_KEY_RESOURCETYPE = "resourceType";

        /**
         * Same text as IntentKey.PACKAGE_SELECTION_BUNDLE_KEY_VIPID, so within one Bundle either
         * constant reads the value that was put under the other.
         */
        public static final String BUNDLE_KEY_VIPID = "vipId";
        public static final int REQUESTCODE_NO_CINEMA = 9999;

        private static final int WASU_ORDER_TYPE_PAY = 0X01;
    }

    /**
     * Extra and bundle key names, where lookups are exact and case-sensitive. Some share text with
     * the log-report keys: PACKAGE_SELECTION_LOG_KEY_NAVIGATION equals KEY.PARENT_ID, and
     * PACKAGE_SELECTION_BUNDLE_KEY_RESOURCEMSG equals KEY.RESOURCE_MSG. In one Bundle or map, such
     * pairs address the same entry, and the later put wins.
     */
    public static final class IntentKey{
        public static final String KEY_DETAIL_URI = "detailUri";
        /**
         * A fully qualified extra name; sender and receiver must use the identical string, because
         * a shorter form finds nothing.
         */
        public static final String EXTRA_DETAIL_VIEW_TRIGGER = "com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER";
        public static final String DATA_ALL_VIDEOS = "wechat_allVideos";
        public static final String DATA_PUSH_TO_RADIOTV = "wechat_videos";
        public static final String KEY_WECHAT_LAST_WATCH = "lastwatch";
        public static final String ACTOR_INFO_ACTOR_ID = "actor_id";
        public static final String KEY_WECHAT_MEDIA_ID = "media_id";
        public static final String KEY_WECHAT_DETAIL_URL = "wechat_detail_url";
        public static final String WEBVIEW_H5_INFO = "h5_info";
        public static final String KEY_WECHAT_MODE = "wechat_start_mode";
        public static final String KEY_WECHAT_PUSH_SRC = "wxpushsrc";
        public static final String DETAIL_PARMA_EPISODE_INDEX = "episodeIndexFromInterperter";
        public static final String KEY_IS_SHORT_CATEGORY = "isShortCategory";
        public static final String KEY_IS_SHORT_MOVIE = "isShortMovie";
        public static final String KEY_IS_NEWS_SHORT_CATEGORY = "isNewsShortMovie";
        public static final String KEY_OLD_WECHAT = "isOldWeChat";
        public static final String KEY_PAY_RESULT = "payResult";
        /**
         * The stored text for the pay-type key is upper-case, unlike most keys in this group, so
         * it must be copied exactly: a lower-case spelling reads as a different key.
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PAY_TYPE = "BUNDLE_KEY_PAY_TYPE";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PRODUCTCODE = "productCode";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_DAYS = "days";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_COUPON_TIME_ID = "couponItem_id";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PRICEID = "priceId";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_VIPNAME = "vipName";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_VIPID = "vipId";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PAY_PLATFORM = "pay_platform";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_RESOURCE = "resource";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_RESOURCEMSG = "resourceMsg";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_SRCPACKAGENAME = "resourcePackageName";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PAY_ENTRY = "payEntryParams";
        /**
         * Differs from PACKAGE_SELECTION_BUNDLE_KEY_VIPID's vipId, so both can sit in one Bundle
         * with separate values.
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PACKAGE_VIP_ID = "package_vip_id";
        //埋点中需要使用
        public static final String PACKAGE_SELECTION_LOG_KEY_NAVIGATION = "parentId";
        public static final String PACKAGE_SELECTION_LOG_KEY_FROM_DETAIL = "LOG_KEY_FROM_DETAIL";
        public static final String PACKAGE_SELECTION_LOG_KEY_FROM_VIP_LIST = "fromVipList";
        public static final String PACKAGE_SELECTION_LOG_KEY_FROM_EXTERNAL = "fromExternal";
        public static final String PACKAGE_SELECTION_LOG_KEY_FROM_PLAYER = "fromPlayer";
        public static final String VOICE_START_POSITION = "voice_start_position";
    }

    /**
     * Broadcast action strings. An IntentFilter matches an intent only when the action text is
     * identical, so a value changed on one side alone stops delivery.
     */
    public static class ReceiverAction{
        public static final String ACTION_MESSAGE_SERVICE = "messageservice.applicationchannel.broadcast";
        public static final String ACTION_LOGOUT = "com.zalmevik.hitv.hicloud.account.LOGOUT";
    }

    /**
     * Event codes are strings grouped by first digit in step with the name prefixes: 1xxx for VIP,
     * 2xxx for login, 3xxx for pay, 4xxx for order. The order codes define 4001 and 4003 but no
     * 4002.
     */
    public static final class EVENT{
        public static final String VIP_PRESS = "1001";
        public static final String VIP_MORE = "1002";
        public static final String VIP_QUIT = "1003";

        public static final String LOGIN_SUCCESS = "2001";
        public static final String LOGIN_QUIT = "2002";
        public static final String LOGIN_ERROR = "2003";
        public static final String LOGIN_RETRY = "2004";
        public static final String LOGIN_TENCENT_VIP_MOVE = "2005";

        public static final String PAY_SUCCESS = "3001";
        public static final String PAY_EXIT = "3002";
        public static final String PAY_ERROR = "3003";

        public static final String ORDER_SUCCESS = "4001";
        public static final String ORDER_FAIL = "4003";
    }
    /**
     * Besides the codes it shares with VendorConsts, this class alone holds 1003, 1004, 1005,
     * 1006, 1009 and 1012, while VendorConsts alone holds 1016, 1017, 1018, 1025 and 1026. A
     * lookup built from one class misses the other's extra codes.
     */
    public static final class PlayVendorId {
        public static final String VENDOR_TENCENT = "1011";
        public static final String VENDOR_QIYI = "1002";
        public static final String VENDOR_WASU = "1015";
        public static final String VENDOR_VOOLE = "1008";
        public static final String VENDOR_YOUKU = "1007";
        public static final String VENDOR_SOUHU = "1001";
        public static final String VENDOR_KU6 = "1003";
        public static final String VENDOR_CNTV = "1004";
        public static final String VENDOR_LEKAN = "1005";
        public static final String VENDOR_PPTV = "1006";
        public static final String VENDOR_LETV = "1009";
        public static final String VENDOR_FENGHUANG = "1012";
        public static final String VENDOR_MANGGUO = "1013";
    }


    /**
     * Trigger values 0 and 1 are plain ints, so an int read with a default of 0 lands on
     * TRIGGER_SELECT.
     */
    public static class UiInterpreterConsts {
        public static final int TRIGGER_SELECT = 0;
        public static final int TRIGGER_PLAY = 1;
    }

    public static class VodProviderConsts {
        /**
         * Follows the Android vnd.android.cursor.dir convention, which marks a MIME type that
         * covers a set of rows rather than a single item.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider";
    }

    /**
     * The static block below runs once when this nested class is first used, separately from the
     * outer class's key lookups. It reads only literal KEY and SCENE_TYPE constants, which are
     * inlined, so filling the tables does not initialize those nested classes.
     */
    public static class FenmevikCloudLogReportConstant{
        /**
         * This text is not among the strings added to KEYSET.
         */
        public static final String SCENE_TYPE_KEY = "scensetype";
        /**
         * Must stay above the static block: static initializers run in textual order, and the
         * block calls KEYSET.add.
         */
        public static final Set<String> KEYSET = new HashSet<String>();
        /**
         * Blank finals like this one and VERSION_CODE_MAP must be assigned exactly once inside the
         * static block, which the compiler checks.
         */
        public static final HashMap<String, String> SCENE_CODE_MAP;
        public static final HashMap<String, String> VERSION_CODE_MAP;

        static {
            // A HashSet ignores repeated adds, so PROVIDE_ID and VIDEO_CLARITY, which are added
            // twice in this list, each appear once. KEY.CODE, DISTRIBUTION_ID, ITEM_CLICKED,
            // USER_ID, CUSTOMER_ID, ZONE, VERSION and USER_AGENT are never added, so
            // contains("userid") is true but contains("userId") is false.
            KEYSET.add(KEY.PACKAGE_NAME);
            KEYSET.add(KEY.DEV_ID);
            KEYSET.add(KEY.APP_VERSION);
            KEYSET.add(KEY.USERID);
            KEYSET.add(KEY.TIME);
            KEYSET.add(KEY.MESSAGE);
            KEYSET.add(KEY.START_TIME);
            KEYSET.add(KEY.END_TIME);
            KEYSET.add(KEY.MEM_INFO);
            KEYSET.add(KEY.FLASH_INFO);
            KEYSET.add(KEY.BRAND_WITH);
            KEYSET.add(KEY.VIDEO_NAME);
            KEYSET.add(KEY.VIDEO_ID);
            KEYSET.add(KEY.PROVIEDER_NAME);
            KEYSET.add(KEY.PROVIDE_ID);
            KEYSET.add(KEY.DOWNLOAD_SPEED);
            KEYSET.add(KEY.VIDEO_CLARITY);
            KEYSET.add(KEY.ENTER_TIME);
            KEYSET.add(KEY.THEME_ID);
            KEYSET.add(KEY.THEME_NAME);
            KEYSET.add(KEY.TITLE);
            KEYSET.add(KEY.SEARCH_TIME);
            KEYSET.add(KEY.SEARCH_KEY);
            KEYSET.add(KEY.PROVIDER_SETTING);
            KEYSET.add(KEY.CLARITY_SETTING);
            KEYSET.add(KEY.MEDIA_ID);
            KEYSET.add(KEY.PROVIDE_ID);
            KEYSET.add(KEY.IS_PLAYED);
            KEYSET.add(KEY.TYPE_CODE);
            KEYSET.add(KEY.VIDEO_CLARITY);
            KEYSET.add(KEY.VIDEO_CURRENT_CLARITY);
            KEYSET.add(KEY.NAVIGATION_ID);
            KEYSET.add(KEY.PLAYER_RUN_TIME);
            KEYSET.add(KEY.PAGE_INDEX);
            KEYSET.add(KEY.TOPIC_ID);
            KEYSET.add(KEY.PLAYER_ERROR);
            KEYSET.add(KEY.FILTERS);
            KEYSET.add(KEY.RENDITION_TIME);
            KEYSET.add(KEY.COLLECTION_ID);
            KEYSET.add(KEY.COLUMN_ID);
            KEYSET.add(KEY.COLUMN_INDEX);
            KEYSET.add(KEY.CLICK_INDEX);
            KEYSET.add(KEY.OBJECT_ID);
            KEYSET.add(KEY.COLUMN_TYPE);
            KEYSET.add(KEY.BROWSE_DURATION);
            KEYSET.add(KEY.LICENCE);
            KEYSET.add(KEY.RESOURCE_MSG);
            KEYSET.add(KEY.RESOURCE_TYPE);
            KEYSET.add(KEY.LIST_ID);
            KEYSET.add(KEY.CLICK_OBJECT_TYPE);
            KEYSET.add(KEY.SEARCH_COUNT);
            KEYSET.add(KEY.ENTRANCE_MSG);
            KEYSET.add(KEY.ENTRANCE_TYPE);
            KEYSET.add(KEY.IS_BUY);
            KEYSET.add(KEY.ACTION_TYPE);
            KEYSET.add(KEY.CONCERT_ID);
            KEYSET.add(KEY.PAYMENT_ID);
            KEYSET.add(KEY.PLAY_TYPE);
            KEYSET.add(KEY.PAY_TYPE);
            KEYSET.add(KEY.ERROR_CODE);
            KEYSET.add(KEY.ERROR_EXTRA);
            KEYSET.add(KEY.PARENT_TYPE);
            KEYSET.add(KEY.PARENT_ID);
            KEYSET.add(KEY.DISCOUNT_ID);
            KEYSET.add(KEY.ORDER_ID);
            KEYSET.add(KEY.OBJECT_TYPE);
            KEYSET.add(KEY.PRICE);
            KEYSET.add(KEY.LOGIN_TYPE);
            KEYSET.add(KEY.DURATION);

            // Keys are the SCENE_TYPE string values, so get(SCENE_TYPE.PLAYER_BUFFER) and
            // get("player_buffer") both return "5013". SCENE_TYPE.UI_SETTINGS and PLAYER_UNINSTALL
            // are never put, so get returns null for them.
            SCENE_CODE_MAP = new HashMap<String, String>();
            SCENE_CODE_MAP.put(SCENE_TYPE.APP_STARTUP,"5001");
            SCENE_CODE_MAP.put(SCENE_TYPE.APP_EXIT,"5002");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_FEATURES,"5049");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_DETAIL_VIEW,"5046");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_TOPIC,"5016");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_TOPIC_DETAIL,"5050");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_SEARCH,"5039");
            SCENE_CODE_MAP.put(SCENE_TYPE.FILTER_CONDITIONS,"5051");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_NAVIGATION, "5054");
            SCENE_CODE_MAP.put(SCENE_TYPE.PLAYER_STARTUP,"5010");
            SCENE_CODE_MAP.put(SCENE_TYPE.PLAYER_EXIT,"5011");
            SCENE_CODE_MAP.put(SCENE_TYPE.PLAYER_END,"5042");
            SCENE_CODE_MAP.put(SCENE_TYPE.PLAYER_RESOLUTION_CHANGE, "5043");
            SCENE_CODE_MAP.put(SCENE_TYPE.PLAYER_BUFFER,"5013");
            SCENE_CODE_MAP.put(SCENE_TYPE.PLAYER_PAUSE_END, "5052");
            SCENE_CODE_MAP.put(SCENE_TYPE.PLAYER_SKIP,"5041");
            SCENE_CODE_MAP.put(SCENE_TYPE.APP_ERROR,"5006");
            SCENE_CODE_MAP.put(SCENE_TYPE.PLAYER_ERROR,"5044");
            SCENE_CODE_MAP.put(SCENE_TYPE.COLUMN_CLICK,"5061");
            SCENE_CODE_MAP.put(SCENE_TYPE.COLUMN_BROWSE,"5062");
            SCENE_CODE_MAP.put(SCENE_TYPE.COMMON_BUTTON_CLICk,"5064");
            SCENE_CODE_MAP.put(SCENE_TYPE.LIST_BROWSE,"5063");
            SCENE_CODE_MAP.put(SCENE_TYPE.DETAIL_ACTION,"5065");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_DETAIL_CONCERT,"5055");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_LOGIN,"5058");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_ORDER_CREATE,"5059");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_THIRD_BUY,"5060");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_VIP_BUY,"5057");
            SCENE_CODE_MAP.put(SCENE_TYPE.UI_DETAIL_TRY_WATCH,"5056");
            SCENE_CODE_MAP.put(SCENE_TYPE.SECOND_COLUMN_BROWSE,"5066");
            SCENE_CODE_MAP.put(SCENE_TYPE.SECOND_COLUMN_CLICK,"5067");


            // Holds the same 31 scene keys as SCENE_CODE_MAP, put in the same order, so a scene
            // present in one is present in the other. For PLAYER_BUFFER the pair is "5013" and
            // "1.1". A scene added to only one map gets null from the other.
            VERSION_CODE_MAP = new HashMap<String,String>();
            VERSION_CODE_MAP.put(SCENE_TYPE.APP_STARTUP, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.APP_EXIT, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_FEATURES, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_DETAIL_VIEW, "1.3");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_TOPIC, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_TOPIC_DETAIL, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_SEARCH, "1.2");
            VERSION_CODE_MAP.put(SCENE_TYPE.FILTER_CONDITIONS, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_NAVIGATION, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.PLAYER_STARTUP, "1.2");
            VERSION_CODE_MAP.put(SCENE_TYPE.PLAYER_EXIT, "1.2");
            VERSION_CODE_MAP.put(SCENE_TYPE.PLAYER_END, "1.2");
            VERSION_CODE_MAP.put(SCENE_TYPE.PLAYER_RESOLUTION_CHANGE, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.PLAYER_BUFFER, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.PLAYER_PAUSE_END, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.PLAYER_SKIP, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.APP_ERROR, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.PLAYER_ERROR, "1.2");
            VERSION_CODE_MAP.put(SCENE_TYPE.COLUMN_CLICK, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.COLUMN_BROWSE, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.COMMON_BUTTON_CLICk, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.LIST_BROWSE, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.DETAIL_ACTION, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_DETAIL_CONCERT, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_LOGIN, "1.1");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_ORDER_CREATE, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_THIRD_BUY, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_VIP_BUY, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.UI_DETAIL_TRY_WATCH, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.SECOND_COLUMN_BROWSE, "1.0");
            VERSION_CODE_MAP.put(SCENE_TYPE.SECOND_COLUMN_CLICK, "1.0");
        }

        /**
         * Values mix lower-case and upper-case forms, and UI_DETAIL_TRY_WATCH stores UI_TRY_WATCH.
         * The maps compare this exact text, so callers should pass these constants rather than
         * retype a string.
         */
        public static class SCENE_TYPE{
            public static final String APP_STARTUP = "app_startup";
            public static final String APP_EXIT = "app_exit";
            public static final String UI_FEATURES = "ui_features";
            public static final String UI_DETAIL_VIEW = "ui_detail_view";
            public static final String UI_TOPIC = "ui_topic";
            public static final String UI_TOPIC_DETAIL = "ui_topic_detail";
            public static final String UI_SEARCH = "ui_search";
            public static final String FILTER_CONDITIONS = "filter_conditions";
            public static final String UI_NAVIGATION = "ui_navigation";
            public static final String UI_SETTINGS= "setting";
            public static final String PLAYER_STARTUP = "player_startup";
            public static final String PLAYER_EXIT = "player_exit";
            public static final String PLAYER_END = "player_end";
            public static final String PLAYER_UNINSTALL = "player_uninstall";
            public static final String PLAYER_RESOLUTION_CHANGE = "player_resolution_change";
            public static final String PLAYER_BUFFER = "player_buffer";
            public static final String PLAYER_PAUSE_END = "player_pause_end";
            public static final String PLAYER_SKIP = "player_skip";
            public static final String APP_ERROR = "app_error";
            /**
             * Same text as KEY.PLAYER_ERROR, so in any map that holds both scene strings and key
             * strings, the two address one entry.
             */
            public static final String PLAYER_ERROR = "player_error";
            public static final String COLUMN_CLICK = "column_click";
            public static final String COLUMN_BROWSE = "column_browse";
            public static final String COMMON_BUTTON_CLICk = "commom_button_click";
            public static final String LIST_BROWSE = "list_browse";
            public static final String DETAIL_ACTION = "detail_action";
            public static final String UI_DETAIL_CONCERT = "ui_detail_concert";
            public static final String UI_LOGIN = "UI_LOGIN";
            public static final String UI_ORDER_CREATE = "UI_ORDER_CREATE";
            public static final String UI_THIRD_BUY = "UI_THIRD_BUY";
            public static final String UI_VIP_BUY = "UI_VIP_BUY";
            public static final String UI_DETAIL_TRY_WATCH = "UI_TRY_WATCH";
            public static final String SECOND_COLUMN_BROWSE = "second_column_browse";
            public static final String SECOND_COLUMN_CLICK = "second_column_click";

        }

        /**
         * USERID (userid) and USER_ID (userId) differ only in case and are separate keys. TITLE,
         * PRICE and VERSION have the same text as the matching ErrorUploadUri fields, and
         * CUSTOMER_ID equals ErrorUploadUri.CUSTOMERID.
         */
        public static class KEY{
            public static final String CODE = "code";
            public static final String PACKAGE_NAME = "packagename";
            public static final String DEV_ID = "devid";
            public static final String APP_VERSION = "appversion";
            public static final String USERID = "userid";
            public static final String TIME = "time";
            public static final String MESSAGE = "message";
            public static final String START_TIME = "start";
            public static final String END_TIME = "end";
            public static final String MEM_INFO = "meminfo";
            public static final String FLASH_INFO = "flashinfo";
            public static final String BRAND_WITH = "brandwidth";
            public static final String VIDEO_NAME = "videoname";
            public static final String VIDEO_ID = "videoid";
            public static final String PROVIEDER_NAME = "providername";
            public static final String PROVIDE_ID = "providerid";
            public static final String DOWNLOAD_SPEED = "downloadspeed";
            public static final String VIDEO_CLARITY = "videoclarity";
            public static final String ENTER_TIME = "enterTs";
            public static final String THEME_ID = "themeid";
            public static final String THEME_NAME = "themename";
            public static final String TITLE = "title";
            public static final String SEARCH_TIME = "searchtime";
            public static final String SEARCH_KEY = "searchkey";
            public static final String PROVIDER_SETTING = "providersetting";
            public static final String CLARITY_SETTING = "claritysetting";
            public static final String MEDIA_ID = "mediaId";
            public static final String IS_PLAYED = "isPlayed";
            public static final String TYPE_CODE = "typeCode";
            public static final String VIDEO_CURRENT_CLARITY = "videocurrentclarity";
            public static final String NAVIGATION_ID = "navigationId";
            public static final String PLAYER_RUN_TIME = "playerruntime";
            public static final String PAGE_INDEX = "pageIndex";
            public static final String TOPIC_ID = "topicId";
            public static final String PLAYER_ERROR = "player_error";
            public static final String FILTERS = "filters";
            public static final String RENDITION_TIME = "renditionTime";
            public static final String COLLECTION_ID = "collectionId";
            public static final String COLUMN_ID = "columnId";
            public static final String COLUMN_INDEX = "columnIndex";
            public static final String CLICK_INDEX = "clickIndex";
            public static final String OBJECT_ID = "objectId";
            public static final String COLUMN_TYPE = "columnType";
            public static final String BROWSE_DURATION = "browse_duration";
            public static final String LICENCE = "licence";
            public static final String RESOURCE_MSG = "resourceMsg";
            public static final String RESOURCE_TYPE = "resourceType";
            public static final String LIST_ID = "listId";
            public static final String CLICK_OBJECT_TYPE = "ClickobjectId";
            public static final String DISTRIBUTION_ID = "distributionId";
            public static final String ITEM_CLICKED = "itemClicked";
            public static final String SEARCH_COUNT = "search_count";
            public static final String ENTRANCE_MSG = "entrance_msg";
            public static final String ENTRANCE_TYPE = "entrance_type";
            public static final String IS_BUY = "is_buy";
            public static final String ACTION_TYPE = "action_type";
            public static final String CONCERT_ID = "concertId";
            public static final String PAYMENT_ID= "paymentId";
            public static final String PLAY_TYPE= "playType";
            public static final String PAY_TYPE = "payType";
            public static final String ERROR_CODE = "error_code";
            public static final String ERROR_EXTRA = "error_extra";
            public static final String PARENT_TYPE = "parentType";
            public static final String PARENT_ID = "parentId";
            public static final String DISCOUNT_ID = "discountId";
            public static final String ORDER_ID = "order_id";
            public static final String OBJECT_TYPE = "object_type";
            public static final String PRICE = "price";
            public static final String LOGIN_TYPE = "logintype";
            public static final String DURATION = "duration";
            public static final String USER_ID = "userId";
            public static final String CUSTOMER_ID = "customerId";
            public static final String ZONE = "zone";
            public static final String VERSION = "version";
            public static final String USER_AGENT = "userAgent";

        }

    }

    /**
     * Actions run from 1 to 4, so an int left at its default of 0 matches none of them.
     */
    public static final class AccountRestrictAction {
        public static final int ACTION_BACK = 1;
        public static final int ACTION_REPLAY = 2;
        public static final int ACTION_LOGIN = 3;
        public static final int ACTION_SCAN_BACK = 4;
    }

    /** 卡密兑换状态码  成功*/
    public static final int COUPON_PAY_SUCCESS = 0 ;

    /**
     * Here 0 is NOT_SHOW_VIP_BUTTON, so an int never set, and read as 0, lands on the hide case.
     */
    public static  final class SUPPORT_VIP_STATUS{
        public static final int SUPPORT_VIP = 1;
        public static final int NOT_SHOW_VIP_BUTTON = 0;
    }

    /**
     * The same 0 and 1 pair as SUPPORT_VIP_STATUS, with 0 as the off value, so an unset int read
     * as 0 selects NOT_SUPPORT_VIP_DISCOUNT.
     */
    public static final class SUPPORT_SHOW_VIP_DISCOUNT_TYPE{
        /** 开关关闭只展示积分 不展示会员标识和会员价格*/
        public static final int NOT_SUPPORT_VIP_DISCOUNT = 0;
        /** 开关打开展示会员标识和会员价格*/
        public static final int SUPPORT_VIP_DISCOUNT = 1;
    }

    /**
     * -1 is the unknown value and 0 is cancel, so code that reads an unset int as 0 gets
     * PAY_CANCLE, not PAY_TYPE_UNKOWN. The purchase choices use 1 to 3.
     */
    public static final class PREVIEW_SELECT_PAY_TYPE{
        public static final int PAY_CANCLE = 0;
        public static final int PAY_BUY_VIP = 1;
        public static final int PAY_BUY_SINGLE_COUPON = 2 ;
        public static final int PAY_BUY_SINGLE = 3;
        public static final int PAY_TYPE_UNKOWN = -1;

    }

    /**
     * Android package names are matched as exact, case-sensitive strings, so these values must
     * equal the installed package names character for character.
     */
    public static class PackageNameConsts {
        public static final String SELF_PACKAGE = "com.fenmevik.tv.vod";
        public static final String VOICE_PACKAGE = "com.keylab.speech.core.vidaa";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingValue {
    }

}
