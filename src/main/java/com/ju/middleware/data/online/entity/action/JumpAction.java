/*
 * Holds a flat set of public string constants, grouped by comment blocks into feature areas such
 * as video on demand, app store, singing, social, children, fitness, shopping, member, personal
 * pages and education. Most values are fully qualified class names. Others, such as SETTINGS,
 * JSVIEW, UNIFIED_SEARCH and APP_VERSION, have a dotted action form instead. The class has no
 * methods or state: callers read the constants directly, and JumpMap returns SETTINGS and
 * SOCIAL_ALL_CONTACTS from its code-to-action table. Several constants share one string, so a
 * value does not identify a single constant, and editing one leaves its twins unchanged.
 */
package com.ju.middleware.data.online.entity.action;

/**
 * Every member is a compile-time constant String, so the Java compiler inlines it into each class
 * that references it. After a value is edited, every caller must be recompiled, not just this
 * class.
 */
public class JumpAction {
    /**
     * WEBVIEW and VOD_H5 both end in WebViewActivity but sit in different packages, so they name
     * two distinct classes and are not interchangeable.
     */
    public final static String WEBVIEW = "com.ju.main.h5.WebViewActivity";
    public final static String OFF_LINE = "com.ju.main.launcher.OffLineActivity";
    public final static String COLUMN_ALBUM = "com.ju.component.common.columnalbum.ui.ColumnAlbumActivity";
    public final static String EDIT_NAVI_PAGE = "com.ju.homepage.launcher.contentview.indicator.naviedit.EditNaviActivity";
    public final static String VIP_TAB_MANAGER = "com.ju.homepage.launcher.VipTabManagerActivity";
    /* vod jump */
    public final static String VOD_PACKAGESELECTION = "com.ju.vod.ui.PackageSelectionActivity";
    public final static String VOD_THIRD_GOLD_ACTION = "com.ju.vod.old.newui.GetThirdGoldVipActivity";
    public final static String VOD_DETAIL = "com.ju.vod.ui.ContentDetailActivity";
    public final static String VOD_NEWS = "com.ju.news.ui.NewsDetailActivity";
    /**
     * The last segment here is all lower case, unlike the capitalised class names around it. Java
     * string comparison is case-sensitive, so any match against this value must use exactly this
     * casing.
     */
    public final static String VOD_COLLECTIONVIEW = "com.ju.vod.ui.collectionviewnewactivity";
    public final static String VOD_ALBUMDETAIL = "com.ju.vod.ui.VodAlbumDetailActivity";
    public final static String VOD_ALBUMLIST = "com.ju.vod.ui.VodAlbumListActivity";
    public final static String VOD_EDU_COMBINE = "com.ju.main.vip.VipCombinePackageActivity";
    /**
     * Holds the same string as UNIVERSAL_DETAIL, so equals() cannot tell the two constants apart.
     */
    public final static String VOD_ACTORINFO = "com.ju.detail.ui.JuDetailActivity";
    public final static String VOD_VERTICAL_DETAIL = "com.ju.main.launcher.vertical.detail.VContentDetailActivity";
    /**
     * Holds the same string as EDU_CARDEDIT, so changing one here does not update the other.
     */
    public final static String VOD_MEMBERSHIP_CARD_ACTIVATION = "com.ju.main.cardexchange.MembershipCardActivationActivity";
    public final static String VOD_CAROUSEL = "com.ju.vod.ui.CarouselVoiceImplActivity";
    public final static String APPOINTMENT_QR_CODE = "com.ju.extension.ui.vod.appointment.AppointmentQrCodeActivity";

    public final static String UGC_VIDEO_ACTION = "com.ju.vod.ui.UgcDetailActivity";
    public final static String VOD_H5 = "com.ju.vod.ui.WebViewActivity";
    public final static String VIP_PACKAGE = "com.ju.main.vip.VipPackageActivity";
    public final static String BOS_TOOL = "com.ju.main.vip.BosToolActivity";
    /**
     * VOD_COUPON and VOD_COUPON_7_DAYS hold the identical class name, so the string alone carries
     * no seven-day distinction.
     */
    public final static String VOD_COUPON = "com.ju.vod.ui.CouponEventActivity";
    public final static String VOD_COUPON_7_DAYS = "com.ju.vod.ui.CouponEventActivity";
    public final static String POINTCARD = "com.ju.vod.PointCardProxyActivity";
    /**
     * This value has no capitalised class segment. It shares its leading package with
     * SOCIAL_ALL_CONTACTS and the MY_COUPON, MY_SIGNON and MY_LOGOUT strings, not with the com.ju
     * entries.
     */
    public final static String SINGLE_PAY = "com.zalmevik.hitv.payment.superApp.singlepay";
    /* game jump */
    public final static String APP_ACCCELERATE = "com.ju.store.ui.ActivityAppAccelerated";
    public final static String APP_GAMEGIFT = "com.ju.store.ui.GameGiftActivity";
    public final static String APP_DETAIL = "com.ju.store.ui.AppDetailActivity";
    public final static String APP_APPLOADING = "com.ju.store.ui.AppLoadingActivity";
    /**
     * Grouped with the app-store entries, but its class lies under the old vod action package
     * rather than com.ju.store.ui like its neighbours.
     */
    public final static String APP_NETDIAGNOSE = "com.ju.vod.old.action.NetDiagnoseActivity";
    public final static String APP_MEMORYCLEAN = "com.ju.store.ui.ClearMemoryAcitivity";
    public final static String APP_NULDEL = "com.ju.store.ui.NulDelActivity";
    public final static String APP_UDISK = "com.ju.store.ui.UsbHelperActivity";

    /* hising jump */
    public final static String HISING_PLAY_ACTIVITY = "com.ju.hising.ui.sing.HiSingPlayActivity";
    public final static String HISING_CHORUS_PLAY = "com.ju.hising.SingTogetherActivity";
    public final static String HISING_PINYIN_CHOOSESING_ACTIVITY = "com.ju.ui.hising.search.view.HiSingSearchActivity";
    public final static String HISING_PHONE_CHOOSESING_ACTIVITY = "com.ju.hising.ui.phone.PhonePickedPickSongActivity";
    /**
     * Holds the same string as HISING_PLAYBACK, so both constants resolve to one playback class.
     */
    public final static String HISING_WORK_PLAY = "com.ju.hising.ui.playback.PlayBackActivity";

    public final static String HISING_RPG_SING = "com.ju.hising.SingRPG";
    public final static String HISING_RPG_SING_PREVIEW = "com.ju.hising.SingRPGPlayback";
    public final static String HISING_SINGER_DETAIL_ACTIVITY = "com.ju.hising.ui.detailpage.DetailPage";
    public final static String HISING_SINGER_CHOOSESING_ACTIVITY = "com.ju.hising.ui.singercategorypage.SingerCategoryPage";
    public final static String HISING_HEART_SINGER_DETAIL_ACTIVITY = "com.ju.hising.ui.detailpage.DetailHeartSingPage";
    public final static String HISING_CATEGORY_CHOOSESING_ACTIVITY = "com.ju.hising.ui.songcategory.SongCategoryPageActivity";

    public final static String HISING_PLAYBACK = "com.ju.hising.ui.playback.PlayBackActivity";
    public final static String HSING_MYWORK_ACTIVITY = "com.ju.hising.ui.myrecordpage.MyRecordPage";
    public final static String HSING_ALREADY_CHOOSE_SING_ACTIVITY = "com.ju.hising.ui.pickedpage.PickedSongPage";
    public final static String HISING_VIP_EXCHANGE = "com.ju.hising.ui.vip.HiSingMemCardSelectActivity";
    /**
     * This entry and the competition entry below sit under com.ju.component.hising, not under the
     * com.ju.hising root that most singing entries use.
     */
    public final static String HISING_RANK_LIST_DETAIL_ACTIVITY = "com.ju.component.hising.main.ui.detailpage.ranklist.HiSingRankListDetailPageActivity";
    public final static String HISING_COMPETITION_DETAIL_ACTIVITY = "com.ju.component.hising.main.ui.detailpage.competition.HiSingCompetitionDetailActivity";
    public final static String HISING_WORK_UPLOAD = "com.ju.main.hising.playback.UploadHisingRecordActivity";
    public final static String HISING_WORK_INVENT_FRIENDS = "com.ju.hising.ui.works.PerfectTogetherWorksActivity";
    public final static String HISING_MODE_SELECT = "com.ju.hising.SingModeSelect";
    public final static String HISING_SOCIAL_CHOIR = "com.ju.choir.ChoirCategoryActivity";
    public final static String SOCIAL_CHORUS_SEARCH = "com.ju.ui.hising.search.view.ChorusSearchActivity";
    public final static String HI_SING_REFRAIN_MAIN   = "com.ju.hising.ui.refrain.HiSingRefrainMainActivity";
    /**
     * The listening entries from here to HI_LISTEN_DETAIL sit in the comment block for singing,
     * but their classes belong to a separate hilisten component package.
     */
    public final static String HITING_PURCHASE = "com.ju.component.hilisten.ui.purchase.PurchasePage";
    public final static String HI_LISTEN_PLAY = "com.ju.component.hilisten.ui.listen.HiListenPlayActivity";
    public final static String HI_LISTEN_DETAIL = "com.ju.component.hilisten.ui.detail.HiListenDetailActivity";
    /* social jump */
    public final static String SOCIAL_MY_DEVICE = "com.ju.main.alot.my.MyDeviceActivity";
    /**
     * JumpMap.getAction returns this for type 97006 with sub-type 97006030 under any platform code
     * that has no entry of its own. It does so because the static block keys it with an empty
     * platform code.
     */
    public final static String SOCIAL_ALL_CONTACTS = "com.zalmevik.social.launcher.ALL_CONTACTS";
    public final static String SOCIAL_NEARBY = "com.ju.main.nearbys.NearByActivity";
    /**
     * Listed under social, but its class is in the hising friend package.
     */
    public final static String SOCIAL_TWOLEVEL = "com.ju.hising.ui.friend.FriendsActivity";
    public final static String SOCIAL_CONCERN_RECOMMEND = "com.ju.main.attentions.AttentionActivity";
    public final static String SOCIAL_DYNAMIC = "com.ju.main.dynamics.DynamicsActivity";
    public final static String SOCIAL_HALL_FANS = "com.ju.main.fans.FansActivity";
    public final static String SOCIAL_HALL_ADD = "com.ju.socialtv.ui.cinema.AddNewCinemaActivity";
    public final static String SOCIAL_HALL_INVITATION = "com.ju.socialtv.ui.invitation.InvitationActivity";
    public final static String SOCIAL_HALL_MYANDMORE = "com.ju.socialtv.ui.cinema.moreCinema.MyAndMoreCinemaActivity";
    public final static String SOCIAL_JD_GOODS_DETAIL = "com.ju.iot.ui.jd.JdGoodsActivity";
    public final static String SOCIAL_DEVICE_DETAIL = "com.ju.iot.ui.detail.DeviceDetailActivity";
    public final static String SOCIAL_ADD_BT_DEVICE = "com.ju.iot.ui.btDevicesManage.IotAddDeviceActivity";
    public final static String SOCIAL_ADD_DEVICE_HELP = "com.ju.iot.ui.btDevicesManage.IotAddDevicesHelpActivity";
    public final static String JU_INHOME_BINDING = "com.ju.socialtv.ui.inhome.BindingDeviceActivity";
    public final static String JU_BINDING_UNTYING_DEVICE = "com.ju.socialtv.ui.device.BindingAndUntyingTVActivity";
    public final static String SETTING_PRIVACY = "com.ju.socialtv.ui.inhome.SocialSetPrivacyActivity";

    /* children jump start */
    public final static String KID_MODE = "com.ju.kids.ui.password.KidsPwdActivity";
    public final static String PARENT_MANAGER = "com.ju.kids.ui.manager.KidsModeManagerActivity";
    public final static String KID_MODE_MANAGE = "com.ju.kids.ui.duration.KidsWatchDurationActivity";
    public final static String KID_PERSONAL_CLASS = "com.ju.kids.KidsTailorActivity";
    public final static String KID_STUDY_REPORT = "com.ju.kids.ui.report.StudyReportActivity";
    public final static String KID_STUDY_MAP = "com.ju.kids.LearningMap";
    public final static String KID_MEDIA_AUDIO = "com.ju.kids.KidsAudioActivity";
    /**
     * Holds the same string as LAUNCHER_HISTORY, and KID_COLLECT below equals LAUNCHER_MYCOLLECT.
     * The children entries and the launcher entries therefore resolve to the same two classes.
     */
    public final static String KID_HISTORY = "com.ju.main.history.HistoryActivity";
    public final static String KID_COLLECT = "com.ju.main.history.CollectActivity";
    public final static String KID_PARENT_CENTER = "com.ju.kids.ui.parentalcenter.ParentalCenterActivity";
    public final static String KID_PARENT_SERVICE = "com.ju.kids.ui.parentalcenter.attention.ParentalAttentionActivity";
    /**
     * Holds the same value as KNOWLEDGE_VIDEO_DETAIL and the deprecated KID_VIDEO_SEARCH, so all
     * three constants name one class.
     */
    public final static String KID_VIDEO_DETAIL = "com.ju.detail.ui.EduContentDetailActivity";
    /**
     * Deprecation makes the compiler warn on new references. The value still equals
     * KID_VIDEO_DETAIL, so existing callers get the same string.
     */
    @Deprecated
    public final static String KID_VIDEO_SEARCH = "com.ju.detail.ui.EduContentDetailActivity";
    public final static String KID_MEDIA_PICTURE = "com.ju.kids.ui.picbook.PicBookActivity";
    public final static String KID_CUSTOM_CLASS = "com.ju.kids.ui.course.PrivateCourseActivity";
    public final static String KID_GROW_QUOTA = "com.ju.kids.ui.parentalcenter.grow.ChildParentGrowActivity";
    public static final String KID_SETTING_INFO = "com.ju.kids.ui.setinfo.KidInfoSetActivity";
    public static final String KID_GOLD_RECORD = "com.ju.kids.GoldRecordActivity";
    public static final String KIDS_TRANSLATE = "com.ju.kids.TranslateActivity";
    public static final String KIDS_TRANSLATE_HISTORY = "com.ju.kids.TranslateHistoryActivity";
    public static final String CHILD_COURSE_STATUS = "com.ju.kids.ui.classtrains.KidsCourseStatusActivity";
    /* children jump end */

    /* fitness jump start */
    public final static String FITNESS_PLAY_PAGE = "com.health.hisensesdkdemo.MainActivity";
    public final static String FITNESS_START_CUSTOM = "com.ju.fitness.ui.startcustom.StartCustomActivity";
    public final static String FITNESS_CUSTOM_PLAN = "com.ju.fitness.ui.customplan.CustomPlanActivity";
    public final static String FITNESS_RECORD = "com.ju.fitness.ui.fitnessrecord.FitnessRecordActivity";
    public final static String FITNESS_NO_CINEMA = "com.ju.fitness.ui.FitnessNoCameraPromptActivity";
    /* fitness jump end */

    /* filter jump */
    public final static String CASCADE_FILTER = "com.ju.main.filtercategory.SubPageSidebarActivity";
    public final static String FILTER = "com.ju.main.subpage.SubPageSidebarActivity";
    /**
     * 影视
     **/
    public final static String COMING_SOON = "com.ju.vod.comingSoon.ComingSoonActivity";
    /**
     * The value ends in .action rather than a class name, so it has the dotted action form and not
     * that of a component class.
     */
    public final static String UNIFIED_SEARCH = "com.ju.unifiedsearch.ui.launcher.action";
    public final static String DAY_RECOMMEND = "com.ju.main.recommend.DayRecommendActivity";
    /**
     * All shopping entries down to SHOPPING_ORDERSUBIT share the com.ju.shopping.ui package.
     * SHOPPING_VOD_DETAIL instead sits under an entertainment component package.
     */
    public final static String SHOPPING_DETAIL = "com.ju.shopping.ui.CommodityDetailActivity";
    public final static String SHOPPING_COUPONS = "com.ju.shopping.ui.VMyCouponsActivity";
    public final static String SHOPPING_GROUPBUY = "com.ju.shopping.ui.GroupSpecialSubjectActivity";
    public final static String SHOPPING_LIVETV = "com.ju.shopping.ui.LiveTVActivity";
    public final static String SHOPPING_CART = "com.ju.shopping.ui.ShoppingCartActivity";
    public final static String SHOPPING_LOGISTICS = "com.ju.shopping.ui.OrderSearchActivity";
    public final static String SHOPPING_ORDER = "com.ju.shopping.ui.OrderListActivity";
    public final static String SHOPPING_ORDERSUBIT = "com.ju.shopping.ui.OrderSubitActivity";
    public final static String SHOPPING_VOD_DETAIL = "com.ju.component.entertainment.main.shopdir.highlights.ShoppingVodDetailActivity";
    /**
     * 影视跳转action
     **/
    public final static String SINGLE_MOVIE = "com.ju.component.member.singlepage.SingleMovieActivity";

    public final static String WORLD_CUP = "com.ju.worldcup.ui.sub.activity.WorldCupSubActivity";

    /**
     * 会员中心
     **/
    public final static String MEMBER_WELFARE = "com.ju.component.member.rights.WelfareActivity";
    public final static String ACCOUNT_MANAGER = "com.ju.component.member.account.AccountManagerActivity";
    public final static String ACTION_RIGHTS_INFOS = "com.ju.component.member.userrights.UserRightsInfoActivity";
    public final static String ACTION_VIP_CATEGORY = "com.ju.component.common.vipalbum.ui.VipAlbumActivity";
    public final static String POINT_TI_VIEW_PAGER = "com.ju.component.member.point.activity.PointTIViewPagerActivity";

    /**
     * 我的
     **/
    public final static String MY_COUPON = "com.zalmevik.hitv.hicloud.account.COUPON";//coupon
    /**
     * Sits under the member component, unlike most of the com.ju.my.ui entries in this block.
     */
    public final static String MY_TICKET = "com.ju.component.member.rights.activity.MovieTicketActivity";
    /**
     * MY_COUPON, MY_SIGNON and MY_LOGOUT share the same account prefix and differ only in an
     * upper-case last segment, so they are action-style strings rather than class names.
     */
    public final static String MY_SIGNON = "com.zalmevik.hitv.hicloud.account.SIGNON";//SIGNON
    public final static String MY_LOGOUT = "com.zalmevik.hitv.hicloud.account.LOGOUT";//LOGOUT
    public final static String MY_SECURITY = "com.ju.my.ui.SecurityActivity";//security
    public final static String MY_SETTING = "com.ju.my.ui.SettingActivity";
    public final static String MY_USER_MEMBER_VIPS = "com.ju.component.rights.ui.activity.MemberVipActivity";
    public final static String MY_ACCOUNT = "com.ju.my.ui.MyAccountActivity";//account security_account
    public final static String MY_RIGHTS = "com.ju.my.ui.RightsActivityDetail";//Rightsdetail
    public final static String MY_RIGHTSGIFT = "com.ju.my.ui.RightsGiftReceiveActivity";//RightsGiftReceive
    public final static String MY_USER_MEMBER_LIST = "com.ju.my.ui.UserMemberListActivity";
    public final static String MY_COMMON = "com.ju.my.ui.CommonBackActivity";
    public final static String MY_DEVICE_INFO = "com.ju.my.ui.MyDeviceInfoActivity";//account myDeviceInfo
    public final static String MY_VIRTUALCURRENCY = "com.ju.my.ui.VirtualCurrencyActivity";//virtualCurrency
    public final static String MY_COUPON_ASSETS = "com.ju.my.ui.MyCouponAssetsActivity";//myCouponAssets
    public final static String MY_CARDCOUPONS = "com.ju.my.ui.CardCouponsActivity";
    public final static String MY_CONSUMERECORD = "com.ju.my.ui.ConsumeRecordActivity";//consumeRecord
    public final static String MY_POINT = "com.ju.my.ui.PointMallActivity";//point
    public final static String MY_POINTEXCHANGE = "com.ju.my.ui.PointExchangeProductDetailActivity";//pointExchange
    public final static String MY_POINT_PRODUCT_LIST = "com.ju.my.ui.PointProductListActivity";//PointProductList
    public final static String MY_INVITATION = "com.ju.component.member.InvitationCodeExchangeActivity";//invitation
    public final static String MY_CHANGE_NIKE = "com.ju.my.ui.CustomerInfoActivity";//changeNike
    public final static String MY_CONTACT = "com.ju.my.ui.FeedBackActivity";//contact
    public final static String MY_LUCK_DRAW = "com.ju.my.ui.LuckDrawActivity";//luckDraw
    public final static String MY_SIGN_TASK = "com.ju.my.ui.SignTaskActivity";//signTask
    /**
     * Points into a label package rather than com.ju.my.ui, although it is grouped with the
     * personal-page entries.
     */
    public final static String MY_MORE_SERVICE = "com.ju.label.JuLabelActivity";//moreService
    public final static String MY_GIFT_ACTIVITY = "com.ju.my.ui.CustomerGiftActivity";//giftActivity
    public final static String MY_VIP_COUPON = "com.ju.my.ui.VipCouponListActivity";//vipCoupon
    public final static String MY_DAILY_ACTIVE_TASK = "com.ju.my.ui.DailyAndActiveTaskActivity";//dailyAndActiveTask
    public final static String MY_RIGHTS_MEMBER = "com.ju.my.ui.RightsMemberGradeActivity";//rightsMember

    public final static String GIFT_DIALOG = "com.ju.component.member.dialog.GiftPopupActivity";

    public final static String AGREEMENT_PRIVACY = "com.ju.my.old.account.security.TosAgreeActivity";

    /**
     * 跳转到app的列表、管理及具体app授权页面
     **/
    /*跳转到app管理界面*/
    public final static String APP_MANAGER_ACTIVITY = "com.ju.main.apppage.manager.AppManagerActivity";
    /*跳转到必备应用列表界面*/
    public final static String NECESSARY_APP_ACTIVITY = "com.ju.main.apppage.necessary.NecessaryAppActivity";

    /**
     * Holds the same string as APP_MANAGER_ACTIVITY, so this entry resolves to the app manager
     * class.
     */
    public final static String VERIFY_ENTRANCE_ACTIVITY = "com.ju.main.apppage.manager.AppManagerActivity";
    /**
     * Equal to MEMORY_CLEAR_ACTIVITY. APP_MEMORYCLEAN in the game block names a different class
     * under the store package.
     */
    public final static String APP_ONE_KEY_CLEAN = "com.ju.main.apppage.manager.clean.MemoryClearActivity";
    public final static String MEMORY_CLEAR_ACTIVITY = "com.ju.main.apppage.manager.clean.MemoryClearActivity";
    /**
     * This value and HOME_PAGE_SUBJECT both end in .topic and differ only by the vertical segment,
     * so neither is a class name.
     */
    public final static String VERTICAL_MAIN_TAB_ALBUM = "com.ju.main.vertical.turnedtab.topic";
    public final static String HOME_PAGE_SUBJECT = "com.ju.main.turnedtab.topic";

    /**
     * The dotted action value uses a root other than com.ju, and the constant name does not echo
     * it. Find usages through the constant rather than by searching for the string's words.
     */
    public final static String JSVIEW = "qcode.app.action.start_appstore";
    public final static String ALBUM = "com.ju.main.album.AlbumActivity";

    public final static String LABELPAGE = "com.ju.main.labelpage.LabelPageActivity";
    public final static String APPPAGE = "com.ju.main.apppage.AppPageActivity";
    public final static String CALENDAR = "com.ju.main.apppage.CalendarActivity";
    /**
     * Shares the simple name ContentDetailActivity with VOD_DETAIL but lives in the cinema
     * component package, so the two are separate classes.
     */
    public final static String CINEMA_DETAIL = "com.ju.component.cinema.main.detail.ui.ContentDetailActivity";

    /**
     * An action-style string under com.cinema rather than com.ju, with no class segment.
     */
    public final static String APP_VERSION = "com.cinema.action.app.version";

    /**
     * Equals the platform's standard Settings.ACTION_SETTINGS action. JumpMap.getAction returns it
     * for type 8003 with sub-type 80040 when the exact platform key has no entry.
     */
    public final static String SETTINGS = "android.settings.SETTINGS";

    public final static String LAUNCHER_HISTORY = "com.ju.main.history.HistoryActivity";
    public final static String LAUNCHER_MYSUBSCRIBE = "com.ju.member.SubScribeActivity";
    public final static String LAUNCHER_MYCOLLECT = "com.ju.main.history.CollectActivity";
    public final static String LAUNCHER_VERTICAL_PLAY = "com.ju.main.launcher.vertical.play.VPlayActivity"; //竖图播放页
    /**
     * Separate from LAUNCHER_HISTORY and LAUNCHER_MYCOLLECT: this one names a user-record class in
     * the msdata component.
     */
    public static final String MS_DATA_HISTORY_COLLECT_ACTION = "com.ju.component.msdata.history.UserRecordActivity";

    /**
     * 运动-二级精选
     */
    public static final String SPORT_SECOND_CATEGORY = "com.ju.component.sport.main.ui.SportCategoryActivity";

    /**
     * uisdk-知识视频详情页
     */
    public static final String KNOWLEDGE_VIDEO_DETAIL = "com.ju.detail.ui.EduContentDetailActivity";

    /**
     * uisdk-通用详情页
     */
    public static final String UNIVERSAL_DETAIL = "com.ju.detail.ui.JuDetailActivity";

    /**
     * 音乐播放页
     */
    public static final String MUSIC_PLAY = "com.ju.component.music.main.ui.play.MusicPlayActivity";

    /**
     * 音乐搜索页
     */
    public static final String MUSIC_SEARCH = "com.ju.component.music.main.ui.search.MusicSearchActivity";

    /**
     * 教育---打包课程试听界面
     */
    public static final String EDU_TRIAL = "com.ju.edu.ui.activity.TrialActivity";

    /**
     * 教育---用户协议
     */
    public static final String EDU_USER_AGREEMENT = "com.ju.edu.ui.activity.UserAgreementActivity";

    /**
     * 教育---升级界面
     */
    public static final String EDU_UPGRADE = "com.ju.edu.old.activity.EduUpgradeActivity";

    /**
     * 教育---学点睿智界面
     */
    public static final String EDU_SAVE_TAILOR = "com.ju.edu.old.activity.EduSaveTailorActivity";

    /**
     * 教育---帮助
     */
    public static final String EDU_HELP = "com.ju.edu.ui.HelpActivity";

    /**
     * 教育---我的课程
     */
    public static final String EDU_MY_CLASS = "com.ju.edu.ui.MyClassActivity";

    /**
     * 教育---详情播放界面
     */
    public static final String EDU_DETAIL = "com.ju.edu.ui.DetailPlayActivity";

    /**
     * 教育---apk二维码界面
     */
    public static final String EDU_APP = "com.ju.edu.ui.QRCodeActivity";

    /**
     * 教育---卡密兑换
     */
    public static final String EDU_CARDEDIT = "com.ju.main.cardexchange.MembershipCardActivationActivity";

    /**
     * 教育---购卡
     */
    public static final String EDU_CARD_EXCHANGE = "com.ju.edu.ui.activity.CardExchangeListActivity";
}
