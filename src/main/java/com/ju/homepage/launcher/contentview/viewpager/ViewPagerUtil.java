/*
 * Builds the PageParamEntity for a tab. It copies the tab's id, type, label, type name, left bar
 * flag, index and offline flag, then adds the background image URL, background color, tab index
 * and default-tab flag.
 */
package com.ju.homepage.launcher.contentview.viewpager;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.middleware.ui.pageview.PageParamEntity;

public class ViewPagerUtil {
    public static PageParamEntity buildPageParam(TabIndicatorInfo tab) {
        PageParamEntity pageParamEntity = new PageParamEntity(tab.mTabId, tab.mType, tab.mLabel, tab.mTabTypeName, tab.mHasLeftBar, tab.mIndex, tab.isOfflineData);
        pageParamEntity.tabBackgroundImageUrl = tab.getBackgroundImageUrl();
        pageParamEntity.tabBackgroundColor = tab.mBgColor;
        pageParamEntity.tabIndex = tab.tabIndex;
        pageParamEntity.isHome = tab.isDefaultTab();
        return pageParamEntity;
    }
}
