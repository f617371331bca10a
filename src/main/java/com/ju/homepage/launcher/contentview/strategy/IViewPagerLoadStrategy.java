/*
 * Extends the page loading strategy with how many pages to preload.
 */
package com.ju.homepage.launcher.contentview.strategy;

import com.ju.middleware.ui.pageview.IPageLoadStrategy;

public interface IViewPagerLoadStrategy extends IPageLoadStrategy
{
    /**
     *
     * 预加载页面的数量
     *
     * @return 预加载的页面数量
     */
    int getPagerCount();
}
