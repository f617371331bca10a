/*
 * Supplies tab pages: builds a new BasePageView from page parameters, or returns one already
 * prepared for a given tab id.
 */
package com.ju.homepage.launcher.contentview.viewpager;

import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.pageview.PageParamEntity;

public interface IPageViewCreator {
    BasePageView createPagerView(PageParamEntity paramEntity);

    /**
     * 根据TabId 获取预添加的缓存
     */
    BasePageView getCachedPageView(long tabId);
}
