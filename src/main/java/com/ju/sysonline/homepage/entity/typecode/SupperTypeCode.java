/*
 * Holds a shared table of type codes as public static final String constants, each naming one kind
 * of page, column or view by a string code that other classes read and compare against. There are
 * no methods and no mutable state. Every field is a compile-time constant, so javac copies the
 * literal into each class that reads it, and a changed value reaches that class only after it is
 * recompiled. Values are not unique across names, and most are digit strings while one is
 * alphabetic, so callers should match a code by String.equals on the whole value.
 */
package com.ju.sysonline.homepage.entity.typecode;

/**
 * Only static constants live here, so no instance is ever needed. A code built at runtime is a
 * separate String object and must be compared with equals, because == is only reliable between
 * interned literals such as these fields.
 */
public class SupperTypeCode {
    //公用的theTypecode

    /**
     * 点播详情
     */
    public static final String VOD_DETAIL = "1001";
    /**
     * 点播播放集合
     */
    public static final String VOD_VIDEO_LIST = "1025";
    /**
     * 点播列表页
     */
    public static final String VOD_SHORT_LIST = "1009";
    /**
     * 点播列表页tab分类页
     */
    public static final String VOD_SHORT_CATEGORY = "1011";
    /**
     * 点播列表页筛选
     */
    public static final String VOD_FILTER = "1004";
    /**
     * 点播列表页专辑页面
     */
    public static final String VOD_COLLECTIONVIEW = "1006";
    /**
     * 点播播放页
     */
    public static final String VOD_DIRECTPLAY = "1013";
    /**
     * 点播专辑详情
     */
    public static final String VOD_ALBUMDETAIL = "";
    /**
     * 第三方点播专辑详情
     */
    public static final String VOD_TWOLEVEL = "1007";
    /**
     * 点播演员页
     */
    public static final String VOD_ACTORINFO = "1008";
    /**
     * 点播点点购买页
     */
    public static final String VOD_PACKAGESELECTION = "1010";
    /**
     * 点播视频下载
     */
    public static final String VOD_VIDEO_DOWNLOAD = "1026";
    /**
     * 点播离开提示框
     */
    public static final String VOD_PACKAGESELECTION_STAY_DIALOG = "98113";
    /**
     * 点播积分离开提示
     */
    public static final String VOD_PACKAGESELECTION_STAY_PONT_DIALOG = "98114";
    /**
     * 直播点播视频集合, 做视频集合处理
     */
    public static final String VOD_VIDELIVE = "1012";
    /**
     * 单片付费点播列表页
     */
    public static final String VOD_SINGLE_CATEGORY = "1015";
    /**
     * 点播短视频
     */
    public static final String VOD_SHORT_VIDEO = "10012";

    /**
     * 汇聚媒体列表页
     */
    public static final String VIP_CATEGORY = "1024";
    /**
     * 焦点图栏目
     */
    public static final String VOD_JU_FOCUS = "1020";
    /**
     * 广告轮播
     */
    public static final String CAROUSEL_WINDOW = "8004";
    /**
     * VOD轮播超市广告{支持的功能和CAROUSEL_WINDOW 广告类似，但用途不同于CAROUSEL_WINDOW}
     */
    public static final String CAROUSEL_POSTER = "6002";

    /**
     * VOD轮播频道--用于点播首页顶部轮播频道
     */
    public static final String CAROUSEL_CHANNEL = "6001";

    /**
     * 直播点播对应影院的页面
     */
    public static final String VOD_EDU_COMBINE = "18001";
    /**
     * VIP付费
     */
    public static final String VIP_PAID = "18003";

    /**
     * VIP列表
     */
    public static final String VIP_LIST = "8010";
    /**
     * VIP会员线上TV付费
     */
    public static final String JU_TV_PAY = "42001";


    /**
     * 微话题
     */
    public static final String WBLOG = "10011";

    /**
     * 垂直收藏
     */
    public static final String VERTICAL_COLLECT = "10011";
    /**
     * 优惠券
     */
    public static final String COUPONS = "9001";
    /**
     * 积分卡
     */
    public static final String POINTCARD = "1021";
    /**
     * 购物团购
     */
    public static final String SHOPPING_GROUPBUY = "3005";

    /**
     * 汇看影视厅影视厅详情
     */
    public static final String SCREENING_ROOM_DETAIL = "25001";

    /**
     * 影院
     */
    public static final String SCREENING_ROOM_CINEMA_DETAIL = "53002";
    /**
     * 影院影厅
     */
    public static final String SCREENING_ROOM_CINEMA_HALL = "25011";
    /**
     * 汇看影视厅影视厅二级排版
     */
    public static final String SCREENING_ROOM_TWELVE = "25002";
    /**
     * 影视厅列表播放详情 -- 影厅列表轮播
     */
    public static final String SCREENING_ROOM_LB_DETAIL = "25009";
    /**
     * V健身栏目类型页
     */
    public static final String V_FITNESS_CATEGORY = "8052";
    /**
     * 体育赛事推荐类型二级页
     */
    public static final String SPORT_RACE = "15009";
    /**
     * 体育赛事推荐类型详情页
     */
    public static final String SPORT_DETAIL = "15017";

    /**
     * 教育
     */

    /**
     * 教育详情
     */
    public static final String EDU_DETAIL = "2001";

    /**
     * 教育筛选
     */
    public static final String EDU_FILTER = "2002";

    /**
     * 教育标签页
     */
    public static final String EDU_LABELPAGE = "2003";

    /**
     * 教育二级页
     */
    public static final String EDU_TWOLEVEL = "2004";

    /**
     * 教育VIP单点
     */
    public static final String EDU_VIP_SINGLE = "2005";

    /**
     * 教育播放底部视图
     */
    public static final String EDU_PLAY_BOTTOM_VIEW = "98208";

    /**
     * 教育单独付费弹窗
     */
    public static final String EDU_SINGLE_PAY_DIALOG = "98207";

    /**
     * 教育播放页
     */
    public static final String EDU_DIRECTPLAY = "2006";
    /**
     * 我的课堂
     */
    public static final String EDU_MY_CLASS = "2007";

    /**
     * 教育直播课堂
     */
    public static final String EDU_LIVE_CLASSES = "2009";

    /**
     * 教育短视频集合
     */
    public static final String EDU_SHORT_LIST = "2010";

    /**
     * 教育短视频类型
     */
    public static final String EDU_SHORT_CATEGORY = "2011";

    /**
     * 教育课程
     */
    public static final String EDU_LEARNING_PLAN_COURSE = "2008";

    /**
     * 教育学习计划已获得证书
     */
    public static final String EDU_LEARNING_PLAN_CERTIFICATE_OBTAIN = "2013";
    /**
     * 教育学习计划未获得证书
     */
    public static final String EDU_LEARNING_PLAN_CERTIFICATE_NOT_OBTAIN = "2014";
    /**
     * 教育学习计划继续学习
     */
    public static final String EDU_LEARNING_PLAN_CONTINUED = "2015";
    /**
     * 课程详情
     */
    public static final String COURSE_DETAIL = "45001";
    /**
     * 更多课程
     */
    public static final String MORE_COURSE = "45003001";
    /**
     * 动态视频媒体
     */
    public static final String LAUNCHER_DYNAMIC_VIDEO = "8000";
    /**
     * 频道媒体
     */
    public static final String LAUNCHER_CHANNEL = "8008";

    /**
     * PIC轮播动画
     */
    public static final String PIC_LB_ANIM = "8042";

    /**
     * Launcher一级栏目
     */
    public static final String LAUNCHER_TAB = "8013";

    /**
     * 专题分类页
     */
    public static final String PAGE_MAGIC_PACKAGE = "88002";

    /**
     * 会员中心" 鸿蒙卡组  轮播"
     */
    public static final String PAGE_MAGIC_CARD = "88003";

    /**
     * 自定义页面
     */
    public static final String PAGE_CUSTOMER = "99998";

    /**
     * 推荐详情
     */
    public static final String RECOMMEND_DETAIL = "8011";

    /**
     * 排行榜
     */
    public static final String RANK_TYPECODE = "8039";

    /**
     * 通用排行榜
     */
    public static final String COMMON_RANK = "8059";

    /**
     * Hisingsongsheet
     */
    public static final String LAUNCHER_HISING_SING_HEART = "14006";
    /**
     * Hisinglist 怀旧金曲
     */
    public static final String LAUNCHER_HISING_OLD_SONG_LIST = "14007";
    /**
     * Hisingcategory
     */
    public static final String LAUNCHER_HISING_CATEGORY = "14008";

    /**
     * Hising比赛
     */
    public static final String LAUNCHER_HISING_COMPETITION = "14016";

    /**
     * launcher二级页
     */
    public static final String LAUNCHER_TWOLEVEL = "8003";

    /**
     * hisinglist
     */
    public static final String LAUNCHER_HISING_LIST_NEW = "14022";

    /**
     * hisinglist
     */
    public static final String LAUNCHER_HISING_LIST = "14005";

    /**
     * hising单曲
     */
    public static final String HISING_SONG = "14001";

    /**
     * hising歌手
     */
    public static final String HISING_SINGER = "14002";

    /**
     * hising推荐歌单
     */
    public static final String LAUNCHER_SUB_HISING_SONG_SHEET = "14003";

    /**
     * HiSing分类页"精选歌单"的歌单详情页的数据
     */
    public static final String LAUNCHER_SUB_HISING_SONG_SHEET_NEW = "14021";

    /**
     * hising分类页
     */
    public static final String HISING_CLASSIFY = "14014";

    /**
     * HiSing分类页"歌手"二级页
     */
    public static final String HISING_CATEGORY_SINGER = "14015";

    /**
     * hising’合唱作品播放页
     */
    public static final String HISING_CHORUS_WORK_PLAY = "14009";

    /**
     * hising’作品播放页
     */
    public static final String HISING_WORK_PLAY = "14010";

    /**
     * HiSing VIP
     */
    public static final String HISING_VIP = "14011";

    /**
     * HiSing
     */
    public static final String HISING = "14004";

    /**
     * 体育排行榜
     */
    public static final String SPORT_RANKINGS = "15018";

    /**
     * 全部赛程
     */
    public static final String ALL_SCHEDULES = "15013";

    /**
     * The sport codes 15010 through 15016 each belong to exactly one name in this class, counting
     * ALL_SCHEDULES above. A string switch may therefore list all of them as case labels without a
     * duplicate-label compile error.
     */
    public static final String SPORT_PLAYER_RANK = "15012";

    public static final String SPORT_SCORE_RANK = "15014";

    public static final String SPORT_TEAM = "15011";

    public static final String SPORT_COMPETITION = "15010";

    public static final String SPORT_SEASON = "15015";

    public static final String SPORT_PLAYER = "15016";

    /**
     * NEWS_TIMELINE and NEWS_DETAIL share the 150xx block with the sport codes, and so do
     * NEWS_CATEGORY, NEWS_STATIONS, NEWS_HOT, HOT_LIST and CARTOON further down. A test on the
     * leading digits cannot tell news codes from sport codes; match the exact string.
     */
    public static final String NEWS_TIMELINE = "15004";

    public static final String NEWS_DETAIL = "15007";

    /**
     * 我的积分产品
     */
    public static final String MY_POINT_PRODUCT = "97001";

    /**
     * 我的分类产品
     */
    public static final String MY_CATEGORY_PRODUCT = "97002";

    /**
     * 我的权益详情页
     */
    public static final String MY_RIGHTS_DETAIL = "97003";

    /**
     * 我的权益超级会员享受权益包
     */
    public static final String MY_RIGHTS_PACKAGE = "97004";

    /**
     * 我的权益海报
     */
    public static final String MY_RIGHTS_POSTER = "97005";

    /**
     * 会员中心我的账单
     */
    public static final String MY_ACCOUNT = "97006";

    /**
     * 我的活动
     */
    public static final String MY_ACTIVITY = "97007";

    /**
     * Kid codes in the 80xx block, 8026, 8028, 8029 and 8031, interleave with launcher, album and
     * web view codes such as 8002, 8013 and 8048. The family of a code cannot be read from its
     * leading digits.
     */
    public static final String KID_DAILY_TASK = "8031";
    /**
     * 儿童筛选页的筛选语音
     */
    public static final String KID_FILTER = "8026";
    /**
     * 儿童搜索页的筛选语音
     */
    public static final String KID_SEARCH_FILTER = "8028";

    public static final String KID_STUDY_MAP = "8029";
    /**
     * 儿童音频
     */
    public static final String KID_MEDIA_AUDIO = "19006";
    /**
     * 儿童栏目图片页
     */
    public static final String KID_MEDIA_PICTURE = "21002";

    /**
     * APP_KID_HDSW_GAME takes a 210xx value alongside KID_MEDIA_PICTURE and ALBUM_CATEGORY, not
     * the 40xx values of the other APP_ codes. Grouping by name prefix and grouping by value range
     * give different sets.
     */
    public static final String APP_KID_HDSW_GAME = "21005";

    public static final String WORLD_CUP = "8006";

    public static final String NEWS_TOPIC = "8007";

    public static final String JSVIEW = "8048";

    /**
     * H5 (1014), WEBVIEW (8002), JSVIEW (8048) and BOS_H5_TOOL (8027) are four distinct strings.
     * An equals test against one of them never matches another.
     */
    public static final String H5 = "1014";

    public static final String WEBVIEW = "8002";

    public static final String UGC_VIDEO = "25006";

    public static final String CREATOR_DETAIL_MEDIA_PAGE = "26001";//创作者详情媒体页

    public static final String CREATOR_DETAIL_UGC_PAGE = "26002";//创作者详情UGC页

    public static final String PLAY_DETAIL_SIGNAL = "45002";//信号播放页

    /**
     * MUSIC_DETAIL_SONG and MUSIC_SONG both hold 83001, as do the pairs at 83002, 83003 and 83006
     * below. The names in each pair are interchangeable in equals tests, but a string switch
     * naming both members of a pair fails to compile with a duplicate case label.
     */
    public static final String MUSIC_DETAIL_SONG = "83001";//单曲详情页

    public static final String MUSIC_SONG = "83001";//单曲

    public static final String MUSIC_DETAIL_SINGER = "83002";//歌手详情页

    public static final String MUSIC_SINGER = "83002";//歌手

    public static final String MUSIC_DETAIL_MENU = "83003";//歌单详情

    /**
     * MUSIC_DETAIL_MENU_NEW (83024) and MUSIC_DETAIL_MENU_1 (83025) carry the same label as
     * MUSIC_DETAIL_MENU but distinct values. A test against 83003 alone, or against MUSIC_SHEET,
     * does not match them.
     */
    public static final String MUSIC_DETAIL_MENU_NEW = "83024";//歌单详情

    public static final String MUSIC_DETAIL_MENU_1 = "83025";//歌单详情

    public static final String MUSIC_SHEET = "83003";//歌单

    public static final String NEWS_STATIONS = "15002";

    public static final String MUSIC_DETAIL_RANK = "83004";//榜单详情

    public static final String MUSIC_DETAIL_STATION = "83005";//电台详情

    public static final String MUSIC_DETAIL_ALBUM = "83006";//专辑详情
    public static final String MUSIC_ALBUM = "83006";//专辑

    public static final String MUSIC_DETAIL_MV = "83012";//MV详情

    public static final String MUSIC_GUESS_LIKE = "83026";//猜你喜欢

    public static final String HOT_LIST = "15005";

    public static final String TRAILER_LIST = "15006";

    /**
     * 2024 continues the 20xx education run, which also holds the KNOWLEDGE_POINT_ codes,
     * SYNCHRONOUS_TEST and several FITNESS_ codes below. Those names share digits with the EDU_
     * codes despite their other prefixes.
     */
    public static final String EDU_KNOWLEDGE_SEGMENT = "2024"; //知识分段页

    public static final String CASCADE_FILTER = "8024";//级联筛选

    public static final String CARTOON = "15000";

    /**
     * The APP_ codes span 4001 to 4015, with gaps and out of numeric order in this block: 4009
     * follows 4002, and 4003 comes after 4005. APP_UDISK, APP_CLEAN, APP_NetCHECK and
     * APP_BROADCAST_TV are declared further down, so this block alone does not list every APP_
     * value.
     */
    public static final String APP_DETAIL = "4001";
    public static final String APP_TWOLEVEL = "4004";
    public static final String APP_FILTER = "4002";
    public static final String APP_APPLOADING = "4005";
    public static final String APP_LABELPAGE = "4003";
    /**
     * APP_FILTER_V2 has its own value, 4009, unrelated to APP_FILTER's 4002. A check for
     * APP_FILTER does not cover it, so each must be matched separately.
     */
    public static final String APP_FILTER_V2 = "4009";

    public static final String NEWS_HOT = "15003";

    public static final String NEWS_CATEGORY = "15001";
    /**
     * VCA_VIDEO (15008) and VCA_VIDEO_LIST (98116) share a name stem but not a value range.
     */
    public static final String VCA_VIDEO = "15008";

    public static final String TWO_CATEGOTY = "8025";

    public static final String USERDATA_CUBECOLLECT = "88001";           //用户收藏

    public static final String ESPORT_VIDEO = "1018";//电竞视频

    public static final String MUSIC_VIP = "83014";//音乐会员

    public static final String ALBUM = "8001";

    public static final String ALBUM_CATEGORY = "21004";

    public static final String OP_REC_WATCH = "1029";//运营推荐

    public static final String CROSS_PLATFORM = "1017";//跨平台

    public static final String VOD_COUPON_7_DAYS = "1016";//7天优惠券

    // 点播Banner
    public static final String CAROUSEL_TERSE = "8063";

    /**
     * VOD_DIRECT_PLAY_HOT holds 10011, the same value as WBLOG and VERTICAL_COLLECT above. An
     * incoming 10011 equals all three, and only one of them can appear as a case label in a single
     * string switch.
     */
    public static final String VOD_DIRECT_PLAY_HOT = "10011";

    public static final String AI_REC_WATCH = "1028";//AI推荐

    // 应用清理
    public static final String APP_CLEAN = "4013";

    public static final String APP_UDISK = "4011";

    public static final String UNITE_OPERATION_MEDIA = "1023";//联合运营媒体

    // 信号轮播
    public static final String CAROUSEL_SIGNAL = "8064";

    /**
     * HILIVE_DETAIL shares 98001 with TYPECODE_LIVE_PROGRAM further down, so both names equal the
     * same incoming code.
     */
    public static final String HILIVE_DETAIL = "98001";

    public static final String HILIVE_DIRECTPLAY = "98002";

    /**
     * KID_REPORT holds 8003, the same value as LAUNCHER_TWOLEVEL, so a lookup keyed by value
     * cannot tell the two apart. Which branch handles 8003 depends on the order of the caller's
     * checks.
     */
    public static final String KID_REPORT = "8003";//儿童报告

    /**
     * 网络检测
     */
    public static final String APP_NetCHECK = "4015";

    public static final String COMIC_TYPECODE = "38001";//动漫
    /**
     * COMIC_SUB_TYPECODE is COMIC_TYPECODE with one digit appended: 38001 becomes 380011.
     * startsWith(COMIC_TYPECODE) is true for both, so only exact equality separates them.
     */
    public static final String COMIC_SUB_TYPECODE = "380011";//动漫子类型

    // 屏保分享
    public static final String SCREEN_SAVER_SHARE = "41003";

    // 影院二级页
    public static final String CINEMA_SECOND_PAGE = "53008";

    // 影视风云首页视频集合
    public static final String VCA_VIDEO_LIST = "98116";

    public static final String KNOWLEDGE_SHORT_LIST = "36000"; //知识服务列表

    public static final String KNOWLEDGE_SHORT_CATEGORY = "36001"; //知识类型

    public static final String KNOWLEDGE_PACKAGE_DETAIL = "36002";  //知识服务领取页

    public static final String FITNESS_PLAN_DETAIL = "2016";  //体适能方案领取

    public static final String SYNCHRONOUS_TEST = "2022";  //同步评测/同步评测列表

    /**
     * The KNOWLEDGE_POINT_ codes use 2017 to 2019, not the 3600x values of the KNOWLEDGE_ codes
     * just above. The name prefix says nothing about the range.
     */
    public static final String KNOWLEDGE_POINT_DETAIL = "2017";  //知识点详情

    public static final String KNOWLEDGE_POINT_SHORT_LIST = "2018";  //知识列表

    public static final String KNOWLEDGE_POINT_SHORT_CATEGORY = "2019";  //知识类型

    public static final String EDU_HOME_LEARNING_PLAN = "2023";  //学习计划首页

    public static final String FITNESS = "31002";// 合适能首页二级

    public static final String FITNESS_SHORT_CATEGORY = "31005";// 合适能首页短视频类型

    public static final String FITNESS_SHORT_LIST = "31004";// 适能首页短视频列表

    /**
     * FITNESS_COURSE holds 2001, equal to EDU_DETAIL and outside the 3100x range of the other
     * FITNESS codes. SELF_OWNED_MEDIA below likewise repeats EDU_LEARNING_PLAN_COURSE's 2008, so
     * an incoming 2001 or 2008 equals two names each.
     */
    public static final String FITNESS_COURSE = "2001";// 健身课程

    public static final String FITNESS_DETAIL = "2020";// 健身课程详情

    public static final String FITNESS_LIVE_CAROUSEL = "31006";// 直播轮播位

    public static final String FITNESS_DEVICE_MANAGER = "31007";// 设备管理

    public static final String VIDEO_SINGLE_PAY_DIALOG = "98110"; // 视频单独付费弹窗

    public static final String VOICE_SHORT_MOVIE = "98109";// 视频业务不跳转页面，电影语音助手
    public static final String VOICE_MY_VIP = "99019";// 语音我的会员

    public static final String MUSIC_RECOMMEND_SONG = "83016";// 音乐云平台推荐歌曲
    public static final String MUSIC_RECOMMEND_MV = "83017";// 音乐云平台推荐MV
    public static final String MUSIC_RECOMMEND_PAGE = "83023";// 音乐云平台推荐页

    /**
     * Category codes 83007 to 83011 are consecutive, while MUSIC_CATEGORY_COMMON_MV jumps to
     * 83015. A numeric range check on 83007 to 83011 would miss it.
     */
    public static final String MUSIC_CATEGORY_SINGER = "83007";// 音乐云平台分类歌手
    public static final String MUSIC_CATEGORY_MENU = "83008";// 音乐云平台分类歌单
    public static final String MUSIC_CATEGORY_RANK = "83009";// 音乐云平台分类榜单
    public static final String MUSIC_CATEGORY_STATION = "83010"; // 音乐云平台分类电台
    public static final String MUSIC_CATEGORY_MV = "83011";// 音乐云平台分类MV
    public static final String MUSIC_CATEGORY_COMMON_MV = "83015";// 音乐云平台分类---经典MV

    public static final String MUSIC_KG_SELF_BUILD_SHEET = "83018";// 音乐云平台------酷狗平台自建歌单

    public static final String MUSIC_JHK_SELF_BUILD_SHEET = "83019";// 音乐云平台------自建歌单

    public static final String MUSIC_SELF_BUILD_LIST = "83020";// 音乐云平台------整合自己运营的歌单

    /**
     * VIDEO_LIVE_PLAY_BOTTOM_VIEW (98118) and EDU_PLAY_BOTTOM_VIEW (98208) each differ from
     * VIDEO_PLAY_BOTTOM_VIEW (98108) by one digit. A mistyped literal can land on another valid
     * code, which is a reason to refer to these constants rather than repeat the strings.
     */
    public static final String VIDEO_LIVE_PLAY_BOTTOM_VIEW = "98118";//直播播放底部视图
    /**
     * ALL_SCHEDULES_NEW, ALL_SCHEDULES_NEW_S and ALL_SCHEDULES_ESPORTS share one label but take
     * the separate values 15023 to 15025. None of them equals ALL_SCHEDULES (15013), so each must
     * be matched on its own.
     */
    public static final String ALL_SCHEDULES_NEW = "15023";// 体育直播 查询全部紧随页
    public static final String ALL_SCHEDULES_NEW_S = "15024";// 体育直播 查询全部紧随页
    public static final String ALL_SCHEDULES_ESPORTS = "15025";// 体育直播 查询全部紧随页

    /**
     * 漂浮
     */
    public static final String APPOINT_FLOATING = "15021";

    /**
     * 全屏
     */
    public static final String APPOINT_FULL = "15022";

    public static final String PHOTO = "25003"; // demo栏目 --- 拍照
    public static final String AIOT_JD_GOODS = "25007"; // 体验栏目--- JD物联网商品

    public static final String TYPECODE_LIVE_PROGRAM = "98001";//直播节目
    // 会员中心--儿童会员权益
    public static final String CHILD_VIP_CARD_A = "18041";
    /**
     * CHILD_VIP_CARD_B shares 18042 with RIGHTS_VOD_CARD3_2, just as CHILD_VIP_CARD_A shares 18041
     * with RIGHTS_VOD_CARD1_2. These pairs are equal in any comparison.
     */
    public static final String CHILD_VIP_CARD_B = "18042";
    /**
     * TYPECODE_LIVETV is the only alphabetic value in the class. Integer.parseInt on it throws
     * NumberFormatException, so code that turns type codes into numbers must deal with it before
     * parsing.
     */
    public static final String TYPECODE_LIVETV = "livetv";//直播

    // 超限导航
    public static final String JUMP_OVER_LIMIT_NAVIGATION = "8068";
    public static final String ADD_OVER_LIMIT_NAVIGATION = "8067";
    public static final String KID_COURSE_INTRODUCTION = "89999";
    //体验中心
    public static final String DEVICE_EXPERIENCE = "25004";
    /**
     * MY_VIP_ACCOUNT is MY_ACCOUNT's 97006 followed by three more digits, so
     * startsWith(MY_ACCOUNT) matches both. It is eight digits long, as is MORE_COURSE (45003001),
     * while the other numeric codes have four to six digits.
     */
    public static final String MY_VIP_ACCOUNT = "97006003";// 我的-vip账户

    //影票
    public static final String CINEMA_TICKET = "98111";
    /**
     * HI_LISTEN_DETAIL repeats KID_MEDIA_AUDIO's 19006, so both names equal the same incoming
     * code. HI_LISTEN_PLAY below uses 19009.
     */
    public static final String HI_LISTEN_DETAIL = "19006";

    public static final String MY_VIP_CARD = "99023";// 我的-我的会员

    public static final String VR_TRAVEL_SHARE = "25010";

    // 权益介绍
    public static final String RIGHTS_INTRODUCE1 = "18031";
    public static final String RIGHTS_INTRODUCE2 = "18032";
    public static final String RIGHTS_INTRODUCE3 = "18033";

    public static final String BOS_H5_TOOL = "8027";
    public static final String CONTACT_DETAIL = "97008";
    public static final String MY_SETTINGS = "99022";

    // 影视厅二级页-右侧权益卡片
    public static final String RIGHTS_VOD_CARD1 = "18036";
    /**
     * RIGHTS_VOD_CARD1_2 and RIGHTS_VOD_CARD3_2 reuse the child card values 18041 and 18042
     * instead of following RIGHTS_VOD_CARD3's 18038. In value order they fall after
     * RIGHTS_PACKAGE_PAY_SUCCESS_PAGE (18040).
     */
    public static final String RIGHTS_VOD_CARD1_2 ="18041";//会员中心---儿童会员权益A---影视厅弹窗
    public static final String RIGHTS_VOD_CARD2 = "18037";
    public static final String RIGHTS_VOD_CARD3 = "18038";
    public static final String RIGHTS_VOD_CARD3_2 = "18042";//会员中心---儿童会员权益B---影视厅弹窗

    // 会员中心浮窗跳转至影视厅对应类型页其实也是影视厅二级页面
    public static final String RIGHTS_FLOAT_PAGE = "18039";

    public static final String OVERTIME_CASHIER_COUNTER = "18034";//超时支付

    public static final String RIGHTS_PACKAGE_PAY_SUCCESS_PAGE = "18040";

    /**
     * The five video view codes 98104 to 98108 are consecutive, one name each. VOICE_SHORT_MOVIE
     * (98109) and VIDEO_SINGLE_PAY_DIALOG (98110) continue the same run just above them.
     */
    public static final String VIDEO_PLAY_VIP_VIEW = "98107";//正片
    public static final String VIDEO_BROCAST_VIEW = "98105";//直播
    public static final String VIDEO_AD_VIP_VIEW = "98106";//广告
    public static final String VIDEO_RELATED_VIEW = "98104";//相关推荐
    public static final String VIDEO_PLAY_BOTTOM_VIEW = "98108";//播放底部视图
    //自有媒体
    public static final String SELF_OWNED_MEDIA = "2008";

    /**
     * SHOPPING_GROUPBUY (3005) is declared far above, so this block alone does not hold every 300x
     * shopping value.
     */
    public static final String SHOPPING_LIVETV = "3006";

    public static final String SHOPPING_DETAIL = "3001";

    public static final String SHOPPING_FILTER = "3002";

    public static final String SHOPPING_LABELPAGE = "3003";

    public static final String SHOPPING_TWOLEVEL = "3004";

    public static final String SHOPPING_ORDER = "3008";

    public static final String HI_LISTEN_PLAY = "19009";

    public static final String FEEDS_CHILD_ALBUM = "8069";

    /**
     * CINEMA_SCREENING_ROOM is one of three 5300x cinema codes, with SCREENING_ROOM_CINEMA_DETAIL
     * (53002) and CINEMA_SECOND_PAGE (53008). The other SCREENING_ROOM_ codes use 250xx values.
     */
    public static final String CINEMA_SCREENING_ROOM = "53004";

    public static final String VOD_SUBPAGES = "1022";

    //电视台、广播业务页面
    public static final String APP_BROADCAST_TV = "4006";

    /**
     * COMMODITY_CATEGORY_DETAIL is five digits beginning with KID_FILTER's 8026, so prefix
     * matching on 8026 would also catch it; compare whole strings.
     */
    public static final String COMMODITY_CATEGORY_DETAIL = "80261";  //商品类目二级/详情页固定二级

}
