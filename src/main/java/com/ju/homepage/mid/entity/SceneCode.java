/*
 * Collects string constants used as scene keys, with two nested static classes holding further
 * groups of keys. The class has no state or behaviour, and every member is a public static final
 * String. Each value is therefore a compile-time constant that Java copies into the classes using
 * it, so changing a value needs those callers recompiled. Values are compared as exact,
 * case-sensitive strings, and they mix camelCase, snake_case, upper case and digits, so each must
 * be copied character for character.
 */
package com.ju.homepage.mid.entity;

public class SceneCode {
    public static final String AD_TIP_INFO = "adTipsInfo";

    public static final String VOD_RELATE_REC = "vodRelatedRec";

    public static final String COUPON_BOS = "couponBos";

    public static final String FAVORITE = "favorite";

    public static final String RECORD = "record";

    public static final String VOD_PURE_RELATED_MENU = "vodPureRelatedRec";

    public static final String VOD_LAUN_PROMPT_INFO = "vodLaunPromptInfo";

    public static final String VOD_PLAY_FUNC_MENU = "vodPlayFuncMenu";

    public static final String VOD_RELATED_VIDEO = "vodRelatedVideo";

    public static final String VOD_SHORT_VIDEO = "videoRelatedRec";

    public static final String PICKBOOK = "picbook";

    /**
     * Same value as SOCIALTV_FRIEND_BIGV below, so either name matches the same key.
     */
    public static final String WBLOG_SCENE = "socialtv_friend_bigV";

    public static final String GROW = "grow";

    public static final String TASK ="task";

    public static final String TRANS ="trans";

    public static final String GUESS_YOU_LIKE_MORE ="more" ;

    public static final String VIDOE_AUTHOR_REC = "videoAuthorRec";

    public static final String KNOWLEDGE_RELATED_REC = "knowledgeRelatedRec";

    public static final String FITNESS = "fitness";

    public static final String FITNESS_CATEGORY_HEADER = "fitness_category_header_fv";

    /**
     * FITNESS_COMMON and VIEW_FITNESS_BG hold the same string, so a comparison cannot tell them
     * apart.
     */
    public static final String FITNESS_COMMON = "socialtv_fitness_common";

    public static final String VIEW_FITNESS_BG = "socialtv_fitness_common";

    public static final String VIEW_FITNESS_MODE = "viewFitnessMode";

    public static final String VIEW_MODE = "viewMode";

    public static final String KIDS_MODE = "kidsmode";

    public static final String FITNESS_MODE = "fitnessMode";

    public static final String VOD_RELATED_ACTIVITY = "vodRelatedActivity";

    public static final String MEMBER_MORE_SERVICE = "JUUIVIPMoreServic";

    public static final String FITNESS_RELATED_REC = "fitnessRelatedRec";

    public static final String ATTENTION = "attention";

    public final static String APP_COMMENTS_TAG = "appComment";

    public final static String JUST_SEE_HIM = "onlylookhe";

    public static final String CHORUS_WORK= "joinworks";
    public static final String APP_HOT_COMMENTS ="apphotcomments" ;

    public  static  final String  SOCIAL_TV_HOME = "socialtv_home";
    public  static  final String  SOCIALTV_FRIEND = "socialtv_friend";
    public  static  final String  SOCIALTV_FRIEND_BIGV = "socialtv_friend_bigV";
    public  static  final String SOCIALTV_SHOW_HALL="showhall";

    /**
     * Base key and its variant, which differ only by the _fv suffix.
     */
    public static final String HISING_PARAMS = "socialtv_hc_common";
    public static final String HISING_SECOND_PARAMS = "socialtv_hc_common_fv";

    public static final String JHK_COMMON = "JHK_COMMON";
    public static final String GROWTH_INFO_COMMON = "GROWTH_INFO_COMMON";
    public static final String JUUI_EDUC_MARK = "JUUI_EDUC_MARK";
    public static final String JUUI_VOD_VCA = "JUUI_VOD_VCA";
    public static final String EDU_COMMON = "EDU_COMMON";
    public static final String K_SONG_VIP =  "K_SONG_VIP";
    public static final String COMMON_APP_GAME_JUMP_FLAG = "APP_COMMON";
    public static final String EDU_PLAY_FUNC_MENU = "eduPlayFuncMenu";
    public static final String MEMBER_IS_AUTO_CHECKIN = "JUUI_VIP_COMMON";
    public static final String DOUBLE_SCREEN_PARAM = "doubleScreenParam";
    public static final String PUBLIC_LAUN_LOGIN_INFO_FV = "publicLaunLoginInfoFV";
    public static final String PUBLIC_LAUN_PROMPT_INFO = "publicLaunPromptInfo";

    public static final String VOD_BROAD_CAST = "vodBroadcast";

    public static final String SOCIALTV_MIRROR= "socialtv_mirror_common";

    public static final String VOD_TO_KID_SINGLE = "licensevideo";

    /**
     * Unlike the other keys, this value is all digits, but it is still compared as a string, so a
     * numeric form of it will not match.
     */
    public static final String KIDS_VIDEO_VIP_DIALOG = "8003127";

    public static final String AUDIO = "audio";

    public static final String COURSE = "course";

    public static final String VIDEO= "video";

    /**
     * The nested groups are static, so their constants are reached as SceneCode.SceneCodeFV.NAME
     * without any instance of SceneCode.
     */
    public static class SceneCodeFV {
        public static final String SOCIAL_TV_HOME_FV = "socialtv_home_fv";
        public static final String DETAIL_TOP_RIGHT_AD = "detailTopRightAd";
        public static final String HOME_ACT_TOP_INFO = "homeActTopInfo";
        public static final String EDUBOX_ACT_TOP_INFO = "eduboxActTopInfo";
        public static final String TUSO_PARAM = "tusouParams";
    }
    
    /**
     * Two keys whose values differ only in the Left or Right part.
     */
    public static class ColSceneCode {
        public static final String DETAIL_TOP_LEFT = "detailTopLeft";
        public static final String DETAIL_TOP_RIGHT = "detailTopRight";
    }

}
