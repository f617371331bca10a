/*
 * Route path constants for the cinema pages: video detail, download detail, settings, contact us
 * and the aggregate detail page.
 */
package com.ju.component.cinema.api;

public interface ICinemaRouterApi {

    /**
     * 单个影视介绍、分集列表页
     */
    String PATH_CINEMA_VIDEO_DETAIL = "/cinemaVideoDetail";

    /**
     * 离线下载详情页
     */
    String PATH_DOWNLOAD_DETAIL = "/downloadDetail";

    /**
     * 设置页
     */
    String PATH_SETTING = "/setting";

    /**
     * 联系我们
     */
    String PATH_CONTACT_US = "/contactUs";

    /**
     * 聚合页
     */
    String PATH_JU_DETAIL = "/juDetail";

}
