/*
 * Tuning values a page reads while loading: delays for the page, for pictures and for preloading,
 * how many pages to cache, and whether pictures preload or load during scrolling.
 */
package com.ju.middleware.ui.pageview;

public interface IPageLoadStrategy {

    /**
     * 加载页面的延时
     */
    long getLoadDelayMillis();

    /**
     * 页面缓存数量
     */
    int getPageCacheCount();

    /**
     * 加载图片的延时
     */
    long getLoadPictureDelayMillis();

    /**
     * 是否开启图片预加载
     */
    boolean enablePreloadPic();

    /**
     * 预加载的延时
     */
    long getPreloadDelayMillis();

    /**
     * 滑动时是否加载图片
     *
     * @return 滑动时是否加载图片
     */
    boolean isLoadPicOnScrollEnable();
}
