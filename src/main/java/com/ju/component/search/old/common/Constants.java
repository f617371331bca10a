/*
 * Groups the search component's shared constants into nested holder classes: scene codes and
 * modes, app-type and resource-type codes, report and parameter key names, endpoint URLs, error
 * and card codes, layout sizes and database settings. Every field is static final, so the holders
 * are read without creating instances. SearchAd.getResourceTypeByMode is the only logic; it maps a
 * mode number to a Resourcetype code. Function builds most of its endpoint URLs once, when the
 * class is initialized, by formatting a private host into an http path template.
 */
package com.ju.component.search.old.common;

public class Constants {

    public static class Guidance {

        public static final String KEY_GUIDANCE_BG = "KEY_GUIDANCE_BG";
    }

    public static class SearchAd {

        public static final String SCENECODE = "searchPromotionList";

        /**
         * Codes that getResourceTypeByMode can return; TYPE_NORMAL is its fallback.
         */
        public static final class Resourcetype {

            public static final int TYPE_NORMAL = 1;
            public static final int TYPE_EDUC = 3;
            public static final int TYPE_EDU = 4;
            public static final int TYPE_APP = 5;
        }

        /**
         * Modes 1, 1005 and 1006 give TYPE_EDUC (3), 1007 gives TYPE_EDU (4) and 1008 gives
         * TYPE_APP (5); any other mode, including 0 or a negative number, gives TYPE_NORMAL (1).
         * For example, mode 1007 returns 4 and mode 2 returns 1.
         */
        public static int getResourceTypeByMode(int mode) {
            switch (mode) {
                case 1:
                case 1005:
                case 1006:
                    return Resourcetype.TYPE_EDUC;
                case 1007:
                    return Resourcetype.TYPE_EDU;
                case 1008:
                    return Resourcetype.TYPE_APP;
                default:
                    // Unmatched modes leave the switch so that the single fallback return below
                    // handles them.
                    break;
            }
            return Resourcetype.TYPE_NORMAL;
        }
    }

    public static final int MARQUEE_FOREVER = -1;

    public static final class GetMusicDataCode {

        public static final String GET_NEEDSAVETOHISTORY = "NeedSaveToHistory";

        public static final String GET_SEARCHKEY = "SearchKey";
        public static final String GET_SEARCHSOURCE = "SearchSource";
        public static final String GET_SEARCHSUGGESTIONWORD = "SearchSuggestionWord";

        public static final String GET_SEARCHUUID = "SearchUUid";
        public static final String GET_REPORTMAP = "ReportMap";
        public static final String GET_SEARCHSEQUENCE = "SearchSequence";
        public static final String GET_SEARCHINDEX = "SearchIndex";
    }

    public static class UploadParamName {

        public static final String INDEX = "index";
        public static final String SEQUENCE = "sequence";
    }

    /**
     * The first strings here are lookup names for system properties and stored preferences, so
     * they must match those names exactly; the two ints tell apart what to show, 1 for voice and 2
     * for buying a kit.
     */
    public static class VoiceStatus {

        public static final String SYS_SUPPORT_REMOTE_VOICE = "persist.his.furvoice.type";
        public static final String SYS_SUPPORT_DONGLE_KIT = "sys.btusb.supported";
        public static final String SYS_DONGLE_KIT_STATUS = "sys.btusb.status";

        public static final String SYS_SUPPORT_BLUETOOTH = "BLUETOOTH.Supported";
        public static final String SYS_SUPPORT_BLUETOOTH_VIDAA3 = "settings.bt_supported";
        public static final String SYS_REMOTE_BLUETOOTH = "REMOTEBLUETOOTH.Supported";
        public static final String SP_TIPS_LIST = "tipslist";
        public static final String SP_DIALOG_SHOWN = "voice_dialog_shown";

        public static final int TYPE_SHOW_VOICE = 1;
        public static final int TYPE_SHOW_BUY_KIT = 2;
    }

    public static class WordType {

        /* 0表示汉字 */
        public static final int CHARACTER = 0;
        public static final int SPELL = 2;
    }

    public static final int FLOW_DEFAULT_SHOW_TIME = 5;

    /**
     * 0 marks a normal result and 1 an error.
     */
    public static class ResultCode {

        public static final int RESULT_NORMAL = 0;
        public static final int RESULT_ERROR = 1;
    }

    /**
     * App-type codes are not contiguous; LIFE is 1001 and MUSIC is 83. SINGERS and AIAUDIO share
     * the value 23, so a switch over these codes can use only one of them as a case label.
     */
    public static class AppType {

        public static final int ALL = 0;
        public static final int VOD = 1;
        /**
         * 生活
         */
        public static final int LIFE = 1001;
        public static final int EDU = 2;
        public static final int GAME = 3;
        public static final int SHOP = 4;
        public static final int APP = 5;
        public static final int SING = 7;              // 娱乐K歌

        public static final int KID = 9;
        public static final int SUPER = 10;
        public static final int FITNESS = 11;
        public static final int KNOWLEDGE = 12;
        public static final int HISLISTEN = 13;
        public static final int CINEMA = 22;

        public static final int SINGERS = 23;
        public static final int AIAUDIO = 23; // AI 定制曲风
        public static final int NORMAL_SONGS = 24;
        public static final int SOCIAL = 25;

        public static final int MUSIC = 83;

        public static final int VERTICAL_APP = 17;
        public static final int VERTICAL_GAME = 18;
    }

    /**
     * Each URL built with String.format puts one of the private hosts into an http path once, at
     * class initialization. Changing a host therefore changes every URL formatted from it, while
     * the URLs written out in full do not follow the hosts. QRCODE_URL is the only https address.
     */
    public static class Function {

        /* 生产环境域名 */
        private static final String baseUrl = "search-launcher.example";
        private static final String recommendHostUrl = "recommender-launcher.example";
        private static final String contactHostUrl = "contact-launcher.example";

        public static final String SEARCH_RECOMMEND = String.format("http://%s/api/v1.0/searchApi/unionSearchDefault", baseUrl);
        public static final String SEARCH_ORIGIN_WORD = String.format("http://%s/api/v1.0/searchApi/originWord", baseUrl);
        public static final String SUGGESTION_WORD = String.format("http://%s/api/v1.0/searchApi/suggestionWord", baseUrl);

        public static final String PARAMS = String.format("http://%s/searchApi/mamSearch/params", baseUrl);
        public static final String USER_CANCEL_FOLLOW = String.format("http://%s/vipcontact/v1/friendships/cancelFollow", contactHostUrl);
        public static final String USER_FOLLOW = String.format("http://%s/vipcontact/v1/friendships/follow", contactHostUrl);
        public static final String USER_SEARCH_RESULT = String.format("http://%s/api/v1.2.0/searchApi/userSearch", baseUrl);
        public static final String USER_SEARCH_RECOMMEND = String.format("http://%s/api/v1.1.0/recommendApi/relatedRecommendation", recommendHostUrl);
        public static final String QRCODE_URL = "https://api-unisearch.example/searchApi/scanqrcode/qrCode";
        public static final String POLLING = "http://scan-search.example/searchApi/polling/getSearchMessage";
        public static final String POLLING_PARAM = "http://scan-search.example/searchApi/scanqrcode/systemparam";
        public static final String SEARCH_EXTEND_BUSINESS = "http://layout-launcher.example/api/activityResources";

    }

    public static class SceneCodeType {

        public static final String TYPE_SEARCH_RECOMMEND = "socialTvHotPeopleRec";
    }

    public static class SceneModeType {

        public final static String TYPE_SEARCH_USER = "match";
        public static final String TYPE_SEARCH_PIP = "PicInPicDetailRecommend";
        public static final String TYPE_SEARCH_VIDEO_HALL = "projection";
        public static final String TYPE_SEARCH_VIDEO_HALL_CINEMA = "theaterprojection";
        public static final String TYPE_SEARCH_CINEMA = "hometheatervod";
        public static final String TYPE_SEARCH_IN_EDUMODE = "eduMode";
        public static final String TYPE_SEARCH_FITNESS = "viewFitnessMode";
    }

    public static class ParamsKey {

        public static final String KEY_APP_INFO = "key_app_info";
        public static final String JUMP_SEARCH_KEY = "searchKey";
        public static final String KEY_BUNDLE = "key_bundle";
    }

    /**
     * Grid sizes; DEFAULT_RESULT_LINES works out to 3 * 10 + 10 = 40.
     */
    public static final int DEFAULT_COLUMN = 4;

    public static final int DEFAULT_HOT_LAUNCHER_LINES = 2;

    public static final int DEFAULT_RESULT_LINES = 3 * 10 + 10;

    /**
     * Codes are grouped by prefix: 900xxx for parameters, 901xxx for the database, 902xxx for
     * silent install, 903xxx for data and 904xxx for user-search notices. APP_INFO_ERROR, 100038,
     * sits outside that scheme.
     */
    public static class ErrorCode {

        /**
         * 参数类错误
         */
        public static final int PARAM_ERROR = 900001;
        /**
         * 数据库缓存失败
         */
        public static final int DB_SAVE_ERROR = 901001;
        /**
         * 数据库删除数据失败
         */
        public static final int DB_DELETE_ERROR = 901002;
        /**
         * 数据库查询数据失败
         */
        public static final int DB_QUERY_ERROR = 901003;

        /**
         * 静默安装失败
         */
        public static final int APP_SILENCE_INSTALL_FAILED = 902001;

        /**
         * 数据错误，例如返回null等
         */
        public static final int DATA_ERROR_NO_DATA = 903001;

        /**
         * 数据错误，针对个人搜索，请求联想词返回内容为空
         */
        public static final int DATA_ERROR_NO_DATA_FOR_USER_RECOMMEND = 903002;

        /**
         * 数据错误，针对个人搜索，没有加载到数据的一些特殊提示
         */
        public static final int EXACT_SEARCH_NOTICE_FOR_USER_SEARCH = 904001;

        public static final int APP_INFO_ERROR = 100038;
    }

    /**
     * Card type ids begin at 3000; values from 3003 to 3008 are not defined here.
     */
    public static class CardType {

        public static final int TITLE = 3000;
        public static final int NOT_FOUND = 3001;
        public static final int HISTORY = 3002;
        public static final int USER_SEARCH_RECOMMEND_TITLE = 3009;
    }

    public static class DatabaseConfig {

        public static final String DB_NAME = "unified_search.db";

        public static final int DB_VERSION = 4;
    }

}
