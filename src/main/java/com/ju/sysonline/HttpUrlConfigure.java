/*
 * Holds the HTTP endpoint addresses used by the app's network requests, grouped into static nested
 * classes by feature area, with no methods and no mutable state. Each group either spells out full
 * URLs or joins a per-class base address with a path. As a result, the same host can appear in
 * several groups under separate base fields and with either http or https. Most fields are
 * compile-time constants that the compiler copies into every class that reads them. A few groups
 * instead build their addresses from a non-final base field when the nested class is first
 * initialized.
 */
package com.ju.sysonline;

/**
 * Only static members are declared, and fields are read through the nested class names, for
 * example HttpUrlConfigure.VipUser.USER_VIP_INFO. Final String fields with constant initializers
 * are inlined at compile time, so a changed value here reaches other classes only after they are
 * recompiled too.
 */
public class HttpUrlConfigure {

    //课程详情
    public static final String DYNAMIC_DETAIL_URL = "http://detail-launcher.vendor.example/api/v1.1.0/detailApi/dynamicDetail";

    // 获取体适能场景问候语接口
    public static class Profession {
        /**
         * Kept private, so only this nested class can build on it; other code sees just the
         * finished address below.
         */
        private static final String BASE_URL = "https://profession-launcher.vendor.example";
        /**
         * The compiler folds this concatenation into one string with nothing inserted between base
         * and path, so the path has to begin with a slash.
         */
        public static final String SCENE_GREETINGS = BASE_URL + "/professionApi/v1.0/sceneGreetings";
    }

    /**
     * Unlike most groups, it has no base field and its single address is written out in full.
     */
    public static class CollectDetail {
        // 获取集合详情接口
        public static final String SHORT_CATEGORY_VIDEO = "http://polymer-launcher.vendor.example/polymerApi/v1.0.0/collectionCategory/detail";
    }

    //知识图谱课程详情接口
    public static class KnowledgeSegmentDetail {
        /**
         * This group uses http, while KnowledgeMapDetail and SynchronousTest declare the same host
         * with https, each in its own private field. Editing one base therefore leaves the others
         * as they are.
         */
        private static final String BASE_URL = "http://edubiz-launcher.vendor.example";
        public static final String SEGMENT_DETAIL = BASE_URL + "/api/v1.0/eduBizApi/knowledgeGraph/nodeDetail";
        /**
         * Shares SEGMENT_DETAIL's base and version segment; only the final path part tells the two
         * requests apart.
         */
        public static final String RELEVANT_KNOWLEDGE_POINTS_COURSE = BASE_URL + "/api/v1.0/eduBizApi/knowledgeGraph/relatedKnowledgeColumns";
    }

    //知识图谱
    public static class KnowledgeMapDetail {
        /**
         * A separate copy of the knowledge host, here over https, private to this class and not
         * shared with the other groups naming that host.
         */
        private static final String BASE_URL = "https://edubiz-launcher.vendor.example";
        public static final String MAP_DETAIL = BASE_URL + "/api/v1.0/eduBizApi/knowledgeGraph/filters";
        public static final String MAP_MODULE = BASE_URL + "/api/v1.0/eduBizApi/knowledgeGraph/change";
    }

    //预约试训接口
    public static class FitnessAppointMent {
        /**
         * Written as a full http address rather than from a base field, even though Profession
         * reaches the same host over https.
         */
        public static final String GET_TRAINING_TARILER_LIST = "http://profession-launcher.vendor.example/professionApi/v1.0/fitness/trailer";
    }

    //试卷
    public static class SynchronousTest {
        /**
         * The query and detail paths share the unitTest/paperPackage prefix, while the filter path
         * sits one level higher.
         */
        private static final String BASE_URL = "https://edubiz-launcher.vendor.example";
        public static final String PAPER_PACKAGE_DETAIL = BASE_URL + "/api/v1.0/eduBizApi/unitTest/paperPackage/detail";
        public static final String PAPER_PACKAGE_QUERY = BASE_URL + "/api/v1.0/eduBizApi/unitTest/paperPackage/query";
        public static final String PAPER_PACKAGE_FILTERS = BASE_URL + "/api/v1.0/eduBizApi/unitTest/filters";
    }

    //酷狗云
    public static class KuGouCloudAgent {
        private static final String BASE_URL = "https://api-kugoucloud.vendor.example";
        public static final String AGENT_HOST = BASE_URL + "/api/v1.0/thirdAgentApi/kugoucloud";
    }

    //用户酷狗云行为
    public static class KuGouUserAction {
        /**
         * Public, unlike most base fields, and equal in value to KuGouVipUser.BASE_ACTION_API_URL.
         * The two are separate fields, so both must be edited if they are to keep naming one host.
         */
        public static final String BASE_URL = "https://useraction-launcher.vendor.example";
        public static final String USER_ACTION_KUGOU_FAVORITE_UPLOAD = BASE_URL + "/api/v1.0/userActionApi/kugouFavoriteUpload";
    }

    //用户酷狗云行为
    public static class KuGouVipUser {
        /**
         * The list queries go to BASE_USER_API_URL, the history upload to BASE_ACTION_API_URL, and
         * the player skin lookup to the private BASE_URL. Each address must therefore be read with
         * its own prefix in mind.
         */
        public static final String BASE_ACTION_API_URL = "https://useraction-launcher.vendor.example";
        public static final String BASE_USER_API_URL = "https://vip-launcher-verif.vendor.example";
        private static final String BASE_URL = "https://layout-launcher.vendor.example";
        public static final String USER_VIP_KUGOU_HISTORY_LIST = BASE_USER_API_URL + "/api/v1.0/vipUserApi/kugouHistoryList";
        public static final String USER_VIP_KUGOU_HISTORY_UPLOAD = BASE_ACTION_API_URL + "/api/v1.0/userActionApi/kugouHistoryUpload";
        public static final String USER_VIP_KUGOU_FAVORITE_LIST = BASE_USER_API_URL + "/api/v1.0/vipUserApi/kugouFavoriteList";
        /**
         * Uses version v3.0 and a different path area than the v1.0 list and upload addresses
         * beside it, so a version change for the group does not reach this field.
         */
        public static final String USER_VIP_KUGOU_HISING_HISTORY_LIST = BASE_USER_API_URL + "/api/v3.0/vipUserApi/ksong/userSingRecords";
        public static final String GET_MUSIC_SKIN_GROUP_DETAIL = BASE_URL + "/api/v1.0/layoutApi/music/getPlayerSkinGroupDetail";
    }

    // 运动计划
    public static class ThemeTrainPlan {
        /**
         * Every address here is spelled out in full; the three planning-calendar calls share one
         * host and path prefix but repeat it instead of using a base field.
         */
        public static final String PLAN_DETAIL_URL = "http://detail-launcher.vendor.example/api/v1.1.0/detailApi/itemDetail";
        public static final String JOIN_PLAN_STATUS_URL = "http://useraction-launcher.vendor.example/api/v1.0/userActionApi/minifitness/createOrUpdatePlanningCalendar";
        /**
         * Query counterpart of JOIN_PLAN_STATUS_URL and JOIN_PLAN_DELETE_URL; all three address
         * the same planning calendar path and differ only in the final action.
         */
        public static final String GET_PLAN_STATUS_URL = "http://useraction-launcher.vendor.example/api/v1.0/userActionApi/minifitness/isInPlanningCalendar";
        public static final String JOIN_PLAN_DELETE_URL = "http://useraction-launcher.vendor.example/api/v1.0/userActionApi/minifitness/deleteUserPlanningCalendar";
    }

    /**
     * Mixes addresses built on BASE_URL with two full addresses on other hosts; the recommendation
     * address is identical to Topic.ACTIVITY_RESOURCES.
     */
    public static class FitnessDevice {
        /**
         * Not final, so the two addresses built from it are not compile-time constants. They are
         * computed once when FitnessDevice is initialized, and a later change to BASE_URL does not
         * rebuild them. The field must stay above its users, because a forward reference by simple
         * name in a static initializer is a compile error.
         */
        private static String BASE_URL = "http://vip-launcher-verif.vendor.example";
        //列表
        public static final String FITNESS_ALL_DEVICE_URL = BASE_URL + "/api/v1.0/vipUserApi/fitness/getAllBindDevicesAndRelatedData";
        //设备详情
        public static final String PERIPHERAL_DEVICES_DETAIL = BASE_URL + "/api/v1.0/vipUserApi/fitness/deviceRecord";
        //我的外设删除
        public static final String DEL_DEVICES_DETAIL = "http://vipcloud-launcher.vendor.example/vipcloud/favorite/delete";
        //我的外设推荐
        public static final String PERIPHERAL_DEVICES_DETAIL_RECOMMENDED = "http://layout-launcher.vendor.example/api/activityResources";
    }

    public static class FitnessManager {
        /**
         * Not final, so the four addresses built from it are computed at class initialization
         * rather than inlined by the compiler. The userActionApi upload paths are joined onto this
         * host, not onto the host ThemeTrainPlan uses for its userActionApi calls.
         */
        private static String BASE_URL = "http://profession-launcher.vendor.example";
        //训练计划
        public static final String FITNESS_PLAN_SECTION = BASE_URL + "/professionApi/v3.1/fitness/section";
        /**
         * Same base and v3.1 version as FITNESS_PLAN_SECTION, differing only in the final segment.
         */
        public static final String FITNESS_PLAN_RECORD = BASE_URL + "/professionApi/v3.1/fitness/record";
        //上报课程实时数据
        public static final String UPLOAD_FITNESS_DATA = BASE_URL + "/api/v1.0/userActionApi/minifitness/uploadFitnessData";
        //上报外接设备实时数据
        public static final String UPLOAD_FITNESS_EXT_DEVICE_DATA = BASE_URL + "/api/v1.0/userActionApi/fitness/uploadExtDeviceData";
        //健康数据
        public static final String FITNESS_ABILITY_UPLOAD = "https://public-wxtv.vendor.example/weixintv/dev/v5.11/device/fit/report";
    }

    public static class Qrcode {
        /**
         * Non-final like the bases in FitnessDevice and FitnessManager, so GET_SHORT_URL is built
         * when Qrcode is initialized instead of being copied into callers at compile time.
         */
        private static String BASE_URL = "https://portal-qrconvert.vendor.example";
        public static final String GET_SHORT_URL = BASE_URL + "/qrConvert/genShortUrl";
        /**
         * Ends with a slash, so whatever a caller appends becomes the next path segment; this
         * address does not use BASE_URL.
         */
        public static final String FITNESS_QR_URL = "https://wxtv-rs.vendor.example/weixintv/rs/media/qrCode/"; // 成长二维码
    }

    public static class KnowledgePointsBriefIntroduction {
        /**
         * Unlike ThemeTrainPlan.PLAN_DETAIL_URL on the same host, neither address built on this
         * base has an /api prefix.
         */
        private static final String BASE_URL = "http://detail-launcher.vendor.example";
        public static final String ITEMINFOS_URL = BASE_URL + "/detailApi/itemInfos";
        /**
         * The version segment here comes after detailApi, while ITEMINFOS_URL carries none.
         */
        public static final String KNOWLEDGE_PACKAGE_PAY_DETAIL = BASE_URL + "/detailApi/v1.0/getCoursePackageDetail";
    }

    //学习空间数据
    public static class LearningStatistics {
        private static final String BASE_URL = "http://edubiz-launcher.vendor.example";
        /**
         * The only address in the group; because the base is private, other groups on this host
         * repeat it.
         */
        public static final String LEARNING_SPACE_STATISTICS = BASE_URL + "/api/v1.0/eduBizApi/exercise/num";
    }

    //学吧接口
    public static class LearningPlan {
        /**
         * Most study-plan addresses use this private base. The start-count, layout and
         * exercise-result addresses ignore it and name their hosts in full, the last one over
         * https.
         */
        private static final String BASE_URL = "http://vip-launcher-verif.vendor.example";
        //查询学习计划
        public static final String QUERY_LEARNING_PLAN_URL = BASE_URL + "/api/v1.0/vipUserApi/edu/learningPlan";
        //学习计划查询
        public static final String QUERY_STUDY_PLAN_URL = BASE_URL + "/api/v1.0/vipUserApi/edu/queryStudyPlan";
        //取消学习计划
        public static final String CANCEL_STUDY_PLAN_URL = BASE_URL + "/api/v1.0/vipUserApi/edu/cancelStudyPlan";
        //更新学习计划
        public static final String UPDATE_STUDY_PLAN_URL = BASE_URL + "/api/v1.0/vipUserApi/edu/updateStudyPlan";
        //确认取消学习计划
        public static final String CONFIRM_CANCEL_STUDY_PLAN_URL = BASE_URL + "/api/v1.0/vipUserApi/edu/confirmCancelPlan";
        //查询开始学习次数
        public static final String QUERY_START_STUDY_NUMBER_URL = "http://detail-launcher.vendor.example/api/v1.1.0/detailApi/itemDetail";
        //乐币获取记录
        public static final String LEARNING_COINS_RECORD_URL = BASE_URL + "/api/v1.0/vipUserApi/edu/coinsRecord";
        //获取证书列表
        public static final String LEARN_CERTIFICATE_LIST = BASE_URL + "/api/v1.0/vipUserApi/edu/certificateList";
        //获取证书详情
        public static final String LEARN_CERTIFICATE_DETAIL = BASE_URL + "/api/v1.0/vipUserApi/edu/certificateDetail";
        //发送用户学习行为
        public static final String LEARN_BEHAVIOR_UPLOAD = BASE_URL + "/api/v1.0/vipUserApi/edu/learningBehaviorUpload";
        //学习空间布局接口
        public static final String LEARN_STUDY_SPACE = "http://layout-launcher.vendor.example/api/v1.1.0/layoutApi/studySpace";
        //练习结果
        public static final String DETAIL_LEARN_EXERCISE_RESULT = "https://edubiz-launcher.vendor.example/api/v1.0/eduBizApi/exercise/result";
    }

    public static class MsgServer {
        /**
         * Private prefix that already ends in the service path, so the two public addresses differ
         * only in their last segment.
         */
        private static final String PUSHED_MSG_CENTER_URL = "http://msg-notificationcenter.vendor.example/pushedmsgcenter/1.0/pushedMsgCenter";
        public static final String REQUEST_MSG_LIST_URL = PUSHED_MSG_CENTER_URL + "/msgList";
        public static final String MARK_AS_READ_URL = PUSHED_MSG_CENTER_URL + "/markAsRead";
    }

    public static class Session {
        /**
         * Every session address combines this base with the same v1.7.2 prefix, so moving the
         * session API to another version means editing all seven lines.
         */
        private static final String SESSION_BASE_URL = "http://session-launcher.vendor.example";
        public static final String CREATE_HALL = SESSION_BASE_URL + "/api/v1.7.2/sessionApi/createHall";
        public static final String HAS_HALL = SESSION_BASE_URL + "/api/v1.7.2/sessionApi/hasHall";
        public static final String CREATE_HALL_APPLY = SESSION_BASE_URL + "/api/v1.7.2/sessionApi/createHallApply";
        public static final String INVITATION_HALL = SESSION_BASE_URL + "/api/v1.7.2/sessionApi/invitationHall";
        public static final String JOIN_HALL = SESSION_BASE_URL + "/api/v1.7.2/sessionApi/joinHall";
        public static final String DISMISS_HALL = SESSION_BASE_URL + "/api/v1.7.2/sessionApi/dismissHall";
        public static final String HEART_BEAT = SESSION_BASE_URL + "/api/v1.7.2/sessionApi/heartBeat";
    }

    public static class Ability {
        /**
         * All addresses in this group are full literals on several hosts; DEVICE_BASE_INFO and
         * GET_DEVICE_VERSION_ABILITY share one host and the paramApi/v1.0 prefix.
         */
        public static final String DEVICE_BASE_INFO = "http://param-api-launcher.vendor.example/paramApi/v1.0/getDeviceBaseInfo";
        /**
         * Same paramApi/v1.0 prefix as the device addresses but on a different host, so the prefix
         * alone does not identify the server.
         */
        public static final String JUTV_GUIDE_ABILITY = "http://param-launcher.vendor.example/paramApi/v1.0/ability/jutvGuide";
        public static final String PLAY_CONTROL_AUTH = "http://playcontrol-auth.vendor.example/acc/acc/check_play_control";
        public static final String GET_DEVICE_VERSION_ABILITY = "http://param-api-launcher.vendor.example/paramApi/v1.0/getDeviceVersionAbilities";
        public static final String MAIN_GET_H5_ABILITY = "http://home-launcher.vendor.example/onlineApi/deviceH5Ability";
    }

    public static class Misc {
        /**
         * The two addresses point at unrelated hosts and share nothing but the http scheme.
         */
        public static final String SYSTEM_PARAMS_INFO = "http://sys-launcher.vendor.example/api/sysparams";
        public static final String VOICE_SHORTCUT_INFO = "http://home-launcher.vendor.example/onlineApi/audioWords";
    }

    public static class Recommend {
        /**
         * Private and used only by EDU_GRADEORVERSION; every other recommendation address names
         * its host directly.
         */
        private static final String BASE_URL = "http://vip-launcher-verif.vendor.example";
        public static final String RANK_RECOMMEND = "http://recommender-launcher.vendor.example/api/v1.1.0/recommendApi/analyze/rank";
        public static final String RELATED_RECOMMEND = "http://recommender-launcher.vendor.example/api/v1.1.0/recommendApi/relatedRecommendation";
        public static final String EDU_RECOMMEND = "http://recommender-launcher.vendor.example/api/recommenders";
        /**
         * Same path as RELATED_RECOMMEND apart from the version, v2.0.0 instead of v1.1.0, so
         * callers pick the version by picking the field.
         */
        public static final String RELATED_RECOMMEND2 = "http://recommender-launcher.vendor.example/api/v2.0.0/recommendApi/relatedRecommendation";
        public static final String EDU_GRADEORVERSION = BASE_URL + "/api/v1.0/vipUserApi/edu/gradeOrVersionRec";
        public static final String VIDEO_POPUP = "http://recommender-launcher.vendor.example/api/v1.1.0/recommendApi/playVideoPopup";
    }

    public static class VipUser {
        public static final String BASE_URL = "http://vip-launcher-verif.vendor.example";
        /**
         * The literal parts are joined at compile time, giving BASE_URL followed by
         * /api/v1.6.1/vipUserApi/userVipInfo as one constant.
         */
        public static final String USER_VIP_INFO = BASE_URL + "/api/v1.6.1/vipUserApi" + "/userVipInfo";
        public static final String USER_VIP_FAVORITE_DOWNLOAD = BASE_URL + "/api/v1.6.2/vipUserApi" + "/favoriteDownload";
        /**
         * Each address here carries its own version segment, so the group is not on a single API
         * version.
         */
        public static final String USER_VIP_COURSES = BASE_URL + "/api/v1.1.0/vipUserApi/userVipCourses";
        public static final String HISTORY_DOWNLOAD_MULTI = BASE_URL + "/api/v1.0/vipUserApi/historyDownloadMulti";
        public static final String ONLINE_DEVICE_NUM_BY_LICENSE = BASE_URL + "/api/v1.0/vipUserApi/onlineDeviceNumByLicense";
        public static final String USER_VIP_FAVORITE_DOWNLOAD_MULTI = BASE_URL + "/api/v1.0/vipUserApi" + "/favoriteDownloadMulti";
    }

    public static class Topic {
        /**
         * Public base. ACTIVITY_RESOURCES and VERIFY_TOPIC_URL have no version segment, while the
         * column and resource addresses carry v1.0, v1.1.0 or v1.7.0.
         */
        public static final String BASE_URL = "http://layout-launcher.vendor.example";
        public static final String ACTIVITY_RESOURCES = BASE_URL + "/api/activityResources";
        public static final String VERIFY_TOPIC_URL = BASE_URL + "/api/auditTopicDetail";
        /**
         * Does not use BASE_URL; topic details come from a separate host.
         */
        public static final String TOPIC_DETAIL = "http://topic-launcher.vendor.example/api/topicDetail";
        public static final String COLUMN_DATA_URL = BASE_URL + "/api/v1.0/layoutApi/columndata";
        public static final String COLUMN_PAGE_CATEGORY_URL = BASE_URL + "/api/v1.7.0/layoutApi/columnPage/category";
        public static final String RESOURCE_PARAMS = BASE_URL + "/api/v1.1.0/layoutApi/resourceParams";
        public static final String COLUMN_PAGE_URL = BASE_URL + "/api/v1.7.0/layoutApi/columnPage";
        /**
         * Same address as HomePage.RECEIVE_COUPON_URL_NEW, held in two fields that must be edited
         * together to stay equal.
         */
        public static final String RECEIVE_COUPON_URL_NEW = "http://shop-launcher.vendor.example/shoporder/coupon/getcoupon";
    }

    public static class Cinema {
        /**
         * Same address as ThemeTrainPlan.PLAN_DETAIL_URL,
         * LearningPlan.QUERY_START_STUDY_NUMBER_URL and LiveEdu.ITEM_DETAIL_URL. Each is its own
         * literal, so changing one leaves the rest unchanged.
         */
        public static final String CINEMA_VIDEO_DETAIL_URL = "http://detail-launcher.vendor.example/api/v1.1.0/detailApi/itemDetail";
    }

    public static class Vod {
        /**
         * Ends with a slash, so an appended value becomes the last path segment;
         * LiveEdu.VIDEO_DETAIL_URL holds the same string.
         */
        public static final String VIDEO_DETAIL_URL = "http://detail-launcher.vendor.example/detailApi/v1.0/vodMediaDetail/";
        public static final String DETAIL_LAZY_LOAD_URL = "http://recommender-launcher.vendor.example/api/v1.1.0/recommendApi/detailLazyLoad";
        public static final String DETAIL_RANK_URL = "http://recommender-launcher.vendor.example/api/v1.1.0/recommendApi/detailRank";
        public static final String DETAIL_SERIAL_URL = "http://layout-launcher.vendor.example/api/v1.0/layoutApi/serial";
        public static final String VIP_SPECIAL_DATA_URL = "http://v2-vod-launcher.vendor.example/payment/api/launcher/all/pvipinfo";
    }

    public static class NewScene {
        /**
         * Public base for the static and dynamic parameter addresses, which differ only in their
         * last segment.
         */
        public static final String BASE_URL = "http://param-launcher.vendor.example";
        public static final String SCENE_STATIC_URL_PARAMS = BASE_URL + "/paramApi/v1.0/staticSecondParams";
        public static final String SCENE_DYNAMIC_URL_PARAMS = BASE_URL + "/paramApi/v1.0/dynamicSecondParams";
    }

    public static class Scene {
        /**
         * Same value as Topic.BASE_URL, but the two fields are independent and stay equal only if
         * both are edited together.
         */
        public static final String BASE_URL = "http://layout-launcher.vendor.example";
        public static final String VOICE_DESKTOP_URL = BASE_URL + "/api/v1.0/layoutApi/juaiDesktop";
        public static final String VOICE_WIDGET_URL = BASE_URL + "/api/v1.0/layoutApi/widgetTips";
        public static final String SCENE_URL_PARAMS = BASE_URL + "/api/v1.1.0/layoutApi/secondParams";
    }

    public static class LiveEdu {
        public static final String VIDEO_DETAIL_URL = "http://detail-launcher.vendor.example/detailApi/v1.0/vodMediaDetail/";
        /**
         * Like VIDEO_DETAIL_URL it ends with a slash for an appended segment; the two differ only
         * by the Pub suffix.
         */
        public static final String VIDEO_DETAIL_PUB_URL = "http://detail-launcher.vendor.example/detailApi/v1.0/vodMediaDetailPub/";
        public static final String VIP_STATISTIC_INFO_URL = "http://vip-launcher-verif.vendor.example/api/v1.1.0/vipUserApi/vipStatisticInfo";
        public static final String TAILOR_URL = "http://edu-launcher.vendor.example/figure/api/launcher/vip_customize";
        public static final String COMMIT_TAILOR_URL = "http://edu-launcher.vendor.example/usercenter/api/select_tag";
        public static final String EXPERINCE_VIP = "http://edu-launcher.vendor.example/payment/api/get/experience/member";
        public static final String EDU_ITEM_DETAIL_URL = "http://detail-launcher.vendor.example/medias/api/launcher/media";
        /**
         * One of four fields holding this item detail address. EDU_ITEM_DETAIL_URL targets the
         * same host through a medias path instead.
         */
        public static final String ITEM_DETAIL_URL =  "http://detail-launcher.vendor.example/api/v1.1.0/detailApi/itemDetail";
        public static final String EDU_USER_CENTER_VOTE_URL = "http://edu-launcher.vendor.example/usercenter/api/vote";
        public static final String JUTV_DYNAMIC_PARAM = "http://param-api-launcher.vendor.example/paramApi/v1.0/system/dynamicParam";
    }

    public static class HomePage {
        /**
         * All home page addresses are full literals on one host, except the coupon address, which
         * repeats Topic's.
         */
        public static final String SIDE_BAR_DATA_URL = "http://home-launcher.vendor.example/api/sideBar";
        public static final String MAIN_PAGE_DATA_URL = "http://home-launcher.vendor.example/api/mainPage";
        public static final String EMOTIONAL_HINT_DATA_URL = "http://home-launcher.vendor.example/api/welcomeBack";
        public static final String COLUMN_DATA_URL = "http://home-launcher.vendor.example/api/columns";
        public static final String RECEIVE_COUPON_URL_NEW = "http://shop-launcher.vendor.example/shoporder/coupon/getcoupon";
    }

    public static class Category {
        /**
         * Category addresses come in v1.1.0 and v1.2.0 pairs on one host. Fields named with V2
         * point at v1.2.0, not a v2 path, and CATEGORY_TWO_RESULT_URL exists only at v1.2.0.
         */
        public static final String RANK_LIST_ALL = "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/rankListAll";
        public static final String CATEGORY_SEARCH_URL = "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/categorySearch";
        public static final String CATEGORY_SEARCH_V2_URL = "http://category-launcher.vendor.example/api/v1.2.0/categoryApi/categorySearch";
        public static final String CATEGORY_FIRST_RESULT_URL = "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/categoryFirstResult";
        public static final String CATEGORY_FIRST_RESULT_URL_V2 = "http://category-launcher.vendor.example/api/v1.2.0/categoryApi/categoryFirstResult";
        public static final String CATEGORY_TWO_RESULT_URL = "http://category-launcher.vendor.example/api/v1.2.0/categoryApi/categoryTwoResult";
        public static final String SUB_CATEGORY_SEARCH_URL = "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/subCategorySearch";
        public static final String CATEGORY_FILTER = "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/filters";
        public static final String CATEGORY_FILTER_V2_URL = "http://category-launcher.vendor.example/api/v1.2.0/categoryApi/filters";
    }

}
