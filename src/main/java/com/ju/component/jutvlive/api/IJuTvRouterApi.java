/*
 * Holds the route path constant for the video carousel page.
 */
package com.ju.component.jutvlive.api;

public interface IJuTvRouterApi {

    /**
     * jutvlive视频轮播图页
     */
    String PATH_VOD_CAROUSEL = "/Common/VodCarousel";

}
