/*
 * Maps integer request ids to endpoint URL strings for a video-on-demand client, and also holds
 * many fixed URL strings grouped in nested constant classes. A caller takes an id from Vod and
 * passes it to getInstance().getUrl(id). The first getInstance call loads the holder class, which
 * runs the constructor, which fills the shared static map through initApiMap. The three check-API
 * entries pick their host from the license value as it is at that moment, so later license changes
 * don't reach them. Every other class here is a set of string constants that the map never uses.
 */
package com.ju.vod.common.unifiedtool;

import com.ju.middleware.helper.license.LicenseHelper;

import java.util.HashMap;

/**
 * Serves as a lookup table and is reached through the lazily built instance from getInstance. The
 * int ids and most hosts live in the nested Vod class, and the other nested classes group URLs
 * that callers use directly.
 */
public class UnifiedNetworkApiHelper {

    /**
     * Static, so it is shared by every instance, but it is only assigned and filled inside the
     * constructor. After that getUrl only reads it. Because class initialization of the holder
     * finishes before INSTANCE is handed out, a caller of getInstance sees the filled map.
     */
    private static HashMap<Integer, String> networkApiMap;


    /**
     * Package-private, so classes outside this package can't build another instance and must go
     * through getInstance. Each call replaces the static map with a fresh one and fills it again.
     */
    UnifiedNetworkApiHelper() {
        // The map has to be created before initApiMap runs. On the first construction the static
        // field is still null, so calling put on it would throw a NullPointerException.
        networkApiMap = new HashMap<Integer, String>();
        initApiMap();
    }

    /**
     * Each put keys an id from Vod to one URL. Every key used here is a distinct Vod value, so no
     * later put replaces an earlier one and the order of the calls doesn't matter. Most values are
     * DOMAIN joined to a relative path. A few are full literals, and the last three are built by
     * the license-dependent helper.
     */
    private void initApiMap() {
        // The first entries spell out their full host instead of using DOMAIN, so changing DOMAIN
        // leaves them untouched.
        networkApiMap.put(Vod.MAIN_PAGE_DATA_URL, "http://home.tvportal.example/api/mainPage");
        networkApiMap.put(Vod.TAB_DATA_URL, "http://home.tvportal.example/api/sideBar");
        networkApiMap.put(Vod.SIDE_BAR_DATA_URL, "http://home.tvportal.example/api/columns");
        networkApiMap.put(Vod.EMOTIONAL_HINT_DATA_URL, "http://home.tvportal.example/api/welcomeBack");
        // This entry uses DOMAIN, unlike its literal neighbours in the 10000 block, so it moves
        // whenever DOMAIN changes.
        networkApiMap.put(Vod.VIP_SPECIAL_DATA_URL, Vod.DOMAIN + "payment/api/launcher/all/pvipinfo");
        // Another full literal on a separate host. Compare it with the VIP entry above, which goes
        // through DOMAIN.
        networkApiMap.put(Vod.VIP_TEMPLATE_SPECIAL_DATA_URL, "http://billing.tvportal.example/v2.0/goodsinfo/pvipinfo");
        networkApiMap.put(Vod.MAIN_PAGE_HISING_SONG_LIST_URL, "http://songs.tvportal.example/search/master_view/info");//hiSing数据，不属于VOD版本内容

        // DOMAIN ends in a slash and every path joined to it has none at the start. For example,
        // DOMAIN plus "channel/api/all" gives one slash between host and path. Adding a leading
        // slash to a path here would double it.
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CATEGORY, Vod.DOMAIN + "channel/api/all");
        // This id and the application id on the next line map to the same URL. The id alone
        // therefore doesn't tell the two requests apart at the URL level.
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
        // The key constant has a different prefix from its neighbours but is still a Vod int,
        // 2011, and no other put uses that value.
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

        // The history, cache and favorite ids on these three lines all map to the same usercenter
        // path. Any difference between those requests has to come from elsewhere than the URL.
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_HISTORY, Vod.DOMAIN + "usercenter/api/getMedias");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_CATCH, Vod.DOMAIN + "usercenter/api/getMedias");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_FAVORITE, Vod.DOMAIN + "usercenter/api/getMedias");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_ADD, Vod.DOMAIN + "usercenter/api/collect/add");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_DELETE, Vod.DOMAIN + "usercenter/api/collect/delete");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_HISTORY_ADD, Vod.DOMAIN + "usercenter/api/history/add");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_PLAY_ERROR_TIP, Vod.DOMAIN + "errormsg/api/errormap");
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_SETTINGS_FEEDBACK_LIST, Vod.DOMAIN + "feedback/api/feedbacklist");

        // This is the only entry from the 4001 group of Vod ids.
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

        // Both hot-media paths are joined straight after DOMAIN without the "api" segment that
        // most other entries carry.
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
        // Uses a full literal on the search host rather than DOMAIN. Its path matches
        // CollectDetail.SHORT_VOICE_VIDEO except for the version segment.
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_VOICESHORTMOVIE_CONTENT, "http://search.tvportal.example/api/v1.2.0/searchApi/programSearch");

        // The helper runs right here during map construction, so the license value read now is
        // fixed into the map for the life of the instance.
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_MOBILE_PAY_STATE, getUrlByPathForCheckApi("check/api/mobile/pay/status"));
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_NET_CHECK, getUrlByPathForCheckApi("check/api/status"));
        networkApiMap.put(Vod.JAMDEOCLOUD_CONTENT_TYPE_HOME_UPDATE, getUrlByPathForCheckApi("check/api/tab/refresh"));
    }

    /**
     * The int argument is autoboxed to Integer for the lookup, which matches the Integer keys by
     * value. Any id with no put returns null, for example JAMDEOCLOUD_CONTENT_TYPE_NEWUI (9002),
     * JAMDEOCLOUD_CONTENT_TYPE_HOME_LIVE_AND_CARSOUSEL (9106), or any integer outside Vod.
     */
    public String getUrl(int cmd) {
        return networkApiMap.get(cmd);
    }


    /**
     * Holder idiom: the nested class isn't initialized until getInstance first touches INSTANCE.
     * The JVM runs that class initialization once and under its own lock, so concurrent first
     * callers get one instance without explicit synchronization.
     */
    private static class SingletonHolder {
        /**
         * Creating the instance here runs the constructor and so fills the static map as part of
         * holder initialization.
         */
        private static final UnifiedNetworkApiHelper INSTANCE = new UnifiedNetworkApiHelper();
    }

    /**
     * The first call triggers holder loading, then the constructor, then initApiMap. Every later
     * call returns the same object with no further work.
     */
    public static UnifiedNetworkApiHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Static so the instance initializer path can call it. It joins one of three hosts from Vod to
     * the given relative path, chosen by comparing LicenseHelper.LICENSE against three literal
     * strings.
     */
    private static String getUrlByPathForCheckApi(String path) {
        // Putting the literal on the left of equals keeps a null LICENSE from throwing. A null
        // simply fails all three tests and reaches the fallback.
        if ("wasu".equals(LicenseHelper.LICENSE)) {
            return Vod.HOST_WASU + path;
        } else if ("tencent".equals(LicenseHelper.LICENSE)) {
            return Vod.HOST_TENCENT + path;
        } else if ("youku".equals(LicenseHelper.LICENSE)) {
            return Vod.HOST_YOUKU + path;
        }

        // The fallback uses the same host as the first branch. A null, empty or unknown license
        // therefore gives, for "check/api/status", HOST_WASU followed by that path, just as the
        // first license value would.
        return Vod.HOST_WASU + path;
    }


    /**
     * Holds the int ids used as map keys and the host prefixes used to build their URLs. The ids
     * are grouped in numeric ranges that follow the section comments. A new id must not reuse an
     * existing value, or its put would silently replace the earlier entry.
     */
    public static class Vod {
        /**
         * The 10000 to 10006 block sits apart from the content-type ranges. All but 10004 map to
         * full literal URLs instead of DOMAIN-based ones.
         */
        public static final int MAIN_PAGE_DATA_URL = 10000;
        public static final int TAB_DATA_URL = 10001;
        public static final int SIDE_BAR_DATA_URL = 10002;
        public static final int EMOTIONAL_HINT_DATA_URL = 10003;
        public static final int VIP_SPECIAL_DATA_URL = 10004;
        public static final int VIP_TEMPLATE_SPECIAL_DATA_URL = 10005;
        public static final int MAIN_PAGE_HISING_SONG_LIST_URL = 10006;

        //===================Content_type========================
        //============cloudsearch==============
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CATEGORY = 1006;//获取全部频道，不包括筛选项
        /**
         * The value 1003 shares its URL with 1004, so both ids resolve to the same endpoint.
         */
        public static final int JAMDEOCLOUD_CONTENT_TYPE_TVSERIAL = 1003;//获取电视剧内容列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_APPLICATION = 1004;//获取应用内容列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_NEW_CATEGORY = 1007;//获取频道的筛选项内容列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CATEGORY_FILTER = 1009;//获取筛选项
        public static final int JAMDEOCLOUD_CONTENT_TYPE_COUPON_ACTIVITY = 1010;//获取优惠券列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_COUPON_BY_LOGIN = 1011;//集《百家讲坛》兑换用户会员
        public static final int JAMDEOCLOUD_CONTENT_TYPE_COUPON_BY_PAY = 1012;//经典三国兑换剧集
        public static final int JAMDEOCLOUD_CONTENT_TYPE_GET_AVAILABLE_COUPON = 1013;//获取可用优惠券列表
        public static final int JAMDECLOUD_CONTENT_TYPE_GET_CATEGORY_RECOMMAND = 1015;//获取频道内容的推荐列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_DIRECTOR_AND_ACTOR = 1008;//获取导演和演员的相关信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_DIRECTOR_AND_ACTOR_NEW = 1016;//获取导演和演员的相关信息新接口
        public static final int JAMDEOCLOUD_CONTENT_TYPE_DIRECTOR_AND_ACTOR_WORKS = 1017;//获取导演和演员的相关作品
        public static final int JAMDEOCLOUD_CONTENT_TYPE_DETAIL_RECOMMEND = 1018;//获取详情页推荐信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SEARCH = 2001;//根据关键字进行搜索
        public static final int JAMDEOCLOUD_CONTENT_TYPE_ALLWATCHING = 2002;//获取最受欢迎
        public static final int JAMDEOCLOUD_CONTENT_TYPE_7DAYSNEW = 2003;//获取七天新上
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HOTLIST = 2004;//获取热门榜单
        public static final int JAMDEOCLOUD_CONTENT_TYPE_TOPIC = 2005;//获取推荐topic
        public static final int JAMDEOCLOUD_CONTENT_TYPE_GUESSYOULIKE = 2006;//搜索获取猜你喜欢的内容
        public static final int JAMDEOCLOUD_CONTENT_TYPE_RELATEDMEDIAS = 2007;//获取相关视频
        public static final int JAMDEOCLOUD_CONTENT_TYPE_TOPICLIST = 2008;//获取全部的topic列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SEARCHLIST = 2009;//搜索列表
        /**
         * This constant is declared with the value 2011 but appears before 2010. The order of the
         * declarations has no effect on the map.
         */
        public static final int FENMEVIKClOUD_CONTENT_TYPE_SEARCHCATEGORY = 2011;//搜索编辑的心仪频道
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CAROUSELCHANNEL = 2010;// 轮播图，返回内容包括有客户端播的也有回看的
        public static final int JAMDEOCLOUD_CONTENT_TYPE_LIVETVTOVOD = 2012;//单次直播，搜到后返回剧集媒体包的内容列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SEARCH_HOTWORDS = 2013;//搜索热词
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORT_MOVIE = 2014;//获取短视频信息：结合多线剧集使用，根据album查询对应系列ID下的所有单系列
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORT_RELATE = 2015;//获取相关短视频列表：根据规则，推荐相关的短视频片源
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIDEO_DIALOG_VIEW = 2016;//获取广告列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORT_CATEGORY = 2017;//短视频分类
        public static final int JAMDEOCLOUD_CONTENT_TYPE_OLD_HTML5 = 2018;//新闻
        public static final int JAMDEOCLOUD_CONTENT_TYPE_PAGE_TOPIC = 2019;//新闻详情页

        //============usercenter===============
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HISTORY = 3001;//获取历史记录
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CATCH = 3002;//获取缓存信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_FAVORITE = 3003;//获取收藏列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_ADD = 3004;//收藏的增加
        public static final int JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_DELETE = 3005;//收藏的删除
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HISTORY_ADD = 3009;//播放时往云端插入播放记录


        public static final int JAMDEOCLOUD_CONTENT_TYPE_PLAY_ERROR_TIP = 3010;//播放错误提示信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SETTINGS_FEEDBACK_LIST = 3011;//获取反馈列表信息


        //============frontpage===============
        public static final int JAMDEOCLOUD_CONTENT_TYPE_RECOMMAND = 4001;//获取recommand接口


        //============ORDER===============
        public static final int JAMDEOCLOUD_CONTENT_TYPE_ORDERNOTIFY = 5001;//订单提交后的通知服务
        public static final int JAMDEOCLOUD_CONTENT_TYPE_ORDER_HISTORY = 5002;//获取用户的所有交易信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_MAKEORDER = 5004;//创建一个新的订单
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CHECKORDER = 5005;//查验订单信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIPBASIC = 5006;//查询当前会员信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIPRESOURCE = 5007;//查询可以播放的VIP视频列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CONCERT = 5008;//购票协议内容
        public static final int JAMDEOCLOUD_CONTENT_TYPE_PRICELIST = 5009;//查询当前的价格列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_BUYEDRESOURCE = 5010;//查询可以播放的剧集视频列表
        public static final int JAMDEOCLOUD_CONTENT_TYPE_LIVE = 5012;//单次直播单独付费接口
        public static final int JAMDEOCLOUD_CONTENT_TYPE_EVENT_MAKEORDER = 5022;//活动页下订单接口


        /**
         * A single id in the 6000 range, declared apart from the later 6006 group.
         */
        public static final int JAMDEOCLOUD_CONTENT_TYPE_ACCOUNT_RECORDS = 6000;//获取用户的交易记录


        //============新会员中心===============
        public static final int JAMDEOCLOUD_CONTENT_TYPE_NEW_VIPBASIC = 6006;//获取用户vip信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CARDINFO_URL = 6007;//获取卡密列表信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CARD_VIP_URL = 6008;//用卡密购买vip
        public static final int JAMDEOCLOUD_CONTENT_TYPE_QIYI_GLOD_GET = 6009;//获取奇异果
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CHECK_COUPON_COUNT = 6020;//查看优惠券数量
        public static final int JAMDEOCLOUD_CONTENT_TYPE_PAY_CSINGLE_COUPON = 6021;//使用优惠券
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIP_TAG = 6022;//会员中心：标题标签显示
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VIP_MASTER = 6023;//会员中心：会员视界
        /**
         * The value 6024 is mapped through the license-dependent helper rather than DOMAIN, so its
         * host follows the license.
         */
        public static final int JAMDEOCLOUD_CONTENT_TYPE_MOBILE_PAY_STATE = 6024;//查询手机充值会员支付状态
        public static final int JAMDEOCLOUD_CONTENT_TYPE_MYVOD_VIP = 6025;//调接口展示成长俱乐部

        //===========DEVICEID===============
        public static final int JAMDEOCLOUD_CONTENT_TYPE_USER_PROFILE = 6001;//获取用户信息，用于查询用户是否登录

        //============hotmedia===============
        public static final int JAMDEOCLOUD_CONTENT_TYPE_TIME_STAMP_URL = 7001;//获取热拍片源列表的时间戳信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HOT_MEDIA_URL = 7002;//获取热拍片源列表信息

        //============navigation===============
        public static final int JAMDEOCLOUD_CONTENT_TYPE_OTHER_TAB_URL = 8001;//获取其他地区的内容信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SEARCH_TAB_URL = 8002;//获取其他地区的搜索信息
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HISTORY_COLLECTION_CONTENTS_URL = 8003;//获取所有最近观看地区以及所有收藏地区
        public static final int JAMDEOCLOUD_CONTENT_TYPE_CITYLIST_URL = 8004;//获取城市列表

        /**
         * 其它命令
         */
        public static final int JAMDEOCLOUD_CONTENT_TYPE_GET_APPDOWNLOADURL = 9001;//获取应用下载链接
        /**
         * No put in initApiMap uses this id, so getUrl returns null for it.
         */
        public static final int JAMDEOCLOUD_CONTENT_TYPE_NEWUI = 9002;//获取大版本更新
        public static final int JAMDEOCLOUD_CONTENT_TYPE_FAVORITE_UPDATE = 9102;//收藏自动更新
        public static final int JAMDEOCLOUD_CONTENT_TYPE_QUERY_FOR_UPDATE = 9103;//查询是否有新的视频更新
        /**
         * This id and the next are built by the license-dependent helper, not by DOMAIN.
         */
        public static final int JAMDEOCLOUD_CONTENT_TYPE_NET_CHECK = 9104;//网络状态检查
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HOME_UPDATE = 9105;//首页tab刷新检查
        /**
         * This id is also never put into the map, and getUrl returns null for it.
         */
        public static final int JAMDEOCLOUD_CONTENT_TYPE_HOME_LIVE_AND_CARSOUSEL = 9106;//查询首页数据

        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORTCATEGORY_RELATED = 9116;// 推荐的短视频列表  获取相关短视频主题
        public static final int JAMDEOCLOUD_CONTENT_TYPE_SHORTCATEGORY_RELATED_CONTENT = 9117;// 相关的短视频列表  获取相关短视频主题 获取相关风格的视频
        public static final int JAMDEOCLOUD_CONTENT_TYPE_VOICESHORTMOVIE_CONTENT = 9118;// 拼音搜索短视频

        //===========Detail===============
        public static final int JAMDEOCLOUD_CONTENT_TYPE_DETAIL_SEARCH_TYPE = 1104;//通过类别进行搜索例如addcolection searchhistory

        /**
         * Must keep its trailing slash, because every path joined to it in initApiMap starts
         * without one.
         */
        public static final String DOMAIN = "http://vod.tvportal.example/";
        /**
         * The only check-API host that differs from DOMAIN. It is used by the first license branch
         * and by the fallback.
         */
        public static final String HOST_WASU = "http://check.tvportal.example/";
        /**
         * Holds the same string as DOMAIN, and the next constant does too. Changing DOMAIN alone
         * would therefore leave these two check-API hosts on the old value.
         */
        public static final String HOST_TENCENT = "http://vod.tvportal.example/";
        public static final String HOST_YOUKU = "http://vod.tvportal.example/";

    }

    /**
     * This and every nested class below it are plain string constants that the map never uses.
     * Callers read them directly instead of going through getUrl.
     */
    public static class Bos {
        public static final String VIP_DETAIL_VIPCODE_INFO = "http://billing.tvportal.example/v2.0/goodsinfo/media/detail/vipinfo";
        public static final String MEDIA_PRICE_INFO = "http://billing.tvportal.example/priceOnline/v2.0/media/priceInfo";
    }

    /**
     * COLUMN_DATA_URL here holds the same string as CreatorPage.CREATOR_COLUMN_URL.
     * UGC_VIDEO_DETAIL holds the same string as LabelPage.URL_COLUMN_DETAIL.
     */
    public static class Detail {
        public static final String VOD_MEDIA_DETAIL_URL = "http://detail.tvportal.example/detailApi/v1.0/vodMediaDetail";
        public static final String COLUMN_DATA_URL = "http://layout.tvportal.example/api/v1.0/layoutApi/columndata";
        public static final String UGC_VIDEO_DETAIL = "http://home.tvportal.example/api/columnDetail";
    }

    /**
     * The constants here mix version segments and schemes. URL_VIDEO_SINGLE_PRICE is the only one
     * on https, so none of them can be built from a shared prefix.
     */
    public static class Vip {
        public static final String MAKE_SINGLE_ORDER = "http://billing.tvportal.example/v2.0/goodsorder/order/commitOrder";

        public static final String URL_SINGLE_PRICE_INFO = "http://billing.tvportal.example/v1.6/goodsinfo/media/price/info";
        public static final String URL_COUPON_CONSUME = "http://billing.tvportal.example/v1.6/goodsorder/mediaCoupon/coupon_consumed";
        public static final String URL_VIDEO_SINGLE_PRICE = "https://billing.tvportal.example/priceOnline/media/goodsInfo";
    }

    /**
     * Both constants are complete values and do not depend on Vod.DOMAIN.
     */
    public static class Account {
        /**
         * Holds a bare host name with no scheme or path, unlike the full URLs in the other
         * constants.
         */
        public static final String DEFAULT_HISING_DOMAIN = "karaoke.tvportal.example";
        public static final String GET_USER_IS_BIGV = "http://vipgw.tvportal.example/1.0/vip/profile/baseinfo";//查询用户是否是大V
    }

    /**
     * Every value here is a full literal, so moving the recommend host means editing the three
     * recommend URLs one by one.
     */
    public static class Recommend {
        public static final String RECOMMENDS = "http://recommend.tvportal.example/api/recommenders";

        //获取儿童版专属推荐
        public static final String KID_GUSS_URL = "http://recommend.tvportal.example/api/v1.1.0/recommendApi/brainRecommendation";
        //获取儿童版相关推荐
        public static final String KID_RELATIVE_URL = "http://recommend.tvportal.example/api/v1.1.0/recommendApi/relatedRecommendation";

        public static final String ACTIVITY_RESOURCES = "http://home.tvportal.example/api/activityResources";
    }

    /**
     * URL_PARAMS is written out in full instead of being built from BASE_URL, so the two must be
     * kept in step by hand.
     */
    public static class Translate {
        /**
         * Has no trailing slash, so anything joined to it needs a path that begins with a slash.
         */
        public static final String BASE_URL = "http://layout.tvportal.example";
        public static final String URL_PARAMS = "http://layout.tvportal.example/api/v1.1.0/layoutApi/secondParams";
    }

    /**
     * Both URLs sit on the same host as Vod.DOMAIN but are written out in full, so they don't
     * follow a change to DOMAIN.
     */
    public static class Misc {
        public static final String TRAILER_LIST_RELATED_URL = "http://vod.tvportal.example/nav_launcher/api/film/realated_brief";
        public static final String TRAILER_LIST_URL = "http://vod.tvportal.example/nav_launcher/api/film/time_base";
    }

    /**
     * The polymer and search entries here are independent literals. SHORT_VOICE_VIDEO and the map
     * entry for the short-video voice search differ only in their version segment.
     */
    public static class CollectDetail {
        public static final String SHORT_VIDEO = "http://polymer.tvportal.example/polymerApi/v2.0.0/collection/detail";
        public static final String SHORT_CATEGORY_VIDEO = "http://polymer.tvportal.example/polymerApi/v2.0.0/collectionCategory/detail";
        public static final String VCA_SEARCH = "http://search.tvportal.example/api/v1.2.0/searchApi/audio/vcaSearch";
        public static final String SHORT_VOICE_VIDEO = "http://search.tvportal.example/api/v2.0.0/searchApi/programSearch";
        public static final String VCA_MEDIA_DETAIL = "http://search.tvportal.example/api/v1.2.0/searchApi/audio/vcaMediaDetail";
        public static final String SHORT_CATEGORY_GUSS_VIDEO = "http://polymer.tvportal.example//polymerApi/v1.0.0/collection/jkd/guess";
    }

    /**
     * Most of these share the Vod.DOMAIN host but are full literals. The three topic URLs use the
     * home host instead.
     */
    public static class News {
        public static final String URL_WEEKLY_TOP = "http://vod.tvportal.example/nav_launcher/api/news/hotlist";
        public static final String URL_TIMELINE = "http://vod.tvportal.example/nav_launcher/api/news/time_base";
        public static final String URL_RELATED_BRIEF = "http://vod.tvportal.example/nav_launcher/api/video/related_brief";
        public static final String URL_RELATED_DETAIL = "http://vod.tvportal.example/nav_launcher/api/video/related_detail";
        public static final String URL_SHORT_CATEGORY = "http://vod.tvportal.example/category/api/news/category";
        public static final String URL_SHORT_CATEGORY_DETAIL = "http://vod.tvportal.example/category/api/news/tiles";
        public static final String URL_VIDEO_STATIONS = "http://vod.tvportal.example/nav_launcher/api/stations";
        public static final String URL_VIDEO_STATION_DETAIL = "http://vod.tvportal.example/nav_launcher/api/station_detail";
        public static final String URL_TOPIC_GET_VOTES = "http://home.tvportal.example/api/queryThemeVotes";
        public static final String URL_TOPIC_GET_INFO = "http://home.tvportal.example/api/queryThemeInfo";
        public static final String URL_TOPIC_POST_VOTE = "http://home.tvportal.example/api/vote";
        /**
         * Ends with a slash, unlike the other URLs in this class.
         */
        public static final String URL_NEWS_MEDIA_DETAIL_LIST = "http://vod.tvportal.example/medias/api/media/";
    }

    /**
     * CREATOR_COLUMN_URL repeats Detail.COLUMN_DATA_URL exactly, while CREATOR_DETAIL_URL uses the
     * layout host where Recommend.ACTIVITY_RESOURCES uses the home host for the same path.
     */
    public static class CreatorPage {
        public static final String CREATOR_COLUMN_URL = "http://layout.tvportal.example/api/v1.0/layoutApi/columndata";
        public static final String CREATOR_DETAIL_URL = "http://layout.tvportal.example/api/activityResources";
    }

    public static class Universal {
        /**
         * Same path as Detail.COLUMN_DATA_URL but on the home host instead of the layout host.
         */
        public static final String COLUMN_DATA_URL = "http://home.tvportal.example/api/v1.0/layoutApi/columndata";
    }

    /**
     * Both URLs share the social host and the same path prefix up to "social".
     */
    public static class Favorite {
        public static final String PRAISE = "http://social.tvportal.example/vipcloud/1.0/tv/social/content/praise";
        public static final String PRAISE_LIST = "http://social.tvportal.example/vipcloud/1.0/tv/social/approval/list";
    }

    //hisong
    public static class HiSing {
        public static class Sign {
            public static final String USER_SIGN_URL = "https://mobile.tvportal.example/api/message/hisong/signature";
        }
    }

    public static class LabelPage {
        /**
         * Holds the same string as Detail.UGC_VIDEO_DETAIL.
         */
        public static final String URL_COLUMN_DETAIL = "http://home.tvportal.example/api/columnDetail";
    }


    /**
     * The only URL here on a host outside the tvportal family.
     */
    public static class LivePoll {
        public static final String LIVE_POLL = "http://live.partner.example/i-tvbin/qtv_video/live_details/live_polling";
    }

    /**
     * Both derived constants are compile-time constants formed from SHORT_QR_HOST, so changing the
     * host changes both.
     */
    public static class QrCode {
        /**
         * Has no trailing slash, and the paths joined to it in the next two constants each begin
         * with a slash.
         */
        public static final String SHORT_QR_HOST = "https://qr.tvportal.example";
        public static final String GET_SHORT_URL_HIGH_FLOW = SHORT_QR_HOST + "/qrConvert/highFlow/getShortUrl";
        public static final String GEN_SHORT_REDIRECT_URL = SHORT_QR_HOST + "/qrConvert/genShortUrlByRedirectUrl";
    }

    public static class Wechat {
        public static final String WECHAT_MEDIA_QR_CODE_URL = "https://wechat.tvportal.example/weixintv/rs/media/qrCode";
    }

    /**
     * Three of the four URLs are built from the private base, while UPLOAD is a separate literal
     * on another host.
     */
    public static class IM {
        /**
         * Private, so code outside this class can reach the session host only through the three
         * derived constants.
         */
        private static final String IM_BASE_URL = "http://session.tvportal.example";
        public static final String HAS_HALL = IM_BASE_URL + "/api/v1.7.2/sessionApi/hasHall";
        public static final String INVITATION_HALL = IM_BASE_URL + "/api/v1.7.2/sessionApi/invitationHall";
        public static final String HEART_BEAT = IM_BASE_URL + "/api/v1.7.2/sessionApi/heartBeat";
        /**
         * Not built from IM_BASE_URL, so changing that base leaves this URL unchanged.
         */
        public static final String UPLOAD = "http://vipgw.tvportal.example/vip/1.0/user/common/content/upload";

    }

}
