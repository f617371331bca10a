/*
 * Route path constants for entertainment UI screens covering apps, games, device cleaning and
 * acceleration, and shopping. The interface declares no methods, so it serves only as a holder for
 * these constants. Interface fields are implicitly public static final, so each path is a
 * compile-time constant. Each value is a slash followed by a name ending in Activity.
 */
package com.ju.component.entertainment.uiapi.api;

/**
 * Nothing here needs implementing, so callers read the fields directly through the interface name.
 */
public interface IEntertainmentUiRouterApi {

    //游戏礼包
    String PATH_ENTERTAINMENT_APP_GAME_GIR_ACTIVITY = "/gameGiftActivity";
    /**
     * Game package page path, declared next to the game gift route above it and sharing the same
     * slash-prefixed form.
     */
    String PATH_ENTERTAINMENT_APP_GAME_PACKAGE_ACTIVITY = "/gamePackageActivity";

    // 娱乐：应用/首页
    String PATH_ENTERTAINMENT_APP_PAGE_ACTIVITY = "/appPageActivity";

    // 首页 必备软件菜单排行页面
    String PATH_ENTERTAINMENT_APP_NECESSARY_ACTIVITY = "/necessaryAppActivity";

    // 首页 游戏菜单排行
    String PATH_ENTERTAINMENT_APP_GAME_PRODUCT_ACTIVITY = "/GameProductActivity";

    // 应用管理界面
    String PATH_ENTERTAINMENT_APP_MANAGER_ACTIVITY = "/appManagerActivity";

    /**
     * Java string comparison is case sensitive, so callers must match each value's exact casing.
     * For example, the game product route starts with a capital letter, unlike its neighbours.
     */
    String PATH_ENTERTAINMENT_APP_LOADING_ACTIVITY = "/appLoadingActivity";

    //启动管理
    String PATH_ENTERTAINMENT_APP_START_MANAGER_ACTIVITY = "/appStartManagerActivity";

    //一键清理
    String PATH_ENTERTAINMENT_APP_ONE_KEY_CLEAN_ACTIVITY = "/oneKeyCleanActivity";

    //加速
    String PATH_ENTERTAINMENT_APP_ACCELERATED_ACTIVITY = "/acceleratedActivity";

    //应用清理
    String PATH_ENTERTAINMENT_APP_GARBAGE_CLEAN_ACTIVITY = "/nulDelActivity";

    //应用拷贝
    String PATH_ENTERTAINMENT_APP_USB_HELPER_ACTIVITY = "/usbHelperActivity";

    //空间不足提示
    String PATH_ENTERTAINMENT_APP_CLEAR_SPACE_TIP_ACTIVITY = "/clearSpaceDialogActivity";

    //应用详情
    String PATH_ENTERTAINMENT_APP_DETAIL_ACTIVITY = "/appDetailActivity";

    //内存清理
    String PATH_ENTERTAINMENT_APP_MEMORY_CLEAN_ACTIVITY = "/clearMemoryActivity";

    //购物车
    String PATH_ENTERTAINMENT_SHOPPING_CART_ACTIVITY = "/shoppingCartActivity";
    //订单
    String PATH_ENTERTAINMENT_SHOPPING_ORDER_ACTIVITY = "/orderListActivity";
    //商品详情
    String PATH_ENTERTAINMENT_SHOPPING_DETAIL_ACTIVITY = "/commodityDetailActivity";
    //我的优惠券
    String PATH_ENTERTAINMENT_SHOPPING_COUPONS_ACTIVITY = "/vMyCouponsActivity";
    //集团专区
    String PATH_ENTERTAINMENT_SHOPPING_GROUP_BUY_ACTIVITY = "/groupSpecialSubjectActivity";
    //团购精编
    String PATH_ENTERTAINMENT_SHOPPING_HIGHLIGHTS_ACTIVITY = "/shoppingVodDetailActivity";
    //物流信息查询
    String PATH_ENTERTAINMENT_SHOPPING_LOGISTICS_ACTIVITY = "/orderSearchActivity";
    //订单中心
    String PATH_ENTERTAINMENT_SHOPPING_ORDER_CENTER_ACTIVITY = "/orderSubitActivity";
    //Live电视
    String PATH_ENTERTAINMENT_SHOPPING_LIVE_TV_ACTIVITY = "/liveTVActivity";
}
