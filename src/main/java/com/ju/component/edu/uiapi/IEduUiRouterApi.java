/*
 * Collects the route path strings for Edu pages, and each constant's comment names the screen it
 * opens. Most paths start with /Edu, but knowledge-point pages use /KnowledgePoint and a few use
 * /Kid, so the first segment is not always Edu. Routing depends on the string values rather than
 * the constant names. Changing a value retargets every caller, while renaming a constant does not.
 */
package com.ju.component.edu.uiapi;

/**
 * Interface fields are implicitly public, static and final, so the last constant behaves exactly
 * like the rest even though it is declared without modifiers. Values are compared as exact
 * strings: /Edu/knowledgePay and /Edu/knowledgePurchase begin with a lowercase k while most others
 * are capitalized, so a route table must match that case. No value is shared by two constants
 * here, so a new constant that repeats an existing path would send both names to the same page.
 */
public interface IEduUiRouterApi {
    // EduCardExchangeTabActivity
    public static final String PATH_EDU_CARD_EXCHANGE = "/Edu/CardExchange";

    // EduUserAgreementActivity
    public static final String PATH_EDU_USER_AGREEMENT = "/Edu/UserAgreement";


    // EduKidCategoryActivity
    public static final String PATH_EDU_CATEGORY = "/Edu/Category";

    // KnowledgePayActivity 自然课购买页面
    public static final String PATH_KNOWLEDGE_PAY = "/Edu/knowledgePay";

    // KnowledgePackageDetailActivity 课包详情页
    public static final String PATH_KNOWLEDGE_PACKAGE_DETAIL = "/Edu/KnowledgePackageDetailActivity";

    // EduQRCodeActivity
    public static final String PATH_EDU_QRCODE = "/Edu/QRCode";

    // EduRemindActivity 复习提醒
    public static final String PATH_EDU_EDULEARNING_REMIND = "/Edu/EduLearningRemind";
    // EduLearnSpaceActivity 学习空间
    public static final String PATH_EDU_EDULEARNING_SPACE = "/Edu/EduLearningSpace";
    // EduCoinsActivity 学习币
    public static final String PATH_EDU_LEARNING_COINS = "/Edu/LearningCoins";
    // EduLearnCertificateActivity 学习证明
    public static final String PATH_EDU_LEARNING_CERTIFICATE = "/Edu/LearningCertificate";
    // 学习证明详细页面
    public static final String PATH_EDU_LEARNING_CERTIFICATE_DETAIL = "/Edu/LearningCertificateDetail";
    // EduPreferencesActivity 偏好设置
    public static final String PATH_EDU_LEARNING_PREFERENCES = "/Edu/EduLearningPreferences";
    // EduModeManagementActivity 学习模式管理
    public static final String PATH_EDU_MODE_MANAGEMENT = "/Edu/EduModeManagement";
    // EduWatchLockActivity 教育锁屏界面
    public static final String PATH_EDU_WATCH_LOCK = "/Edu/EduWatchLock";

    // EduSubTrialActivity 订阅试用
    public static final String PATH_EDU_SUB_TRIAL = "/Edu/SubTrial";

    // EduTopicActivity 专题
    public static final String PATH_EDU_TOPIC = "/Edu/Topic";

    //设置学习计划页面
    public static final String PATH_EDU_SETING_LEARNING_PLAN = "/Edu/SetingLearningPlan";

    //课堂同步测试
    public static final String PATH_SYNCHRONOUS_TEST = "/Edu/SynchronousTestActivity";

    //学科主页
    public static final String PATH_EDU_SAVE_SAILOR = "/Edu/EduSaveTailor";

    //知识点详细页面
    public static final String PATH_KNOWLEDGE_POINT_DETAIL = "/KnowledgePoint/Detail";
    //知识点搜索H5页面
    public static final String PATH_KNOWLEDGE_POINT_SEARCH = "/KnowledgePoint/Search";

    //学记
    public static final String PATH_EDU_KNOWLEDGE_MAP_DETAIL = "/Edu/KnowledgeMapDetail";
    //升学通知书
    public static final String PATH_EDU_UPGRADE = "/Kid/EduUpgrade";
    //家长密码
    public static final String PATH_EDU_PASSWORD =  "/Edu/EduModePassword";
    //切换儿童模式引导页
    public static final String PATH_EDU_MODE_SPLASH =  "/Edu/EduModeSplash";
    // 帮助中心
    public static final String PATH_EDU_HELP = "/Edu/Help";
    //WebView
    public static final String PATH_EDU_WEB_VIEW = "/Edu/EduWebView";
    //我的班级
    public static final String PATH_EDU_MY_CLASS = "/Edu/MyClass";
    // 内容详情页(用于侧边栏计划)
    public static final String PATH_CONTENT_DETAIL = "/Kid/ContentDetail";
    // 第一次购买（新切流程）
    public static final String PATH_KNOWLEDGE_PURCHASE = "/Edu/knowledgePurchase";

    //知识片段详情页
    public static final String PATH_KNOWLEDGE_SEGMENT_DETAIL = "/Edu/KnowledgeSegmentDetail";

    // 年级科目选择器
    public static final String PATH_EDU_GRADE_SELECTOR = "/Edu/EduGradeSelector";
    // 版本选择器
    public static final String PATH_EDU_VERSION_SELECTOR = "/Edu/EduVersionSelector";
    /**
     * 经典版学习TAB年级科目选择器
     */
    String PATH_EDU_TAB_GRADE_SELECTOR = "/Edu/EduTabGradeSelectorActivity";
}
