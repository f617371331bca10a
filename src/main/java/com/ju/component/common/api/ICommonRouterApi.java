/*
 * Route path constants used to reach pages through the router. Each is a fixed string; most are a
 * single segment such as /recommend, while some carry a /Common prefix as in /Common/WebView.
 */
package com.ju.component.common.api;

/**
 * 路由侧接口-便捷访问使用
 */
public interface ICommonRouterApi {
    //recommend

    String PATH_RECOMMEND = "/recommend";//推荐

    //filterPage

    String PATH_FILTER_PAGE = "/filterPage";//筛选页面

    /**
     * Cascading filter page, a separate route from the plain filter page above.
     */
    String PATH_CASCADE_FILTER_CATEGORY_PAGE = "/cascadeFilterPage";//进入级联筛选页面

    //label

    String PATH_VERIFY = "/verify";//verify页

    /**
     * Label page, distinct from the juLabel route below.
     */
    String PATH_LABEL_PAGE = "/label";//标签页

    //juLabel

    String PATH_JU_LABEL_PAGE = "/juLabel";

    //juAlbum

    String PATH_JUALBUM_DETAIL = "/juAlbum";

    /**
     * Albums listed under a column.
     */
    String PATH_COLUMN_ALBUM = "/columnAlbum";//栏目下专辑

    /**
     * Device information page.
     */
    String PATH_DEVICE = "/deviceInfo";//设备信息

    //cinema

    public static final String PATH_CINEMA_SETTING = "/cinemaSetting";//影院模式设置


    //webView

    public static final String PATH_WEBVIEW = "/Common/WebView";

    //充值页面
    public static final String PATH_VIP_PACKAGE = "/Common/VipPackage";

    //日历
    public static final String PATH_CALENDAR = "/calendar";


    //netCheck
    public static final String PATH_NETCHECK = "/netDiagnose";

    //vodCarousel
    public static final String PATH_VOD_CAROUSEL = "/Common/VodCarousel";

    //bostool
    public static final String PATH_BOS_TOOL = "/Common/BosTool";

    //setting
    public static final String PATH_SETTING = "/Common/Setting";

    //offline
    public static final String PATH_OFF_LINE = "/Common/OffLine";
}
