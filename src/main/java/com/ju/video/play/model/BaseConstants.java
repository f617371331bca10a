/*
 * Shared constants for the UI and playback layers: DRM types, integer and string error codes,
 * license identifiers, media types, scene ids, media key strings and preview reasons. ADInfo
 * relies on LICENSE_EMPTY as its default license and on LICENSE_PATCH for isHisenseAD.
 */
package com.ju.video.play.model;

// Define here for UI and PLAY.
public class BaseConstants {

    /**
     * DRM types sit in the 100–102 range, apart from the error codes.
     */
    public static final int DRM_TYPE_NONE = 100;
    public static final int DRM_TYPE_INTERTRUST = 101;
    public static final int DRM_TYPE_CHINA = 102; // 中国DRM
    /**
     * Timeout-style errors use the 99xx range. ERR_TIMEOUT and ERR_LOADING_TIMEOUT share 9999, so
     * a check for one also matches the other.
     */
    public static final int ERR_YOUKU_RELEASE_TIMEOUT = 9996;
    public static final int ERR_BUFFERING_TIMEOUT = 9998;
    public static final int ERR_LOADING_TIMEOUT = 9999;
    public static final int ERR_TIMEOUT = 9999;
    /**
     * Locally raised failures use the negative numbers -1 through -17, plus -21, -31, -32 and
     * -100, while ERR_NO (0) means no error.
     */
    public static final int ERR_LOADING_15S = -15;
    public static final int ERR_PLUGIN_NO_SPACE = -16; //组件空间不足
    public static final int ERR_DEVICE_EXCEED = -17; //设备数目超过上限
    public static final int ERR_NO_ABILITY = -12;
    public static final int ERR_NO = 0;
    // 不支持
    public static final int ERR_NO_SUPPORT = -1;
    // 播放操作错误
    public static final int ERR_OP = -2;
    // 播放参数错误
    public static final int ERR_ARGS = -3;
    // native 操作出错
    public static final int ERR_NATIVE = -4;
    // 初始化播放器出错
    public static final int ERR_INIT = -5;
    // 播放器鉴权错误
    public static final int ERR_AUTH = -6;
    // 未登录
    public static final int ERR_LOGIN = -7;
    // 未订购
    public static final int ERR_BUY = -8;
    // 网络错误
    public static final int ERR_NET = -9;
    // IO 错误
    public static final int ERR_IO = -10;
    public static final int ERR_PROXY = -11;
    /**
     * Proxy errors sit at 9911–9912, next to SEQUENCE_NOT_EXIT at 9910.
     */
    public static final int ERR_PROXY_DOWNLOAD = 9912; // 代理下载错误
    public static final int ERR_PROXY_STATICFRAME = 9911;
    public static final int SEQUENCE_NOT_EXIT = 9910;
    public static final int ERR_PLUGIN = -13; // 组件错误

    public static final int ERR_ALWAYS_5_TIMES = -14;

    public static final int ERR_NO_SCHEDULE = -31;  // 无法回看 直播没有节目单
    public static final int ERR_CUR_VIDEO = -32;    // 无法回看 播放的不是直播
    public static final int ERR_RECORD = -21;       // 无法回看 录屏模式无法回看

    /**
     * 9980 and 9970 are provider-specific error codes in the same 99xx range.
     */
    public static final int ERR_SOHO_THROWABLE = 9980;
    // PPTV 特殊错误码定义: 服务器返回节目单为空
    public static final int ERR_PPTV_PROGRAM_EMPTY = 9970;

    /**
     * Preview codes use 8900–8901 and the contiguous block 8813–8820, with
     * ERR_BUYED_BUT_PREVIEW_UNKNOWN at the top of that block.
     */
    public static final int SINGLE_PREVIEW_NOT_BUY = 8901; // 单视频未购买预览引到购买页
    public static final int VIP_PREVIEW_NOT_BUY = 8900; // vip 会员未购买预览引到购买页
    public static final int ERR_BUYED_BUT_PREVIEW_NORMAL = 8818; // 已经购买但被预览: 正常预览
    public static final int ERR_BUYED_BUT_PREVIEW_UNKNOWN = 8820; // 已经购买但被预览: 未知原因
    public static final int ERR_BUYED_BUT_PREVIEW_NO_LOGIN = 8813; // 未登录
    public static final int ERR_BUYED_BUT_PREVIEW_AUTH_ERROR = 8814; // 鉴权错误
    public static final int ERR_BUYED_BUT_PREVIEW_SINGLE_VIDEO = 8815; // 单视频未购买
    public static final int ERR_BUYED_BUT_PREVIEW_NO_VIP = 8816; // 未开VIP
    public static final int ERR_BUYED_BUT_PREVIEW_TOKEN_INVALID = 8817; // token 无效
    public static final int ERR_BUYED_BUT_PREVIEW_PARSER_ERROR = 8819; // 解析错误
    /**
     * At -100, ERR_UNKNOWN lies well below every other negative code here.
     */
    public static final int ERR_UNKNOWN = -100;
    /**
     * These error identifiers are Strings, so they are matched by string equality rather than as
     * numbers.
     */
    public static final String ERR_FIT_MODE = "FIT_MODE";
    // 酷狗无高清及超清时的错误码
    public static final String ERR_CODE_KUGOU_NO_HD_AND_FHD = "50020_101";
    // 爱奇艺无法预览时的错误码
    public static final String ERR_WHAT_QIYI_NO_PREVIEW = "201_3_200_Q00505_0";
    /**
     * Unlike the other values, CAN_WATCH is not final, so any code can reassign it at run time; it
     * starts at -1.
     */
    public static int CAN_WATCH = -1;
    public static final String ERR_WHAT_PLUGIN_NO_SPACE = "COMPONENT_NO_ENOUGH_SPACE"; // 组件空间不足

    public static final int PLAYER_TYPE_SYSTEM = 0; // 系统播放器
    /**
     * LICENSE_EMPTY is the ADInfo default license, and LICENSE_PATCH is the only value
     * ADInfo.isHisenseAD accepts.
     */
    public static final String LICENSE_EMPTY = "EMPTY";
    public static final String LICENSE_AD = "AD";
    public static final String LICENSE_PATCH = "PATCH";

    /**
     * Comparisons use the string value, which does not always match the constant name:
     * LICENSE_WASU is "HUASHU", LICENSE_QIYI is "IQIYI", LICENSE_JHX_VIDEO is "KID_URL" and
     * LICENSE_JHX_FITNESS is "FITNESS_URL".
     */
    public static final String LICENSE_URL = "URL";
    public static final String LICENSE_WASU = "HUASHU";
    public static final String LICENSE_WASU_LIVE = "WASU_LIVE";
    public static final String LICENSE_QINGTING = "QINGTING";
    public static final String LICENSE_IFENG = "IFENG"; // 凤凰
    public static final String LICENSE_CIBN = "CIBN"; // 国广
    public static final String LICENSE_SOHU = "SOHU"; // 搜狐
    public static final String LICENSE_VOOLE = "VOOLE";
    public static final String LICENSE_PPTV = "PPTV";
    public static final String LICENSE_OVP = "OVP";
    public static final String LICENSE_WANGSU = "WANGSU";
    public static final String LICENSE_MAGIC = "MAGIC";
    public static final String LICENSE_LEKAN = "LEKAN";
    public static final String LICENSE_SKGARDEN = "SKGARDEN";
    public static final String LICENSE_KURAN = "KURAN";
    public static final String LICENSE_MANGO = "MANGO"; // 芒果
    public static final String LICENSE_CNTV = "CNTV"; // 央视
    public static final String LICENSE_TLKG = "TLKG";
    public static final String LICENSE_FENGXING = "FENGXING"; // 风行
    public static final String LICENSE_GGXK = "GGXK";
    public static final String LICENSE_KU6 = "KU6";     // 酷6
    public static final String LICENSE_M1905 = "M1905"; // 电影网
    public static final String LICENSE_YOUKU = "YOUKU";
    public static final String LICENSE_LETV = "LETV";
    public static final String LICENSE_TENCENT = "TENCENT";
    public static final String LICENSE_TENCENT_CAROUSEL = "TENCENT_CAROUSEL";
    public static final String LICENSE_QIYI = "IQIYI";
    public static final String LICENSE_BYTEDANCE = "BYTEDANCE";
    public static final String LICENSE_LIVE = "LIVE";
    // 吉视页面 URL
    public static final String LICENSE_JHX_URL = "JHX_URL";
    // 吉视内容视频型的一种
    public static final String LICENSE_JHX_VIDEO = "KID_URL";
    // 吉视内容音频型的一种
    public static final String LICENSE_JHX_AUDIO = "JHX_AUDIO";
    // 吉视内容绘本型的一种
    public static final String LICENSE_JHX_PICBOOK = "JHX_PICBOOK";
    // 吉视内容健身 URL
    public static final String LICENSE_JHX_FITNESS = "FITNESS_URL";
    public static final String LICENSE_JIANGXI_LIVE = "JIANGXI_LIVE";

    public static final String LICENSE_HUANXI = "HUANXI";
    public static final String LICENSE_HEALTH = "HEALTH";
    public static final String LICENSE_GANSU_LIVE = "GANSU_LIVE";
    public static final String LICENSE_HUNAN_LIVE = "HUNAN_LIVE";
    public static final String LICENSE_TVB = "TVB";
    public static final String LICENSE_BST_LIVE = "BST_LIVE";
    public static final String LICENSE_READBOY = "READBOY";

    /**
     * Media types run contiguously from 0 to 2, so a value outside that range is none of them.
     */
    public static final int MEDIA_TYPE_VOD = 0;//点播
    public static final int MEDIA_TYPE_LIVE = 1;//直播
    public static final int MEDIA_TYPE_CAROUSEL = 2;//轮播

    /**
     * Scene ids are not declared in numeric order, since 2 comes before 1, and -1 marks an unknown
     * scene; the 22x values form a block separate from the low range.
     */
    public static final int SCENE_UNKNOWN = -1;
    public static final int SCENE_CAROUSEL_WIDGET = 2;
    public static final int SCENE_DETAIL_PAGE = 1; //详情页
    public static final int SCENE_SHORT_CATEGORY = 3;//短视频频道
    public static final int SCENE_SHORT_LIST = 4;//短视频详情页
    public static final int SCENE_JU_FOCUS = 5;//轮播位
    /* 直播 */
    public static final int SCENE_LIVE = 6;//直播
    public static final int SCENE_ESPORT = 7;//电竞
    public static final int SCENE_LIVE_SDK = 8;//直播SDK

    public static final int SCENE_SEARCH = 9;//搜索

    public static final int SCENE_NEWS_CATEGORY = 10;//资讯栏目频道
    public static final int SCENE_NEWS_STATIONS = 11;//资讯卫视频道

    public static final int SCENE_NEWS_HOT = 12;//热点
    public static final int SCENE_NEWS_TIMELINE = 13;//滚动播报
    public static final int SCENE_TRAILER_LIST = 14;//预告片推荐页
    public static final int SCENE_NEWS_TOPIC = 15;//资讯专题
    public static final int SCENE_NEWS_LIST = 16;//资讯列表

    public static final int SCENE_KIDS_COURSE_INTRODUCE = 17;//吉视一级页－课程介绍
    public static final int SCENE_KIDS_DAILY_TASK = 18;//吉视二级页－视频／绘本

    public static final int SCENE_KIDS_VIDEO_DETAIL = 19;//吉视三级页，视频／绘本
    public static final int SCENE_VOICE_SHORT_LIST = 20;//音频短视频详情页
    public static final int SCENE_COMMODITY_CATEGORY = 21;//商品分类
    public static final int SCENE_VOD_TO_KIDS_VIDEO_DETAIL = 22;//点播跳到吉视三级页
    public static final int SCENE_KNOWLEDGE_VIDEO_DETAIL = 23;    // 课程三级页
    public static final int SCENE_VOD_TO_KNOWLEDGE_VIDEO_DETAIL = 24;// 点播跳到课程三级页
    public static final int SCENE_FITNESS_PLAN_VIDEO_DETAIL = 25;// 健身计划三级页
    public static final int SCENE_CREATOR_VIDEO_DETAIL = 26;      // 创作者视频详情页
    /**
     * 223 belongs with the 221–225 block below rather than the 1–27 run.
     */
    public static final int SCENE_FITNESS_VIDEO_DETAIL = 223;     // 健身视频三级页
    /**
     * These liveedu scenes reuse 25 and 26, the same numbers as SCENE_FITNESS_PLAN_VIDEO_DETAIL
     * and SCENE_CREATOR_VIDEO_DETAIL, so a check by value matches both pairs.
     */
    public static final int SCENE_LIVEEDU_LIVE = 25;              // liveedu直播间
    public static final int SCENE_LIVEEDU_PLAYBACK = 26;          // liveedu回放
    public static final int SCENE_LIVEEDU_VOD = 27;               // liveedu点播(二级页)

    public static final int SCENE_SCREENING_ROOM = 221;     // 放映室
    public static final int SCENE_FITNESS_NO_CAMERA = 224;    // 健身无摄像头
    public static final int SCENE_LB_HALL_CAMERA = 225;

    /**
     * Key strings whose literal text is the value shown, so producers and readers must use exactly
     * the same spelling.
     */
    public static final String MEDIA_HISENSE_PROVIDER = "HisenseProviderId";// CPID
    public static final String MEDIA_HISENSE_VENDERID = "HisenseVenderId";  // TVID
    public static final String MEDIA_HISENSE_PLAYER_TYPE = "HisensePlayerType"; // 播放器类型

    /**
     * More key strings; MEDIA_QIYI_CHANNEL_ID's text is "QiyiCarouselChannelId", not a name built
     * from the constant.
     */
    public static final String MEDIA_QIYI_DRM = "QiyiDrm";
    public static final String MEDIA_QIYI_HDR = "QiyiHdr";  // HDR片源
    public static final String MEDIA_QIYI_VID = "QiyiVid";
    public static final String MEDIA_QIYI_ALBUM_ID = "QiyiAlbumId";
    public static final String MEDIA_QIYI_AUTH_ID = "QiyiAuthId";

    public static final String MEDIA_QIYI_TV_ID = "QiyiTvId";
    public static final String MEDIA_QIYI_CHANNEL_ID = "QiyiCarouselChannelId"; // 轮播频道ID

    // 预览原因
    public static final String PREVIEW_REASON_NORMAL = "NORMAL";
    /**
     * Preview reasons are plain uppercase strings: the normal case is "NORMAL" and the fallback is
     * "UNKNOWN".
     */
    public static final String PREVIEW_REASON_NO_LOGIN = "NO_LOGIN";
    public static final String PREVIEW_REASON_AUTH_ERROR = "AUTH_ERROR";
    public static final String PREVIEW_REASON_PARSER_ERROR = "PARSER_ERROR";
    public static final String PREVIEW_REASON_SINGLE_VIDEO = "SINGLE_VIDEO";
    public static final String PREVIEW_REASON_NO_VIP = "NO_VIP";
    public static final String PREVIEW_REASON_UNKNOWN = "UNKNOWN";
    public static final String PREVIEW_REASON_TOKEN_INVALID = "TOKEN_INVALID";
}
