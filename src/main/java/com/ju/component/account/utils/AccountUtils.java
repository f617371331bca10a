/*
 * Holds the shared constants and mutable static state for the account component: preference keys,
 * server result codes, broadcast action strings, content-provider URIs, file names and grouped
 * code tables in nested classes. Compile-time constants are inlined at each use, so reading them
 * does not initialize the class. Reading any non-constant static field does initialize it, and
 * that runs the secret-key lookup on ACCOUNT_APP_SECRET. The mutable statics hold process-wide
 * state that any code in the same class loader can read and overwrite.
 */
package com.ju.component.account.utils;

import android.net.Uri;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;

public class AccountUtils {
    public static final String USER_INFO = "USER_INFO";
    /**
     * Auth types are strings ("11", "27", "34"), so callers must compare them with equals rather
     * than as numbers.
     */
    public static final String SCAN_AUTH_TYPE = "11";
    public static final String PASSWORD = "password";
    public static final String BC_CODE = "BcCode";
    public static final String THIRD_SCAN_AUTH_TYPE = "27";
    public static final String MIGU_SCAN_AUTH_TYPE = "34";
    /**
     * Unlike the string codes below, this result code is an int, so it has to be matched against a
     * numeric field.
     */
    public static final int AUTH_CODE_REFUSE = 201076;
    public static final String QR_API = "/qrConvert/s/genShortUrl";
    public static final String SUBSRCRIBER_ID = "subscriber_id";
    public static final String UUID = "uuid";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String CUSTOMER_ID = "customerId";
    /**
     * String form of a server code; REFRESH_TOKEN_INVALID_CODE further down is a different int
     * value, so pick the constant whose type and value match the response field being checked.
     */
    public static final String REFRESHTOKEN_INVALID_CODE = "202046";
    public static final String THIRD_TOKEN_LOGIN_FOR_LOGOUT_CODE = "201610";
    /**
     * Each DEF_KEY_* key has a KEY_* counterpart below with the same suffix, so default and
     * current agreement data are kept under separate keys.
     */
    public static final String DEF_KEY_PP_SHA = "def_pp_new_sha";
    public static final String DEF_KEY_TOS_SHA = "def_tos_new_sha";
    public static final String DEF_KEY_PP_URL = "def_ppUrl";
    public static final String DEF_KEY_TOS_URL = "def_tosUrl";
    public static final String KEY_NEED_SHOW_PP_CHANGE_DIALOG = "needShowPpChangeDialog";
    public static final String KEY_NEED_SHOW_AGREE_DIALOG = "showAgreeDialog";
    public static final String KEY_PP_VERSION = "pp_new_version";
    public static final String KEY_TOS_VERSION = "tos_new_version";
    public static final String KEY_PP_SHA = "pp_new_sha";
    public static final String KEY_TOS_SHA = "tos_new_sha";
    public static final String KEY_PP_URL = "ppUrl";
    public static final String KEY_TOS_URL = "tosUrl";
    public static final String KEY_BIND_PHONE_COUNT_DOWN = "spCountDown";
    public static final String KEY_BIND_PHONE_MAX_TIMES = "spMaxTimes";
    public static final String KEY_CONTROL_PARTY = "accountControlParty";
    /**
     * Shares the value 100027 with ERROR_CONTENT, so the two cannot both be case labels in one
     * switch, and a match on either also matches the other.
     */
    public static final int REFRESH_TOKEN_INVALID_CODE = 100027;
    public static final int ERROR_REQUEST = 1001;
    public static final int ERROR_CONTENT = 100027;
    /**
     * Evaluates to 259200, which is the number of seconds in three days; the unit actually applied
     * depends on the code that reads it.
     */
    public static final int DEFAULT_VALID_TIME = 60 * 60 * 24 * 3;
    /**
     * Dialog state is held in plain mutable statics that start at false and 0. They are not reset
     * by anything in this class, so a new session keeps whatever was last written.
     */
    public static boolean sDialogIsShow = false;
    public static int sDialogCountDown = 0;
    public static int sDialogMaxTime;
    public static int sDialogUserdTime;

    public static final String KEY_JSON = "Json";
    public static final String KEY_SIGN = "sign";

    /**
     * Keys for a polling configuration: the initial delay, the repeat interval and the cap on
     * attempts.
     */
    public static final String POLL_DELAY = "delay";
    public static final String POLL_INTERVAL = "interval";
    public static final String POLL_MAXTIMES = "maxTimes";

    /**
     * 第三方接入平台
     */
    public static String sThirdPartyChannel;
    /**
     * 第三方平台id
     */
    public static final String KUGOU_PLATFORM_ID = "2012";
    /**
     * Platform ids are strings, as the scan auth types are, while KUGOU_TYPE below is a separate
     * int code.
     */
    public static final String MIGU_PLATFORM_ID = "10007";

    public static final int KUGOU_TYPE = 10;

    // 账号静态常量
    public static final String NEED_SHOW_PP_CHANGE_DIALOG = "1";
    public static final String NO_EED_SHOW_PP_CHANGE_DIALOG = "0";

    /**
     * Customer id used as a fallback value; it is a string and is compared as text.
     */
    public static final String DEFAULT_CUSTOMER_ID = "5989126";

    /**
     * The plain names and the DEF_ names pair up for current and default agreement text. The
     * *_TEM_* names are separate, extension-less names alongside each pair.
     */
    public static final String TOS_FILE_NAME = "tos_new.txt";
    public static final String PP_FILE_NAME = "pp_new.txt";
    public static final String DEF_TOS_FILE_NAME = "def_tos_new.txt";
    public static final String DEF_PP_FILE_NAME = "def_pp_new.txt";
    public static final String TOS_TEM_FILE_NAME = "temtos";
    public static final String PP_TEM_FILE_NAME = "tempp";
    public static final String DEF_TOS_TEM_FILE_NAME = "def_temtos";
    public static final String DEF_PP_TEM_FILE_NAME = "def_tempp";

    /**
     * Starts empty. Anything that joins it with the file names above gets a bare relative name
     * until a path is assigned.
     */
    public static String sFilePath = "";

    /**
     * Defaults to true; it is non-final, so runtime code may clear it.
     */
    public static boolean ACCOUNT_APK_EXIST = true;

    /**
     * Key, secret and region start as empty strings and stay empty unless runtime code assigns
     * them.
     */
    public static String APP_KEY = "";
    // 密钥
    public static String APP_SECRET = "";
    public static String REGION_CODE = "";

    public static final String LOG_APP_KEY = "YOUR_LOG_APP_KEY";
    public static final String ACCOUNT_APP_KEY = "YOUR_ACCOUNT_APP_KEY";
    public static final String CINEMA_APP_KEY = "YOUR_CINEMA_APP_KEY";

    /**
     * Computed once, when AccountUtils is initialized, by calling the encryption manager. If that
     * call throws, class initialization fails with ExceptionInInitializerError, and every later
     * use of the class then fails.
     */
    public static final String ACCOUNT_APP_SECRET = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_ACCOUNT_APP_SECRET2);

    /**
     * Running count of device errors, paired with the cap of 4 below. Nothing here resets it.
     */
    public static int sDeviceErrorTimes = 0;
    public static final int DEVICE_ERROR_MAX_TIMES = 4;
    /**
     * Zero means no refresh time has been recorded yet.
     */
    public static long sBindInfoRefreshTime = 0;

    public static String TV_PRESENTATION_ID = "";

    /**
     * Broadcast action strings must match, character for character, the filters of the receivers
     * that listen for them.
     */
    public static final String ACTION_NEW_CUSTOMER = "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER";
    public static final String ACTION_NEW_SOCIAL_CUSTOMER = "com.zalmevik.social.hicloud.account.NEW_CUSTOMER";
    public static final String ACTION_NEW_PROFILE = "com.zalmevik.hitv.hicloud.account.UPDATE_PIC";
    public static final String ACTION_LOGOUT = "com.zalmevik.hitv.hicloud.account.LOGOUT";

    public static final String ACTION_LOGOUT_MESSAGE = "messageservice.applicationchannel.broadcast";
    public static final String ACTION_LOGIN_MESSAGE_FINISH_ALL = "com.account.message.finish.all";
    public static final String ACTION_ACCOUNT_FINISH_ALL = "com.zalmevik.hitv.account.action.finish.all";

    public static final String ACTION_BIND_CHANGE_FINISH = "com.account.bind.change.finish";
    // 打开电源Action
    public static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

    //会员标识
    public static String sPoliceType = "1001";

    /**
     * Play license and platform id start empty and stay empty until runtime code sets them.
     */
    public static String sPlayLicense = "";

    public static String sPlayPlatformId = "";

    /**
     * Defaults to true and selects between account systems at runtime.
     */
    public static boolean sIsHisenseAccountSystem = true;

    public static final String ACCOUNT_PACKAGE_NAME = "com.zalmevik.hitv.hicloud.account";
    public static final String ACCOUNT_APP_FAILED = "accountAppError";

    /**
     * Field names for log report entries. Their case is inconsistent (for example "eventType"
     * versus "eventcode"), so copy each one exactly.
     */
    public static class LogParams {
        public static final String APKVERSION = "apkversion";
        public static final String VERSION = "version";
        public static final String APIVERSION = "apiversion";
        public static final String APPVERSIONCODE = "appversioncode";
        public static final String APPVERSIONNAME = "appversionname";
        public static final String EVENTCODE = "eventcode";
        public static final String EVENTTYPE = "eventType";
        public static final String EVENTPOS = "eventPos";
        public static final String ADDITION = "addition";
        public static final String PACKAGENAME = "packagename";
        public static final String LOGSTAMP = "logstamp";
        public static final String SEQID = "seqId";
        public static final String CUSTOMERID = "customerid";
        public static final String ACCOUNTUUID = "accountuuid";
        public static final String EXTRA_MESSAGE = "extraMessage";
        public static final String EXCEPTION_MESSAGE = "exceptionMessage";
        public static final String DEVICEID = "deviceid";
        public static final String PROCESSID = "processId";
        public static final String LOCALTIME = "localTime";
        public static final String PLUGININFOVERSION = "plugininfoversion";
        // devicemsg:设备信息
        public static final String DEVICEMSG = "devicemsg";
        // mac:MAC地址，格式：XX:XX:XX:XX:XX:XX
        public static final String MAC = "mac";
        // “实际时间（即方法或接口的返回时间与调用时间差，单位为毫秒ms）”
        public static final String REALELAPSETIME = "realelapsetime";
        // “实际时间换算成字符串格式”
        public static final String REALTIME = "realtime";
    }

    /**
     * Log reason codes from 0 to 7, where 0 means nothing is printed.
     */
    public static class LogType {
        public static final int LOG_DEFAULT = 0;// 默认值，不打印
        public static final int LOG_INIT = 1;// 打印初始化
        public static final int LOG_NET_CHANGE = 2;//网络变化
        public static final int LOG_OVER_DATE = 3;//用户信息过期
        public static final int LOG_TOKEN_ERROR = 4;//token错误
        public static final int LOG_OTHER_CALL = 5;//其他应用调用
        public static final int LOG_STR = 6;//开机
        public static final int LOG_LOGIN = 7;//登录
    }

    /**
     * Parsed when this nested class is first used, independently of the outer class. Every URI
     * shares one provider authority and differs only by path.
     */
    public static class AccountProvider {
        public static final Uri URI_BC_CODE = Uri.parse("content://com.zalmevik.hitv.hicloud.account/realBcCode");
        public static final Uri URI_UPDATE_LOGIN_INFO = Uri.parse("content://com.zalmevik.hitv.hicloud.account/updateLoginInfo");
        public static final Uri URI_GET_REFRESHTOKEN = Uri.parse("content://com.zalmevik.hitv.hicloud.account/getRefreshToken");
        public static final Uri URI_UPDATE_REFRESHTOKEN = Uri.parse("content://com.zalmevik.hitv.hicloud.account/updateRefreshToken");
        public static final Uri URI_GET_UUID = Uri.parse("content://com.zalmevik.hitv.hicloud.account/uuid");
        public static final Uri URI_UPDATE_DEVID = Uri.parse("content://com.zalmevik.hitv.hicloud.account/updatedevid");
        public static final Uri URI_GET_DEVID = Uri.parse("content://com.zalmevik.hitv.hicloud.account/deviceId");
    }

    /**
     * Keys for values exchanged through the provider, for example in a Bundle or cursor. Their
     * capitalization differs from the outer class's keys, such as "CustomerId" here versus
     * "customerId" in CUSTOMER_ID.
     */
    public static class Provider {
        public static final String CUSTOMER_ID = "CustomerId";
        public static final String SUBSCRIBER_ID = "SubscriberId";
        public static final String TOKEN = "Token";
        public static final String NICK_NAME = "NickName";
        public static final String NAME = "Name";
        public static final String HEADER_URL = "HeaderUrl";
        public static final String VALID_TIME = "ValidTime";
        public static final String SIGNATURE = "signature";
        public static final String REFRESH_TOKEN = "RefreshToken";
        public static final String REFRESH_TOKEN_EXPIRED_TIME = "RefreshTokenExpiredTime";
        public static final String THIRD_LOGIN = "thirdLogin";
        public static final String ORIGIN_PACKAGE = "originPackage";
        public static final String ERROR_CODE = "ErrCode";
        public static final String ERROR_DESC = "ErrDesc";
        public static final String REPLY = "Reply";
        public static final String DEVICE_ID = "deviceId";
        public static final String DEVSERIAL = "devSerial";
        public static final String BIND_INFO_REFRESH_TIME = "bindInfoRefreshTime";
        public static final String QUERY_TYPE = "queryType";

        public static final String ACCOUNT_CHANGE = "accountChange";
    }

    /**
     * 播放平台 用于上报
     */
    public static class Licence {
        /**
         * Platform ids are four-digit strings and are not in numeric order, so look each one up by
         * name.
         */
        public static final String TENCENT = "1011";// 腾讯
        public static final String AQIYI = "1002";// 爱奇艺
        public static final String CNTV = "1004";// 央视
        public static final String YOUKU = "1007";// 优酷
        public static final String WASU = "1015";// 华数
    }

    /**
     * Chooses between the cache and the network: 1 returns the cache if present and otherwise
     * fetches, 2 always fetches, and 3 never fetches.
     */
    public static class RefreshType {
        /**
         * 刷新获取新数据.   缓存为空时获取新数据，缓存不为空，立即回调缓存数据
         */
        public static final int TYPE_CACHE = 1;
        /**
         * 联网获取新数据.  回调为联网获取新数据
         */
        public static final int TYPE_ONLINE = 2;
        /**
         * 获取缓存数据.  没有数据不联网获取
         */
        public static final int TYPE_ONLY_CACHE = 3;
    }

    /**
     * The scene codes are not sequential ("1", "6", "5"), so never derive them by arithmetic.
     */
    public static class SceneType {
        public static final String TYPE_LOGIN_CODE = "1";//一键登录
        public static final String TYPE_AUTO_LOGIN = "6";//自动登录
        public static final String TYPE_LOGIN_PASSWORD = "5";//密码登录
    }

    /**
     * All values are in milliseconds. For example, TIME_SIX_HOURS is 6 × 60 × 60 × 1000 =
     * 21,600,000.
     */
    public static class Time {
        public static final long TIME_ONE_MINS = 60000L;
        public static final long TIME_HALF_MINS = 30 * 1000L;
        public static final long TIME_TEN_SECONDS = 10 * 1000L;
        public static final long TIME_FIFTEEN_SECONDS = 15 * 1000L;
        public static final long TIME_SIX_SECONDS = 6 * 1000L;
        public static final long TIME_ONE_SECOND = 1 * 1000L;
        public static final long TIME_TWO_SECONDS = 2 * 1000L;
        public static final long TIME_HALF_SECOND = 500L;
        public static final long TIME_SIX_HOURS = 6 * 60 * 60 * 1000L;
        public static final long TIME_FIVE_SECONDS = 5 * 1000L;
        public static final long TIME_THREE_SECONDS = 3 * 1000L;
    }

    /**
     * Keys read from the result of a QR scan. The expiry is given in seconds, unlike the
     * millisecond values in Time.
     */
    public static class QrParams {
        // 二维码扫描返回参数中,账号能拿到数据key的常量
        /**
         * 类型
         */
        public static final String KEY_TYPE = "type";
        /**
         * 详细类型
         */
        public static final String KEY_SUB_TYPE = "subType";
        /**
         * sessionId
         */
        public static final String KEY_SESSION_ID = "sessionId";
        /**
         * 参数，一键登录/激活使用
         */
        public static final String KEY_PARAMS = "params";
        /**
         * 失效时间
         */
        public static final String KEY_EXPIRED_SECONDS = "expiredSeconds";

    }

    /**
     * Page and notify types are small int codes that start at 1.
     */
    public static class PageType {
        public static final int PAGE_TYPE_AGREE_DIALOG = 1;
        public static final int PAGE_TYPE_BIND_DIALOG = 2;
    }

    public static class NotifyType {
        public static final int NOTIFY_TYPE_SHOW = 1;
        public static final int NOTIFY_TYPE_HIDE = 2;
    }

    /**
     * Message type codes are seven-digit strings. ACCOUNT_DELETE is "1701001" even though it is
     * declared after 1701002 through 1701007, and 1701009 and 1701011 are not defined here.
     */
    public static class MessageType {
        // 重置密码
        public static final String RESET_PSW = "1701002";
        // 协议取消
        public static final String AGREEMENT_CANCEL = "1701003";
        // 设备退出
        public static final String DEVICE_LOGOUT = "1701004";
        // 酷狗绑定变化
        public static final String KG_BIND_CHANGE = "1701005";
        // 酷狗解绑
        public static final String KG_BIND_REMOVE = "1701006";
        // 酷狗绑定完成
        public static final String KG_BIND_FINISH = "1701007";
        // 账号注销
        public static final String ACCOUNT_DELETE = "1701001";
        //咪咕首次绑定
        public static final String MIGU_FIRST_BIND = "1701008";
        //1701010 账号过期通知
        public static final String ACCOUNT_LIMIT = "1701010";
        //1701012 手机号修改通知
        public static final String ACCOUNT_PHONE_MODIFY = "1701012";

    }

    /**
     * Scan login outcomes are numbered from 1 to 5. Each one decides whether the flow is a plain
     * login, a bind, or a change of an existing binding.
     */
    public static class ScanLoginType {
        // 普通登录(非绑定态)
        public static final int LOGIN_NORMAL = 1;
        //登录绑定(绑定态一键登录)
        public static final int LOGIN_LOGIN_BIND = 2;
        //账号外绑定(包括一键登录态)
        public static final int LOGIN_OUT_BIND = 3;
        //账号变更 取消绑定(同类型顶号)
        public static final int LOGIN_BIND_CHANGE = 4;
        //账号变更提示首次绑定(取消绑定)
        public static final int LOGIN_FIRST_BIND = 5;
    }
}
