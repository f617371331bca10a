/*
 * Holds a flat table of string codes that other code compares against an incoming value to pick a
 * target page or sub-item, grouped by area: account, playback detail, shop, launcher, education,
 * kid mode, music, social, cinema, fitness, payment and sport. Every member is a public static
 * final String set from a literal, so each is a compile-time constant that can be read without an
 * instance and used as a case label in a switch on a String. There are no methods and no state
 * that changes, so no call order applies; the one rule is that codes are matched as whole, exact
 * strings.
 */
package com.ju.sysonline.homepage.entity.typecode;

/**
 * Because each value is a literal constant, the compiler copies it into every class that reads it,
 * so a changed value takes effect there only once those classes are recompiled too. Several names
 * below share one value, so two such names can never both be case labels in the same switch, since
 * duplicate labels do not compile. Values range from two to thirteen characters, and some contain
 * an underscore or letters, so no fixed length, width or numeric type can be assumed when checking
 * input.
 */
public class SupperSubTypeCode {

    /**
     * Unlike most codes here this one contains an underscore, so passing it to Integer.parseInt
     * throws NumberFormatException; compare it with equals instead.
     */
    public static final String SUB_TYPE_CODE_SEARCH = "8003_8003198";

    /**
     * Differs from the search code above only after the underscore, 8003197 against 8003198, so a
     * check on the part before the underscore would match both; only a full string comparison
     * tells them apart.
     */
    public static final String SUB_TYPE_CODE_TO_HEAD = "8003_8003197";

    public static final String SUB_TYPE_CODE_HOMEPAGE_WEATHER = "99998001";

    /**
     * The codes from here on share the leading digits 97006 and differ in the last three, but they
     * are not listed in numeric order, and later blocks also use the same series. Before adding
     * one, search the whole class for the value so that it does not reuse an existing code.
     */
    public static final String SUB_TYPE_CODE_MEMBER_HISTORY = "97006044";

    public static final String SUB_TYPE_CODE_MEMBER_VIPS = "97006045";

    public static final String SUB_TYPE_CODE_MY_EXPERIENCE = "97006050";
    public static final String SUB_TYPE_CODE_MY_POINTS = "97006051";
    public static final String SUB_TYPE_CODE_VIP_WELFARE = "97006042";
    public static final String SUB_TYPE_CODE_SINGLE_MOVIE = "97006043";
    public static final String SUB_TYPE_CODE_POINTS_TASK = "97006040";
    /**
     * Holds the same string, 97006011, as MY_SUB_POINT_MALL further down, so an equality test
     * against either name accepts the same input, and a switch may use only one of them as a
     * label.
     */
    public static final String SUB_TYPE_CODE_POINTS_MALL = "97006011";
    public static final String SUB_TYPE_CODE_RIGHTS_INTRODUCE_FROM_MAIN_PAGE = "97006047";
    public static final String SUB_TYPE_CODE_SETTING = "97006048";
    /**
     * The MY_SUB codes run from 97006002 to 97006028 in no fixed order; for example
     * MY_SUB_SETTING_SKIP (97006024) and MY_SUB_SETTING_CLEARFITY (97006023) come after 97006028,
     * so reading the list top-down does not show the highest value in use.
     */
    public static final String MY_SUB_MEMBER_BOUGHT = "97006003";
    public static final String MY_SUB_ACCOUNT = "97006002";
    public static final String MY_SUB_COUPON = "97006005";
    public static final String MY_SUB_POINT_COUPON = "97006006";
    public static final String MY_SUB_GAME_COUPON = "97006007";
    public static final String MY_SUB_VIP_COUPON = "97006008";
    public static final String MY_SUB_SIGN_TASK = "97006009";
    public static final String MY_SUB_POINT_MALL = "97006011";
    public static final String MY_SUB_CONSUME_RECORD = "97006012";
    public static final String MY_SUB_SECURITY = "97006013";
    public static final String MY_SUB_RIGHTS_MEMBER = "97006014";
    public static final String MY_SUB_CONTACT_US = "97006015";
    public static final String MY_SUB_LUCK_DRAW = "97006016";
    public static final String MY_SUB_MEMBER_TASK = "97006017";
    public static final String MY_SUB_HOW_UPGRADE = "97006018";
    public static final String MY_SUB_FEED_BACK = "97006019";
    public static final String MY_SUB_SETTING = "97006020";
    public static final String MY_SUB_APP_VERSION = "97006021";
    public static final String MY_SUB_RECOMMEND_MEAL = "97006022";
    public static final String MY_SUB_SETTING_RATIO = "97006025";
    /**
     * KID_GOLD_BEANS equals GOLD_RECORD in the fitness block (both 97006026), so code that tests
     * one name also accepts input meant for the other.
     */
    public static final String KID_GOLD_BEANS = "97006026";
    public static final String MY_SUB_SETTING_AUTO_PLAY = "97006027";
    public static final String MY_SUB_COUPON_ASSETS = "97006028";
    public static final String MY_SUB_SETTING_SKIP = "97006024";
    public static final String MY_SUB_SETTING_CLEARFITY = "97006023";
    public static final String MY_SUB_VIRTUALCURRENCY = "97006010";
    public static final String MY_SUB_UNOPENED_FUN = "97006999";
    /**
     * Same value as MY_SUB_ACCOUNT above (97006002), so the two names are interchangeable in any
     * equality test and cannot both be case labels in one switch.
     */
    public static final String SUB_TYPE_CODE_ACCOUNT_MANAGER = "97006002";

    public static final String SUB_TYPE_CODE_ABOUT = "97006037";
    public static final String MY_MORE_SERVICE = "97006036";
    public static final String MY_DEVICE_INFO = "97006037";
    public static final String JU_INHOME_PRIVACY = "97006029";
    public static final String MY_VIP = "97006038";
    public static final String MY_CHANGE_NIKE = "97006994";

    /**
     * 视频播出详情子项
     */
    public static final String VOD_SUB_ACTORINFO = "1016";
    /**
     * The playback detail codes vary from four to seven digits (1016, 2015, 981800, 1022005), so
     * they cannot be sorted into this group by length or numeric range; each must be matched on
     * its own.
     */
    public static final String VOD_SUB_DETAILCATEAGORY = "2015";
    /**
     * VOD_SUB_TRIAL, VOD_SUB_PRICE and THIRD_GOLD share the prefix 1022 and differ only in the
     * final digit, 5, 3 and 7, so a prefix test on 1022 would treat all three alike.
     */
    public static final String VOD_SUB_TRIAL = "1022005";
    public static final String VOD_SUB_COUPON = "6007";
    public static final String VOD_SUB_PRICE = "1022003";
    public static final String VOD_SUB_VIDELIVE = "5012";
    public static final String THIRD_GOLD = "1022007";
    public static final String COMBINE_PACKAGE_PRICE = "981800";//组合套餐价格


    /**
     * The shop codes are the only three-digit values in the class and run without gaps from 301 to
     * 304, so a parsed numeric range of 301..304 covers exactly these four.
     */
    public static final String SHOP_SUB_CART = "301";
    public static final String SHOP_SUB_ORDER = "302";
    public static final String SHOP_SUB_ORDERSEARCH = "303";
    public static final String SHOP_SUB_ORDERSUBIT = "304";

    /**
     * 局级页面横板跳转子项
     */
    public static final String LAUNCHER_SUB_VODHISTORY = "80031";

    /**
     * Formed by appending letters to LAUNCHER_SUB_VODHISTORY's value 80031, so startsWith("80031")
     * is true for both, and Integer.parseInt on this one throws NumberFormatException; only equals
     * keeps the two apart.
     */
    public static final String LAUNCHER_SUB_VERTICALHISTORY = "80031vertical";

    /**
     * The collect and history codes are not listed in numeric order: 80033 comes before 80032, so
     * the list order says nothing about value order.
     */
    public static final String LAUNCHER_SUB_VODCOLLECT = "80033";
    public static final String LAUNCHER_SUB_EDUHISTORY = "80032";
    public static final String LAUNCHER_SUB_EDUCOLLECT = "80034";
    /**
     * Seven digits long among five-digit neighbours; its first six characters equal
     * ALBUM_LAUNCHER_PARAM (800311), so a prefix test for that album code would also catch this
     * one.
     */
    public static final String LAUNCHER_SUB_TOPICCOLLECT = "8003111";//专题收藏
    public static final String LAUNCHER_SUB_CLEARMEMORY = "80035";
    public static final String LAUNCHER_SUB_NULDEL = "80036";
    public static final String LAUNCHER_SUB_ACCELERATE = "80037";
    public static final String LAUNCHER_SUB_USBHELPER = "80038";
    public static final String LAUNCHER_SUB_NETDIAGNOSE = "80039";
    public static final String LAUNCHER_SUB_SETTING = "80040";
    /*局级统一搜索子项*/
    public static final String LAUNCHER_SUB_UNIFIED_SEARCH_LAUNCHER = "80041";
    /**
     * The unified search codes run in sequence from 80041 to 80046; the next values, 80047 and
     * 80048, are taken by separate entries below, so a numeric range test meant for this block
     * must stop at 80046.
     */
    public static final String LAUNCHER_SUB_UNIFIED_SEARCH_VIDEO = "80042";
    public static final String LAUNCHER_SUB_UNIFIED_SEARCH_EDU = "80043";
    public static final String LAUNCHER_SUB_UNIFIED_SEARCH_SHOPING = "80044";
    public static final String LAUNCHER_SUB_UNIFIED_SEARCH_APP = "80045";
    public static final String LAUNCHER_SUB_UNIFIED_SEARCH_GAME = "80046";
    //hios音乐搜索
    public static final String HI_LISTEN_SEARCH = "80047";
    //世界杯
    public static final String WORLDCUP="80062";
    // hios 去购物
    public static final String HI_LISTEN_PURCHASE = "80048";

    /**
     * 局级页面竖板跳转子项
     */
    public static final String LAUNCHER_SUB_SUBSCRIBE = "8003135";
    /**
     * The vertical launcher codes 8003134, 8003135 and 8003138 are not contiguous, and 8003133
     * next to them is COLUMN_DETAIL, so a range test cannot pick out this group.
     */
    public static final String LAUNCHER_SUB_MORE_SUBSCRIBE = "8003138";
    public static final String LAUNCHER_SUB_ACTORS = "8003134";

    /*专辑参数子项*/
    public static final String ALBUM_ALL_PARAM = "800310";
    /**
     * The album codes run in order from 800310 to 800316, and the app codes below continue the
     * same six-digit run with 800317 to 800319 and 800321, so a numeric range meant for albums
     * must end at 800316.
     */
    public static final String ALBUM_LAUNCHER_PARAM = "800311";
    public static final String ALBUM_VOD_PARAM = "800312";
    public static final String ALBUM_EDU_PARAM = "800313";
    public static final String ALBUM_SHOPING_PARAM = "800314";
    public static final String ALBUM_APP_PARAM = "800315";
    public static final String ALBUM_GAME_PARAM = "800316";

    /**
     * Starts where the album run ends; because 800311 and 800310 are also prefixes of seven-digit
     * codes such as 8003110 and 8003108, these six-digit values must be matched exactly, not by
     * prefix.
     */
    public static final String LAUNCHER_SUB_APP_UPDATE = "800317";
    public static final String LAUNCHER_SUB_APP_UNINSTALL = "800318";
    public static final String LAUNCHER_SUB_APP_DOWNLOAD = "800319";
    public static final String LAUNCHER_SUB_APP_ONE_KEY_CLEAN = "800321";//一键清理


    /**
     * The education box codes 10020 to 10026 appear out of order, so the next free value cannot be
     * read from the last line of the block.
     */
    public static final String EDU_BOX_MEMBER_VIP = "10021";//教育盒子学习会员--会员描述
    public static final String EDU_BOX_STUDY_REPORT = "10023";//教育盒子学习会员--学习报告
    public static final String EDU_BOX_PARENT_MANAGE = "10022";//教育盒子学习会员--家长管理
    public static final String EDU_BOX_LEARNING_PREFERENCES = "10026";//教育盒子学习会员--学习偏好
    public static final String EDU_BOX_MODE_MANAGEMENT = "10025";//教育盒子--模式管理
    public static final String EDU_BOX_PURCHASE_VIP = "10020";//教育盒子--购买VIP开通
    public static final String EDU_MODE_DYNAMIC = "10024"; // 教育盒子-基础模式-模式动态
    /**
     * Though it belongs to the education group, this code uses the seven-digit 8003 series rather
     * than the five-digit 100xx run, so education entries cannot be found by value range alone;
     * EDU_SUB_SEARCH and EDU_UPGRADE below do the same.
     */
    public static final String EDU_BOX_MODIFY_PASSWD = "8003143"; // 教育盒子-家长管理-修改密码
    public static final String EDU_SUB_MYCLASS = "10013";//教育创建我的班级
    public static final String EDU_SUB_HELP = "10012";//教育帮助
    public static final String EDU_SUB_CARDEDIT = "10011";//教育点读笔卡片制作
    public static final String EDU_SUB_VIP = "10015";//教育vip会员
    public static final String EDU_SUB_TRIAL = "10016";//教育tv版体验会员
    public static final String EDU_SUB_APP = "10014";//教育学习APP
    public static final String EDU_SUB_SEARCH = "8003139";//教育搜索
    public static final String EDU_UPGRADE = "8003183";//教育升级
    public static final String EDU_SYNCHRONOUS_TEST = "10033";//同步测试
    public static final String EDU_KNOWLEDGE_MAP_DETAIL = "10034";//知 识图谱

    /**
     * The five-digit education codes continue from 10027 to 10034 across these lines, again out of
     * order, filling the run that starts at 10011.
     */
    public static final String KNOWLEDGE_POINT_SEARCH = "10027";//知识点搜索
    public static final String EDU_LEARNING_PLAN_SPACE_CARD_COIN = "10030";//学习空间tab-任务(金币卡)
    public static final String EDU_LEARNING_PLAN_SPACE_CARD_STATISTICS = "10031";//学习空间任务统计
    public static final String EDU_LEARNING_SPACE_ALL_PLAN = "10029";//教育空间我的计划我的方案查看全部 专进

    public static final String EDU_TAB_GRADE_SELECTOR = "10028";

    /**
     * The learning plan codes span 8003189 to 8003195 but are listed out of order, with 8003195
     * second; no other name in the class uses a value inside that span.
     */
    public static final String EDU_LEARNING_PLAN_SPACE = "8003189";//教育空间专用成长规划学习空间入口
    public static final String EDU_LEARNING_PLAN_REMIND = "8003195";//教育空间专用成长规划提/催提醒
    public static final String EDU_LEARNING_PLAN_ENCOURAGE = "8003190";//教育空间专用成长规划教育空间---小目标鼓励入口
    public static final String EDU_LEARNING_PLAN_CERTIFICATE_ALL = "8003193";//成长规划专用教育空间---证书入口---进行中/已获得
    public static final String EDU_LEARNING_PLAN_CERTIFICATE_FICTITIOUS = "8003194";//成长规划专用教育空间---虚拟证书
    public static final String EDU_LEARNING_PLAN_ENCOURAGE_PROGRESS = "8003191";//成长规划专用教育空间---鼓励强化进度
    public static final String EDU_LEARNING_PLAN_UPDATE = "8003192";//方案更新

    /*主播的专栏跳转*/
    public static final String COLUMN_DETAIL = "8003133";
    public static final String JU_INHOME = "8003132";//居家页
    /**
     * Uses the 97006 series of the account block above, not the 8003 series of its neighbours, so
     * it must be kept distinct from values there.
     */
    public static final String JU_BINDING_UNTYING_DEVICE = "97006033";//绑定解绑设备点

    public static final String USER_PRIVACY = "8003158";

    //漫画 子项
    public static final String COMIC_SEARCH = "8003153";// 漫画搜索
    /**
     * The comic codes 8003153, 8003155 and 8003156 sit beside VERTICAL_SHORT_COLLECT (8003154), so
     * a range over 8003153..8003156 would also include that non-comic entry.
     */
    public static final String COMIC_HISTORY = "8003155";// 观看历史
    public static final String COMIC_COLLECT = "8003156";// 收藏

    public static final String VERTICAL_SHORT_COLLECT = "8003154";// 竖版短视频收藏

    /**
     * 儿童模式
     */
    public static final String KID_MODE = "8003108";
    /**
     * Most kid codes fall between 8003112 and 8003130, but neighbouring values 8003109 to 8003111
     * belong to other groups and some kid entries sit at 8003171, 8003172, 8003204 and 8003205, so
     * membership in the kid group cannot be tested by a numeric range.
     */
    public static final String KID_GROW_QUOTA = "8003112";//儿童模式成长定额
    public static final String KID_PARENT_SERVICE = "8003113";//儿童模式家长服务
    public static final String KID_STUDY_REPORT = "8003114";//儿童模式学习报告
    public static final String KID_MEDIA_SEARCH = "8003115";//儿童模式媒资搜索
    public static final String KID_VIDEO_SEARCH = "8003116";//儿童模式视频搜索
    public static final String KID_PICTURE_SEARCH = "8003117";//儿童模式图片搜索
    public static final String KID_AUDIO_SEARCH = "8003118";//儿童模式音频搜索
    public static final String KID_CUSTOM_CLASS = "8003119";//儿童模式定制课程
    public static final String KID_PERSONAL_CLASS = "8003120";//儿童模式个人方案
    public static final String KID_COLLECT = "8003128";//儿童模式收藏
    public static final String KID_HISTORY = "8003129";//儿童模式观看历史
    public static final String KID_SETTING_INFO = "8003130";//儿童模式设置
    public static final String KID_VIP_DIALOG = "8003127";//儿童模式会员2.0
    public static final String KID_MODE_MANAGE = "8003125";//儿童模式点播模式管理默认儿童模式
    public static final String KID_PARENT_CENTER = "8003124";//儿童模式设置家长中心
    public static final String KID_TRANSLATOR = "8003126";//儿童模式设置中英听译
    public static final String KID_MODE_DYNAMIC = "8003171";//儿童模式功能图标运营位
    public static final String KID_DISABLE_LOOK_IT = "8003205";//儿童模式忽略知道
    public static final String CHILD_EXCLUSIVE_RECOMMEND="8003204";//儿童模式专属推荐
    public static final String CHILD_TAILOR="8003172";//儿童模式-为你定制

    /*回轨页面跳转-主播直播*/
    public static final String JU_ALL_CONTACT = "97006030";//底部tab直播间云直播
    /**
     * These launcher codes 8003201 to 8003210 are listed out of order, with 8003209 before
     * 8003208, and 8003204 and 8003205 are used by kid mode, so this is not a contiguous block.
     */
    public static final String LAUNCHER_SUB_JU_LIVE = "8003201";//居家页云直播入口
    public static final String LAUNCHER_SUB_LIVE_PROGRAM = "8003202";//居家页, 云直播banner位
    public static final String LAUNCHER_SUB_MUSIC_ALBUM_COLLECT = "8003203";//首页音乐 专辑收藏
    public static final String LAUNCHER_SUB_VOCAL_CONCERT = "8003209";//主播演唱会
    public static final String LAUNCHER_SUB_MUSIC_MV_COLLECT = "8003208";//音乐MV收藏
    /*我的-缓存中心*/
    public static final String LAUNCHER_SUB_MY_CACHE = "8003210";//我的-缓存中心
    /*我的-历史中心*/
    public static final String LAUNCHER_SUB_HISTORY_KNOWLWDGE = "8003211";//我的-历史中心-知识竞赛
    /**
     * Two codes per history screen exist here, a base one and a second one (8003206 and 8003218,
     * 8003214 and 8003219); code that checks only the first of each pair does not react to the
     * second.
     */
    public static final String HOMEPAGE_MY_HISTORY = "8003206";//我的-观看历史
    public static final String HOMEPAGE_MY_HISTORY_V2 = "8003218";//我的-观看历史
    public static final String HOMEPAGE_MY_HISTORY_ELDER_MODE = "8003214";//我的-观看历史-长辈模式
    public static final String HOMEPAGE_MY_HISTORY_ELDER_MODE_WITH_POSTER = "8003219";//我的-观看历史-长辈模式
    /*我的-收藏中心*/
    public static final String LAUNCHER_SUB_COLLECT_KNOWLWDGE = "8003212";//我的-收藏中心-知识竞赛
    /*会员-类型管理*/
    public static final String LAUNCHER_SUB_VIP_TAB_MANAGER = "8003213";//会员管理-(我要看/频道定制/命盒)
    /**
     * The three package codes 8003105 to 8003107 end just before KID_MODE (8003108), so a range
     * test on this group must stop at 8003107.
     */
    public static final String LAUNCHER_SUB_VIP_ALL_PACKAGE = "8003105";//会员流程设计-全部会员
    public static final String LAUNCHER_SUB_VIP_VOD_PACKAGE = "8003106";//会员流程设计-点播权益
    public static final String LAUNCHER_SUB_VIP_EDU_PACKAGE = "8003107";//会员流程设计-教育权益
    /**
     * LAUNCHER_SUB_LOGIN_WINDOW and LAUNCHER_SUB_PACKAGE_WINDOW hold the same strings as
     * FLOATING_ACCOUNT and FLOATING_VIP_PACKAGE further down (8003199 and 8003200), so each pair
     * matches the same input and only one name of each pair can appear in a single switch.
     */
    public static final String LAUNCHER_SUB_LOGIN_WINDOW = "8003199";//局级盒子弹出登录悬浮窗
    public static final String LAUNCHER_SUB_PACKAGE_WINDOW = "8003200";//局级登录后局级盒子弹出会员套餐价格悬浮窗

    /*首页做音乐的收藏历史页类型*/
    public static final String MUSIC_HISTORY = "8003159";// 历史
    /**
     * The music page codes run without gaps from 8003159 to 8003166 in the order listed.
     */
    public static final String MUSIC_COLLECT = "8003160";// 收藏
    public static final String MUSIC_SET = "8003161";//  设置
    public static final String MUSIC_VIP = "8003162";// VIP会员
    public static final String MUSIC_COLLECT_SINGER = "8003163";// 歌手
    public static final String MUSIC_COLLECT_MENU = "8003164";//  听单
    public static final String MUSIC_SEARCH = "8003165";// 搜索
    public static final String MUSIC_HEART = "8003166";//  心动电台

    /*
    音乐定制页子项type
     */
    public static final String MUSIC_CATEGORY_MENU = "83008";// 歌单分类
    /**
     * The category codes 83007 to 83011 and the detail codes 83001 to 83005 below share the prefix
     * 830, so a test must compare all five characters; 83006 is not assigned to any name in this
     * class.
     */
    public static final String MUSIC_CATEGORY_SINGER = "83007";// 歌手分类
    public static final String MUSIC_CATEGORY_RANK = "83009";// 排行分类
    public static final String MUSIC_CATEGORY_STATION = "83010";// 电台分类
    public static final String MUSIC_CATEGORY_MV = "83011";// MV分类


    /*
      音乐专辑详情页类型
     */
    public static final String MUSIC_DETAIL_SINGER = "83002";// 歌手详情
    /**
     * Listed out of order: the singer detail (83002) comes before the song detail (83001), and the
     * station (83005) before the rank (83004).
     */
    public static final String MUSIC_DETAIL_SONG = "83001";// 歌曲详情
    public static final String MUSIC_DETAIL_MENU = "83003";// 听单 or 歌单
    public static final String MUSIC_DETAIL_STATION = "83005";// 电台详情
    public static final String MUSIC_DETAIL_RANK = "83004";// 排行详情

    /**
     * The eight-digit music codes 83020001 to 83020009 share the prefix 83020 and are not in
     * order; 83020003 to 83020005 are not assigned in this class.
     */
    public static final String MUSIC_LISTEN_TO_HEART = "83020006"; //用户听一听心动的页面
    public static final String MUSIC_LISTEN_TO_HEART_CARD = "83020007"; //听一听心动单品页
    public static final String MUSIC_LOAD_MORE_PAGE_FOR_PRIVATE = "83020008"; //点击设置-推荐设置 更多 - 心动.小季歌单 页面
    public static final String MUSIC_LOAD_MORE_PAGE_FOR_VIP = "83020009"; //点击设置-推荐设置 更多 - 心动.小季歌单 页面
    public static final String SUB_TYPE_CODE_SETTING_MUSIC = "83020002"; //推荐设置
    public static final String MUSIC_SELF_BUILD_LIST_PAGE = "83020001"; //自建听单页面
    public static final String MUSIC_GUESS_LIKE_196 = "83026001";//猜你喜欢两千首页面
    /*
     局级动态icon跳转子项type
     */
    public static final String LAUNCHER_SUB_ALL_SINGLE = "97006060";   //全部专区
    /**
     * The launcher collect and history codes here sit between other groups' values, such as
     * 8003189 in the learning plan block and 8003197 near the top, so their group is known only by
     * name, not by value.
     */
    public static final String LAUNCHER_SUB_SHORT_VIDEO_COLLECT = "8003196";   //局级收藏-短视频
    public static final String LAUNCHER_SUB_FITNESS_HISTORY = "8003187";   //局级历史-运动健身
    public static final String LAUNCHER_SUB_FITNESS_COLLECT = "8003188";   //局级收藏-运动健身
    public static final String LAUNCHER_SUB_GUESS_YOU_LIKE = "8003140";   //首页猜你喜欢

    public static final String LAUNCHER_SUB_EDIT_NAVI_PAGE = "8003231";   //鼓励结果页进入导航页面
    /*发行-世界单点页*/
    public static final String LAUNCHER_SUB_SINGLE_EDU = "97006054";
    /**
     * These codes reuse the 97006 series of the account block, so a new account code must also
     * avoid 97006054 to 97006062; MEMBER_PAID_EPISODES below is the only 8003 value in this block.
     */
    public static final String LAUNCHER_SUB_SINGLE_EDUC = "97006061";
    public static final String LAUNCHER_SUB_SINGLE_LIVE = "97006055";
    public static final String LAUNCHER_SUB_SINGLE_CONCERT = "97006056";
    public static final String LAUNCHER_SUB_SINGLE_LOGIN = "97006057";
    public static final String LAUNCHER_SUB_SINGLE_VIP = "97006058";
    public static final String LAUNCHER_SUB_SINGLE_HISTORY = "97006059";
    public static final String MEMBER_PAID_EPISODES = "8003224";
    public static final String LAUNCHER_SUB_SINGLE_FITNESS = "97006062";

    /*局级点击最近使用的历史点击子项准备是音乐或者音乐剧界面*/
    public static final String LAUNCHER_SUB_HISING_HISTORY = "8003110";
    /**
     * The NEW variants, 8003229 and 8003230, sit right after each other and next to
     * LAUNCHER_SUB_EDIT_NAVI_PAGE (8003231), while the older codes 8003109 and 8003110 are far
     * away.
     */
    public static final String LAUNCHER_SUB_HISING_HISTORY_NEW = "8003229";
    public static final String LAUNCHER_SUB_HISING_COLLECT = "8003109";
    public static final String LAUNCHER_SUB_HISING_COLLECT_NEW = "8003230";
    //我已点歌
    public static final String LAUNCHER_SUB_HISING_ALREADY_CHOOSESING = "14004004";
    //我的作品
    public static final String LAUNCHER_SUB_HISING_MYWORK = "14004005";
    //拼音点歌
    public static final String LAUNCHER_SUB_HISING_PINYIN_CHOOSESING = "14004006";
    //歌手点歌
    public static final String LAUNCHER_SUB_HISING_SINGER_CHOOSESING = "14004007";
    //分类点歌
    public static final String LAUNCHER_SUB_HISING_CATEGORY_CHOOSESING = "14004008";
    //电话点歌
    public static final String LAUNCHER_SUB_HISING_PHONE_CHOOSESING = "14004009";
    //KTV专享
    public static final String LAUNCHER_SUB_HISING_CHORUS = "14004011";
    //KTV专享search
    public static final String LAUNCHER_SUB_HISING_CHORUS_SEARCH = "14004012";
    //VIP兑换
    public static final String LAUNCHER_SUB_HISING_VIP_EXCHANGE = "14004013";
    //模式入口界面
    public static final String LAUNCHER_SUB_HISING_REFRAIN_MAIN = "14004014";
    //跟唱模式
    public static final String LAUNCHER_SUB_HISING_REFRAIN_RECORD = "14004015";
    //超声波心动模式界面
    public static final String LAUNCHER_SUB_HISING_HEART = "14004017";
    //超声波心动模式详情
    public static final String LAUNCHER_SUB_HISING_HEART_DETAIL = "14004017";
    /*主播的个人中心绑定云视听跳转页*/
    public static final String SOCIAL_MY_DEVICE = "25002018";
    /**
     * Social codes in the 25002 series are split over three blocks: 25002018 to 25002021 and
     * 25002023 here, 25002022 just below, and 25002001 to 25002017 after that; search the whole
     * class before adding one.
     */
    public static final String SOCIAL_ADD_BT_DEVICE = "25002020";
    public static final String SOCIAL_ADD_DEVICE_HELP = "25002019";
    public static final String SOCIAL_FRIEND_FANS_SEARCH = "25002021";
    public static final String SOCIAL_DYNAMIC = "25002023";

    /*康运二期会员内容模块*/
    public static final String FLOATING_ACCOUNT = "8003199";
    public static final String FLOATING_VIP_PACKAGE = "8003200";
    public static final String SOCIAL_AIOT_HOME = "25002022";
    /* *社交直播间首页-直播间-新建 */
    public static final String SOCIAL_HALL_ADD="25002001";
    /* 社交直播间首页-直播间-我的-4个tab*/
    public static final String SOCIAL_HALL_MY="25002002";
    /* 社交直播间首页-直播间-邀请*/
    public static final String SOCIAL_HALL_INVITATION="25002003";
    /* 社交直播间首页-直播间-更多（海报、h5)*/
    public static final String SOCIAL_HALL_MORE="25002004";

    /* 社交四种类型-镜子*/
    public static final String SOCIAL_TV_MIRROR="25002005";
    /* 社交四种类型-我的梦想之家*/
    public static final String SOCIAL_TV_DREAMHOUSE="25002006";
    /* 社交四种类型-去—加入*/
    public static final String SOCIAL_TV_JOIN="25002007";
    /* 社交四种类型-唱歌-电视端唱歌之前*/
    public static final String SOCIAL_TV_SINGING="25002008";
    /* 社交四种类型-K房-电视端点击K房之前*/
    public static final String SOCIAL_TV_K_ROOM="25002009";
    /* 社交四种类型-连麦-连麦*/
    public static final String SOCIAL_TV_CONNECT_MICRO="25002010";
    /* 社交四种类型-梳妆镜*/
    public static final String SOCIAL_TV_DRESSING_ROOM="25002011";
    /* 社交四种类型-我的梦想之家-默认角色*/
    public static final String SOCIAL_TV_DEFAULT_ROLES="25002013";
    /* 社交四种类型-我的好友*/
    public static final String SOCIAL_TV_FOLLOW_FRIENDS="25002014";
    /* 社交四种类型-我的关注*/
    public static final String SOCIAL_TV_FOLLOW="25002015";
    /* 社交四种类型-我的粉丝*/
    public static final String SOCIAL_TV_FOLLOW_FANS="25002016";
    /* 社交四种类型-附近*/
    public static final String SOCIAL_TV_NEARBY="25002017";

    /*影院二级页面子项*/
    public static final String CINEMA_SECOND_LOGIN = "53008001";//登录
    /**
     * The cinema codes run without gaps from 53008001 to 53008027 in the order listed, so 53008028
     * is the next value in this series not yet used here.
     */
    public static final String CINEMA_SECOND_VIP_PACKAGE = "53008002";//会员套餐
    public static final String CINEMA_SECOND_HISTORY = "53008003";//历史
    public static final String CINEMA_SECOND_INVITATION = "53008004";//邀请
    public static final String CINEMA_SECOND_APP_VERSION = "53008005";//应用版本
    public static final String CINEMA_SECOND_APP_LOGOUT = "53008006";//退出登录
    public static final String CINEMA_SECOND_TICKET = "53008007";//观影券
    public static final String CINEMA_SECOND_SEARCH = "53008008";//搜索
    public static final String CINEMA_SECOND_SETTING = "53008009";//设置
    public static final String CINEMA_SECOND_CONTACT_US = "53008010";//联系我们
    public static final String CINEMA_SECOND_RENEWAL_MANAGER = "53008011";//续费管理
    public static final String CINEMA_SECOND_POINT_CARD_EXCHANGE = "53008012";//点卡兑换
    public static final String CINEMA_SECOND_MY_VIP = "53008013";//我的会员
    public static final String CINEMA_SECOND_HALL_INVITATION = "53008014";//放映厅-邀请
    public static final String CINEMA_SECOND_HALL_ADD = "53008015";//放映厅-新建
    public static final String CINEMA_SECOND_HALL_MY = "53008016";//放映厅-我的
    public static final String CINEMA_SECOND_HALL_MORE = "53008017";//放映厅-更多
    public static final String CINEMA_SECOND_HALL_VOTE = "53008018";//放映厅-投票
    public static final String CINEMA_SECOND_MESSAGE = "53008019";//消息
    public static final String CINEMA_SECOND_FOLLOW = "53008020";//关注
    public static final String CINEMA_SECOND_MY_ORDER = "53008021";//我的订单
    public static final String CINEMA_SECOND_VOUCHER = "53008022";//代金券
    public static final String CINEMA_SECOND_APPOINTMENT = "53008023";//预约
    public static final String CINEMA_SECOND_FANS = "53008024";//粉丝
    public static final String CINEMA_SECOND_COLLECT = "53008025";//收藏
    public static final String CINEMA_SECOND_BINDINGANDUNTYING = "53008026";//绑定解绑
    public static final String CINEMA_SECOND_MEDIA_SELECT = "53008027";//媒资选择

    /*ai健身模块*/
    public static final String FITNESS_LIVE = "31002013";//云健身
    /**
     * The fitness codes span 31002001 to 31002014 out of order; 31002006 and 31002009 to 31002011
     * are not assigned in this class.
     */
    public static final String FITNESS_PERSONAL_CENTER = "31002012";//个人中心
    public static final String FITNESS_CUSTOM_PLAN = "31002001";//制定计划
    public static final String FITNESS_HISTTORY_PLAN = "31002002";//历史计划
    public static final String FITNESS_RECORD = "31002003";//运动记录
    public static final String FITNESS_SEARCH = "31002004";//搜索
    public static final String FITNESS_AI_RECORD = "31002005";//一键计数
    public static final String FITNESS_MY_PLAN = "31002007";//我的计划
    public static final String FITNESS_MY_RECORD = "31002008";//我的签到
    /**
     * Equal to KID_GOLD_BEANS (97006026), even though it sits in the fitness block.
     */
    public static final String GOLD_RECORD = "97006026";
    public static final String FITNESS_APPOINTMENT = "31002014";//预约
    /**
     * These app codes are only two digits long, and 10 is a prefix of many longer codes such as
     * VOD_SUB_ACTORINFO (1016) and the education codes (10011 and up), so a startsWith check would
     * mismatch; compare with equals.
     */
    public static final String APP_SUB_APPPAGE = "10";
    public static final String APP_SUB_GAMEGIFT = "15";
    public static final String APP_NECESSARY = "38";
    public static final String APP_SUB_MANAGE = "28";

    //付费 通用btn ot（从哪里拉起付费）
    public static final String PAY_COMMON_BUTTON_OBJECT_TYPE ="9900";
    //付费 登录btn ot
    public static final String PAY_LOGIN_BUTTON_OBJECT_TYPE = "97006001";

    /*
    音乐区域子项type
     */
    public static final String HILISTEN_HISTORY = "8003152";//历史
    /**
     * HILISTEN_FAVORITE and HILISTEN_HISTORY (8003151, 8003152) sit directly before the comic
     * codes starting at 8003153, so a range that goes past 8003152 picks up comic entries.
     */
    public static final String HILISTEN_FAVORITE = "8003151";//收藏

    //发现_体育tab_足球
    public static final String SPORT_CATEGORY_FOOTBALL_POINTS = "15019001"; // 足球 ->积分榜
    /**
     * The football codes run from 15019001 to 15019007 in order, and the basketball block below
     * continues the same series from 15019008.
     */
    public static final String SPORT_CATEGORY_FOOTBALL_TEAM = "15019002"; // 足球 ->球队
    public static final String SPORT_CATEGORY_FOOTBALL_PLAYER = "15019003"; // 足球 ->球员
    public static final String SPORT_CATEGORY_FOOTBALL_GROUP = "15019004"; // 足球 ->小组
    public static final String SPORT_CATEGORY_FOOTBALL_MATCH_MAP = "15019005"; // 足球 ->赛程图
    public static final String SPORT_CATEGORY_FOOTBALL_SCORER = "15019006"; // 足球 ->射手榜
    public static final String SPORT_CATEGORY_FOOTBALL_ASSIST = "15019007"; // 足球 ->助攻榜

    //发现_体育tab_篮球
    public static final String SPORT_CATEGORY_BASKETBALL_NBA_TEAM = "15019008"; // 篮球nba->球队
    /**
     * Continues the football run without a gap, so a range over 15019001..15019010 covers both
     * sports and 15019008 is the first basketball value.
     */
    public static final String SPORT_CATEGORY_BASKETBALL_CBA_TEAM = "15019009"; // 篮球cba->球队
    public static final String SPORT_CATEGORY_BASKETBALL_PLAYER = "15019010"; // 篮球 ->球员

}
