/*
 * Collects string constants that name pages to open. Most are fully qualified activity class names
 * in this or other packages, and a few, such as the platform settings action, are action strings.
 * The class holds no logic.
 */
package com.ju.vod.common.detail;

public class SupperAction {

    public static final String SOCIAL_HALL_ADD = "com.ju.socialtv.ui.cinema.AddNewCinemaActivity";
    //优惠券pagelist
    public static final String COUPON="com.zalmevik.hitv.hicloud.account.COUPON";
    // 聚合搜索Launcher
    public static final String UNIFIED_SEARCH = "com.ju.unifiedsearch.ui.launcher.action";

    // 系统设置
    public static final String SETTINGS = "android.settings.SETTINGS";

    public static final String APP_APPLOADING = "com.ju.store.ui.AppLoadingActivity";

    public static final String KID_MOVE_MEDIA = "com.ju.kids.ui.video.KidsMediaChangeActivity";

    // App页面
    public static final String APPPAGE = "com.ju.main.apppage.AppPageActivity";
    /**
     * LABELPAGE sits next to APPPAGE in the same main package but names a different activity.
     */
    public static final String LABELPAGE = "com.ju.main.labelpage.LabelPageActivity";
    // 筛选页面
    public static final String FILTER = "com.ju.main.subpage.SubPageSidebarActivity";

    // 专辑页面
    public static final String ALBUM = "com.ju.main.album.AlbumActivity";
    /**
     * LAUNCHER_MYCOLLECT and LAUNCHER_HISTORY below both point into the same history package, as
     * two separate activities.
     */
    public static final String LAUNCHER_MYCOLLECT = "com.ju.main.history.CollectActivity";
    // vip套餐页面
    public static final String VIP_PACKAGE = "com.ju.main.vip.VipPackageActivity";
    public static final String LAUNCHER_HISTORY = "com.ju.main.history.HistoryActivity";
    /**
     * The vertical play and vertical detail names share the launcher.vertical package and differ
     * only in their last two segments.
     */
    public static final String LAUNCHER_VERTICAL_PLAY = "com.ju.main.launcher.vertical.play.VPlayActivity";
    public static final String VOD_VERTICAL_DETAIL = "com.ju.main.launcher.vertical.detail.VContentDetailActivity";

    // 内容详情
    public static final String VOD_DETAIL = "com.ju.vod.ui.ContentDetailActivity";
    public static final String VOD_VIDELIVE = "com.ju.vod.ui.VideoLiveActivity";

    //支付页面
    public static final String PAY_MIDDLE = "com.ju.vod.main.cinema.template.opt177.PayMiddleActivity";

    // "资讯模板" 更多 页
    public static final String VOD_NEWS_PAGE = "com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity";

    /**
     * Holds the same value as VOD_COUPON below, so both constants open the same activity, and
     * editing one leaves the other unchanged.
     */
    public static final String VOD_COUPON_7_DAYS = "com.ju.vod.ui.CouponEventActivity";
    //新的Page 列表
    public static final String VOD_COLLECTIONVIEW = "com.ju.vod.ui.collectionviewnewactivity";
    //球队详情
    public static final String SPORT_TEAM_OR_PLAYER_DETAIL = "com.ju.component.sport.main.SportInfoActivity";
    //赛事详情
    public static final String SPORT_DETAIL = "com.ju.vod.main.detail.ui.SportDetailActivity";

    //专辑列表
    public static final String VOD_ALBUMLIST = "com.ju.vod.ui.VodAlbumListActivity";
    //专辑详情
    public static final String VOD_ALBUMDETAIL = "com.ju.vod.ui.VodAlbumDetailActivity";
    /**
     * VOD_PACKAGESELECTION and the entries around it name activities under the vod ui package.
     */
    public static final String VOD_PACKAGESELECTION = "com.ju.vod.ui.PackageSelectionActivity";
    public static final String VOD_COUPON = "com.ju.vod.ui.CouponEventActivity";
    /**
     * Equal to UNIVERSAL_DETAIL at the end of the class, so both resolve to the same detail
     * activity.
     */
    public static final String VOD_ACTORINFO = "com.ju.detail.ui.JuDetailActivity";
    public static final String VOD_CAROUSEL = "com.ju.vod.ui.CarouselVoiceImplActivity";

    /**
     * WEBVIEW and VOD_H5 name two distinct WebViewActivity classes that differ only in package.
     */
    public static final String WEBVIEW = "com.ju.main.h5.WebViewActivity";

    public static final String VOD_H5 = "com.ju.vod.ui.WebViewActivity";

    /**
     * Names a class directly in the vod package rather than under ui, unlike the neighbouring vod
     * entries.
     */
    public static final String POINTCARD = "com.ju.vod.PointCardProxyActivity";

    /**
     * WEIBO_SHARE and the two appointment entries below all live under the extension ui vod
     * package.
     */
    public static final String WEIBO_SHARE = "com.ju.extension.ui.vod.weiboshare.WeiboShareActivity";

    //  预约扫码header
    public static final String APPOINTMENT_QR_CODE = "com.ju.extension.ui.vod.appointment.AppointmentQrCodeActivity";

    //  预约扫码页面悬浮窗
    public static final String APPOINTMENT_QR_CODE_FLOAT_WINDOW = "com.ju.extension.ui.vod.appointment.AppointmentFloatingWindowActivity";

    //ju详情通用
    public static final String UNIVERSAL_DETAIL = "com.ju.detail.ui.JuDetailActivity";
}
