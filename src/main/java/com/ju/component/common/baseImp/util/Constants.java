/*
 * Constants shared by the search component, grouped into nested static classes by concern. The
 * string keys name request functions, log fields, passed parameters, stored flags and system
 * properties. The int codes cover results, errors, content categories, app types and device types.
 * Every field except InputType.TYPE is static final with a literal value, so Java inlines it into
 * the classes that read it, and a changed value only takes effect once those classes are
 * recompiled. Each group is its own numbering space, so the same number or string can mean
 * different things in different groups.
 */
package com.ju.component.common.baseImp.util;

public class Constants {
    /**
     * Key "deviceMsg" differs from LogsInfoItems.DEVICE_MSG ("devicemsg") only by letter case, so
     * the two do not match where keys are compared case-sensitively.
     */
    public static final String DEVICE_MSG = "deviceMsg";
    /**
     * A count of 5 with no unit stated here; the unit is whatever the code reading it assumes.
     */
    public static final int FLOW_DEFAULT_SHOW_TIME = 5;
    /**
     * Sentinel -1 for a marquee repeat count, placed outside the range of real counts so it cannot
     * collide with one.
     */
    public static final int MARQUEE_FOREVER = -1;
    /**
     * Default layout sizes: 2 hot-search launcher lines, 4 columns and 40 result lines.
     */
    public static final int DEFAULT_HOT_LAUNCHER_LINES = 2;
    public static final int DEFAULT_COLUMN = 4;
    public static final int DEFAULT_RESULT_LINES = 40;

    public static class Symbol {
        public static final String UNDERLINE = "_";
    }

    /**
     * Holds this class's only mutable field. TYPE is a plain static int, not final, so it is one
     * process-wide value that any caller can switch between INPUT and DELETE and that every reader
     * sees. It starts as INPUT, and nothing here resets it.
     */
    public static class InputType {
        /**
         * 输入
         */
        public final static int INPUT = 1;
        /**
         * 删除
         */
        public final static int DELETE = 2;
        /**
         * 默认是输入
         */
        public static int TYPE = INPUT;
    }

    /**
     * Function names are matched as exact, case-sensitive strings and mix styles (snake_case,
     * lowercase, camelCase). A new entry must copy the exact spelling its counterpart expects
     * rather than follow a pattern.
     */
    public static class Function {
        public static final String TAB_RESULT = "tab_result";
        public static final String QRCODE_SEARCH = "qrcode_search";
        public static final String APP_QUERY = "app_query";
        public static final String SPECIAL_SERVICE = "special_service";
        public static final String VOICE_RESULT = "voice_result";
        public static final String AUDIO_RESULT = "audio_result";
        public static final String FEEDBACK = "feedback";

        public static final String HOT_SEARCH = "hotsearch";
        public static final String HOT_SEARCH_SUPPER = "hotsearchsupper";
        public static final String USER_SEARCH_RECOMMEND = "usersearchRecommend";
        public static final String USER_SEARCH_RESULT = "usersearchResult";
        public static final String USER_FOLLOW = "userFollow";
        public static final String USER_CANCEL_FOLLOW = "userCancelFollow";
        public static final String HOT_SEARCH_LAUNCHER = "hotsearchLauncher";
        /**
         * 热词
         */
        public static final String HOT_WORD = "hotword";
        /**
         * 联想列表
         */
        public static final String TIPS_LIST = "tipslist";

        /**
         * Generic keys for a request's base address, its parameters and its result, unlike the
         * function names above.
         */
        public static final String BASE_URL = "baseUrl";
        public static final String PARAMS = "params";
        public static final String RESULT = "result";

        public static final String SEARCH_RECOMMEND_BUSINESS = "recommend_business";

        /**
         * Key pair for a polling function and the parameters that go with it.
         */
        public static final String POLLING = "polling";
        public static final String POLLING_PARAM = "polling_param";
    }

    /**
     * Parameter names for an uploaded item's sequence and index.
     */
    public static class UploadParamName {
        public final static String SEQUENCE = "sequence";
        public final static String INDEX = "index";
    }

    /**
     * File name and version number of the local search database, starting at version 1.
     */
    public static class DatabaseConfig {
        public static final String DB_NAME = "unified_search.db";
        public static final int DB_VERSION = 1;
    }

    /**
     * Only two result values are defined: 0 for normal and 1 for error.
     */
    public static class ResultCode {
        /**
         * 正常
         */
        public static final int RESULT_NORMAL = 0;
        public static final int RESULT_ERROR = 1;
    }

    /**
     * Error codes are grouped by leading digits: 1000xx for system and access-token or permission
     * failures, 9000xx for input and JSON errors, 9010xx for database save, delete and query
     * errors, and 9020xx for silent install. 9030xx covers missing data and 9040xx covers notices.
     * Nothing checks uniqueness across this int space, so a new code must not reuse an existing
     * value.
     */
    public static class ErrorCode {
        //系统内部异常
        public static final int SYSTEM_ERRROR = 100001;
        public static final int INVALID_ACCESS_TOKEN = 100026;
        public static final int ACCESS_TOKEN_PARSE_FAILED = 100027;
        public static final int ACCESS_TOKEN_VERIFICATION_FAILED = 100028;
        public static final int ANONYMOUS_NOT_ALLOWED = 100031;
        public static final int APP_NOT_ALLOWED = 100032;
        public static final int DEV_PERMISSION_DENIED = 100033;
        public static final int USER_UNAUTHORIZED = 100034;
        public static final int API_GROUPING_ERROR = 100035;
        public static final int ACCESS_OVER_LIMIT = 100036;
        public static final int API_INFO_ERROR = 100037;
        public static final int APP_INFO_ERROR = 100038;
        //输入参数不合法
        public static final int PARAM_ERROR = 900001;
        //Json解析失败
        public static final int JSON_PARSE_ERROR = 900002;
        //数据库保存出错
        public static final int DB_SAVE_ERROR = 901001;
        /**
         * Delete and query failures follow DB_SAVE_ERROR in the same 9010xx block.
         */
        public static final int DB_DELETE_ERROR = 901002;
        public static final int DB_QUERY_ERROR = 901003;
        public static final int APP_SILENCE_INSTALL_FAILED = 902001;
        /**
         * 没有获取到数据
         */
        public static final int DATA_ERROR_NO_DATA = 903001;
        public static final int DATA_ERROR_NO_DATA_FOR_USER_RECOMMEND = 903002;
        /**
         * 弹出精确后hot响应或者搜索响应notice
         */
        public static final int EXACT_SEARCH_NOTICE_FOR_USER_SEARCH = 904001;

    }

    /**
     * Real categories run from 1001 upward, with OTHER at 1100. ALL is -1, outside that range, so
     * it can serve as a no-filter value without clashing with any category.
     */
    public static class CategoryId {
        /**
         * 全部 分类
         */
        public static final int ALL = -1;
        public static final int TELEPLAY = 1001;// 电视剧
        public static final int VARIETY_SHOW = 1002;// 综艺
        public static final int DOCUMENTARY = 1003;// 纪录片
        public static final int MOVIE = 1004;// 电影
        public static final int CARTOON = 1005;// 动漫
        public static final int MUSIC = 1006;// 音乐
        public static final int SPORTS = 1007;// 体育

        public static final int MICRO_FILM = 1008;// 微电影
        public static final int NEWS = 1009;// 资讯
        public static final int ENTERTAINMENT = 1010;// 娱乐
        public static final int EDUCATION = 1011;// 教育
        public static final int INFANT = 1012;// 少儿
        public static final int OPERA = 1013;// 戏曲
        public static final int FINANCE_ECONOMICS = 1014;// 财经
        public static final int CAR = 1015;// 汽车
        /**
         * LIFE, INFORMATION and SCIENCE_TECHNOLOGY carry no label but continue the 1001-based
         * sequence. CategoryId.LIFE (1016) is unrelated to AppType.LIFE (1001).
         */
        public static final int LIFE = 1016;
        public static final int INFORMATION = 1017;

        /**
         * 世界杯
         */
        public static final int WORLD_CUP = 1018;
        public static final int TRAVEL = 1019;// 旅游
        public static final int MOVIE_CLIPS = 1020;// 电影纪录片
        public static final int FASHION = 1021;// 时尚
        public static final int FUNNY = 1022;// 搞笑
        public static final int ORIGINAL = 1023;// 自制

        public static final int MILITARY = 1024;// 军事
        public static final int BABY_MATERNAL = 1025;// 育儿
        public static final int SCIENCE_TECHNOLOGY = 1026;
        public static final int HEALTH = 1027;// 健康

        /**
         * 其他
         */
        public static final int OTHER = 1100;

    }

    /**
     * 0 marks an ordinary result, and 1 to 3 select weather, stock or poem handling.
     */
    public static class SpecialType {
        public static final int TYPE_DEFAULT = 0;// 非特殊业务
        public static final int TYPE_WEATHER = 1;// 天气
        public static final int TYPE_STOCK = 2;// 股票
        public static final int TYPE_POEM = 3;// 古诗词
    }

    /**
     * Mixes three kinds of constant: SP_ string keys for stored flags about shown dialogs and
     * tips, SYS_ string names of system properties that report Bluetooth and dongle support, and
     * TYPE_ int codes choosing which voice prompt to show.
     */
    public static class VoiceStatus {

        /**
         * SP_TIPS_LIST below reuses the value "tipslist" of Function.TIPS_LIST, although the two
         * belong to different groups.
         */
        public static final String SP_SING_DIALOG_SHOWN = "sing_voice_dialog_shown";
        public static final String SP_DIALOG_SHOWN = "voice_dialog_shown";
        /**
         * 是否展现语音搜索提示蒙层
         */
        public static final String SP_TIPS_LIST = "tipslist";

        /**
         * 遥控器是否支持蓝牙
         */
        public static final String SYS_SUPPORT_BLUETOOTH_VIDAA3 = "settings.bt_supported";
        /**
         * A second property name for Bluetooth support, in a different naming style from
         * SYS_SUPPORT_BLUETOOTH_VIDAA3.
         */
        public static final String SYS_SUPPORT_BLUETOOTH = "BLUETOOTH.Supported";
        /**
         * 蓝牙遥控器
         */
        public static final String SYS_REMOTE_BLUETOOTH = "REMOTEBLUETOOTH.Supported";
        /**
         * 是否支持USB蓝牙dongleKit
         */
        public static final String SYS_SUPPORT_DONGLE_KIT = "sys.btusb.supported";
        /**
         * USB蓝牙dongleKit的状态
         */
        public static final String SYS_DONGLE_KIT_STATUS = "sys.btusb.status";
        /**
         * 未打开语音功能
         */
        public static final int TYPE_SHOW_VOICE = 1;
        /**
         * 未打开且未购买dongleKit
         */
        public static final int TYPE_SHOW_BUY_KIT = 2;

    }

    /**
     * The string value, not the constant name, is what gets compared; for example,
     * TYPE_SEARCH_USER is "match" and TYPE_SEARCH_CINEMA is "hometheatervod".
     */
    public static class SceneModeType {
        //K歌
        public static final String TYPE_SEARCH_USER = "match";
        public static final String TYPE_SEARCH_VIDEO_HALL = "projection";
        public static final String TYPE_SEARCH_FITNESS = "fitness";
        public static final String TYPE_SEARCH_CINEMA = "hometheatervod";
    }

    public static class SceneCodeType {
        //首页推荐
        public static final String TYPE_SEARCH_RECOMMEND = "socialTvHotPeopleRec";
    }

    public static class DeviceType {
        //电视机
        public static final int TV = 1;
        //手机屏
        public static final int PHONE = 2;
    }

    /**
     * App type codes are neither contiguous nor in numeric order. 6, 8, 14 to 16, 19 to 21 and 24
     * are not assigned here, MUSIC is 83 and LIFE jumps to 1001. Check the whole list before
     * picking a value for a new type.
     */
    public static class AppType {

        /**
         * 全部
         */
        public static final int ALL = 0;
        /**
         * 听单 家庭影院 App 点播
         */
        public static final int VOD = 1;
        /**
         * 教育App
         */
        public static final int EDU = 2;
        /**
         * 游戏App
         */
        public static final int GAME = 3;
        /**
         * 购物App
         */
        public static final int SHOP = 4;
        /**
         * 信息/通讯  App
         */
        public static final int APP = 5;
        public static final int SING = 7;
        public static final int KID = 9;
        public static final int SUPER = 10;

        /**
         * 健身App
         */
        public static final int FITNESS = 11;
        /**
         * 娱乐知识App
         */
        public static final int KNOWLEDGE = 12;
        /**
         * 听单通知 App
         */
        public static final int HISLISTEN = 13;

        /**
         * 生活 App
         */
        public static final int LIFE = 1001;
        /**
         * 竖屏 App
         */
        public static final int VERTICAL_APP = 17;
        /**
         * 竖屏 Game
         */
        public static final int VERTICAL_GAME = 18;
        /**
         * 家庭影院 App 点播
         */
        public static final int CINEMA = 22;
        /**
         * AI视频直播
         */
        public static final int AIVIDEO = 23;
        /**
         * 社交
         */
        public static final int SOCIAL = 25;
        /**
         * 直播混合
         */
        public static final int MUSIC = 83;
    }

    /**
     * Tag strings that separate search history by the entry point it came from; each is a short
     * lowercase word compared as-is.
     */
    public static class HistoryTag {

        /**
         * 一级 播放器 搜索点播
         */
        public static final String VOD = "vod";
        /**
         * 一级 播放器 搜索首页 (生活  消闲  音乐  教育)
         */
        public static final String ASOP = "asop";
        /**
         * 一级 首页直播播放器 搜索直播
         */
        public static final String LIVE = "live";
        /**
         * 一级  教育 tab 中搜索点播与直播内容
         */
        public static final String EDU = "edu";

        /**
         * 一级 派对tab 中搜索应用与听单内容
         */
        public static final String JXG = "jxg";
        /**
         * 一级 派对tab 中搜索游戏
         */
        public static final String JUPLAY = "juplay";
    }

    /**
     * 0 is for Chinese characters and 2 for letters, with 1 not assigned, so code treating the
     * value as a range or index must allow for the gap.
     */
    public static class WordType {

        /**
         * 汉字
         */
        public static final int CHARACTER = 0;
        /**
         * 字母
         */
        public static final int SPELL = 2;
    }

    /**
     * Input method codes are the strings "1" to "3", not ints, so they must be compared with
     * equals rather than ==.
     */
    public static class TypeWriting {

        /**
         * 字符按钮
         */
        public static final String CHARACTER_BUTTON = "1";
        /**
         * 全键盘
         */
        public static final String FULL_KEYBOARD = "2";
        /**
         * T9
         */
        public static final String T9 = "3";
    }

    /**
     * These use the same "1" to "3" strings as TypeWriting, so a value alone does not tell which
     * group it came from. ActionType.INPUT is the string "1", while InputType.INPUT is the int 1.
     */
    public static class ActionType {

        /**
         * 输入搜索
         */
        public static final String INPUT = "1";
        /**
         * 删除搜索历史
         */
        public static final String DELETE = "2";
        /**
         * 打开搜索页
         */
        public static final String OTHERS = "3";
    }

    /**
     * Log field keys are all lowercase; the constant SUBCRIBERID maps to the key "subscriberid".
     */
    public static class LogsInfoItems {
        public static final String LOGS_STAMP = "logstamp";
        public static final String CUSTOMER_ID = "customerid";
        public static final String SESSION_ID = "sessionid";
        /**
         * 版本号
         */
        public static final String VERSION = "version";
        public static final String SUBCRIBERID = "subscriberid";
        public static final String DEVICE_ID = "deviceid";
        public static final String PACKAGENAME = "packagename";
        public static final String SRC_PACKAGENAME = "srcpackagename";
        public static final String APP_KEY = "appkey";
        public static final String APP_VERSION_CODE = "appversioncode";
        public static final String APP_VERSION_NAME = "appversionname";
        public static final String IP = "ip";
        public static final String TIME = "time";
        public static final String PRODUCTCODE = "productcode";

        /**
         * Lowercase "devicemsg", distinct from the top-level DEVICE_MSG "deviceMsg".
         */
        public static final String DEVICE_MSG = "devicemsg";
    }

    /**
     * Keys under which app info, a nested bundle and the search keyword ("searchKey") are passed.
     */
    public static class ParamsKey {
        public static final String KEY_APP_INFO = "key_app_info";
        public static final String KEY_BUNDLE = "key_bundle";
        public static final String JUMP_SEARCH_KEY = "searchKey";
    }

    /**
     * The single guidance key, written in uppercase unlike most keys here.
     */
    public static class Guidance {
        public static final String KEY_GUIDANCE = "KEY_GUIDANCE";
    }

    /**
     * Android system property names used as debug switches; the persist. prefix makes a value set
     * on the device survive a reboot.
     */
    public static class Properties {
        /**
         * 调试聚合结果是否并发，是否启用背景图动画，以及加载速度
         */
        public static final String DEBUG_SCROLL_ANIMATE = "persist.common.animate";
        /**
         * Further switches for album background speed-up, long-press speed, entering the
         * background and long press.
         */
        public static final String DEBUG_ALBUM_BG_SPEEDUP = "persist.albumbg.speedup";
        public static final String DEBUG_LONG_PRESS_SPEED = "persist.common.speed";
        public static final String DEBUG_ENTER_BACKGROUND = "persist.common.background";
        public static final String DEBUG_LONG_PRESS = "persist.common.longpress";
    }
}
