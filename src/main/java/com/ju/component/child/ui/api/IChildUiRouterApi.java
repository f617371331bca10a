/*
 * Route path constants for the child-mode pages, to be passed to a router.
 */
package com.ju.component.child.ui.api;

public interface IChildUiRouterApi {

    //“亲子选择年龄段”页面的路由信息path
    String PATH_AGE_GROUP = "/Kid/AgeGroup";

    //"验证家长再进入"的路由path
    String PATH_CHECK_ACCOUNT = "/kid/CheckAccount";

    //"同款讲解"的路由path
    @Deprecated
    String PATH_KID_TRANSLATE = "/Kid/Translate";

    //“同款讲解历史”页面path
    @Deprecated
    String PATH_KID_TRANSLATE_HISTORY = "/Kid/TranslateHistory";

    //家长中心路由path
    String PATH_KID_PARENTAL_CENTER = "/Kid/ParentalCenter";

    //“儿童家庭模式管理”路由path
    String PATH_KID_MODE_MANAGE = "/Kid/ModeManage";

    //儿童模式管理进入路由path
    String PATH_KID_MODE_MANAGER = "/Kid/KidsModeManager";

    //学习地图路由
    String PATH_KID_LEARNING_MAP = "/Kid/LearningMap";

    //儿童教育页面媒体切换的路由path
    String PATH_KID_MEDIA_CHANGE = "/Kid/MediaChange";

    //变换页面路由
    String PATH_KID_TRANSFORM = "/Kid/Transform";

    //儿童密码设置路由
    String PATH_KID_KIDS_PWD = "/Kid/KidsPwd";

    //儿童信息设置路由
    String PATH_KID_KIDINFOSET = "/Kid/KidInfoSet";

    //儿童报告路由
    String PATH_KID_STUDY_REPORT = "/Kid/StudyReport";

    //儿童增长路由
    String PATH_KID_GROW_QUOTA = "/Kid/KidsGrowQuota";

    //儿童掌握情况路由
    @Deprecated
    String PATH_KID_dCOURSE_STATUS = "/Kid/CourseStatus";

    //儿童观看锁路由
    String PATH_KID_WATCH_LOCK = "/Kid/KidsWatchLock";

    //距离提醒页面地址
    String PATH_KID_DISTANCE_WARNING = "/Kid/DistanceWarning";

    //课程状态页面路由
    String PATH_KID_COURSE_STATUS = "/Kid/CourseStatus";

    //PicBook 路由
    String PATH_KID_PICBOOK = "/Kid/PicBook";

    //儿童金币明细路由
    String PATH_KID_GOLD_RECORD = "/Kid/GoldRecord";

    //儿童私人课程路由
    String PATH_KID_PRIVATE_COURSE = "/Kid/PrivateCourse";

    //儿童内容开关控制路由
    String PATH_KID_DISABLE_LOOK_IT = "/Kid/DisableLookIt";

    //儿童引导路由
    String PATH_KID_KIDS_GUIDE = "/Kid/KidsGuide";

    //儿童裁切
    String PATH_KID_KIDS_TAILOR = "/Kid/KidsTailor";

    //儿童音频路由
    String PATH_KID_AUDIO = "/Kid/Audio";

    //人脸解锁
    String PATH_FACE_UNLOCK = "/Kid/FaceUnLock";

    //内容详情
    String PATH_CONTENT_DETAIL = "/Kid/ContentDetail";

    //儿童锁屏设置
    String PATH_KID_LOCK_SETTING = "/kid/KidLockSetting";

    //儿童重点关注(家长)设置界面
    String PATH_KID_PARENTAL_ATTENTION = "/Kid/ParentalAttention";
}
