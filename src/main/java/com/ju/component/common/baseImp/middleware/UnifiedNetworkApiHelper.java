/*
 * Central registry of network endpoints. A singleton maps integer request ids to URL strings, and
 * the nested static classes hold the other endpoints as string constants grouped by feature. The
 * first getInstance call initializes the holder class, and its single construction fills a static
 * HashMap; getApi and getUrl then look up ids, taken from the int constants in Vod, in that map.
 * Most map entries join Vod.DOMAIN with a relative path, a few carry their own absolute host, and
 * three go through getUrlByPathForCheckApi, which picks a host from LicenseHelper.LICENSE as it
 * stands when the map is built. Bos.VIP_ENTRY_EXPOSURE_INFO is the only member computed at
 * runtime, from a device-type check made once when Bos is first initialized.
 */
package com.ju.component.common.baseImp.middleware;

import com.ju.device.ability.DeviceAbility;
import com.ju.middleware.helper.license.LicenseHelper;

import java.util.HashMap;

/**
 * The only state is the id-to-URL table, kept in a static field that the constructor fills.
 * getInstance builds one instance through SingletonHolder. Any further new
 * UnifiedNetworkApiHelper() from this package would assign a fresh map to the same static field,
 * replacing it for every caller at once. The nested classes carry no state and need no instance.
 */
public class UnifiedNetworkApiHelper {
    /**
     * Keyed by boxed Vod int ids. An int argument autoboxes to Integer, so getUrl(2001) finds the
     * entry put under Vod.JAMDEOCLOUD_CONTENT_TYPE_SEARCH. The field is null until the first
     * constructor runs, and only the constructor and initApiMap write to it.
     */
    private static HashMap<Integer, String> networkApiMap;

    /**
     * Fills the table with one put per id. Order does not matter while keys are distinct, but a
     * put that reuses a key silently replaces the earlier URL, so each new Vod id must differ from
     * every existing one. This must run after the constructor assigns the map, or the first put
     * throws NullPointerException. Values are plain strings resolved here, so the three entries
     * built through getUrlByPathForCheckApi keep the host chosen at this moment.
     */
    private void initApiMap() {
        // Keys 10000 to 10003 carry their own absolute host rather than Vod.DOMAIN, so editing
        // DOMAIN leaves these four entries unchanged.
        networkApiMap.put(Vod.MAIN_PAGE_DATA_URL, "http://home-launcher.tvportal.example/api/mainPage");
        networkApiMap.put(Vod.TAB_DATA_URL, "http://home-launcher.tvportal.example/api/sideBar");
        networkApiMap.put(Vod.SIDE_BAR_DATA_URL, "http://home-launcher.tvportal.example/api/columns");
        networkApiMap.put(Vod.EMOTIONAL_HINT_DATA_URL, "http://home-launcher.tvportal.example/api/welcomeBack");
        // Key 10004 joins Vod.DOMAIN, while key 10005 on the next line is absolute. The two VIP
        // lookups therefore follow different hosts when DOMAIN is edited.
        networkApiMap.put(Vod.VIP_SPECIAL_DATA_URL, Vod.DOMAIN + "payment/api/launcher/all/pvipinfo");
        networkApiMap.put(Vod.VIP_TEMPLATE_SPECIAL_DATA_URL, "http://api-bos.tvportal.example/v2.0/goodsinfo/pvipinfo");
        networkApiMap.put(Vod.MAIN_PAGE_HISING_SONG_LIST_URL, "http://mod-online.tvportal.example/search/master_view/info");
        // Worked join: Vod.DOMAIN ends in a slash and this path starts without one, so the result
        // has exactly one slash between host and path. A path given a leading slash would yield a
        // double slash in the URL.
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CATEGORY, Vod.DOMAIN + "channel/api/all");
        // Ids 1003 and 1004 share one URL, as do ids 3001, 3002 and 3003 further down. The table
        // is therefore not one-to-one, and a URL cannot be mapped back to a single id.
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_TVSERIAL, Vod.DOMAIN + "medias/api/media");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_APPLICATION, Vod.DOMAIN + "medias/api/media");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_NEW_CATEGORY, Vod.DOMAIN + "category/api/column/filters");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CATEGORY_FILTER, Vod.DOMAIN + "category/api/filters");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_COUPON_ACTIVITY, Vod.DOMAIN + "promotion/api/current");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_COUPON_BY_LOGIN, Vod.DOMAIN + "promotion/api/coupon/apply/login");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_COUPON_BY_PAY, Vod.DOMAIN + "promotion/api/coupon/apply/vip");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_GET_AVAILABLE_COUPON, Vod.DOMAIN + "promotion/api/coupon/available");
        networkApiMap.put(Vod.JAMDECLOUD_CONTENT_TYPE_GET_CATEGORY_RECOMMAND, Vod.DOMAIN + "category/api/column/category");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_DIRECTOR_AND_ACTOR, Vod.DOMAIN + "category/api/each/column");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_DIRECTOR_AND_ACTOR_NEW, Vod.DOMAIN + "medias/api/artist_info");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_DIRECTOR_AND_ACTOR_WORKS, Vod.DOMAIN + "medias/api/artist_medias");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_DETAIL_RECOMMEND, Vod.DOMAIN + "navigation/api/media/rec_contents");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SEARCH, Vod.DOMAIN + "medias/api/topMediaFromSearch");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_ALLWATCHING, Vod.DOMAIN + "stat/api/allwatching");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_7DAYSNEW, Vod.DOMAIN + "medias/api/new7days");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_HOTLIST, Vod.DOMAIN + "recom/api/getPopularBoard");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_TOPIC, Vod.DOMAIN + "medias/api/topic/detailpage");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_GUESSYOULIKE, Vod.DOMAIN + "recom/api/getGuess");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_RELATEDMEDIAS, Vod.DOMAIN + "recom/api/getRelatedMedia");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_TOPICLIST, Vod.DOMAIN + "medias/api/topic/topiclist");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SEARCHLIST, Vod.DOMAIN + "search/api/getResult");
        networkApiMap.put(Vod.FENMEVIKClOUD_CONTENT_TYPE_SEARCHCATEGORY, Vod.DOMAIN + "channel/api/current");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CAROUSELCHANNEL, Vod.DOMAIN + "channel/api/single");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_LIVETVTOVOD, Vod.DOMAIN + "recom/api/demand");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SEARCH_HOTWORDS, Vod.DOMAIN + "search/api/hotwords");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SHORT_MOVIE, Vod.DOMAIN + "short_medias/api/shortMedias/detailpage");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SHORT_RELATE, Vod.DOMAIN + "short_medias/api/shortMediasList");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_VIDEO_DIALOG_VIEW, Vod.DOMAIN + "appadvert/api/adlist");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SHORT_CATEGORY, Vod.DOMAIN + "short_medias/api/category");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_OLD_HTML5, Vod.DOMAIN + "medias/api/htmlpage");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_PAGE_TOPIC, Vod.DOMAIN + "medias/api/topicList/detailpage");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_HISTORY, Vod.DOMAIN + "usercenter/api/getMedias");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CATCH, Vod.DOMAIN + "usercenter/api/getMedias");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_FAVORITE, Vod.DOMAIN + "usercenter/api/getMedias");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_ADD, Vod.DOMAIN + "usercenter/api/collect/add");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_DELETE, Vod.DOMAIN + "usercenter/api/collect/delete");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_HISTORY_ADD, Vod.DOMAIN + "usercenter/api/history/add");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_PLAY_ERROR_TIP, Vod.DOMAIN + "errormsg/api/errormap");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SETTINGS_FEEDBACK_LIST, Vod.DOMAIN + "feedback/api/feedbacklist");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_RECOMMAND, Vod.DOMAIN + "frontpage/api/recom_columns");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_ORDERNOTIFY, Vod.DOMAIN + "payment/api/order/notifyresult");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_ORDER_HISTORY, Vod.DOMAIN + "payment/api/order/getAllTrades");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_MAKEORDER, Vod.DOMAIN + "payment/api/order/add");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CHECKORDER, Vod.DOMAIN + "payment/api/order/checkOrder");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_VIPBASIC, Vod.DOMAIN + "payment/api/vip/getBasicInfo");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_VIPRESOURCE, Vod.DOMAIN + "payment/api/vip/getMedias");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CONCERT, Vod.DOMAIN + "payment/api/concert/detail");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_PRICELIST, Vod.DOMAIN + "payment/api/price/getInfo");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_BUYEDRESOURCE, Vod.DOMAIN + "payment/api/order/getResources");
        // This is the only https entry in the table. Like the home-page, template, song-list and
        // voice-search entries, it names its own host, so DOMAIN edits do not reach it.
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_ADD_WASU_FEE_MOVIE, "https://api-bos.tvportal.example/goodsorder/api/order/notify");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_LIVE, Vod.DOMAIN + "payment/api/livelist");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_EVENT_MAKEORDER, Vod.DOMAIN + "payment/api/activity/add");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_ACCOUNT_RECORDS, Vod.DOMAIN + "payment/api/devid/trades");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_USER_PROFILE, Vod.DOMAIN + "payment/api/userprofile");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_NEW_VIPBASIC, Vod.DOMAIN + "payment/api/package/vipinfo");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CARDINFO_URL, Vod.DOMAIN + "payment/api/detail/cardinfo");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CARD_VIP_URL, Vod.DOMAIN + "payment/api/consume/card");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_QIYI_GLOD_GET, Vod.DOMAIN + "payment/api/receive/gift");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CHECK_COUPON_COUNT, Vod.DOMAIN + "payment/api/coupon/count");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_PAY_CSINGLE_COUPON, Vod.DOMAIN + "payment/api/coupon/consume");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_VIP_TAG, Vod.DOMAIN + "payment/api/all/pvipinfo");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_VIP_MASTER, Vod.DOMAIN + "vip/api/vip_frontpage_views");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_MYVOD_VIP, Vod.DOMAIN + "payment/api/myfilm/vipinfo");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_TIME_STAMP_URL, Vod.DOMAIN + "hot_media/timestamp");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_HOT_MEDIA_URL, Vod.DOMAIN + "hot_media/mediadata");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_OTHER_TAB_URL, Vod.DOMAIN + "navigation/api/tab_contents");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SEARCH_TAB_URL, Vod.DOMAIN + "navigation/api/search_contents");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_HISTORY_COLLECTION_CONTENTS_URL, Vod.DOMAIN + "navigation/api/history_collection_contents");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CITYLIST_URL, Vod.DOMAIN + "navigation/api/areatabs/getAll");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_GET_APPDOWNLOADURL, Vod.DOMAIN + "third/api/get_appDownloadUrl");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_UPDATE, Vod.DOMAIN + "navigation/api/frontpage/media_update");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_QUERY_FOR_UPDATE, Vod.DOMAIN + "navigation/api/current_update/detail");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_DETAIL_SEARCH_TYPE, Vod.DOMAIN + "medias/api/typesearch");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SHORTCATEGORY_RELATED, Vod.DOMAIN + "short_medias/api/related_brief");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SHORTCATEGORY_RELATED_CONTENT, Vod.DOMAIN + "short_medias/api/related_detail");
        // Absolute entry for key 9118. CollectDetail.SHORT_VOICE_VIDEO names the same endpoint
        // with a different version segment, and the two are independent literals, so an edit to
        // one does not carry over to the other.
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_VOICESHORTMOVIE_CONTENT, "http://search-launcher.tvportal.example/api/v1.2.0/searchApi/programSearch");
        // These three entries call getUrlByPathForCheckApi, which reads LicenseHelper.LICENSE
        // during construction. The resolved string is what gets stored, so if LICENSE holds a
        // different value after getInstance first runs, these entries keep the earlier host.
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_MOBILE_PAY_STATE,getUrlByPathForCheckApi("check/api/mobile/pay/status"));
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_NET_CHECK,getUrlByPathForCheckApi("check/api/status"));
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_HOME_UPDATE,getUrlByPathForCheckApi("check/api/tab/refresh"));
    }

    // Picks the check-api host by license
    private static String getUrlByPathForCheckApi(String path) {
        // The literal is on the left of each equals call, so a null LICENSE fails every test
        // instead of throwing. Example: if LICENSE equals the second literal tested, then path
        // check/api/status returns Vod.HOST_TENCENT followed by that path.
        if ("wasu".equals(LicenseHelper.LICENSE)) {
            return Vod.HOST_WASU + path;
        }
        if ("tencent".equals(LicenseHelper.LICENSE)) {
            return Vod.HOST_TENCENT + path;
        }
        if ("youku".equals(LicenseHelper.LICENSE)) {
            return Vod.HOST_YOUKU + path;
        }
        // Fallback for any other license text, including null and a value that differs only in
        // letter case, since equals is case-sensitive. HOST_TENCENT and HOST_YOUKU hold the same
        // text as Vod.DOMAIN, so every license resolves to one of just two distinct hosts.
        return Vod.HOST_WASU + path;
    }

    /**
     * Package-private, so code outside the package reaches the table only through getInstance.
     * Each call assigns a brand-new map to the static field and rebuilds every entry from scratch.
     */
    UnifiedNetworkApiHelper() {
        networkApiMap = new HashMap<>();
        // Runs after the assignment above, because initApiMap writes straight into networkApiMap
        // and would throw on a null map.
        initApiMap();
    }


    /**
     * Returns the URL for a Vod id. It returns the empty string only when the static map has not
     * been assigned, and null for an id with no entry, such as Vod.JAMDEOCLOUD_CONTENT_TYPE_NEWUI.
     * Callers must therefore handle both an empty string and null.
     */
    public String getApi(int id) {
        return networkApiMap != null ? networkApiMap.get(id) : "";
    }

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialized, which the JVM
     * does once, on the first getInstance call. Threads that call getInstance at the same time
     * wait for that initialization to finish, so this path builds exactly one instance and one
     * map.
     */
    private static class SingletonHolder{
        private static final UnifiedNetworkApiHelper INSTANCE = new UnifiedNetworkApiHelper();
    }
    /**
     * Only the first call triggers SingletonHolder initialization; later calls return the same
     * object without any locking.
     */
    public static UnifiedNetworkApiHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Same lookup as getApi but without the null-map check. An id with no entry, such as 9005 from
     * Vod.JAMDEOCLOUD_CONTENT_TYPE_JUMP_FROM_EXTERNAL, yields null, so callers building a request
     * from the result must check for null first.
     */
    public String getUrl(int paramsType) {
        return networkApiMap.get(paramsType);
    }

    /**
     * Addresses, a host name, two timeouts and an encoding name grouped under GSLB. Every member
     * is a compile-time constant, so classes that read them get the values copied in at compile
     * time and must be recompiled after an edit here.
     */
    public static  class GSLB {
        /**
         * Two label strings. The address constants below pair with them through their _UT and _SIT
         * suffixes, and the unsuffixed pair stands apart from both labels.
         */
        public static final String UT = "UT";
        public static final String SIT = "SIT";
        public static final String IP1_GSLB_SERVER_UT = "10.18.210.145";
        public static final String IP2_GSLB_SERVER_UT = "10.18.210.156";
        public static final String IP1_GSLB_SERVER_SIT = "10.18.217.70";
        public static final String IP2_GSLB_SERVER_SIT = "10.18.217.71";
        public static final String IP1_GSLB_SERVER = "203.0.113.1";
        public static final String IP2_GSLB_SERVER = "203.0.113.2";
        /**
         * A bare host name with no scheme or path, unlike the URL constants elsewhere in this
         * class, so it is a host rather than a ready-to-use URL.
         */
        public static final String DOMAIN_GSLB_SERVER = "lbgs.tvportal.example";
        /**
         * 1 * 1000 is a constant expression folded to 1000 at compile time. The unit is whatever
         * the reading code applies when it passes the value on.
         */
        public static final int DNS_READ_TIMEOUT = 1 * 1000;
        public static final int DNS_CONNECT_TIMEOUT = 1 * 1000;
        /**
         * A charset name held as a string, for APIs that take a charset name. Every Java platform
         * must support UTF-8, so such calls do not fail on this name.
         */
        public static final String DEFULT_ENCODER = "UTF-8";
    }

    /**
     * App-store endpoints. The derived URLs are concatenations of constants, which remain
     * compile-time constant expressions. Editing DOMAIN_APPSTORE_BASE_NEW therefore changes all
     * five derived values once this class and its readers are recompiled.
     */
    public static class App {
        public static final String DOMAIN_APPSTORE_BASE_NEW = "http://v2-app-launcher.tvportal.example";
        public static final String DOMAIN_APPSTORE_COMMENT_NEW = "http://comment-app-launcher.tvportal.example";
        public static final String DOMAIN_APPSTORE_PAY_NEW = "https://v2-app-launcher.tvportal.example";
        public static final String APP_UPDATE_URL = DOMAIN_APPSTORE_BASE_NEW + "/appstoreapi/app/upgradeApps4Launcher";
        public static final String CHECK_APP_DOWN_RIGHT = DOMAIN_APPSTORE_BASE_NEW + "/appstoreapi/payapp/checkRight4launcher";
        public static final String APP_RECOMMEND_URL = DOMAIN_APPSTORE_BASE_NEW + "/appstoreapi/smart/getlaunchercolumn";
        public static final String APP_PRESET_URL = DOMAIN_APPSTORE_BASE_NEW + "/appstoreapi/app/getPresetAppList4launcher";
        /**
         * Ends with a question mark, so a query string is appended directly, as in INSTALL_LIST +
         * "a=1". Adding a second question mark would corrupt the query.
         */
        public static final String INSTALL_LIST = DOMAIN_APPSTORE_BASE_NEW + "/appstoreapi/recommend/getInstallList?";
        /**
         * Sits on a host of its own and is not derived from DOMAIN_APPSTORE_BASE_NEW.
         */
        public static final String GCO_BASE_URL = "http://console.appmarket.tvportal.example";

    }

    /**
     * The first ten members are bare host names with no scheme or path; the rest are full URLs.
     * Callers must know which kind they hold before joining a path.
     */
    public static class Account {
        public static final String AUTH_ACCOUNT_DOMAINNAME = "auth-launcher.tvportal.example";
        public static final String CAM_ACCOUNT_DOMAINNAME = "cam-launcher.tvportal.example";
        public static final String DOMAINNAME_PAY = "api-pay.tvportal.example";
        public static final String PNT_ACCOUNT_DOMAINNAME = "pnt-launcher.tvportal.example";
        public static final String PNTM_ACCOUNT_DOMAINNAME = "pntm-launcher.tvportal.example";
        public static final String VIPS_ACCOUNT_DOMAINNAME = "vips-launcher.tvportal.example";
        public static final String DEFAULT_NEW_DOMAINNAME = "account-api.tvportal.example";
        public static final String DEFAULT_POLLIG_DOMAINNAME = "ssoservicev2-auth.tvportal.example";
        public static final String DEFAULT_HISING_DOMAIN = "mobile-ktv.tvportal.example";
        public static final String DEFAULT_DYN_DOMAINNAME = "api-dynhost.tvportal.example";
        /**
         * First of the full URLs in this group. Each is a literal, so a change of host must be
         * made separately in every member that uses it.
         */
        public static final String ACTIVITY_LIST = "http://api-css-launcher-tv.tvportal.example/commonActivity/1.0/activityList";

        public static final String ACCOUNT_USER_VIPS = "http://vip-launcher.tvportal.example/api/v1.6.1/vipUserApi/userVipInfo";
        public static final String ACCOUNT_COUPON_ASSETS = "http://api-vipgw-launcher.tvportal.example/1.0/vip/center/coupon";
        public static final String GET_USER_IS_BIGV = "http://api-vipgw-launcher.tvportal.example/1.0/vip/profile/baseinfo";
        public static final String GET_DAILY_TASK_INFO = "http://api-css-launcher-tv.tvportal.example/v1.0/cssactivity/secondpage/taskList";
        public static final String ACCOUNT_SIGNIN_TODAY = "http://api-vipgw-launcher.tvportal.example/viptask/1.0/task/checkIn";
        public static final String REPORT_DAILY_TASK_LOG = "http://api-vipgw-launcher.tvportal.example/vip/1.0/event/report";
        public static final String GET_DAILY_POINT = "http://api-vipgw-launcher.tvportal.example/vip/1.0/point/withdraw";
        public static final String GET_ACCOUNT_USER_SIGNIN_INFO = "http://api-css-launcher-tv.tvportal.example/v1.0/cssactivity/activity/signInfo";
        /**
         * Ends with a question mark so a query string can be appended directly. It is one of only
         * two https URLs in this group.
         */
        public static final String ACCOUNT_CENTER_INIT = "https://portal.account.tvportal.example/mobile/accountCenter/init?";
        /**
         * Its host equals DEFAULT_POLLIG_DOMAINNAME above, written out again rather than derived
         * from it. Misc.POLLING_SSO_SYSTEM_URL has the same path on a different host and scheme;
         * all three are separate literals.
         */
        public static final String SSO_SERVICE_GET = "https://ssoservicev2-auth.tvportal.example/ssoservice/get";
        public static final String GET_MEMBER_REWARD = "http://api-css-launcher-tv.tvportal.example/v1.0/cssactivity/task/receiveReward";
        public static final String GET_MEMBER_GIFT = "http://api-css-launcher-tv.tvportal.example/v1.0/cssactivity/activity/receiveReward";
        public static final String SYSTEM_PARAMS_INFO = "http://sys-launcher.tvportal.example/api/sysparams";

        public static final String MEMBER_GIFT_LIST = "http://api-css-launcher-tv.tvportal.example/commonActivity/1.2/goodsList";
        public static final String MEMBER_GIFT_POPUP = "http://api-css-launcher-tv.tvportal.example/v1.0/cssactivity/activity/popup";
        public static final String GIFT_RECEIVE = "http://api-css-launcher-tv.tvportal.example/commonActivity/1.2/goodsLocksend";


    }

    /**
     * VIP package and order endpoints. This group mixes absolute URLs with one bare path and one
     * scheme-plus-host base.
     */
    public static class Vip {
        public static final String URL_ALL = "http://vip-launcher.tvportal.example/onlineApi/queryVipPackageList";        // 获取所有可购买套餐
        public static final String URL_DETAIL = "http://vip-launcher.tvportal.example/onlineApi/queryVipPackageDetail";    // 获取VIP套餐详情信息
        /**
         * A path, not a URL: it starts with a slash and ends with a question mark. It joins
         * without a double slash only to a host that lacks a trailing slash, such as
         * URL_MOBILE_COMBINE, and a query string follows directly.
         */
        public static final String URL_MOBILE_COMBINE_LONG_PATCH = "/vodMpay/mixed/getQROrder?";    //生成小程序合购二维码
        public static final String MAKE_ORDER = "http://api-bos.tvportal.example/goodsorder/order/commitorder";
        public static final String MAKE_SINGLE_ORDER = "http://api-bos.tvportal.example/v2.0/goodsorder/order/commitOrder";
        /**
         * Scheme and host only, with no trailing slash. QrCode.QR_URL lives on this same host but
         * is written out in full.
         */
        public static final String URL_MOBILE_COMBINE = "https://portal-mobile-webpay.tvportal.example";    //生成小程序合购二维码
        public static final String URL_COMBINE_RECOM = "http://api-bos.tvportal.example/goodsinfo/column/resource";
        public static final String URL_COUPON_CONSUME = "http://api-bos.tvportal.example/v1.6/goodsorder/mediaCoupon/coupon_consumed";
        public static final String URL_PAID_RESULT = "http://api-bos.tvportal.example/goodsinfo/buyed/recommend";
        public static final String URL_SINGLE_PRICE_INFO = "http://api-bos.tvportal.example/v1.6/goodsinfo/media/price/info";
        public static final String URL_SINGLE_VIP_PACKAGE = "http://api-bos.tvportal.example/goodsinfo/single/detail";
        public static final String URL_VOD_EDU_COMBINE = "http://api-bos.tvportal.example/goodsinfo/union/detail";
    }

    /**
     * Course endpoints nested one level deeper than the other groups, so readers name them as
     * Kids.CourseDetail.X.
     */
    public static class Kids {
        public static class CourseDetail {
            /**
             * Same text as Translate.GET_GOLDEN_BEAN_NUMBER, and URL_COURSE_DETAIL equals
             * Detail.HOST_URL. These are independent literals, so editing one copy leaves the
             * others as they are.
             */
            public static final String GET_GOLDEN_BEAN_NUMBER = "http://pnt-launcher.tvportal.example/vip/point/getVipPoint";
            public static final String URL_COURSE_DETAIL = "http://detail-launcher.tvportal.example/api/v1.1.0/detailApi/itemDetail";
            public static final String URL_JOIN_COURSE = "http://api-vipgw-launcher.tvportal.example/viptask/reward/add";
            /**
             * Template for String.format: %1$s, %2$s and %3$s take the first three arguments by
             * position. So String.format(VIPTASK, "a", "b", "c") ends in /a/b/c, and passing fewer
             * than three arguments makes format throw MissingFormatArgumentException.
             */
            public static final String VIPTASK = "http://api-vipgw-launcher.tvportal.example/viptask/reward/apply/%1$s/%2$s/%3$s";
        }
    }

    /**
     * Two bases with opposite slash conventions feed the derived URLs below.
     */
    public static class Translate {
        /**
         * HOST ends with a slash and the paths appended to it start without one. BASE_URL has no
         * trailing slash and its paths start with one. Keep each pairing when adding URLs, or the
         * joined result gains or loses a slash.
         */
        public static final String HOST = "http://vipcloud-launcher.tvportal.example/";
        public static final String BASE_URL = "http://layout-launcher.tvportal.example";
        public static final String URL_PARAMS = BASE_URL + "/api/v1.1.0/layoutApi/secondParams";
        public static final String GET_PARENTAL_URL = BASE_URL + "/api/v1.1.0/layoutApi/familyCenter";
        public static final String GET_GOLDEN_BEAN_NUMBER = "http://pnt-launcher.tvportal.example/vip/point/getVipPoint";
        /**
         * URL_UPLOAD and URL_DOWNLOAD fold to the same text as Favorite.PUT_FAVORITE_MEDIA_URL and
         * Favorite.GET_FAVORITE_MEDIA_URL, but each set is built separately.
         */
        public static final String URL_UPLOAD = HOST +  "vipcloud/favorite/upload";
        public static final String URL_DOWNLOAD = HOST +  "vipcloud/favorite/download";
    }

    /**
     * Category and filter endpoints, mostly on one host, with two entries addressed by numeric
     * host instead.
     */
    public static class Category {
        /**
         * Carries its whole query string inline, all fixed in the literal, and uses a numeric
         * host. URL_CATEGORY_FIRST, by contrast, is the bare endpoint with no query.
         */
        public static final String URL_CATEGORY_FIRST_DEMO = "http://10.18.210.168/api/v1.1.0/categoryApi/categoryFirstResult?productCode=3&categoryId=521&customerId=245&pageNum=0&subscriberId=SUBSCRIBER_ID_PLACEHOLDER&license=1015&appPackageName=com.ms.smartsoundbox&appVersion=m_a.19.1.01&appVersionName=1.01.022&deviceId=DEVICE_ID_PLACEHOLDER&appVersionCode=10010022&pageSize=10&accessToken=ACCESS_TOKEN_PLACEHOLDER";
        public static final String URL_CATEGORY_FIRST = "http://category-launcher.tvportal.example/api/v1.1.0/categoryApi/categoryFirstResult";
        /**
         * The only entry in this group with an explicit port in its host part.
         */
        public static final String URL_CATEGORY_COLUM_DEMO = "http://10.18.100.131:8989/api/v1.1.0/categoryApi/categorySearch";
        public static final String URL_CATEGORY_COLUM = "http://category-launcher.tvportal.example/api/v1.1.0/categoryApi/categorySearch";
        /**
         * Differs from URL_CATEGORY_COLUM only in the version segment of its path.
         */
        public static final String URL_CATEGORY_COLUM_2 = "http://category-launcher.tvportal.example/api/v1.2.0/categoryApi/categorySearch";
        public static final String URL_VERTICAL_CATEGORY = "http://category-launcher.tvportal.example/categoryApi/app/getPortraitCategory";
        public static final String URL_CATEGORY = "http://category-launcher.tvportal.example/api/categories";
        /**
         * The _C variants differ from URL_CATEGORY and URL_CATEGORY_DETAIL by one extra path
         * segment placed before api.
         */
        public static final String URL_CATEGORY_C = "http://category-launcher.tvportal.example/anime/api/categories";

        public static final String URL_CATEGORY_FILTERS = "http://category-launcher.tvportal.example/api/v1.1.0/categoryApi/filters";

        public static final String URL_CATEGORY_DETAIL = "http://category-launcher.tvportal.example/api/categoryDetail";
        public static final String URL_CATEGORY_DETAIL_C = "http://category-launcher.tvportal.example/anime/api/categoryDetail";
        public static final String URL_DETAIL_BY_FILTERS = "http://category-launcher.tvportal.example/api/categoryDetailByFilter";

        public static final String URL_FILTERS = "http://category-launcher.tvportal.example/api/filters";

        /**
         * On the host that Vod.DOMAIN names but written out in full, so it does not follow edits
         * to DOMAIN.
         */
        public static final String URL_EXCHANGE_TRIAL = "http://v2-vod-launcher.tvportal.example/payment/api/consume/free/trial/coupon";
        public static final String URL_HOT_SEARCH = "http://search-launcher.tvportal.example/searchApi/mamSearch/hotsearch";

    }


    /**
     * All members but the last share one host. HIMOD_WORK_RECORDS_SOCIAL sits on a different host,
     * so moving this group's host takes edits to both kinds.
     */
    public static class History {
        public static final String HIMOD_PLAY_RECORDS = "http://vipcloud-launcher.tvportal.example/vipcloud/playhistory/user_play_records";
        public static final String HIMOD_SING_RECORDS = "http://vipcloud-launcher.tvportal.example/vipcloud/playhistory/user_sing_records";
        public static final String DELETE_HISTORY_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/playhistory/delete";
        public static final String DELETE_ALL_HISTORY_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/playhistory/deleteall";
        public static final String UPDATE_HISTORY_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/playhistory/download";
        public static final String UPLOAD_HISTORY_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/playhistory/upload";
        public static final String HISTORY_SYNC_POLICY_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/policy/view";
        public static final String HIMOD_WORK_RECORDS = "http://vipcloud-launcher.tvportal.example/vipcloud/playhistory/user_works_records";
        public static final String HIMOD_WORK_RECORDS_SOCIAL = "http://vip-launcher.tvportal.example/api/v1.7.2/vipUserApi/userUgcContent";
    }

    /**
     * 专辑
     */
    public static class Album {
        /**
         * Album endpoints. COLUMN_ALBUM_URL carries a version segment in its path, while
         * COLUMN_CHANNEL_URL has none.
         */
        public static final String COLUMN_ALBUM_URL = "http://layout-launcher.tvportal.example/api/v1.7.0/layoutApi/columnPage";
        public static final String COLUMN_CHANNEL_URL = "http://layout-launcher.tvportal.example/api/columnPageForChn";
        public static final String TOPIC_DETAIL = "http://topic-launcher.tvportal.example/api/topicDetail";
    }

    /**
     * 上传日志
     */
    public static class Logs {
        /**
         * The single log-upload endpoint, a full literal with no query part.
         */
        public static final String UPLOAD = "http://vodlog.tvportal.example/admin/api/log/upload";
    }

    /**
     * 登录
     */
    public static class Login {
        /**
         * Uses https and ends with a question mark, so login parameters are appended directly as a
         * query string.
         */
        public static final String MOBILE_LOGIN = "https://portal-account.tvportal.example/mobile/login?";
    }

    /**
     * 直播-轮播台中的直播详情
     */
    public static class LivePoll {
        public static final String LIVE_POLL = "http://tv.t002.ottbox.example/i-tvbin/qtv_video/live_details/live_polling";
    }

    /**
     * 分享：
     * 主页面[移动端分享链接]、
     * 推送二维码页面[二维码]；
     */
    public static class SharePage {
        /**
         * Both sharing endpoints use https on one host. SHARE_URL adds an extra leading path
         * segment that TEMPLATE_LIST lacks.
         */
        public static final String TEMPLATE_LIST = "https://sns-tv.tvportal.example/1.0/tv/social/app/template/list";
        public static final String SHARE_URL = "https://sns-tv.tvportal.example/vipcloud/1.0/tv/social/share/content";
    }

    /**
     * CREATOR_COLUMN_URL equals Detail.COLUMN_DATA_URL. CREATOR_DETAIL_URL equals
     * SocialTV.MyCinema.MORE_HALL_REQUEST_URL and FITNESS.FITNESS_NO_CAMERA_PROMPT. Each is a
     * separate literal.
     */
    public static class CreatorPage {
        /**
         * 栏目接口
         */
        public static final String CREATOR_COLUMN_URL = "http://layout-launcher.tvportal.example/api/v1.0/layoutApi/columndata";
        /**
         * 栏目详情接口
         */
        public static final String CREATOR_DETAIL_URL = "http://layout-launcher.tvportal.example/api/activityResources";
    }

    /**
     * Of the four tag URLs in this group, three end with a question mark and take an appended
     * query string. TAG_SINGLE_CATEGORY_URL ends with a slash and takes an appended path segment
     * instead.
     */
    public static class LabelPage {
        /**
         * Same text as Recommend.ACTIVITY_RESOURCES once that one is folded, and same as
         * HiSing.Singer.RECOMMEND_SINGER_URL. A copy with the same path on another host appears in
         * CreatorPage.
         */
        public static final String URL_ACTIVITY_RESOURCES = "http://home-launcher.tvportal.example/api/activityResources";
        /**
         * Same text as Detail.UGC_VIDEO_DETAIL; editing one leaves the other unchanged.
         */
        public static final String URL_COLUMN_DETAIL = "http://home-launcher.tvportal.example/api/columnDetail";
        /**
         * 标签详情下品牌页标签url
         */
        public static final String TAG_HOT_LABEL_URL = "http://vod-launcher.tvportal.example/nav_launcher/api/brand/media_list?";
        /**
         * 标签详情下分类页标签url
         */
        public static final String TAG_CATEGORY_LABEL_URL = "http://vod-launcher.tvportal.example/launcher/api/media/typesearch?";
        /**
         * 标签详情下单视频页标签url
         */
        public static final String TAG_SINGLE_CATEGORY_URL = "http://vod-launcher.tvportal.example/launcher/api/single/media/";
        /**
         * The only member of this group on the topic host.
         */
        public static final String URL_QUERY_TOPIC_LIST = "http://topic-launcher.tvportal.example/api/queryTopicList";

        /**
         * 标签url
         */
        public static final String TAG_URL = "http://tag-launcher.tvportal.example/api/tagDetail?";
    }

    /**
     * Same path as Detail.COLUMN_DATA_URL but on a different host, so the two are not
     * interchangeable despite the shared name.
     */
    public static class Universal {
        public static final String COLUMN_DATA_URL = "http://home-launcher.tvportal.example/api/v1.0/layoutApi/columndata";
    }

    /**
     * Detail endpoints. HOST_URL equals Kids.CourseDetail.URL_COURSE_DETAIL, and COLUMN_DATA_URL
     * equals CreatorPage.CREATOR_COLUMN_URL, each as a separate literal.
     */
    public static class Detail {
        public static final String HOST_URL = "http://detail-launcher.tvportal.example/api/v1.1.0/detailApi/itemDetail";
        public static final String COLUMN_DATA_URL = "http://layout-launcher.tvportal.example/api/v1.0/layoutApi/columndata";
        public static final String DYNAMIC_DETAIL_URL = "http://detail-launcher.tvportal.example/api/v1.1.0/detailApi/dynamicDetail";
        public static final String VOD_MEDIA_DETAIL_URL = "http://detail-launcher.tvportal.example/detailApi/v1.0/vodMediaDetail";
        public static final String UGC_VIDEO_DETAIL = "http://home-launcher.tvportal.example/api/columnDetail";
    }

    /**
     * Collection endpoints on two hosts with mixed version segments. Callers must pick the exact
     * constant, since neighbouring paths differ only in version or one segment.
     */
    public static class CollectDetail{
        public static final String SHORT_CATEGORY_GUSS_VIDEO = "http://polymer-launcher.tvportal.example//polymerApi/v1.0.0/collection/jkd/guess";
        public static final String SHORT_CATEGORY_VIDEO = "http://polymer-launcher.tvportal.example/polymerApi/v2.0.0/collectionCategory/detail";
        public static final String SHORT_VIDEO = "http://polymer-launcher.tvportal.example/polymerApi/v2.0.0/collection/detail";
        public static final String SHORT_VIDEO_SEARCH = "http://search-launcher.tvportal.example/api/v1.0/searchApi/searchCollection";
        public static final String SHORT_VIDEO_ACTOR = "http://polymer-launcher.tvportal.example/polymerApi/v1.0.0/actorCollection/detail";
        public static final String EDU_SHORT_VIDEO = "http://polymer-launcher.tvportal.example/polymerApi/v1.0.0/eduCollection/detail";
        public static final String SHORT_VOICE_VIDEO = "http://search-launcher.tvportal.example/api/v2.0.0/searchApi/programSearch";
        public static final String EDU_SHORT_CATEGORY_VIDEO = "http://polymer-launcher.tvportal.example/polymerApi/v1.0.0/eduCollectionCategory/detail";
        public static final String VCA_MEDIA_DETAIL = "http://search-launcher.tvportal.example/api/v1.2.0/searchApi/audio/vcaMediaDetail";
        public static final String VCA_SEARCH = "http://search-launcher.tvportal.example/api/v1.2.0/searchApi/audio/vcaSearch";
    }

    /**
     * Scheme and host only, with no path and no trailing slash.
     */
    public static class Diagnose {
        public static final String URL = "http://api.appmarket.tvportal.example";
    }

    /**
     * Holds the base hosts for the id table and the int ids used as its keys. The ids are
     * compile-time constants, so callers that pass them to getUrl or getApi have the numbers
     * compiled into their own code.
     */
    public static class Vod{
        /*所有的相对路径都以domain为父目录，不要以斜杠避免拼接异常*/
        public static final String DOMAIN = "http://v2-vod-launcher.tvportal.example/";
        /**
         * HOST_TENCENT and HOST_YOUKU hold the same text as DOMAIN, while HOST_WASU names a
         * separate host. All three end with a slash to match the slash-free paths passed to
         * getUrlByPathForCheckApi.
         */
        public static final String HOST_TENCENT = "http://v2-vod-launcher.tvportal.example/";
        public static final String HOST_WASU = "http://checkapi-partnervod.tvportal.example/";
        public static final String HOST_YOUKU = "http://v2-vod-launcher.tvportal.example/";

        /**
         * Declaration order is not numeric, and the values span five-digit and four-digit ranges.
         * Scan the whole list for a clash before adding an id, since a duplicate key would
         * overwrite a table entry.
         */
        public static final int EMOTIONAL_HINT_DATA_URL = 10003;
        public static final int MAIN_PAGE_HISING_SONG_LIST_URL = 10006;
        public static final int MAIN_PAGE_DATA_URL = 10000;
        public static final int TAB_DATA_URL = 10001;
        public static final int VIP_SPECIAL_DATA_URL = 10004;
        public static final int SIDE_BAR_DATA_URL = 10002;
        public static final int VIP_TEMPLATE_SPECIAL_DATA_URL = 10005;
        public static final int JAMDECLOUD_CONTENT_TYPE_GET_CATEGORY_RECOMMAND = 1015;
        /**
         * No put in initApiMap uses this id, nor 9005, 9002, 9120, 9121 or 9122. For all six,
         * getUrl and getApi return null.
         */
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HOME_LIVE_AND_CARSOUSEL=9106;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CATEGORY = 1006;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_MOBILE_PAY_STATE = 6024;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HOME_UPDATE = 9105;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_ADD = 3004;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORTCATEGORY_RELATED = 9116;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORTCATEGORY_RELATED_CONTENT = 9117;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_DELETE = 3005;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_UPDATE = 9102;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_TIME_STAMP_URL = 7001;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HISTORY_ADD = 3009;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HOT_MEDIA_URL = 7002;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CAROUSELCHANNEL = 2010;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CHECK_COUPON_COUNT = 6020;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_PAY_CSINGLE_COUPON = 6021;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_COUPON_BY_PAY = 1012; //去购买时优惠券兑换
        public static final int JAMDEOCLOUD_CONTENT_TYPE_USER_PROFILE = 6001;            //用户个人信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_NEW_VIPBASIC = 6006;            //vip基本信息查询，用于查询套餐信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CARD_VIP_URL = 6008;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_ACCOUNT_RECORDS = 6000;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CARDINFO_URL = 6007;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_QIYI_GLOD_GET = 6009;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_MYVOD_VIP = 6025;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIP_TAG = 6022;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIP_MASTER = 6023;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CITYLIST_URL = 8004;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_DETAIL_SEARCH_TYPE = 1104;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORT_RELATE = 2015;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SEARCH_TAB_URL = 8002;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_JUMP_FROM_EXTERNAL = 9005;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HOTLIST = 2004;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VOICESHORTMOVIE_CONTENT=9118;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORT_CATEGORY = 2017;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORT_MOVIE = 2014;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_OLD_HTML5 = 2018;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_7DAYSNEW = 2003;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_ALLWATCHING = 2002;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HISTORY = 3001;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SETTINGS_FEEDBACK_LIST = 3011;              // 意见反馈列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_OTHER_TAB_URL = 8001;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_APPLICATION = 1004;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_GET_APPDOWNLOADURL = 9001;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SEARCH = 2001;

        public static final int JAMDEOCLOUD_CONTENT_TYPE_DIRECTOR_AND_ACTOR_WORKS = 1017;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_FAVORITE = 3003;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_PAGE_TOPIC = 2019;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_COUPON_ACTIVITY = 1010;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_RELATEDMEDIAS = 2007;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_DETAIL_RECOMMEND = 1018;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_TVSERIAL = 1003;                    //获取剧集接口
        public static final int JAMDEOCLOUD_CONTENT_TYPE_LIVETVTOVOD = 2012;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CATCH = 3002;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_TOPIC = 2005;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_NEWUI = 9002;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_DIRECTOR_AND_ACTOR_NEW = 1016;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_GET_AVAILABLE_COUPON = 1013; //去购买获取可使用优惠券列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_DIRECTOR_AND_ACTOR = 1008;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CATEGORY_FILTER = 1009;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_RECOMMAND = 4001;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SEARCH_HOTWORDS = 2013;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_COUPON_BY_LOGIN = 1011; //外链进入时，优惠券兑换
        public static final int JAMDEOCLOUD_CONTENT_TYPE_EVENT_MAKEORDER = 5022;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_PLAY_ERROR_TIP = 3010;                        // 播放错误提示信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_GUESSYOULIKE = 2006;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HISTORY_COLLECTION_CONTENTS_URL = 8003;    //历史收藏页
        public static final int JAMDEOCLOUD_CONTENT_TYPE_PRICELIST = 5009;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CHECKORDER = 5005;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_MAKEORDER = 5004;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_ADD_WASU_FEE_MOVIE = 5011;
        public static final int FENMEVIKClOUD_CONTENT_TYPE_SEARCHCATEGORY = 2011;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_NEW_CATEGORY = 1007;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SEARCHLIST = 2009;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CONCERT = 5008;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_BUYEDRESOURCE = 5010;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIPBASIC = 5006;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_ORDERNOTIFY = 5001;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_ORDER_HISTORY = 5002;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_LIVE = 5012;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIPRESOURCE = 5007;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_QUERY_FOR_UPDATE = 9103;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_TOPICLIST = 2008;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIDEO_DIALOG_VIEW = 2016;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_NET_CHECK = 9104;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_YOUKU_QR_INFO = 9120;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_YOUKU_QR_STATUS = 9121;
        public static final int JAMDEOCLOUD_CONTENT_TYPE_YOUKU_MODIFY_QR_STATUS = 9122;

        /**
         * A separator string rather than an id. Unlike the int members, it is never a key in the
         * table.
         */
        public static final String COLLECTION_ID_SPLIT = "_";
    }
    /**
     * QR and short-link endpoints, all over https. SHORT_QR_HOST is the bare host of
     * GEN_SHORT_URL, and SocialTV.Inhome.QR_SHORT_HOST_URL names a sibling path on it.
     */
    public static class QrCode {
        public static final String QR_URL = "https://portal-mobile-webpay.tvportal.example/vodMpay/jhx/getQROrder";
        public static final String GEN_SHORT_URL = "https://portal-qrconvert.tvportal.example/qrConvert/genShortUrl";
        public static final String GEN_SINGLE_APY_LONG_URL = "https://bosadaption-mobi.tvportal.example/BosAdaption/v1.4/singlepay/qrOrder";
        public static final String GEN_PACKAGE_APY_LONG_URL = "https://bosadaption-mobi.tvportal.example/BosAdaption/v1.4.2/operationUtil/qrOrder";
        public static final String SHORT_QR_HOST = "https://portal-qrconvert.tvportal.example";
        public static final String GIFT_SCAN_LONG_URL = "https://common-web-page.tvportal.example/addresstools/index.html#/user-submit";
    }
    /**
     * Scheme and host with a trailing slash, so paths joined to it must start without one.
     */
    public static class Pay {
        public static final String PAY_HOST = "https://api-pay.tvportal.example/";
    }
    /**
     * The only group whose contents depend on the device at runtime.
     */
    public static class Bos{
        /**
         * Not a compile-time constant, because it calls a method, so it is not inlined into
         * readers. Reading it initializes Bos, which runs the device check once and fixes the
         * value for as long as the class stays loaded.
         */
        public static final String VIP_ENTRY_EXPOSURE_INFO = getVipEntryExposureInfo();
        /**
         * A plain literal, so unlike the field above it is inlined into readers. Reading only this
         * field does not initialize Bos or run the device check.
         */
        public static final String VIP_DETAIL_VIPCODE_INFO = "http://api-bos.tvportal.example/v2.0/goodsinfo/media/detail/vipinfo";

        /**
         * Chooses between two paths that differ by one segment, based on
         * DeviceAbility.INFO.isDeviceType with a fixed type string. If that call throws, the first
         * use of Bos fails with ExceptionInInitializerError and later uses with
         * NoClassDefFoundError.
         */
        private static String getVipEntryExposureInfo(){
            if(DeviceAbility.INFO.isDeviceType("V1A")){
                return "http://api-bos.tvportal.example/v2.0/goodsinfo/new/entry_exposure_info";
            }else{
                return "http://api-bos.tvportal.example/v2.0/goodsinfo/entry_exposure_info";
            }
        }
    }

    /**
     * A single device-binding endpoint on the gateway host that several Account URLs also use.
     */
    public static class HIVIP{
        public static final String DEV_BIND_SAVE_URL = "http://api-vipgw-launcher.tvportal.example/ecif/dev/bind/save";
    }

    /**
     * 微信
     */
    public static class Wechat {
        /**
         * Both endpoints share one host; the media QR path carries a version segment and the
         * bind-status path does not.
         */
        public static final String WECHAT_BIND_URL = "http://public.wxtv.tvportal.example/weixintv/tv/getbindstatus";
        public static final String WECHAT_MEDIA_QR_CODE_URL = "http://public.wxtv.tvportal.example/weixintv/v5.3/media/qrCode";
    }

    /**
     * 异常上报
     */
    public static class Exceptions {
        /**
         * Each endpoint has a twin with the same path on a second host. Choosing between the two
         * is left entirely to the caller.
         */
        public static final String STRATEGY = "http://detect.tvportal.example/exception/getStrategy";
        public static final String STRATEGY_FOR_ALI_CLOUD = "http://ali-detect.tvportal.example/exception/getStrategy";
        public static final String REPORT = "http://detect.tvportal.example/exception/reportException";
        public static final String REPORT_FOR_ALI_CLOUD = "http://ali-detect.tvportal.example/exception/reportException";

    }

    /**
     * A single upload-request endpoint, a full literal.
     */
    public static class SenseTime {
        public static final String REQ_UPLOAD_URL = "http://ess-launcher.tvportal.example/api/file/requrl";
    }

    // 字体市场
    public  static  class Font{
        /**
         * A single endpoint for the font list, written in full with no query part.
         */
        public static final String APP_FONT =  "http://api.tvportal.example/pds/getAppFont";
    }

    public static class VerFavorite {
        /**
         * Same text as Favorite.GET_SUBSCRIBE_URL, kept as an independent literal.
         */
        public static final String REQ_GET_VERTICAL_FAV = "http://vip-launcher.tvportal.example/api/v1.0/vipUserApi/favoriteDownloadMulti";
    }

    /**
     * Social features split into four nested groups, so references read SocialTV.Group.X.
     */
    public static class SocialTV {
        public static class DeviceBindingAndTying {
            /**
             * Both binding URLs use https on one host and differ only in their final path segment.
             */
            public static final String GET_BINDINGED_DEVICE_URL = "https://mini-mobi.tvportal.example/MobileMiniAppAPI/1.0/getMiniUserInfosByDeviceId";
            public static final String TYING_DEVICE_URL = "https://mini-mobi.tvportal.example/MobileMiniAppAPI/1.0/delWxMiniDevRelationByTV";
        }

        public static class MyCinema {
            public static final String GET_BIGV_QRCODE_URL = "https://mini-mobi.tvportal.example/MobileMiniAppAPI/1.0/common/qrCode";
            /**
             * Same text as CreatorPage.CREATOR_DETAIL_URL and FITNESS.FITNESS_NO_CAMERA_PROMPT.
             */
            public static final String MORE_HALL_REQUEST_URL = "http://layout-launcher.tvportal.example/api/activityResources";
            public static final String MY_HALL_REQUEST_URL = "http://vip-launcher.tvportal.example/api/v1.7.2/vipUserApi/halls";
        }

        public static class Privacy {
            /**
             * Get and set endpoints share the https host and path, differing only in the final
             * segment.
             */
            public static final String GET_PRIVACY_URL = "https://launcherv2-auth.tvportal.example/v1.0/acc/acc/getUserPrivacy";
            public static final String SET_PRIVACY_URL = "https://launcherv2-auth.tvportal.example/v1.0/acc/acc/setUserPrivacy";
        }

        public static class Inhome{
            /**
             * Mixes an http permission check with two https QR endpoints on different hosts.
             */
            public static final String CHECK_BANDING_URL = "http://service-api-videochat.tvportal.example/v1/home/get_permission";
            public static final String QR_HOST_URL = "https://web-mobi.tvportal.example/mod/mvc/1.0/bindTV";
            public static final String QR_SHORT_HOST_URL = "https://portal-qrconvert.tvportal.example/qrConvert/genShortUrlSelf";
        }
    }
    public static class UserCenter {
        public static class Wasu{
            /**
             * Carries a fixed query string with three parameters. Any further parameter must be
             * appended with an ampersand, not a question mark.
             */
            public static final String VIP_CENTER_INDEX_JSP = "http://vip.upm.partnervod.example/vipcenter/jsp/activity/index.jsp?vcType=2&deviceType=1&siteId=240";
        }
    }
    public static class Shop {
        /**
         * The only shop-host entry outside Misc.RECEIVE_COUPON_URL_NEW.
         */
        public static final String GET_CART_NUM_URL = "http://shop-launcher.tvportal.example/shoppingportal/cartnums";
    }
    public static class Recommend {
         public static final String KID_GUSS_URL = "http://recommender-launcher.tvportal.example/api/v1.1.0/recommendApi/brainRecommendation";
         public static final String KID_RELATIVE_URL = "http://recommender-launcher.tvportal.example/api/v1.1.0/recommendApi/relatedRecommendation";
         /**
          * A concatenation of two literals is still a constant expression, so this is folded at
          * compile time to the same text as LabelPage.URL_ACTIVITY_RESOURCES.
          */
         public static final String ACTIVITY_RESOURCES = "http://home-launcher.tvportal.example" + "/api/activityResources";
         public static final String RECOMMENDS= "http://recommender-launcher.tvportal.example/api/recommenders";

    }
    /**
     * All members but MASTER_VIEW_INFO sit on the host Vod.DOMAIN names, yet are written out in
     * full, so they do not follow edits to DOMAIN.
     */
    public static class WorldCup {

        public static final String GROUP_URL = "http://v2-vod-launcher.tvportal.example/sports/api/standing/groups";
        public static final String TEAM_URL = "http://v2-vod-launcher.tvportal.example/sports/api/standing/list";
        public static final String MATCH_FIFA_LIST_URL = "http://v2-vod-launcher.tvportal.example/sports/api/standing/fifa_list";
        public static final String MATCH_DAY_URL = "http://v2-vod-launcher.tvportal.example/sports/api/match/days";
        public static final String MATCH_LIST_URL = "http://v2-vod-launcher.tvportal.example/sports/api/match/list";
        public static final String ON_TIME = "http://v2-vod-launcher.tvportal.example/sports/api/ontime/match/list";
        /**
         * On a different host from its neighbours, though the path prefix matches theirs.
         */
        public static final String MASTER_VIEW_INFO = "http://vod-launcher.tvportal.example/sports/api/master_view_info";
        public static final String MATCH_PLAYER_LIST_URL = "http://v2-vod-launcher.tvportal.example/sports/api/player/list";
    }

    public static class IOT {
        /**
         * The single https home endpoint for this group.
         */
        public static final String HOME_URL ="https://iot-sys.tvportal.example/3.0/iot/home";
    }

    /**
     * The first three endpoints share one host; the rest use the host Vod.DOMAIN names, written
     * out in full.
     */
    public static class News {
        public static final String URL_TOPIC_GET_VOTES = "http://home-launcher.tvportal.example/api/queryThemeVotes";
        public static final String URL_TOPIC_GET_INFO = "http://home-launcher.tvportal.example/api/queryThemeInfo";
        public static final String URL_TOPIC_POST_VOTE = "http://home-launcher.tvportal.example/api/vote";
        public static final String URL_TIMELINE = "http://v2-vod-launcher.tvportal.example/nav_launcher/api/news/time_base";
        public static final String URL_SHORT_CATEGORY = "http://v2-vod-launcher.tvportal.example/category/api/news/category";
        public static final String URL_SHORT_CATEGORY_DETAIL = "http://v2-vod-launcher.tvportal.example/category/api/news/tiles";
        /**
         * Ends with a slash, so the next path segment is appended with no separator of its own.
         */
        public static final String URL_NEWS_MEDIA_DETAIL_LIST = "http://v2-vod-launcher.tvportal.example/medias/api/media/";
        public static final String URL_WEEKLY_TOP = "http://v2-vod-launcher.tvportal.example/nav_launcher/api/news/hotlist";
        public static final String URL_VIDEO_STATIONS = "http://v2-vod-launcher.tvportal.example/nav_launcher/api/stations";
        public static final String URL_VIDEO_STATION_DETAIL = "http://v2-vod-launcher.tvportal.example/nav_launcher/api/station_detail";

        public static final String URL_RELATED_BRIEF = "http://v2-vod-launcher.tvportal.example/nav_launcher/api/video/related_brief";
        public static final String URL_RELATED_DETAIL = "http://v2-vod-launcher.tvportal.example/nav_launcher/api/video/related_detail";
    }
    public static class Misc {
        /**
         * Same path as Account.SSO_SERVICE_GET on a different host and over http; the two are
         * separate literals.
         */
        public static final String POLLING_SSO_SYSTEM_URL = "http://api.external.tvportal.example/ssoservice/get";
        public static final String RECOMMEND_RESOURCES = "http://home-launcher.tvportal.example/api/recommendResources";
        public static final String RECEIVE_COUPON_URL_NEW = "http://shop-launcher.tvportal.example/shoporder/coupon/getcoupon";
        public static final String RECEIVE_CUSTOMER_INFO_URL = "http://cam-launcher.tvportal.example/cam/user/get_customer_info";
        public static final String TAILOR_URL = "http://edu-launcher.tvportal.example/figure/api/launcher/vip_customize";
        public static final String LAUNCHER_WORD = "http://api-unisearch.tvportal.example/searchApi/mamSearch/launcherWord";
        public static final String COMMIT_URL = "http://edu-launcher.tvportal.example/usercenter/api/select_tag";
        public static final String EXPERINCE_VIP = "http://edu-launcher.tvportal.example/payment/api/get/experience/member";
        public static final String VOICE_SHORTCUT_INFO = "http://home-launcher.tvportal.example/onlineApi/audioWords";
        public static final String TRAILER_LIST_RELATED_URL = "http://v2-vod-launcher.tvportal.example/nav_launcher/api/film/realated_brief";
        public static final String TRAILER_LIST_URL = "http://v2-vod-launcher.tvportal.example/nav_launcher/api/film/time_base";
    }

    /**
     * Most endpoints share one host, with one layout and one cloud-storage entry mixed in.
     * Versioned and unversioned paths sit side by side.
     */
    public static class FITNESS {
        public static final String CREATE_PLAN_URL = "http://profession-launcher.tvportal.example/professionApi/fitness/createplan";
        /**
         * Same text as CreatorPage.CREATOR_DETAIL_URL and SocialTV.MyCinema.MORE_HALL_REQUEST_URL.
         */
        public static final String FITNESS_NO_CAMERA_PROMPT = "http://layout-launcher.tvportal.example/api/activityResources";
        public static final String FITNESS_RECORD_URL = "http://profession-launcher.tvportal.example/professionApi/v1.1/fitness/record";
        public static final String FITNESS_UPLOAD_INFO = "http://vipcloud-launcher.tvportal.example/vipcloud/commdata/upload";
        public static final String GET_PLAN_URL = "http://profession-launcher.tvportal.example/professionApi/fitness/getplan";
        public static final String HOMEPAGE_INFO_URL = "http://profession-launcher.tvportal.example/professionApi/v1.1/fitness/homepageinfo";
    }

    public static class IM {
        /**
         * Private, so outside code sees only the six derived URLs. Four of those equal the
         * HiSing.ChorusOnline session URLs exactly.
         */
        private static final String IM_BASE_URL = "http://session-launcher.tvportal.example";
        public static final String CREATE_HALL = IM_BASE_URL + "/api/v1.7.2/sessionApi/createHall";
        public static final String DISMISS_HALL = IM_BASE_URL + "/api/v1.7.2/sessionApi/dismissHall";
        public static final String HAS_HALL = IM_BASE_URL + "/api/v1.7.2/sessionApi/hasHall";
        public static final String HEART_BEAT = IM_BASE_URL + "/api/v1.7.2/sessionApi/heartBeat";
        public static final String INVITATION_HALL = IM_BASE_URL + "/api/v1.7.2/sessionApi/invitationHall";
        public static final String JOIN_HALL = IM_BASE_URL + "/api/v1.7.2/sessionApi/joinHall";
    }

    /**
     * All four endpoints share one host and a single path prefix.
     */
    public static class Upgrade {
        public static final String CHECK_APP_DIFF_VERSION = "http://upgrade-launcher.tvportal.example/upgrade/check_app_diff_version";
        public static final String CHECK_APP_GHOST_VERSION = "http://upgrade-launcher.tvportal.example/upgrade/check_app_ghost_version";
        public static final String CHECK_APP_VERSION = "http://upgrade-launcher.tvportal.example/upgrade/check_app_version";
        public static final String REPORT_SILENT_APP_UPGRADE_EVENT = "http://upgrade-launcher.tvportal.example/upgrade/report_silent_app_upgrade_event";
    }

    /**
     * All three endpoints share one host and a single path prefix.
     */
    public static class CustServ {
        public static final String NICKNAME_LIST = "http://cam-launcher.tvportal.example/custserv/social/get_nickname_list";
        public static final String UPLOAD_PROFILE = "http://cam-launcher.tvportal.example/custserv/social/upload_profile";
        public static final String USER_INFO = "http://cam-launcher.tvportal.example/custserv/social/get_user_info";
    }

    /**
     * Song-related endpoints split into nested groups, so references read HiSing.Group.X.
     */
    public static class HiSing {
        public static class ChorusOnline {
            /**
             * HOST and SESSION_HOST are private and have no trailing slash, so every path joined
             * to them starts with one.
             */
            private static final String HOST = "http://layout-launcher.tvportal.example";
            private static final String SESSION_HOST = "http://session-launcher.tvportal.example";
            public static final String CREATE_TABLE = SESSION_HOST + "/api/v1.7.2/sessionApi/createHall";
            public static final String DISMISS_TABLE = SESSION_HOST + "/api/v1.7.2/sessionApi/dismissHall";
            public static final String HEART_BEAT = SESSION_HOST + "/api/v1.7.2/sessionApi/heartBeat";
            public static final String JOIN_TABLE = SESSION_HOST + "/api/v1.7.2/sessionApi/joinHall";
            public static final String SONGS_OF_ROOM = HOST + "/api/v2.0/layoutApi/hichange/kRoomSongs";
            public static final String TABLES_OF_ROOM = HOST + "/api/v2.0/layoutApi/hichange/singingTables";
        }

        public static class Sign {
            /**
             * The only https endpoint in HiSing.
             */
            public static final String USER_SIGN_URL = "https://mobile-sys-launcher.tvportal.example/api/message/hisong/signature";
        }

        public static class Basic {
            /**
             * Single favorite-info endpoint on the song host.
             */
            public static final String FAVORITE_URL = "http://mod-online.tvportal.example/basic/song_favorite_info";
        }

        /**
         * Spans three hosts; the two phone-search entries share one host and differ only in the
         * final segment.
         */
        public static class Search {
            public static final String CATEGORY_ALL_SONGS_URL = "http://mod-online.tvportal.example/search/song_category/allsongs";
            public static final String HOT_URL = "http://search-launcher.tvportal.example/searchApi/mamSearch/params";
            public static final String MENU_ALL_SONGS_URL = "http://mod-online.tvportal.example/search/song_menu/songs";
            public static final String PHONE_SEARCH_PARAM_URL = "http://scan-search.tvportal.example/searchApi/scanqrcode/systemparam";
            public static final String PHONE_SEARCH_URL = "http://scan-search.tvportal.example/searchApi/polling/getSearchMessage";
            public static final String RANK_ALL_SONGS_URL = "http://mod-online.tvportal.example/search/ranking_list/songs";
            public static final String RECOMMEND_URL = "http://mod-online.tvportal.example/search/hot";
            public static final String SEARCH_URL = "http://mod-online.tvportal.example/search/music";
            public static final String SINGER_ALL_SONGS_URL = "http://mod-online.tvportal.example/search/singer/allsongs";
        }

        public static class Recommend {
            /**
             * Same text as Search.RECOMMEND_URL, kept as a separate literal.
             */
            public static final String RECORD_EMPTY_VIEW_RECOMMEND_URL = "http://mod-online.tvportal.example/search/hot";
        }

        public static class Config {
            /**
             * All three configuration endpoints share one host and path prefix.
             */
            public static final String GET_UPLOAD_NOTE_URL = "http://mod-online.tvportal.example/config/song_skills";
            public static final String MICROPHONE_URL = "http://mod-online.tvportal.example/config/mall_info";
            public static final String SCORE_URL = "http://mod-online.tvportal.example/config/score_standard";
        }

        public static class Song {
            /**
             * OLD_RANK_SONGS_URL differs from Search.MENU_ALL_SONGS_URL only in its first path
             * segment.
             */
            public static final String CATEGORY_URL = "http://mod-online.tvportal.example/song/category";
            public static final String OLD_RANK_SONGS_URL = "http://mod-online.tvportal.example/song/song_menu/songs";
            public static final String SUB_CATEGORY_URL = "http://mod-online.tvportal.example/song/sub_category";
        }

        public static class Singer {
            public static final String ALL_CATEGORY_URL = "http://mod-online.tvportal.example/singer/category";
            public static final String ONE_CATEGORY_URL = "http://mod-online.tvportal.example/search/singer_category/allsingers";
            /**
             * Same text as LabelPage.URL_ACTIVITY_RESOURCES, reached from a different group.
             */
            public static final String RECOMMEND_SINGER_URL = "http://home-launcher.tvportal.example/api/activityResources";
        }
    }

    /**
     * Media and topic operations come in matching pairs that differ by one path segment. Delete,
     * get and put each have a media form and a topic form, so match the pair when adding one.
     */
    public static class Favorite {
        public static final String DELETE_ALL_FAVORITE_MEDIA_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/favorite/deleteall";
        public static final String DELETE_ALL_FAVORITE_TOPIC_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/specialfavorite/deleteall";
        public static final String DELETE_FAVORITE_MEDIA_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/favorite/delete";
        public static final String DELETE_FAVORITE_TOPIC_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/specialfavorite/delete";
        public static final String GET_ALL_FAVORITE_ACTOR_URL = "http://vip-launcher.tvportal.example/api/v1.6.2/vipUserApi/favoriteDownload";
        public static final String GET_ALL_FAVORITE_TOPIC_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/specialfavorite/download";
        public static final String GET_FAVORITE_MEDIA_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/favorite/download";
        public static final String GET_FAVORITE_SING_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/playhistory/user_favorite_records";
        public static final String GET_SUBSCRIBE_URL = "http://vip-launcher.tvportal.example/api/v1.0/vipUserApi/favoriteDownloadMulti";
        public static final String IS_FAVORITE_MEDIA_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/favorite/query";
        public static final String IS_FAVORITE_TOPIC_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/specialfavorite/query";
        /**
         * PRAISE and PRAISE_LIST sit on the social host SharePage uses, but over http, while
         * SharePage uses https.
         */
        public static final String PRAISE = "http://sns-tv.tvportal.example/vipcloud/1.0/tv/social/content/praise";
        public static final String PRAISE_LIST = "http://sns-tv.tvportal.example/vipcloud/1.0/tv/social/approval/list";
        public static final String PUT_FAVORITE_MEDIA_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/favorite/upload";
        public static final String PUT_FAVORITE_TOPIC_URL = "http://vipcloud-launcher.tvportal.example/vipcloud/specialfavorite/upload";
    }
}
