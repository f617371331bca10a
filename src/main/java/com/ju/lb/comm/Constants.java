/*
 * Shared int and String codes for the LB module: package names, product and scene ids, UI,
 * live-state and action codes, vendor name and id pairs, and server error codes. Every field is a
 * compile-time constant, so callers compile the values into their own classes, and a change takes
 * effect only after those callers are rebuilt. The scene and product-id groups have MIN and MAX
 * bounds for range checks. Several distinct names share one value, so those names cannot be told
 * apart by value.
 */
package com.ju.lb.comm;

public class Constants {

    public static final String API_VERSION = "t.8.7.23";

    public static final String PACKAGENAME_LB = "com.ju.lib.lb";
    public static final String APP_PACKAGENAME_PLAYER_PLUGIN = "com.zalmevik.playerplugin";
    public static final String APP_PACKAGENAME_JUTV_APP = "com.jhk.tv.jutv";
    public static final String APP_PACKAGENAME_JUUI = "com.fenmevik.tv.vod";
    public static final String APP_PACKAGENAME_CINEMA = "com.jhk.tv.cinema";

    /**
     * The carousel product values 1, 2, 7 and 9 have gaps, so a range check cannot validate them.
     */
    public static final int CAROUSEL_PRODUCT_VOD = 1;//点播
    public static final int CAROUSEL_PRODUCT_EDU = 2;//直播现场
    public static final int CAROUSEL_PRODUCT_JUTV = 7;//聚视频
    public static final int CAROUSEL_PRODUCT_CINEMA = 9;//影院版

    /**
     * UI types are consecutive, 0 to 3, with 0 as the plain poster default.
     */
    public static final int UI_TYPE_NORMAL = 0;         //普通海报
    public static final int UI_TYPE_BIG = 1;            //UI显示大图
    public static final int UI_TYPE_LIST_TEXT = 2;      //列表文字UI
    public static final int UI_TYPE_LIVEEDU = 3;        //精编直播

    /**
     * Live states take the consecutive values 0 to 6, ending with LIVESTATE_UNKNOWN.
     */
    public static final int LIVESTATE_WARMING = 0;   //未开播
    public static final int LIVESTATE_LIVING = 1;   //直播中
    public static final int LIVESTATE_PLAYBACK_UNABLE = 2;//回看不可用
    public static final int LIVESTATE_PLAYBACK_REDAY = 3;//回看准备中
    public static final int LIVESTATE_PLAYBACK_ABLE = 4;//可回看
    public static final int LIVESTATE_BANNED = 5;//该节目被禁播
    public static final int LIVESTATE_UNKNOWN = 6;

    /**
     * SCENE_EMPTY (0) lies below SCENE_MIN, so a SCENE_MIN to SCENE_MAX range check rejects the
     * default value.
     */
    public static final int SCENE_EMPTY = 0;                        //默认值
    public static final int SCENE_MIN = 1;
    /**
     * Shares the value 1 with SCENE_MIN, so the lowest valid scene is the image scene.
     */
    public static final int SCENE_IMAGE = 1;                        //图片
    public static final int SCENE_CHANNEL = 2;                      //频道
    public static final int SCENE_SHORT_VIDEO = 3;                  //短视频
    public static final int SCENE_NEWS = 4;                         //新闻
    public static final int SCENE_CINEMA_HALL = 12;                 //电影院
    public static final int SCENE_CHANNEL_JUTV = 13;                //聚视频频道
    public static final int SCENE_CINEMA = 14;                      //影院版
    /**
     * The scene values are not listed in order, and 5 to 7, 9 to 11 and 15 to 17 have no constant,
     * yet a MIN/MAX check still accepts them; for example 10 passes 1 <= 10 <= 22.
     */
    public static final int SCENE_BG_PLAY = 8;  //后台播放
    public static final int SCENE_KUGOU_VIDEO = 18;  //酷狗
    public static final int SCENE_FITNESS_VIDEO = 19;  //健身
    public static final int SCENE_AI_VIDEO_ELDER = 20;//AI视频(适老化)
    public static final int SCENE_SIGNAL = 21;                        //信号源
    public static final int SCENE_ROUND_CARD = 22;                  //轮播图
    /**
     * Equals the last scene, 22, so a new scene above 22 needs SCENE_MAX raised too, or range
     * checks will reject it.
     */
    public static final int SCENE_MAX = 22;

    public static final int CHANNEL_TYPE_CAROUSEL = 1;                  //点播-轮播
    public static final int CHANNEL_TYPE_LIVE = 2;                      //点播-直播

    /**
     * Resource types use only 1, 4 and 5; 2 and 3 have no constant.
     */
    public static final int RESOURCE_TYPE_CARSOUSE_VOD_VIP = 1;             //jutv点播VIP视频(轮播)
    public static final int RESOURCE_TYPE_CARSOUSE_VIP = 4;                  //海报推荐数据(轮播)
    public static final int RESOURCE_TYPE_CARSOUSE_SINGLE = 5;               //单渲染

    /**
     * JUUI_PRODUCT_CODE_CAROUSEL has the same text "6" as PRODUCT_TYPE_PLAYER_PLUGIN and the same
     * number as PRODUCT_ID_CAROUSEL, so the field a value comes from decides its meaning.
     */
    public static final String JUUI_PRODUCT_CODE_CAROUSEL = "6";  //轮播的code
    public static final String JUUI_TYPE_CODE_CAROUSEL_POSTER = "6002";  //海报接口


    // 直播类型
    public static final String PRODUCT_TYPE_CINEMA = "9";    //电影院直播
    public static final String PRODUCT_TYPE_PLAYER_PLUGIN = "6"; //jutv类型
    public static final String PRODUCT_TYPE_JUUI = "0"; //juui类型

    //channelType 2为电视，1为收音机
    public static final int CHANNEL_SUBTYPE_LIVE = 1; // 电台
    /**
     * CHANNEL_SUBTYPE_TV and CHANNEL_SUBTYPE_VODVIDEO are both 2, so a value of 2 cannot tell them
     * apart, and both cannot be case labels in one switch.
     */
    public static final int CHANNEL_SUBTYPE_TV = 2; // 电视台
    public static final int CHANNEL_SUBTYPE_VODVIDEO = 2; // 点播视频

    public static final String CURPAGETYPE_RECENTLY_RECOMMEND = "6003"; //观看记录推荐
    public static final String CURPAGETYPE_BOUGHT_RECOMMEND = "98601"; //观看记录推荐(VOD选集)

    public static final int IS_IMAX = 1;//是否imax 这里代表影院版imax

    //cmg重要错误
    public static final String ERROR_JUTV_LIVE_9998 = "9998";//精编频道未开通
    /**
     * Server error codes are Strings, so they must be compared with equals, not ==.
     */
    public static final String ERROR_JUTV_LIVE_9999 = "9999";//该栏目已停播

    // 点播 -- 轮播
    public static final int CATEGORY_TYPE_NORMAL = 0;   // 普通用户
    public static final int CATEGORY_TYPE_AI = 1;       // AI 用户 ，适老化

    public static final String CAROUSEL_APP_KEY = "YOUR_CAROUSEL_APP_KEY";   //轮播SDK app key
    public static final String JUTV_APP_KEY = "YOUR_JUTV_APP_KEY";   //聚视频 app key

    public static final String ERROR_WASU_LIVE_10401101 = "10401101";   //请求链接不存在

    /**
     * Error codes come in several formats, some all digits and some with a dash, so match them as
     * whole strings and never parse them as numbers.
     */
    public static final String ERROR_WASU_LIVE_0199_50099 = "0199-50099";//当前播放的直播流不支持cdn或已停播
    public static final String ERROR_WASU_LIVE_0205 = "0205";//设备认证错误

    //在轮播中，获取播放链接接口需要传递用户当前城市位置
    public static final String ERROR_WASU_LIVE_NEED_PHONE_LOCATION = "212";
    //在轮播中，获取播放链接接口时用户当前城市号定位出错
    public static final String ERROr_WASU_LIVE_INVALID_AREA_CODE = "213";

    /**
     * In the focus, end and click action groups, 0 means no action, which is also the default
     * value of an int field that is never assigned.
     */
    public static final int FOCUS_ACTION_EMPTY = 0;
    public static final int FOCUS_ACTION_PLAY = 1;

    public static final int END_ACTION_EMPTY = 0;
    public static final int END_ACTION_AUTO = 1;
    public static final int END_ACTION_NEXT = 2;
    public static final int END_ACTION_REPLAY = 3;

    public static final int CLICK_ACTION_EMPTY = 0;
    public static final int CLICK_ACTION_PLAY = 1;
    public static final int CLICK_ACTION_JUMP = 2;
    public static final int CLICK_ACTION_FULLSCREEN = 3;

    /**
     * Vendor names and vendor ids pair by suffix, but the live vendors use a different spelling in
     * each list (VENDOR_STR_CQ_LIVE against VENDOR_ID_CQLIVE), so the suffixes cannot be matched
     * mechanically.
     */
    public static final String VENDOR_STR_HISENSE = "HISENSE";
    public static final String VENDOR_STR_CIBN = "CIBN";
    public static final String VENDOR_STR_PPTV = "PPTV";
    public static final String VENDOR_STR_YOUKU = "YOUKU";
    public static final String VENDOR_STR_WANGSU = "WANGSU";
    public static final String VENDOR_STR_TENCENT = "TENCENT";
    public static final String VENDOR_STR_VOOLE = "VOOLE";
    public static final String VENDOR_STR_QIYI = "IQIYI";
    public static final String VENDOR_STR_SOHU = "SOHU";
    public static final String VENDOR_STR_WASU = "WASU";
    public static final String VENDOR_STR_WASUTV = "WASUTV";

    /**
     * Vendor ids are strings of four digits, or five for several live vendors, so compare them as
     * whole text rather than as fixed-width numbers.
     */
    public static final String VENDOR_ID_HISENSE = "0000";
    public static final String VENDOR_ID_CIBN = "1020";
    public static final String VENDOR_ID_PPTV = "1006";//PPTV
    public static final String VENDOR_ID_YOUKU = "1007";//优酷
    public static final String VENDOR_ID_WANGSU = "1018";//网宿CDN
    public static final String VENDOR_ID_TENCENT = "1011";//腾讯视频
    public static final String VENDOR_ID_VOOLE = "1008";
    public static final String VENDOR_ID_QIYI = "1002";//奇艺视讯
    public static final String VENDOR_ID_SOHU = "1001";//搜狐
    public static final String VENDOR_ID_WASU = "1015";//华数点播
    public static final String VENDOR_ID_WASUTV = "1040";//华数TV
    public static final String VENDOR_ID_OVP = "1030";//OVP

    public static final String VENDOR_ID_HUNANLIVE = "1042"; //湖南卫视
    public static final String VENDOR_ID_CQLIVE = "10008";//重庆卫视
    public static final String VENDOR_ID_BSTLIVE = "10022"; //百视通
    public static final String VENDOR_ID_HAINANLIVE = "10019"; //海南卫视
    public static final String VENDOR_ID_JIANGXILIVE = "10013";//江西卫视
    public static final String VENDOR_ID_HUBEILIVE = "10011";//湖北卫视
    public static final String VENDOR_ID_GANSULIVE = "10014";//甘肃卫视
    public static final String VENDOR_ID_IFENG = "1016"; //凤凰卫视
    public static final String VENDOR_ID_SKGARDEN = "1017";

    public static final String VENDOR_STR_CQ_LIVE = "CQ_LIVE";
    public static final String VENDOR_STR_BST_LIVE = "BST_LIVE";
    public static final String VENDOR_STR_HUNAN_LIVE = "HUNAN_LVIE";
    public static final String VENDOR_STR_JIANGXI_LIVE = "JIANGXI_LVIE";
    public static final String VENDOR_STR_HUBEI_LIVE = "HUBEI_LIVE";
    public static final String VENDOR_STR_GANSU_LIVE = "GANSU_LIVE";

    public static final String VENDOR_STR_OVP = "OVP";
    public static final String VENDOR_STR_IFENG = "IFENG";
    public static final String VENDOR_STR_SPECIAL_3RD = "special3rd";//特殊第三方
    public static final String VENDOR_STR_SKGARDEN = "SKGARDEN";

    /**
     * Has the same text as VENDOR_STR_SPECIAL_3RD, so this one value works as both a vendor name
     * and a vendor id.
     */
    public static final String VENDOR_ID_SPECIAL_3RD = "special3rd";//特殊第三方



    /**
     * PRODUCT_ID_MIN is also the VOD id and PRODUCT_ID_MAX follows PRODUCT_ID_JUTV, so ids with no
     * constant, such as 2 to 5 or 8 to 41, still pass a MIN/MAX check.
     */
    public static final int PRODUCT_ID_MIN = 1;
    public static final int PRODUCT_ID_VOD = 1;
    public static final int PRODUCT_ID_CAROUSEL = 6;
    public static final int PRODUCT_ID_LIVE = 7;
    public static final int PRODUCT_ID_JUTV = 42;
    /**
     * Tied to PRODUCT_ID_JUTV, so a new product id above 42 needs this bound moved as well.
     */
    public static final int PRODUCT_ID_MAX = PRODUCT_ID_JUTV;
}
