/*
 * Holds string constants that name the screens the app can open. Most values are fully qualified
 * activity class names, and a few are action-style strings instead. The class has no methods or
 * state and only supplies these literals. Every field is a static final String set from a literal,
 * so Java copies each value into the classes that use it at compile time, and a changed value only
 * takes effect in users that are recompiled. Several constants hold the same value, so matching an
 * incoming string against them cannot tell which name was meant.
 */
package com.ju.component.common.middlewareLogic.comnon.util;

/**
 * APP 启动 Action
 */
public class SupperAction {

    /**
     * Despite the constant name, the value is the class name of a sidebar subpage activity.
     */
    public static final String FILTER = "com.ju.main.subpage.SubPageSidebarActivity"; //侧边栏
    public static final String ALBUM = "com.ju.main.album.AlbumActivity";   //智能相册 activity
    public static final String COLUMN_ALBUM = "com.ju.component.common.columnalbum.ui.ColumnAlbumActivity"; //新相册 activity
    /**
     * This and the next constant sit under the shared component package rather than the main
     * package, so they name screens supplied by common components.
     */
    public static final String COMMON_RANK = "com.ju.component.common.rank.RankActivity";   //榜单页
    public static final String COMMON_SHORTVIDEO = "com.ju.component.common.shortvideo.ShortVideoDetailActivity";//短视频详情页

    public static final String LABELPAGE = "com.ju.main.labelpage.LabelPageActivity"; //个人中心中的标签（我的服务）

    /**
     * 健身
     */
    public static final String FITNESS_PLAY_PAGE = "com.health.hisensesdkdemo.MainActivity";//运动播放界面
    public static final String FITNESS_CUSTOM_PLAN = "com.ju.fitness.ui.customplan.CustomPlanActivity";//自定义训练计划
    public static final String FITNESS_RECORD = "com.ju.fitness.ui.fitnessrecord.FitnessRecordActivity";//运动轨迹
    public static final String FITNESS_NO_CINEMA = "com.ju.fitness.ui.FitnessNoCameraPromptActivity";//无摄像头提示页


    public static final String VIP_PACKAGE = "com.ju.main.vip.VipPackageActivity";//VIP套餐 界面
    public static final String BOS_TOOL = "com.ju.main.vip.BosToolActivity";

    public static final String VOD_PACKAGESELECTION = "com.ju.vod.ui.PackageSelectionActivity"; //标签页推荐详情
    public static final String VOD_ALBUMLIST = "com.ju.vod.ui.VodAlbumListActivity";//标签页专辑列表
    public static final String VOD_ALBUMDETAIL = "com.ju.vod.ui.VodAlbumDetailActivity";//标签页专辑详情

    /**
     * This holds the same value as UNIVERSAL_DETAIL below. An equals check matches both, and using
     * both as case labels in one switch would not compile because of the duplicate label.
     */
    public static final String VOD_ACTORINFO = "com.ju.detail.ui.JuDetailActivity";
    public static final String VOD_DETAIL = "com.ju.vod.ui.ContentDetailActivity";
    public static final String UGC_VIDEO_ACTION = "com.ju.vod.ui.UgcDetailActivity";
    /**
     * This is identical to VOD_ACTORINFO, so both names lead to the same detail screen.
     */
    public static final String UNIVERSAL_DETAIL = "com.ju.detail.ui.JuDetailActivity"; //万能跳转
    public static final String VOD_VIDELIVE = "com.ju.vod.ui.VideoLiveActivity";
    public static final String VOD_CAROUSEL = "com.ju.vod.ui.CarouselVoiceImplActivity"; //轮播影院
    /**
     * This value is all lowercase, unlike its neighbours. String comparison is case-sensitive, so
     * it matches only a sender that uses exactly this spelling.
     */
    public static final String VOD_COLLECTIONVIEW = "com.ju.vod.ui.collectionviewnewactivity"; //合集
    /**
     * This is a different class from WEBVIEW below, even though both end in WebViewActivity.
     * Picking VOD_H5 or WEBVIEW opens a screen from a different package.
     */
    public static final String VOD_H5 = "com.ju.vod.ui.WebViewActivity";
    public static final String VOD_VERTICAL_DETAIL = "com.ju.main.launcher.vertical.detail.VContentDetailActivity";//竖版应用
    public static final String LAUNCHER_VERTICAL_PLAY = "com.ju.main.launcher.vertical.play.VPlayActivity"; //竖版播放
    public static final String WEBVIEW = "com.ju.main.h5.WebViewActivity";  //H5页
    public static final String VOD_THIRD_GOLD_ACTION = "com.ju.vod.old.newui.GetThirdGoldVipActivity";//领取第三方会员权益
    /**
     * This is an action-style string, not a class name, and it equals MY_COUPON. It has to be
     * resolved as an action rather than loaded as a class.
     */
    public static final String COUPON = "com.zalmevik.hitv.hicloud.account.COUPON";							//新建优惠券
    public static final String POINTCARD = "com.ju.vod.PointCardProxyActivity";
    public static final String VOD_NEWS = "com.ju.news.ui.NewsDetailActivity";  //新闻资讯
    /**
     * VOD_COUPON_7_DAYS on the next line holds the same class name, so this string alone cannot
     * distinguish the seven-day variant from the plain one.
     */
    public static final String VOD_COUPON = "com.ju.vod.ui.CouponEventActivity";  //票
    public static final String VOD_COUPON_7_DAYS = "com.ju.vod.ui.CouponEventActivity";  //票
    public static final String VOD_EDU_COMBINE = "com.ju.main.vip.VipCombinePackageActivity";  //教育合并会员页
    /**
     * This holds the same value as EDU_CARDEDIT, so the VOD and education redeem-code entries open
     * one shared activity.
     */
    public static final String VOD_MEMBERSHIP_CARD_ACTIVATION = "com.ju.main.cardexchange.MembershipCardActivationActivity";//会员兑换码页面
    public static final String APPOINTMENT_QR_CODE = "com.ju.extension.ui.vod.appointment.AppointmentQrCodeActivity"; //预约二维码


    /**
     * This is the value of Android's Settings.ACTION_SETTINGS, so it targets the system settings
     * screen rather than an app activity.
     */
    public static final String SETTINGS = "android.settings.SETTINGS";

    /**
     * The entries from here to MY_MORE_SERVICE mostly name activities under the same my-ui
     * package. MY_COUPON and MY_SIGNON are action strings, and MY_MORE_SERVICE uses a label
     * package.
     */
    public static final String MY_GIFT_ACTIVITY = "com.ju.my.ui.CustomerGiftActivity"; //我的 礼包
    public static final String MY_CHANGE_NIKE = "com.ju.my.ui.CustomerInfoActivity";
    public static final String MY_DEVICE_INFO = "com.ju.my.ui.MyDeviceInfoActivity";
    public static final String MY_POINT = "com.ju.my.ui.PointMallActivity";
    public static final String MY_POINTEXCHANGE = "com.ju.my.ui.PointExchangeProductDetailActivity";
    public static final String MY_POINT_PRODUCT_LIST = "com.ju.my.ui.PointProductListActivity";
    public static final String MY_CONSUMERECORD = "com.ju.my.ui.ConsumeRecordActivity";
    public static final String MY_RIGHTS_MEMBER = "com.ju.my.ui.RightsMemberGradeActivity";//权益会员页面
    /**
     * Unlike its neighbours, this class name ends in Detail rather than Activity. Anyone matching
     * on a suffix would miss it.
     */
    public static final String MY_RIGHTS = "com.ju.my.ui.RightsActivityDetail";
    public static final String MY_LUCK_DRAW = "com.ju.my.ui.LuckDrawActivity"; //大转盘
    public static final String MY_VIP_COUPON = "com.ju.my.ui.VipCouponListActivity";
    public static final String MY_VIRTUALCURRENCY = "com.ju.my.ui.VirtualCurrencyActivity";
    public static final String MY_USER_MEMBER_LIST = "com.ju.my.ui.UserMemberListActivity";
    public static final String MY_CARDCOUPONS = "com.ju.my.ui.CardCouponsActivity";
    public static final String MY_RIGHTSGIFT = "com.ju.my.ui.RightsGiftReceiveActivity";
    public static final String MY_DAILY_ACTIVE_TASK = "com.ju.my.ui.DailyAndActiveTaskActivity"; //日常 / 活动 任务
    public static final String MY_SIGN_TASK = "com.ju.my.ui.SignTaskActivity"; //新手 / 累计 签到任务
    public static final String MY_ACCOUNT = "com.ju.my.ui.MyAccountActivity"; //个人信息帐户信息页面
    public static final String MY_COUPON_ASSETS = "com.ju.my.ui.MyCouponAssetsActivity"; //优惠券资产页面
    /**
     * This is identical to COUPON, so both constants resolve to the same account coupon action.
     */
    public static final String MY_COUPON = "com.zalmevik.hitv.hicloud.account.COUPON"; //优惠券页面
    public static final String MY_SECURITY = "com.ju.my.ui.SecurityActivity"; //我的 /  设置 / 安全
    /**
     * This is an action-style string in the same namespace as MY_COUPON, not an activity class
     * name.
     */
    public static final String MY_SIGNON = "com.zalmevik.hitv.hicloud.account.SIGNON"; //我的登录
    /**
     * MY_FEED_BACK holds the same value, so the contact entry and the feedback entry open one
     * activity.
     */
    public static final String MY_CONTACT = "com.ju.my.ui.FeedBackActivity";  //联系我们，在线留言
    public static final String MY_COMMON = "com.ju.my.ui.CommonBackActivity";  //帐户安全 / 忘记密码
    public static final String MY_SETTING = "com.ju.my.ui.SettingActivity"; //设置
    /**
     * This duplicates MY_CONTACT, so a lookup keyed by value returns one screen for both names.
     */
    public static final String MY_FEED_BACK = "com.ju.my.ui.FeedBackActivity"; //我的 /联系我们 / 在线留言
    public static final String MY_MORE_SERVICE = "com.ju.label.JuLabelActivity"; //更多服务


    /**
     * 教育
     */
    public static final String EDU_DETAIL = "com.ju.edu.ui.DetailPlayActivity";  //教育详情页和播放页
    /**
     * Despite the APP in its name, the value is the education QR code activity.
     */
    public static final String EDU_APP = "com.ju.edu.ui.QRCodeActivity"; //教育二维码
    public static final String EDU_TRIAL = "com.ju.edu.ui.activity.TrialActivity"; //教育试用页
    public static final String EDU_HELP = "com.ju.edu.ui.HelpActivity"; //教育使用帮助页
    public static final String EDU_MY_CLASS = "com.ju.edu.ui.MyClassActivity"; //教育我的课程
    public static final String EDU_USER_AGREEMENT = "com.ju.edu.ui.activity.UserAgreementActivity"; //课程用户协议
    /**
     * This equals VOD_MEMBERSHIP_CARD_ACTIVATION, so it lives outside the education package and in
     * the main card-exchange package.
     */
    public static final String EDU_CARDEDIT = "com.ju.main.cardexchange.MembershipCardActivationActivity"; //教育兑换码页面

    /**
     * 儿童模式
     */
    public static final String KIDS_TRANSLATE = "com.ju.kids.TranslateActivity";
    public static final String KIDS_TRANSLATE_HISTORY = "com.ju.kids.TranslateHistoryActivity";
    public static final String KID_GOLD_RECORD = "com.ju.kids.GoldRecordActivity";
    /**
     * This value has no Activity suffix and names LearningMap directly under the kids package.
     */
    public static final String KID_STUDY_MAP = "com.ju.kids.LearningMap";  //学习地图
    public static final String KID_PERSONAL_CLASS = "com.ju.kids.KidsTailorActivity";    //我的定制课
    public static final String KID_MEDIA_AUDIO = "com.ju.kids.KidsAudioActivity"; //儿歌--音频
    public static final String KID_MODE = "com.ju.kids.ui.password.KidsPwdActivity";    //儿童模式密码设置
    public static final String KID_MODE_MANAGE = "com.ju.kids.ui.duration.KidsWatchDurationActivity";    //儿童模式日常管理
    public static final String KID_PARENT_CENTER = "com.ju.kids.ui.parentalcenter.ParentalCenterActivity";   //家长中心首页
    public static final String KID_STUDY_REPORT = "com.ju.kids.ui.report.StudyReportActivity";  //学习报告
    /**
     * This is the same class as LAUNCHER_MYCOLLECT, so kids mode reuses the main launcher's
     * collection screen.
     */
    public static final String KID_COLLECT = "com.ju.main.history.CollectActivity"; //我的收藏
    /**
     * This equals LAUNCHER_HISTORY, so kids mode reuses the main launcher's play-history screen.
     */
    public static final String KID_HISTORY = "com.ju.main.history.HistoryActivity"; //播放历史
    public static final String KID_GROW_QUOTA = "com.ju.kids.ui.parentalcenter.grow.ChildParentGrowActivity";  //添加子女
    public static final String KID_MEDIA_PICTURE = "com.ju.kids.ui.picbook.PicBookActivity"; //儿歌--绘本
    /**
     * This is the same value as VOD_DETAIL, so the kids video search entry opens the content
     * detail activity, not a search screen.
     */
    public static final String KID_VIDEO_SEARCH = "com.ju.vod.ui.ContentDetailActivity";
    public static final String KID_CUSTOM_CLASS = "com.ju.kids.ui.course.PrivateCourseActivity";  //儿童定制课
    public static final String KID_SETTING_INFO = "com.ju.kids.ui.setinfo.KidInfoSetActivity";  //孩子信息录入界面
    public static final String KID_PARENT_SERVICE = "com.ju.kids.ui.parentalcenter.attention.ParentalAttentionActivity";   //家长关注
    /**
     * Unlike the other kids entries, this constant has no KID prefix, but its value still sits in
     * the kids manager package.
     */
    public static final String PARENT_MANAGER = "com.ju.kids.ui.manager.KidsModeManagerActivity";   //家长管理


    /**
     * 大家聊  牵手
     */
    public static final String JU_BINDING_UNTYING_DEVICE = "com.ju.socialtv.ui.device.BindingAndUntyingTVActivity";
    public static final String JU_INHOME_BINDING = "com.ju.socialtv.ui.inhome.BindingDeviceActivity";


    /**
     * 世界杯
     */
    public static final String WORLD_CUP = "com.ju.worldcup.ui.sub.activity.WorldCupSubActivity";


    /**
     * 购物
     */
    public static final String SHOPPING_CART = "com.ju.shopping.ui.ShoppingCartActivity"; //购物车
    public static final String SHOPPING_COUPONS = "com.ju.shopping.ui.VMyCouponsActivity"; //购物优惠券
    public static final String SHOPPING_DETAIL = "com.ju.shopping.ui.CommodityDetailActivity"; //商品详情
    public static final String SHOPPING_GROUPBUY = "com.ju.shopping.ui.GroupSpecialSubjectActivity"; //团购专题
    public static final String SHOPPING_LIVETV = "com.ju.shopping.ui.LiveTVActivity"; //购物直播
    public static final String SHOPPING_LOGISTICS = "com.ju.shopping.ui.OrderSearchActivity"; //物流查询
    public static final String SHOPPING_ORDER = "com.ju.shopping.ui.OrderListActivity"; //订单列表
    public static final String SHOPPING_ORDERSUBIT = "com.ju.shopping.ui.OrderSubitActivity"; //提交订单


    /**
     * 合唱
     */
    public static final String SOCIAL_CHOIR = "com.ju.choir.ChoirCategoryActivity"; //搜索歌曲跳转
    /**
     * 大家聊重构方案
     */
    public static final String SOCIAL_ALL_CONTACTS = "com.zalmevik.social.launcher.ALL_CONTACTS"; //大家聊好友
    /**
     * SOCIAL_ALL_CONTACTS above is an action-style string, while this and the following social
     * entries are activity class names.
     */
    public static final String SOCIAL_TWOLEVEL = "com.ju.hising.ui.friend.FriendsActivity";    //大家聊二级界面
    public static final String SOCIAL_HALL_FANS = "com.ju.main.fans.FansActivity"; //查看粉丝页面
    public static final String SOCIAL_CONCERN_RECOMMEND = "com.ju.main.attentions.AttentionActivity"; //为你推荐关注页面
    public static final String SOCIAL_HALL_INVITATION = "com.ju.socialtv.ui.invitation.InvitationActivity"; //大家聊邀请码
    public static final String SOCIAL_NEARBY = "com.ju.main.nearbys.NearByActivity"; //附近好友
    public static final String SOCIAL_HALL_MYANDMORE = "com.ju.socialtv.ui.cinema.moreCinema.MyAndMoreCinemaActivity"; //我的影厅
    /**
     * This and SOCIAL_ADD_DEVICE_HELP and SOCIAL_ADD_BT_DEVICE point into the iot package, even
     * though they are grouped with social constants.
     */
    public static final String SOCIAL_DEVICE_DETAIL = "com.ju.iot.ui.detail.DeviceDetailActivity";//ALOT详情
    public static final String SOCIAL_MY_DEVICE = "com.ju.main.alot.my.MyDeviceActivity";//my device界面
    public static final String SOCIAL_DYNAMIC = "com.ju.main.dynamics.DynamicsActivity";//我的动态

    public static final String SETTING_PRIVACY = "com.ju.socialtv.ui.inhome.SocialSetPrivacyActivity";
    public static final String SOCIAL_HALL_ADD = "com.ju.socialtv.ui.cinema.AddNewCinemaActivity";         //我的影厅新增影厅
    public static final String SOCIAL_ADD_DEVICE_HELP = "com.ju.iot.ui.btDevicesManage.IotAddDevicesHelpActivity";         //我的设备新增设备提示界面

    public static final String SOCIAL_JD_GOODS_DETAIL = "com.ju.iot.ui.jd.JdGoodsActivity";  //Alot智能设备 跳京东幸购
    public static final String SOCIAL_ADD_BT_DEVICE = "com.ju.iot.ui.btDevicesManage.IotAddDeviceActivity";    //我的设备 蓝牙设备绑定一级界面
    /**
     * This shares the search view package with HISING_PINYIN_CHOOSESING_ACTIVITY, which is outside
     * the hising ui package used by most K-song entries.
     */
    public static final String SOCIAL_CHORUS_SEARCH = "com.ju.ui.hising.search.view.ChorusSearchActivity";    //合唱二级界面点击歌手图片搜索抛出


    /**
     * HiSing新旧界面跳转涉及的Action
     */
    public static final String HISING_PLAY_ACTIVITY = "com.ju.hising.ui.sing.HiSingPlayActivity"; //K歌播放界面Action
    public static final String HSING_ALREADY_CHOOSE_SING_ACTIVITY = "com.ju.hising.ui.pickedpage.PickedSongPage";        // K歌已点好歌曲页面
    public static final String HISING_PINYIN_CHOOSESING_ACTIVITY = "com.ju.ui.hising.search.view.HiSingSearchActivity";       // K歌拼音搜索
    public static final String HISING_SINGER_CHOOSESING_ACTIVITY = "com.ju.hising.ui.singercategorypage.SingerCategoryPage";      // K歌跳转歌手二级页面
    public static final String HISING_CATEGORY_CHOOSESING_ACTIVITY = "com.ju.hising.ui.songcategory.SongCategoryPageActivity";      // K歌跳转歌曲分类页面
    public static final String HISING_PHONE_CHOOSESING_ACTIVITY = "com.ju.hising.ui.phone.PhonePickedPickSongActivity";  //K歌-手机点歌页面
    public static final String HISING_SINGER_DETAIL_ACTIVITY = "com.ju.hising.ui.detailpage.DetailPage";     //K歌跳转歌手详情页
    /**
     * This value is in the main package, not the hising package, even though it is grouped with
     * K-song actions.
     */
    public static final String HISING_WORK_UPLOAD = "com.ju.main.hising.playback.UploadHisingRecordActivity";     //k歌跳转上传到大家聊界面
    public static final String HISING_VIP_EXCHANGE = "com.ju.hising.ui.vip.HiSingMemCardSelectActivity";     //K歌跳转兑换码页面


    /**
     * HISING_PLAYBACK below holds the same class name, so work playback and karaoke playback open
     * one activity.
     */
    public static final String HISING_WORK_PLAY = "com.ju.hising.ui.playback.PlayBackActivity";          //作品播放
    public static final String HISING_WORK_INVENT_FRIENDS = "com.ju.hising.ui.works.PerfectTogetherWorksActivity";     //作品邀请好友界面
    public static final String HI_SING_REFRAIN_MAIN = "com.ju.hising.ui.refrain.HiSingRefrainMainActivity";
    public static final String HSING_MYWORK_ACTIVITY = "com.ju.hising.ui.myrecordpage.MyRecordPage";     //我的作品界面

    /**
     * 唱好界面跳转涉及的Action
     */
    public static final String HISING_PLAYBACK = "com.ju.hising.ui.playback.PlayBackActivity"; //唱好卡拉OK播放界面Action


    /**
     * This and the next three values sit directly under the hising package with short names and no
     * ui subpackage or Activity suffix.
     */
    public static final String HISING_RPG_SING = "com.ju.hising.SingRPG";//RPG

    public static final String HISING_RPG_SING_PREVIEW = "com.ju.hising.SingRPGPlayback";
    public static final String HISING_CHORUS_PLAY = "com.ju.hising.SingTogetherActivity";//合唱

    public static final String HISING_MODE_SELECT = "com.ju.hising.SingModeSelect";//模式切换


    /**
     * This ends in .action and is not a class name, so it is presumably meant to be resolved as an
     * action string.
     */
    public static final String UNIFIED_SEARCH = "com.ju.unifiedsearch.ui.launcher.action";//统一搜索


    /**
     * This is the only value here outside the main app namespace, apart from the Android settings
     * action and the action-style account and social strings.
     */
    public static final String VERIFY = "com.verify.entrance.VerifyEntranceActivityV2";//防沉迷

    public static final String APPPAGE = "com.ju.main.apppage.AppPageActivity";

    /* 应用信息*/
    public static final String APP_APPLOADING = "com.ju.store.ui.AppLoadingActivity"; //离线安装应用动画页

    /**
     * VERIFY_ENTRANCE_ACTIVITY below holds the same value, so both names open the app manager
     * activity, not the verify activity named by VERIFY.
     */
    public static final String APP_MANAGER_ACTIVITY = "com.ju.main.apppage.manager.AppManagerActivity";//我的应用
    /**
     * MEMORY_CLEAR_ACTIVITY below is identical, so this one-key-clean entry and that name lead to
     * the same activity.
     */
    public static final String APP_ONE_KEY_CLEAN = "com.ju.main.apppage.manager.clean.MemoryClearActivity";//应用 一键清理
    public static final String APP_DETAIL = "com.ju.store.ui.AppDetailActivity";//新增 应用详情
    public static final String APP_UDISK = "com.ju.store.ui.UsbHelperActivity";//新增 U盘助手
    public static final String APP_GAMEGIFT = "com.ju.store.ui.GameGiftActivity";//新增 游戏礼包
    /**
     * This is under the older vod package, while the other new app tools are in the store package.
     */
    public static final String APP_NETDIAGNOSE = "com.ju.vod.old.action.NetDiagnoseActivity";//新增网络诊断
    public static final String APP_NULDEL = "com.ju.store.ui.NulDelActivity";//新增删除app数据
    /**
     * This and APP_MEMORYCLEAN do not share a value with APP_ONE_KEY_CLEAN. Choosing between them
     * selects a store activity or a main-package activity.
     */
    public static final String APP_MEMORYCLEAN = "com.ju.store.ui.ClearMemoryAcitivity";//新增清理内存
    public static final String APP_ACCCELERATE = "com.ju.store.ui.ActivityAppAccelerated";

    /* 必备应用管理*/
    public static final String VERIFY_ENTRANCE_ACTIVITY = "com.ju.main.apppage.manager.AppManagerActivity";
    /**
     * This is the only value in this group that is not also held by another constant in the class.
     */
    public static final String NECESSARY_APP_ACTIVITY = "com.ju.main.apppage.necessary.NecessaryAppActivity";
    /**
     * This duplicates APP_ONE_KEY_CLEAN.
     */
    public static final String MEMORY_CLEAR_ACTIVITY = "com.ju.main.apppage.manager.clean.MemoryClearActivity";
    /* 历史及收藏*/
    public static final String LAUNCHER_MYCOLLECT = "com.ju.main.history.CollectActivity";    //我的收藏
    /**
     * This equals KID_HISTORY, and LAUNCHER_MYCOLLECT above equals KID_COLLECT. Changing either
     * pair in one place only leaves the other pointing at the old screen.
     */
    public static final String LAUNCHER_HISTORY = "com.ju.main.history.HistoryActivity";  //播放历史

}
