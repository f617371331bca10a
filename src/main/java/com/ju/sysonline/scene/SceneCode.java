/*
 * Holds the string keys that name scenes, as public static final constants, so callers refer to a
 * field instead of repeating a literal. Every field is a compile-time constant, so Java copies its
 * value into each class that reads it, and a changed value only reaches those classes after they
 * are recompiled. Several fields share one value and so select the same key. Two nested classes,
 * SceneCodeFV and ColSceneCode, keep further groups apart and are read as
 * SceneCode.SceneCodeFV.NAME or SceneCode.ColSceneCode.NAME.
 */
package com.ju.sysonline.scene;

/**
 * 场景码常量
 */

public final class SceneCode {

    /**
     * Values mix camelCase, lower case and upper snake case, and String.equals is case-sensitive,
     * so each key has to be sent exactly as written here; a key differing only in case will not
     * match.
     */
    public static final String VOD_PURE_RELATED_MENU = "vodPureRelatedRec";
    public static final String VOD_RELATED_VIDEO = "vodRelatedVideo";
    public static final String VOD_RELATE_REC = "vodRelatedRec";
    public static final String VOD_RELATED_ACTIVITY = "vodRelatedActivity";
    /**
     * These three short values are plain words with no prefix, so their text does not mark them as
     * scene keys the way the prefixed values above do.
     */
    public static final String VIDEO = "video";
    public static final String PICKBOOK = "picbook";
    public static final String AUDIO = "audio";
    public static final String APP_COMMENTS_TAG = "appComment";
    public static final String APP_HOT_COMMENTS = "apphotcomments";

    /**
     * The value starts with video rather than vod, so searching for the vod prefix will not find
     * this key even though the field name starts with VOD.
     */
    public static final String VOD_SHORT_VIDEO = "videoRelatedRec";
    public static final String VIDOE_AUTHOR_REC = "videoAuthorRec";
    public static final String VOD_TO_KID_SINGLE = "licensevideo";
    /**
     * The _DS and, further down, _FV suffixes are part of the key text itself, not separators
     * added by this class; dropping them gives a different key.
     */
    public static final String VOD_DETAIL_PIC_DS = "vodDetailInfoPic_DS";
    public static final String VOD_DETAIL_PIC_DS_SHORT_PIC = "vodDetailInfoFor704Pic_DS";
    public static final String VOD_LAUN_PROMPT_INFO = "vodLaunPromptInfo";

    /**
     * The value repeats the field name, as with most upper-case keys in this class, so a field can
     * be found by its value.
     */
    public static final String VENDER_PIC = "VENDER_PIC";
    public static final String VENDER_LOGO_PIC = "copyrightMark";
    public static final String LIVETV_BOS_COMMON = "LIVETV_BOS_COMMON";

    public static final String VOD_PLAY_FUNC_MENU = "vodPlayFuncMenu";
    public static final String EDU_PLAY_FUNC_MENU = "eduPlayFuncMenu";

    public static final String SOCIAL_TV_HOME = "socialtv_home";

    public static final String FREE_JUMP_SDK_TIP = "freeJumpSDKTip";

    // VIP会员：自动签到
    public static final String MEMBER_IS_AUTO_CHECKIN = "JUUI_VIP_COMMON";
    /**
     * The value text ends in Servic with no final e; lookups must send the value as written,
     * whatever the field name suggests.
     */
    public static final String MEMBER_MORE_SERVICE = "JUUIVIPMoreServic";

    // 首页模式场景码
    public static final String VIEW_MODE = "viewMode";
    public static final String VIEW_FITNESS_MODE = "viewFitnessMode";
    /**
     * Holds the same text as FITNESS_COMMON, so both names select one key; using both as case
     * labels in one string switch will not compile, because the labels would be duplicates.
     */
    public static final String VIEW_FITNESS_BG = "socialtv_fitness_common";
    public static final String FITNESS_MODE = "fitnessMode";
    public static final String FITNESS = "fitness";
    public static final String FITNESS_COMMON = "socialtv_fitness_common";
    public static final String FITNESS_CATEGORY_HEADER = "fitness_category_header_fv";
    public static final String FITNESS_RELATED_REC = "fitnessRelatedRec";

    public static final String PUBLIC_LAUN_PROMPT_INFO = "publicLaunPromptInfo";

    public static final String PUBLIC_LAUN_LOGIN_INFO_FV = "publicLaunLoginInfoFV";

    /**
     * Same text as STATIC_CHILD_COMMON_NEW, so either name selects the same key.
     */
    public static final String KIDS_DISTANCE_SCENE_CODE = "child_common_new";
    public static final String KIDS_MODE = "kidsmode";
    /**
     * A string of digits, compared as text; reading it as a number would lose the match with
     * equals against the stored String.
     */
    public static final String KIDS_MODE_SCENE_CODE = "8003108";

    public static final String HOME_THEATER_VOD_DETAIL_QRCODE_DS = "hometheaterVodDetailQRCode_DS";
    /**
     * Like KIDS_MODE_SCENE_CODE this is a digit string, so it must be passed as a String, not an
     * int.
     */
    public static final String KIDS_VIDEO_VIP_DIALOG = "8003127";

    public static final String ATTENTION = "attention";

    // 只看TA
    public static final String JUST_SEE_HIM = "onlylookhe";

    /**
     * Holds the same text as JUUI_VOD_MEDIA_MARK further down, so both names resolve to one key.
     */
    public static final String YOUKU_ZHENXIANG = "JUUI_VOD_MEDIA_MARK";

    /**
     * Same text as VOD_LAUN_PROMPT_INFO, so this name and that one resolve to a single key and
     * cannot both be case labels in one switch.
     */
    public static final String YOUKU_ZHENXIANG_TIP = "vodLaunPromptInfo";

    public static final String NEW_JUST_SEE_HIM = "vcaPoint";

    public static final String JUUI_MYCOLLECT = "JUUIMyCollect";
    /**
     * The value has a word and a digit suffix joined by an underscore; the digits are part of the
     * key and are not parsed by this class.
     */
    public static final String JUUI_MYCOLLECT_MUSIC_ALBUM = "favorite_83006";

    // K歌会员页面
    public static final String K_SONG_VIP = "K_SONG_VIP";
    public static final String K_SONG_VIP_KG = "K_SONG_VIP_KUGOU";
    // K歌会员海报配置
    public static final String K_SONG_POSTER_CONFIG = "K_SONG_POSTER_CONFIG";

    public static final String SOCIALTV_MIRROR = "socialtv_mirror_common";
    public static final String SOCIALTV_FRIEND = "socialtv_friend";

    public static final String KIDS_VIDEO_AD_SCENE_CODE = "JUUI_EDUC_DISCLAIMERS";

    public static final String CLARITY_DESC = "clarityDesc";
    public static final String STATIC_CLARITY_DESC = "STATIC_CLARITY_DESC";

    public static final String JUUI_EDUC_MARK = "JUUI_EDUC_MARK";

    public static final String EDU_MODE_SPLASH_SCENE_CODE = "EDU_MODEL_LAUNCH_CONFIG";

    public static final String GRADE_POSTER = "GRADE_POSTER";
    public static final String GROWTH_INFO_COMMON = "GROWTH_INFO_COMMON";

    // 家长控制信息
    public static final String EDU_PARENT_CONTROL_CONFIG_SCENE_CODE = "EDU_PARENT_CONTROL_CONFIG";

    public static final String EDU_LEARNING_PREFERENCE = "EDU_LEARNING_PREFERENCE";
    public static final String EDU_COMMON = "EDU_COMMON";
    public static final String EDU_MAKE_PLAN = "EDU_MAKE_PLAN";
    public static final String STATIC_EDU_GRADE_SUBJECT_VERSION_CHANMERGE = "STATIC_EDU_GRADE_SUBJECT_VERSION_CHANMERGE";

    public static final String STATIC_PLAY_BEAN_CONFIG = "STATIC_PLAY_BEAN_CONFIG";

    public static final String COURSE = "course";
    public static final String GROW = "grow";
    public static final String SOCIALTV_FRIEND_BIGV = "socialtv_friend_bigV";
    public static final String HOME_THEATER_SLOGAN = "HOME_THEATER_SLOGAN";
    /**
     * Refers to SOCIALTV_FRIEND_BIGV instead of repeating the literal, so the two fields always
     * hold the same text; since the right side is itself a constant, the value is folded in at
     * compile time.
     */
    public static final String WBLOG_SCENE = SOCIALTV_FRIEND_BIGV;
    public static final String TASK = "task";
    public static final String TRANS = "trans";
    public static final String JUUI_ACTOR_PAGE = "JUUIActorDetail";
    public static final String RECORD = "record";
    public static final String FAVORITE = "favorite";
    public static final String GUESS_YOU_LIKE_MORE = "more";
    public static final String CHORUS_WORK = "joinworks";


    /**
     * Same text as MEMBER_IS_AUTO_CHECKIN, so both names select one key; changing one value
     * without the other would split them into two keys.
     */
    public static final String JUUI_VIP_COMMON = "JUUI_VIP_COMMON";

    public static final String JUUI_MYSUBSCRIBE = "JUUIMySubscribe";
    public static final String JUUI_HISTORYRECORD = "JUUIHistoryRecord";

    public static final String JUUI_VOD_MEDIA_MARK = "JUUI_VOD_MEDIA_MARK";

    public static final String VOD_BROAD_CAST = "vodBroadcast";
    public static final String VOD_MEDIA_CINEMA = "vodMediaCinema";
    public static final String JUUI_VOD_VCA = "JUUI_VOD_VCA";

    // 媒资影院场景码
    public static final String CINEMA_VOD_BROAD_CAST = "cinemaVodBroadcast";
    public static final String CINEMA_ACTOR_PAGE = "cinemaActorDetail";
    public static final String CINEMA_VOD_PLAY_FUNC_MENU = "cinemaVodPlayFuncMenu";
    public static final String CINEMA_VOD_RELATED_ACTIVITY = "cinemaVodRelatedActivity";
    public static final String CINEMA_VOD_RELATED_VIDEO = "cinemaVodRelatedVideo";
    public static final String CINEMA_VOD_RELATE_REC = "cinemaVodRelatedRec";

    public static final String DOUBLE_SCREEN_PARAM = "doubleScreenParam";

    public static final String SOCIALTV_SHOW_HALL = "showhall";

    public static final String STATIC_VOICE_PROMPT_ELDER_MODE = "STATIC_VOICE_PROMPT_ELDER_MODE";

    public static final String SPORT_TOP_16 = "SPORT_TOP_16";
    public static final String SPORT_PLAYER = "sportPlayer";
    public static final String SPORT_TEAM = "team";

    /**
     * The value APP_COMMON differs from the field name, so a search for the field name will not
     * find the key text.
     */
    public static final String COMMON_APP_GAME_JUMP_FLAG = "APP_COMMON";

    public static final String STATIC_HOME_POP_UP_RELATED_DATA = "STATIC_HOME_POP_UP_RELATED_DATA";

    public static final String AD_TIP_INFO = "adTipsInfo";

    public static final String STATIC_ACCOUNT_CANCEL = "STATIC_ACCOUNT_CANCEL";
    public static final String STATIC_ZONE_BUYING_PAGE = "STATIC_ZONE_BUYING_PAGE";
    public static final String STATIC_DETAIL_AND_PLAYER_MARK_CONFIG = "STATIC_DETAIL_AND_PLAYER_MARK_CONFIG";
    public static final String STATIC_BOS_MUSCI_TV = "STATIC_BOS_MUSCI_TV";

    public static final String STATIC_H5_ASSETS_PRELOAD = "STATIC_H5_ASSETS_PRELOAD";
    // 页面数据缓存开关
    public static final String STATIC_BUSINESS_PAGE_DATA_CACHE_SWITCH = "STATIC_BUSINESS_PAGE_DATA_CACHE_SWITCH";
    /**
     * The value MUSIC_GLOBAL_CONFIG is not the field name; callers send the value.
     */
    public static final String MUSIC_CONFIG_PARAMS = "MUSIC_GLOBAL_CONFIG";
    public static final String STATIC_MUSIC_BUSIGLOBAL_CONFIG = "STATIC_MUSIC_BUSIGLOBAL_CONFIG";
    public static final String STATIC_MUSIC_CONFIG_BIND_TIP = "STATIC_MUSIC_CONFIG_BIND_TIP";
    public static final String STATIC_DETAIL_VOD_MUSIC_CONFIG = "STATIC_DETAIL_VOD_MUSIC_CONFIG";


    public static final String STATIC_SMALL_ZONE_DETAIL_TOAST = "STATIC_SMALL_ZONE_DETAIL_TOAST";

    public static final String KNOWLEDGE_RELATED_REC = "knowledgeRelatedRec";
    public static final String STATIC_KNOWLEDGE_DETAIL_PURCHASE_SWITCH = "STATIC_KNOWLEDGE_DETAIL_PURCHASE_SWITCH";

    public static final String HOME_THEATER_LOGIN_FV = "HOME_THEATER_LOGIN_FV";
    public static final String THEATER_SOCIALTV_FRIEND = "home_theater_socialtv_friend";
    public static final String MICROSCHOOL_EASYCOURSEPARAMS = "easyCourseParams";
    public static final String SHOP_CONFIG_INFO = "shopConfigInfo";

    public static final String STATIC_JUUI_FITNESS_PLANNING_SETTING = "STATIC_JUUI_FITNESS_PLANNING_SETTING";

    public static final String STATIC_EXTERNAL_APP_PAGE_MAPPING = "STATIC_EXTERNAL_APP_PAGE_MAPPING";
    public static final String STATIC_GET_KUGOU_TOKEN_DELAY = "STATIC_GET_KUGOU_TOKEN_DELAY";

    public static final String STATIC_EXERCISES_RELEVANT_H5_LINK = "STATIC_EXERCISES_RELEVANT_H5_LINK";
    public static final String FITNESS_REPORT_TIP_SCENE_CODE = "FITNESS_TRAINING_REPORT_TIP";

    public static final String STATIC_FREE_WATCH_CONFIG = "STATIC_FREE_WATCH_CONFIG";
    public static final String STATIC_EASY_WATCH_CONFIG = "STATIC_EASY_WATCH_CONFIG";
    public static final String HT_VENDER_LOGO_LIST = "HT_VENDER_LOGO_LIST";
    public static final String SHOP_ACTIVITY_BAR_PIC_DS = "shopActivityBarPic_DS";
    public static final String SHOP_VIDEO_LOAD_PIC_DS = "shopVideoLoadPic_DS";
    public static final String HISING_PARAMS = "socialtv_hc_common";
    public static final String HISING_SECOND_PARAMS = "socialtv_hc_common_fv";

    public static final String JHK_COMMON = "JHK_COMMON";

    /**
     * Same text as KIDS_DISTANCE_SCENE_CODE, so both fields are one key.
     */
    public static final String STATIC_CHILD_COMMON_NEW = "child_common_new";

    public static final String COUPON_BOS = "couponBos";

    public static final String STATIC_SPORT_VIP_PRIORITY = "STATIC_SPORT_VIP_PRIORITY";

    public static final String STATIC_MARK_GLOBAL_CONFIG_JUUI801 = "STATIC_MARK_GLOBAL_CONFIG_JUUI801";

    // 多VIP打标
    public static final String STATIC_MULTI_VIP_MARK = "STATIC_MULTI_VIP_MARK";
    public static final String STATIC_MULTI_VIP_MARK_JUUI801 = "STATIC_MULTI_VIP_MARK_JUUI801";

    public static final String STATIC_MIGU_LOADING_PAGE = "STATIC_MIGU_LOADING_PAGE";

    public static final String STATIC_DEFINITION_GUIDANCE = "STATIC_DEFINITION_GUIDANCE";

    /**
     * A static nested class, so its constants are read without any SceneCode instance; every value
     * here, as checked, ends in _FV or is a camelCase word.
     */
    public static class SceneCodeFV {
        public static final String DETAIL_TOP_RIGHT_AD = "detailTopRightAd";
        public static final String EDUBOX_ACT_TOP_INFO = "eduboxActTopInfo";
        public static final String EDU_KID_MODEL_HEADER_FV = "EDU_KID_MODEL_HEADER_FV";
        public static final String EDU_LEARNING_SPACE_FV = "EDU_LEARNING_SPACE_FV";
        public static final String EDU_MODEL_HEADER_FV = "EDU_MODEL_HEADER_FV";
        public static final String EDU_MOVE_UP_IN_GRADE_INTRO_FV = "EDU_MOVE_UP_IN_GRADE_INTRO_FV";
        public static final String FITNESS_MODE_SELECT_BG_PIC_FV = "fitnessModeSelectBgPic_FV";
        public static final String HOME_ACT_TOP_INFO = "homeActTopInfo";
        /**
         * The value mixes upper and lower case and does not repeat the field name, so it must be
         * sent exactly as written.
         */
        public static final String MOBILE_FITNESS_SCENE_CODE = "STATIC_mobileFitnessMode_FV";
        public static final String MUSIC_APP_PARAM_SCENE_CODE = "MUSIC_APP_PARAM_FV";
        // 小窗播放
        public static final String PICINPIC_SWITCH_FV = "PICINPIC_SWITCH_FV";
        // 小窗提示
        public static final String PICINPIC_TIP_SWITCH_FV = "PICINPIC_TIP_SWITCH_FV";
        public static final String SEND_MEMBER_ACTIVITIES = "SEND_MEMBER_ACTIVITIES";
        public static final String SOCIAL_TV_HOME_FV = "socialtv_home_fv";
        public static final String STATIC_ADSEARCH_FV = "STATIC_ADSEARCH_FV";
        public static final String STATIC_DATA_STATISTICS_LOG2_CONFIG_FV = "STATIC_DATA_STATISTICS_LOG2_CONFIG_FV";
        public static final String STATIC_DEVICE_FONT_FV = "STATIC_DEVICE_FONT_FV";
        /**
         * The value is not spelled the same as the field name; lookups use the value as written.
         */
        public static final String STATIC_GLIDE_REQUEST_NO_STORE_FV = "STATIC_GLIDE_RERUEST_NO_STORE_FV";
        public static final String STATIC_MUSIC_CONFIG_MIC_FV = "STATIC_MUSIC_CONFIG_MIC_FV";
        // P2P下载
        public static final String STATIC_P2P_DOWNLOAD_FOR_PLUGIN = "STATIC_P2P_DOWNLOAD_FOR_PLUGIN_FV";
        public static final String STATIC_PERFORMANCE_CONTROL2_FV = "STATIC_PERFORMANCE_CONTROL2_FV";
        public static final String STATIC_PERFORMANCE_CONTROL_FV = "STATIC_PERFORMANCE_CONTROL_FV";
        public static final String STATIC_PLAY_AUTH_AWARENESS_FV = "STATIC_PLAY_AUTH_AWARENESS_FV";
        public static final String STATIC_PLAY_AUTH_CONFIG_FV = "STATIC_PLAY_AUTH_CONFIG_FV";
        public static final String STATIC_PLAY_AUTH_FAILURE_CONFIG_FV = "STATIC_PLAY_AUTH_FAILURE_CONFIG_FV";
        public static final String STATIC_YOUKU_CONCURRENCY_LIMIT_FV = "STATIC_YOUKU_CONCURRENCY_LIMIT_FV";
        /**
         * The value is tusouParams, which is spelled differently from the field name TUSO_PARAM.
         */
        public static final String TUSO_PARAM        = "tusouParams";
    }

    /**
     * A second static nested group holding two camelCase keys, read as
     * SceneCode.ColSceneCode.DETAIL_TOP_LEFT and the like.
     */
    public static class ColSceneCode {
        public static final String DETAIL_TOP_LEFT = "detailTopLeft";
        public static final String DETAIL_TOP_RIGHT = "detailTopRight";
    }

}
