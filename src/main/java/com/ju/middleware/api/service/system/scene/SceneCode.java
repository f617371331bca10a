/*
 * Collects string scene codes as public static final constants, plus two nested holders, so other
 * code can name a scene key instead of writing a literal. Several constants share one value, so
 * different names can stand for one key. These are compile-time constants, which Java inlines into
 * the code that uses them, so a changed value only takes effect once that code is recompiled.
 */
package com.ju.middleware.api.service.system.scene;

/**
 * Code elsewhere that names this class gets a deprecation warning from the compiler, and so does
 * any use of a nested holder reached through it.
 */
@Deprecated
public class SceneCode {

    // 获取中性版场景号
    public static final String JUST_SEE_HIM = "onlylookhe";
    /**
     * Kept alongside JUST_SEE_HIM with a different value, so the two constants select different
     * keys rather than one renamed key.
     */
    public static final String NEW_JUST_SEE_HIM = "vcaPoint";

    /**
     * These four vod codes have cinema counterparts below whose values add a cinema prefix and
     * capitalise the first letter, for example vodBroadcast becomes cinemaVodBroadcast.
     */
    public static final String VOD_BROAD_CAST = "vodBroadcast";
    public static final String VOD_RELATE_REC = "vodRelatedRec";
    public static final String VOD_RELATED_ACTIVITY = "vodRelatedActivity";
    public static final String VOD_RELATED_VIDEO = "vodRelatedVideo";
    public static final String VOD_TO_KID_SINGLE = "licensevideo";

    public static final String CINEMA_VOD_BROAD_CAST = "cinemaVodBroadcast";
    public static final String CINEMA_VOD_RELATE_REC = "cinemaVodRelatedRec";
    public static final String CINEMA_VOD_RELATED_ACTIVITY = "cinemaVodRelatedActivity";
    public static final String CINEMA_VOD_RELATED_VIDEO = "cinemaVodRelatedVideo";
    public static final String CINEMA_ACTOR_PAGE = "cinemaActorDetail";

    public static final String ATTENTION = "attention";

    public static final String PUBLIC_LAUN_LOGIN_INFO_FV = "publicLaunLoginInfoFV";

    // 首页弹屏滑动入口广告.
    public static final String PUBLIC_LAUN_PROMPT_INFO = "publicLaunPromptInfo";
    // 视频点播页面滑动入口广告.
    public static final String VOD_LAUN_PROMPT_INFO = "vodLaunPromptInfo";

    /**
     * These three values are spelled exactly like their constant names in upper case, unlike the
     * camel-case codes around them; keep the case as written when editing.
     */
    public static final String HOME_THEATER_SLOGAN = "HOME_THEATER_SLOGAN";                // 获取口号图片
    public static final String HOME_THEATER_LOGIN_FV = "HOME_THEATER_LOGIN_FV";            // 获取登录场景下的引导信息.
    public static final String HT_VENDER_LOGO_LIST = "HT_VENDER_LOGO_LIST";                // 获取厂商的logo图片链接
    /**
     * The _DS suffix is part of the value; the shop and vod detail picture codes further down end
     * the same way.
     */
    public static final String HOME_THEATER_VOD_DETAIL_QRCODE_DS = "hometheaterVodDetailQRCode_DS";

    public static final String COUPON_BOS = "couponBos"; // 优惠券图片标识

    public static final String AD_TIP_INFO = "adTipsInfo"; // 广告提示语

    public static final String RECORD = "record";                       // 记录
    public static final String TASK = "task";                           // 任务

    public static final String PICKBOOK = "picbook";                    // 绘本
    public static final String COURSE = "course";                       // 课程
    public static final String GROW = "grow";                           // 成长
    public static final String CHORUS_WORK = "joinworks";               // 联唱
    public static final String FAVORITE = "favorite";                   // 收藏
    public static final String TRANS = "trans";
    public static final String CLARITY_DESC = "clarityDesc";            // 清晰度
    public static final String VOD_MEDIA_CINEMA = "vodMediaCinema";     // 点播影院
    public static final String VIDOE_AUTHOR_REC = "videoAuthorRec";     // 推荐

    public static final String GRADE_POSTER = "GRADE_POSTER";

    public static final String SHOP_CONFIG_INFO = "shopConfigInfo";   // 商城图片配置页
    public static final String DOUBLE_SCREEN_PARAM = "doubleScreenParam";
    public static final String LIVETV_BOS_COMMON = "LIVETV_BOS_COMMON"; //直播画面标识
    //体育相关
    public static final String SPORT_TOP_16 = "SPORT_TOP_16";
    public static final String SPORT_PLAYER = "sportPlayer";
    /**
     * Short generic values such as team, video and more are easy to repeat by accident; check for
     * an existing constant with the same string before adding another.
     */
    public static final String SPORT_TEAM = "team";
    public static final String VENDER_LOGO_PIC = "copyrightMark";

    public static final String AUDIO = "audio";                         // 首页 - 音频

    public static final String EDU_PLAY_FUNC_MENU = "eduPlayFuncMenu";              // 播放页功能菜单.
    public static final String EDU_COMMON = "EDU_COMMON";
    public static final String EDU_KNOWLEDGE_SEARCH = "KNOWLEDGE_POINT_CONFIG";      //教育 搜索知识点
    public static final String KNOWLEDGE_RELATED_REC = "knowledgeRelatedRec";       // 播放页推荐
    public static final String KIDS_DISTANCE_SCENE_CODE = "child_common_new";

    public static final String VOD_PLAY_FUNC_MENU = "vodPlayFuncMenu";
    public static final String VOD_PURE_RELATED_MENU = "vodPureRelatedRec";
    public static final String CINEMA_VOD_PLAY_FUNC_MENU = "cinemaVodPlayFuncMenu";

    // 教育解决方案开屏场景号
    public static final String EDU_MODE_SPLASH_SCENE_CODE = "EDU_MODEL_LAUNCH_CONFIG";

    public static final String FREE_JUMP_SDK_TIP = "freeJumpSDKTip"; //sdk免跳转按钮提示文案场景号

    // 获取健身相关参数--> 在健身内部二级页面里面这些参数
    public static final String SOCIAL_TV_HOME = "socialtv_home";                // 1、首页
    public static final String FITNESS = "fitness";                             // 2、课程包tab
    public static final String VIDEO = "video";                                 // 3、视频精选tab
    public static final String SOCIALTV_SHOW_HALL = "showhall";                 // 4、秀场
    public static final String SOCIALTV_FRIEND = "socialtv_friend";
    public static final String THEATER_SOCIALTV_FRIEND = "home_theater_socialtv_friend";
    public static final String FITNESS_RELATED_REC = "fitnessRelatedRec";       // 播放页推荐


    /**
     * The second-level value below is this one with _fv appended, the same pattern SOCIAL_TV_HOME
     * and SOCIAL_TV_HOME_FV follow.
     */
    public static final String HISING_PARAMS = "socialtv_hc_common";
    public static final String HISING_SECOND_PARAMS = "socialtv_hc_common_fv";

    public static final String FITNESS_REPORT_TIP_SCENE_CODE = "FITNESS_TRAINING_REPORT_TIP";

    public static final String SOCIALTV_MIRROR = "socialtv_mirror_common";
    /**
     * Holds the same string as WBLOG_SCENE further down, so either name gives the same key.
     */
    public static final String SOCIALTV_FRIEND_BIGV = "socialtv_friend_bigV"; //微博信息流的开关
    /**
     * Holds the same string as VIEW_FITNESS_BG further down; the names differ but the key is
     * shared.
     */
    public static final String FITNESS_COMMON = "socialtv_fitness_common";

    public static final String APP_COMMENTS_TAG = "appComment";
    public static final String APP_HOT_COMMENTS = "apphotcomments";                 // 热门评论开关


    public static final String COMMON_APP_GAME_JUMP_FLAG = "APP_COMMON";


    // 成长信息
    public static final String GROWTH_INFO_COMMON = "GROWTH_INFO_COMMON"; //宝宝成长信息

    /**
     * 获取点播相关的场景号。
     */
    public static final String VOD_SHORT_VIDEO = "videoRelatedRec"; //短视频的相关推荐。

    /**
     * Holds the same string as JUUI_VOD_MEDIA_MARK below, so both names refer to one scene key.
     */
    public static final String YOUKU_ZHENXIANG = "JUUI_VOD_MEDIA_MARK"; //优酷-真像功能的开关。
    /**
     * Reuses the value of VOD_LAUN_PROMPT_INFO instead of defining a key of its own.
     */
    public static final String YOUKU_ZHENXIANG_TIP = "vodLaunPromptInfo"; //优酷-真像功能的提示-滑动入口广告.

    // 儿童模式
    public static final String KIDS_MODE = "kidsmode";
    /**
     * This code and the next are digit strings but still plain String keys; compare them with
     * equals rather than parsing them as numbers.
     */
    public static final String KIDS_MODE_SCENE_CODE = "8003108";
    public static final String KIDS_VIDEO_VIP_DIALOG = "8003127";
    public static final String KIDS_VIDEO_AD_SCENE_CODE = "JUUI_EDUC_DISCLAIMERS"; //教育广告免责弹窗开关

    public static final String MEMBER_MORE_SERVICE = "JUUIVIPMoreServic";
    /**
     * Holds the same value as JUUI_VIP_COMMON two lines down, so the auto check-in name and the
     * common member name give one key.
     */
    public static final String MEMBER_IS_AUTO_CHECKIN = "JUUI_VIP_COMMON";  //会员自动签到
    public static final String JUUI_EDUC_MARK = "JUUI_EDUC_MARK";
    public static final String JUUI_VIP_COMMON = "JUUI_VIP_COMMON";
    public static final String JUUI_VOD_VCA = "JUUI_VOD_VCA"; //看TA
    public static final String JUUI_ACTOR_PAGE = "JUUIActorDetail";  //演员详情页
    public static final String JUUI_VOD_MEDIA_MARK = "JUUI_VOD_MEDIA_MARK";
    public static final String JUUI_ACTOR_OPT_PAGE = "JUUIActorDetailList";  //演员详情列表页
    public static final String JUUI_HISTORYRECORD = "JUUIHistoryRecord";      // 历史记录
    public static final String JUUI_MYCOLLECT = "JUUIMyCollect";  //我的收藏
    public static final String JUUI_MYSUBSCRIBE = "JUUIMySubscribe";  //我的订阅

    public static final String GUESS_YOU_LIKE_MORE = "more";
    /**
     * Duplicates the value of SOCIALTV_FRIEND_BIGV defined above.
     */
    public static final String WBLOG_SCENE = "socialtv_friend_bigV";   // 是否开启了微博信息流业务
    public static final String EDU_PARENT_CONTROL_CONFIG_SCENE_CODE = "EDU_PARENT_CONTROL_CONFIG";    // 教育儿童模式家长控制配置
    public static final String EDU_LEARNING_PREFERENCE = "EDU_LEARNING_PREFERENCE";    // 教育学习偏好
    public static final String EDU_MAKE_PLAN = "EDU_MAKE_PLAN";

    public static final String MUSIC_CONFIG_PARAMS = "MUSIC_GLOBAL_CONFIG";

    public static final String JHK_COMMON = "JHK_COMMON";
    public static final String MICROSCHOOL_EASYCOURSEPARAMS = "easyCourseParams";

    // 商品关联跳转
    public static final String SHOP_VIDEO_LOAD_PIC_DS = "shopVideoLoadPic_DS";  // 加载页图片
    public static final String SHOP_ACTIVITY_BAR_PIC_DS = "shopActivityBarPic_DS";  // 活动栏图片
    public static final String VOD_DETAIL_PIC_DS = "vodDetailInfoPic_DS";//点播详情图片
    /**
     * A separate key from VOD_DETAIL_PIC_DS, differing only by the extra segment in the value.
     */
    public static final String VOD_DETAIL_PIC_DS_SHORT_PIC = "vodDetailInfoFor704Pic_DS";//点播详情图片


    public static final String FITNESS_MODE = "fitnessMode";
    public static final String VIEW_MODE = "viewMode";
    public static final String VIEW_FITNESS_MODE = "viewFitnessMode";
    /**
     * Same string as FITNESS_COMMON above, so both constants give one key.
     */
    public static final String VIEW_FITNESS_BG = "socialtv_fitness_common";
    public static final String FITNESS_CATEGORY_HEADER = "fitness_category_header_fv";
    public static final String K_SONG_VIP = "K_SONG_VIP";//k歌会员
    public static final String K_SONG_VIP_KG = "K_SONG_VIP_KUGOU";
    public static final String VENDER_PIC = "VENDER_PIC";

    public static final String K_SONG_POSTER_CONFIG = "K_SONG_POSTER_CONFIG";//K歌海报配置

    /**
     * The holder is static, so its constants are reached as SceneCode.SceneCodeFV.NAME without an
     * outer instance; it also carries its own deprecation mark.
     */
    @Deprecated
    public static class SceneCodeFV {
        /**
         * Only some values in this holder end in FV, so a code's place here does not follow from
         * its suffix.
         */
        public static final String DETAIL_TOP_RIGHT_AD = "detailTopRightAd";
        public static final String EDUBOX_ACT_TOP_INFO = "eduboxActTopInfo";
        public static final String EDU_KID_MODEL_HEADER_FV = "EDU_KID_MODEL_HEADER_FV";
        public static final String EDU_LEARNING_SPACE_FV = "EDU_LEARNING_SPACE_FV";
        public static final String EDU_MODEL_HEADER_FV = "EDU_MODEL_HEADER_FV";
        public static final String EDU_MOVE_UP_IN_GRADE_INTRO_FV = "EDU_MOVE_UP_IN_GRADE_INTRO_FV";
        public static final String FITNESS_MODE_SELECT_BG_PIC_FV = "fitnessModeSelectBgPic31_FV";
        public static final String HOME_ACT_TOP_INFO = "homeActTopInfo";
        public static final String MUSIC_APP_PARAM_SCENE_CODE = "MUSIC_APP_PARAM_FV";
        public static final String NATIVE_CRASH_SWITCH_FV = "NATIVE_CRASH_SWITCH_FV";
        public static final String PICINPIC_SWITCH_FV = "PICINPIC_SWITCH_FV";
        public static final String PICINPIC_TIP_SWITCH_FV = "PICINPIC_TIP_SWITCH_FV";
        public static final String SEND_MEMBER_ACTIVITIES = "SEND_MEMBER_ACTIVITIES";  //赠送会员活动
        /**
         * The value of SOCIAL_TV_HOME in the outer class with _fv appended.
         */
        public static final String SOCIAL_TV_HOME_FV = "socialtv_home_fv";
        public static final String STATIC_HTTPS_CONTROL_FV = "STATIC_HTTPS_CONTROL_FV";
        public static final String STATIC_MUSIC_CONFIG_MIC_FV = "STATIC_MUSIC_CONFIG_MIC_FV";
        public static final String TUSO_PARAM = "tusouParams";
    }

    /**
     * Not annotated itself but reached only through the deprecated outer class; its two keys
     * differ only in Left and Right.
     */
    public static class ColSceneCode {
        public static final String DETAIL_TOP_LEFT = "detailTopLeft";
        public static final String DETAIL_TOP_RIGHT = "detailTopRight";
    }
}
