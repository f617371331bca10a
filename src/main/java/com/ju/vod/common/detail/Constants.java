/*
 * Holds shared constant values as public static final fields, grouped by topic into nested static
 * classes with no methods or instance state. The groups cover playback status and control codes,
 * data-update kinds, error and result codes, content category and app type ids, search input and
 * keyboard kinds, history tags, request function keys, special result types, voice setting keys
 * and scene identifiers. Each field is a primitive or String compile-time constant, so Java copies
 * its value into every class that reads it, and a changed value takes effect only after those
 * classes are recompiled. Int codes are unique only within their own group, and several groups
 * reuse the same small numbers.
 */
package com.ju.vod.common.detail;

/**
 * common  Constants
 *
 */
public class Constants {

    /**
     * Plain count value; it is not derived from DEFAULT_HOT_LAUNCHER_LINES or DEFAULT_COLUMN, so
     * changing one leaves the others as they are.
     */
    public static final int DEFAULT_RESULT_LINES = 40;

    /**
     * Lookup key; whatever stores and reads the entry must use this exact literal, since string
     * keys match only on identical text.
     */
    public static final String DEVICE_MSG = "deviceMsg";


    /**
     * String codes "1" to "3"; InputType below holds the same input and delete pair as ints 1 and
     * 2, so a value from one group never equals a value from the other under equals.
     */
    public static class ActionType {
        public static final String INPUT = "1";
        public static final String DELETE = "2";
        public static final String OTHERS = "3";
    }


    public static final int DEFAULT_HOT_LAUNCHER_LINES = 2;

    public static final int DEFAULT_COLUMN = 4;

    /**
     * Negative sentinel, outside the range of any non-negative count.
     */
    public static final int MARQUEE_FOREVER = -1;




    /**
     * Standalone int id outside the nested groups; at 100 it lies above every RodPlayStatus and
     * RodPlayCommand code.
     */
    public static final int ROD_CONTORL_TEMPLATEID = 100;


    /**
     * Status codes run from -1 to 12 with 8 unassigned; VOD_PLAY_ENTER is 0 even though it is
     * declared last, and VOD_PLAY_INVALID at -1 sits below every other status.
     */
    public static class RodPlayStatus {
        public static final int VOD_PLAY_INVALID = -1;

        public static final int VOD_PLAY_START = 1;
        /**
         * 播放结束状态
         */
        public static final int VOD_PLAY_END = 2;
        /**
         * 播放器状态
         */
        public static final int VOD_PLAY_PLAYER_STATUS = 3;
        /**
         * 视频播放倍速
         */
        public static final int VOD_PLAY_SPEED = 4;
        /**
         * 视频进退联动
         */
        public static final int VOD_PLAY_REVERSE = 5;
        /**
         * 播放
         */
        public static final int VOD_PLAY_PLAYING = 6;
        /**
         * 全屏播放
         */
        public static final int VOD_PLAY_SCREEN = 7;
        /**
         * 播放页到详情页推荐信息
         */
        public static final int VOD_PLAY_SEND_INFO = 9;

        /**
         * The numbering skips 8, so 9 and 10 follow 7 directly, and a new status given 8 would not
         * clash with an existing one.
         */
        public static final int VOD_PLAY_SEND_SERIES = 10;

        /**
         * 进入VIP
         */
        public static final int VOD_PLAY_ENTER_VIP = 11;
        /**
         *　切换选集到播放页面
         */
        public static final int VOD_PLAY_SWITCH_SERIES = 12;

        /**
         * 进入播放
         */
        public static final int VOD_PLAY_ENTER = 0;
    }


    /**
     * 控件收发消息定义
     */
    public static class RodPlayCommand {
        /**
         * 详情页向播放页控制指令
         * 点击选集
         */
        public static final int ROD_SWITCH_SERIES = 1;
        /**
         * 切换倍速
         */
        public static final int ROD_SWITCH_SPEED = 2;
        /**
         * 切换清晰度
         */
        public static final int ROD_SWITCH_RESOLUTION = 3;
        /**
         * 点击推荐
         */
        public static final int ROD_REC_CLICK = 4;
        /**
         * 快退
         */
        public static final int ROD_PLAY_CONTROL_BACK = 5;
        /**
         * 快进
         */
        public static final int ROD_PLAY_CONTROL_FORWARD = 6;
        /**
         * 播放
         */
        public static final int ROD_PLAY_CONTROL_PLAY = 7;
        /**
         * 暂停
         */
        public static final int ROD_PLAY_CONTROL_STOP = 8;
        /**
         * 播放倍速
         */
        public static final int ROD_PLAY_CONTROL_SPEED = 9;

        /**
         * Codes 10 to 14 continue the 1 to 9 run and overlap RodPlayStatus values, for example 12
         * is ROD_PLAY_SEND_INFO here but VOD_PLAY_SWITCH_SERIES there, so the receiving side must
         * know which group an int belongs to.
         */
        public static final int ROD_PLAY_CONTROL_VOL = 10;

        public static final int ROD_VIDEO_SEEK = 11;

        public static final int ROD_PLAY_SEND_INFO = 12;

        public static final int ROD_PLAY_SEND_SERIES = 13;

        /**
         * Highest command code is 14; a new command needs 15 or above to keep the set unique.
         */
        public static final int ROD_PLAY_FULL_SCREEN = 14;
    }

    /**
     * Data kinds 1 to 4 share numbers with the first RodPlayCommand codes but form a separate code
     * space.
     */
    public static class RodUpdateDataType {
        public static final int ROD_DATA_SERIES = 1;

        public static final int ROD_DATA_REC_VIDEOS = 2;

        public static final int ROD_DATA_RESOLUTION = 3;

        public static final int ROD_DATA_SPEED = 4;
    }



    /**
     * All three values are Strings, including the numeric-looking ones, so they compare by String
     * equality and not as numbers.
     */
    public static class VodExposureConstant {
        public static final String RANK_DIALOG_PARENTTYPE ="-1";
        public static final String RANK_DIALOG_PARENTID = "-1";
        public static final String RANK_DIALOG_CURPAGETYPE ="98121";
    }

    /**
     * 默认显示时间
     */
    public static final int FLOW_DEFAULT_SHOW_TIME = 5;

    /**
     * Codes are grouped by leading digits: 9000xx for parameter and parsing errors, 9010xx for
     * database errors, 902001 for silent install, 1000xx for system, token and access errors,
     * 903xxx for missing data and 904001 for a search notice.
     */
    public static class ErrorCode {
        public static final int PARAM_ERROR = 900001;
        public static final int JSON_PARSE_ERROR = 900002;
        public static final int DB_SAVE_ERROR = 901001;
        public static final int DB_DELETE_ERROR = 901002;
        public static final int DB_QUERY_ERROR = 901003;

        //apk silence install failed
        public static final int APP_SILENCE_INSTALL_FAILED =  902001;

        /**
         * The 1000xx block has gaps: 100001, then 100026 to 100028, then 100031 to 100038.
         */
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

        public static final int DATA_ERROR_NO_DATA =  903001;
        public static final int DATA_ERROR_NO_DATA_FOR_USER_RECOMMEND = 903002;
        public static final int EXACT_SEARCH_NOTICE_FOR_USER_SEARCH = 904001;

    }

    /**
     * Only two outcomes are defined: 0 for normal and 1 for error.
     */
    public static class ResultCode {
        public static final int RESULT_NORMAL = 0;
        public static final int RESULT_ERROR = 1;
    }

    /**
     * ALL is -1 so it cannot collide with a real category; real ids run contiguously from 1001 to
     * 1027, and OTHER stands apart at 1100, leaving 1028 to 1099 unassigned.
     */
    public static class CategoryId {
        //包括所有
        public static final int ALL = -1;

        //电视剧
        public static final int TELEPLAY = 1001;
        //综艺
        public static final int VARIETY_SHOW = 1002;
        //纪录片
        public static final int DOCUMENTARY = 1003;
        //电影
        public static final int MOVIE = 1004;
        //动漫
        public static final int CARTOON = 1005;
        //音乐
        public static final int MUSIC = 1006;
        //体育
        public static final int SPORTS = 1007;
        //微电影
        public static final int MICRO_FILM = 1008;
        //新闻
        public static final int NEWS = 1009;
        //娱乐
        public static final int ENTERTAINMENT = 1010;
        //教育
        public static final int EDUCATION = 1011;
        //婴幼儿
        public static final int INFANT = 1012;
        //戏曲
        public static final int OPERA = 1013;
        //财经
        public static final int FINANCE_ECONOMICS = 1014;
        //汽车
        public static final int CAR = 1015;
        //生活
        public static final int LIFE = 1016;
        //资讯
        public static final int INFORMATION = 1017;
        //世界杯
        public static final int WORLD_CUP = 1018;
        //旅游
        public static final int TRAVEL = 1019;

        //花絮
        public static final int MOVIE_CLIPS = 1020;
        //时尚
        public static final int FASHION = 1021;

        /**
         * 1022 and 1023 keep the run contiguous between FASHION at 1021 and MILITARY at 1024.
         */
        public static final int FUNNY = 1022;

        public static final int ORIGINAL = 1023;
        //军事
        public static final int MILITARY = 1024;
        //母婴
        public static final int BABY_MATERNAL = 1025;
        //科技
        public static final int SCIENCE_TECHNOLOGY = 1026;
        //养生
        public static final int HEALTH = 1027;


        /**
         * 其他
         */
        public static final int OTHER = 1100;
    }

    /**
     * Two device kinds, 1 and 2; no zero value is defined.
     */
    public static class DeviceType {
        public static final int TV = 1;
        public static final int PHONE = 2;
    }

    /**
     * Values are neither in declaration order nor contiguous (0 to 5, 7, 9 to 12, 17, 18, 25,
     * 1001), but each is unique within this class.
     */
    public static class AppType {
        //所有
        public static final int ALL = 0;
        //教育
        public static final int EDU = 2;
        //游戏
        public static final int GAME = 3;
        //应用
        public static final int APP = 5;
        //唱歌
        public static final int SING = 7;
        //少儿
        public static final int KID=9;
        /**
         * Sits between KID at 9 and FITNESS at 11.
         */
        public static final int SUPER = 10;
        //视频
        public final static int VOD = 1;
        //健身
        public final static int FITNESS = 11;
        //生活
        public final static int LIFE = 1001;
        //知识
        public final static int KNOWLEDGE = 12;
        //社交
        public final static int SOCIAL=25;
        //购物
        public static final int SHOP = 4;
        /**竖版应用*/
        public static final int VERTICAL_APP = 17;
        /**竖版游戏*/
        public static final int VERTICAL_GAME = 18;
    }

    /**
     * Character is 0 and spell is 2; 1 is unassigned.
     */
    public static class WordType {
        public static final int CHARACTER = 0;
        public static final int SPELL = 2;
    }

    public static class InputType {
        public static final int INPUT = 1;
        public static final int DELETE = 2;
    }

    /**
     * Lowercase tags; matching is on exact text, so case matters.
     */
    public static class HistoryTag {
        public static final String VOD = "vod";
        public static final String LIVE = "live";
        public static final String JUPLAY = "juplay";
        public static final String EDU = "edu";
        public static final String JXG = "jxg";
        public static final String ASOP = "asop";
    }

    public static class TypeWriting {
        public static final String CHARACTER_BUTTON = "1";
        public static final String FULL_KEYBOARD = "2";
        public static final String T9 = "3";
    }

    public static class Symbol {
        public static final String UNDERLINE = "_";
    }

    public static class UploadParamName {
        public static final String INDEX = "index";
        public static final String SEQUENCE = "sequence";
    }

    /**
     * Keys mix styles, snake_case for KEY_BUNDLE and KEY_APP_INFO and camelCase "searchKey" for
     * JUMP_SEARCH_KEY, so each has to be copied exactly.
     */
    public static class ParamsKey {
        public static final String KEY_BUNDLE = "key_bundle";
        /**
         * 搜索跳转,关键字
         */
        public static final String JUMP_SEARCH_KEY = "searchKey";

        /**
         * key for capture the scheme jump info
         */
        public static final String KEY_APP_INFO = "key_app_info";
    }

    /**
     * Database file name and schema version, the only int here, starting at 1.
     */
    public static class DatabaseConfig {
        public static final String DB_NAME = "unified_search.db";
        public static final int DB_VERSION = 1;
    }

    /**
     * Stored as a String, so it needs Uri.parse before use with Android's ContentResolver.
     */
    public static class URI {
        public static final String LICENSE = "content://com.zalmevik.provider.licenses/license";
    }

    /**
     * Keys mix casing styles such as "hotsearchLauncher", "recommend_business" and "tipslist", so
     * each must match its literal exactly.
     */
    public static class Function {
        public static final String HOT_SEARCH = "hotsearch";
        public static final String HOT_SEARCH_LAUNCHER = "hotsearchLauncher";
        public static final String HOT_WORD = "hotword";
        public static final String HOT_SEARCH_SUPPER = "hotsearchsupper";
        public static final String TIPS_LIST = "tipslist";
        public static final String USER_SEARCH_RECOMMEND = "usersearchRecommend";
        public static final String SEARCH_RECOMMEND_BUSINESS = "recommend_business";
        public static final String USER_SEARCH_RESULT = "usersearchResult";
        //反馈
        public static final String FEEDBACK = "feedback";
        //关注
        public static final String USER_FOLLOW = "userFollow";
        //取消关注
        public static final String USER_CANCEL_FOLLOW = "userCancelFollow";

        /**
         * app结果列表接口
         */
        public static final String APP_QUERY = "app_query";


        /**
         * 二维码搜索请求
         */
        public static final String QRCODE_SEARCH = "qrcode_search";
        /**
         * 请求URl标记
         */
        public static final String BASE_URL = "baseUrl";
        /**
         * 结果列表接口
         */
        public static final String RESULT = "result";
        /**
         * 应用标签接口
         */
        public static final String TAB_RESULT = "tab_result";
        /**
         * 请求参数标记
         */
        public static final String PARAMS = "params";
        /**
         * 轮询接口
         */
        public static final String POLLING = "polling";
        /**
         * 轮询参数标记
         */
        public static final String POLLING_PARAM = "polling_param";
        /**
         * 语音查询接口
         */
        public static final String VOICE_RESULT = "voice_result";
        /**
         * 音频查询接口
         */
        public static final String AUDIO_RESULT = "audio_result";
        /**
         * 特殊服务
         */
        public static final String SPECIAL_SERVICE = "special_service";
    }

    /**
     * 0 is the default type, and 1 to 3 mark the specific kinds.
     */
    public static class SpecialType {
        /**
         * 默认类型
         */
        public static final int TYPE_DEFAULT = 0;
        /**
         * 天气标识
         */
        public static final int TYPE_WEATHER = 1;
        /**
         *股票标识
         */
        public static final int TYPE_STOCK = 2;
        /**
         * 诗词标识
         */
        public static final int TYPE_POEM = 3;
    }

    /**
     * Mixes String keys with two int types; SP_TIPS_LIST holds the same "tipslist" text as
     * Function.TIPS_LIST.
     */
    public static class VoiceStatus {
        public static final String SP_TIPS_LIST ="tipslist";
        public static final String SP_DIALOG_SHOWN = "voice_dialog_shown";
        public static final String SP_SING_DIALOG_SHOWN = "sing_voice_dialog_shown";
        public static final String SYS_DONGLE_KIT_STATUS="sys.btusb.status";
        public static final String SYS_SUPPORT_DONGLE_KIT="sys.btusb.supported";
        public static final String SYS_REMOTE_BLUETOOTH="REMOTEBLUETOOTH.Supported";
        public static final String SYS_SUPPORT_BLUETOOTH="BLUETOOTH.Supported";
        //支持Vidaa3的蓝牙键和蓝牙适配器的的key
        public static final String SYS_SUPPORT_BLUETOOTH_VIDAA3 = "settings.bt_supported";


        /**
         * Int display types 1 and 2, separate from the String keys above.
         */
        public static final int TYPE_SHOW_VOICE = 1;
        public static final int TYPE_SHOW_BUY_KIT = 2;

    }

    /**
     * Names differ from their values, for example TYPE_SEARCH_USER holds "match" and
     * TYPE_SEARCH_VIDEO_HALL holds "projection", so compare against the value, not the name.
     */
    public static class SceneModeType {
        /**
         * 匹配
         */
        public static final String TYPE_SEARCH_USER = "match";
        /**
         * 健身
         */
        public static final String TYPE_SEARCH_FITNESS = "viewFitnessMode";

        /**
         * 放映厅
         */
        public static final String TYPE_SEARCH_VIDEO_HALL = "projection";
    }

    public static class SceneCodeType {
        /**
         * 推荐
         */
        public static final String TYPE_SEARCH_RECOMMEND = "socialTvHotPeopleRec";
    }

}
