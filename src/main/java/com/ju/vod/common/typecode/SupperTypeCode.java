/*
 * Central string type codes that identify content and poster kinds, such as news, trailers, VIP
 * entries, screening rooms, short videos and creator pages. Each is a public static final String
 * holding a numeric-looking code. There is no logic here, so a lookup is just a string comparison
 * against these constants.
 */
package com.ju.vod.common.typecode;

public class SupperTypeCode {

    /**
     * The codes are Strings, not ints, so compare them with equals and not with ==. Nothing here
     * parses them as numbers.
     */
    public static final String TRAILER_LIST = "15006";// 预告片列表

    public static final String CAROUSEL_POSTER = "6002";//轮播海报

    public static final String VIDEO_SINGLE_PAY_DIALOG = "98110";//单片付费弹窗

    public static final String VIDEO_RELATED_VIEW = "98104";//相关视频

    public static final String VIDEO_BROCAST_VIEW = "98105";//直播剧场

    public static final String VIDEO_AD_VIP_VIEW = "98106";//vip会员

    /**
     * Unlike the other codes, this one is two numeric parts joined by an underscore. It has to be
     * matched as the whole string, not split or parsed.
     */
    public static final String VIP_BUY_DIALOG = "8003_8003200";//vip挡板

    public static final String VIDEO_PLAY_VIP_VIEW = "98107";//播放页vip会员入口

    public static final String VIDEO_PLAY_BOTTOM_VIEW = "98108";//底部交互

    public static final String VOICE_SHORT_MOVIE = "98109";//声音短片

    public static final String VIDEO_AD_PLAY_OPEN_SCREEN = "98142";//开屏广告轮播图

    public static final String VIDEO_PLAY_SKIP_AD = "98120";//播放页跳过广告海报

    public static final String NEWS_HOT = "15003";//资讯
    public static final String NEWS_TIMELINE = "15004";//资讯
    public static final String HOT_LIST = "15005";// 热点
    public static final String NEWS_STATIONS = "15002";// 资讯媒体海报
    public static final String NEWS_CATEGORY = "15001";// 资讯分类海报
    public static final String NEWS_TOPIC = "8007";// 模块页热点---资讯专题
    public static final String NEWS_DETAIL = "15007";// 模块页热点---资讯详情

    /**
     * The screening-room, cinema and sport detail codes sit in several different numeric ranges,
     * so a range check cannot pick out a group. Each one is matched on its own.
     */
    public static final String SCREENING_ROOM_DETAIL = "25001";//放映厅详情
    public static final String SCREENING_ROOM_LB_DETAIL = "25009";//视频全屏页热点
    public static final String SCREENING_ROOM_CINEMA_DETAIL = "53002";//放映厅影院详情
    public static final String SCREENING_ROOM_CINEMA_HALL = "25011";//放映厅影院大厅
    public static final String SPORT_DETAIL = "15017";//体育详情


    public static final String VCA_VIDEO = "15008";//vca行业问答视频

    public static final String ESPORT_VIDEO = "1018";//电竞视频
    public static final String BOS_H5_TOOL = "8027";//bos h5工具


    public static final String UGC_VIDEO = "25006";//ugc视频

    public static final String ALBUM = "8001";//专辑海报


    public static final String VOD_DETAIL = "1001";//详情海报
    public static final String VOD_ACTORINFO = "1008";//演员详情海报
    public static final String VOD_DIRECTPLAY = "1013";//直播剧场海报
    public static final String VOD_DIRECT_PLAY_HOT = "10011";//直播剧场hot海报

    public static final String VOD_VIDELIVE = "1012";//连续剧、动漫剧集海报
    public static final String VOD_PACKAGESELECTION = "1010";//节目单海报
    public static final String VOD_SHORT_CATEGORY = "1011";//短视频分类
    public static final String VOD_SHORT_LIST = "1009";//短视频列表
    public static final String VOD_SHORT_VIDEO = "10012";//短视频

    public static final String VOD_JU_FOCUS = "1020";
    public static final String WBLOG = "10011";//微博级联

    // 预告/预约单体 type
    public static final String APPOINT_FLOATING = "15021";//超级位浮窗标识
    /**
     * Pairs with APPOINT_FLOATING. Together the two codes tell the floating and full-screen forms
     * of the same appointment item apart.
     */
    public static final String APPOINT_FULL = "15022";//超级位全屏标识

    // 健身内容详情
    public static final String FITNESS_DETAIL = "31001";

    // 创作者详情-影视内容
    public static final String CREATOR_DETAIL_MEDIA_PAGE = "26001";
    // 创作者详情-ugc内容
    public static final String CREATOR_DETAIL_UGC_PAGE = "26002";


}
