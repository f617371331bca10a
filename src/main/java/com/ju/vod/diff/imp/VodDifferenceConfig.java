/*
 * Holds only compile-time constants: a boolean flag fixed at false and four string identifiers for
 * detail-page menus and pages, each labelled by the Chinese comment above it; being static final,
 * their values are copied into any class that reads them.
 */
package com.ju.vod.diff.imp;

public class VodDifferenceConfig
{
    /**
     * 是否为 JUUI 提供
     */
    public static final boolean DIFF_APP_JUUI = false;

    /**
     * 影视详情页演员菜单--页面
     */
    public static final String JUUI_ACTOR_OPT_PAGE = "NewTvActorDetail";

    /**
     * 影视详情页-推送
     */
    public static final String VOD_BROAD_CAST = "newTvBroadcast";

    /**
     * 影视详情页-推荐视频
     */
    public static final String VOD_VARIED_RELATE_REC = "juplayletVodRelatedRec";

    /**
     * 影视详情页-纯净模式 推荐视频
     */
    public static final String VOD_PURE_RELATED_MENU = "juplayletVodPureRelatedRec";
}
