/*
 * Contract for a pager that shows one page per tab. It takes a tab list with a starting position,
 * reads and sets the current index, scrolls or refreshes the current tab, and forwards widget
 * scroll, side bar reach and focus requests by tab id. It also installs a load strategy and an
 * unhandled key handler, and it reports through ITabDataObserver when a tab's data is ready.
 */
package com.ju.homepage.launcher.contentview.viewpager;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.strategy.IViewPagerLoadStrategy;
import com.ju.middleware.ui.pageview.IUnhandleKeyEventHandler;
import com.ju.middleware.ui.pageview.PageStateEntity;

import java.util.ArrayList;

public interface ITabViewPager {


    void setData(ArrayList<TabIndicatorInfo> data, int currentPosition);

    int getCurrentIndex();

    void scrollToTop(boolean smooth);

    void setCurrentIndex(int index);

    void refreshCurrentTab(boolean b, boolean systemRefresh);

    void setTabDataObserver(ITabDataObserver tabDataObserver);

    void setLoadStrategy(IViewPagerLoadStrategy iViewPagerLoadStrategy);

    boolean onWidgetScroll(int deltX, int deltY);

    void handleSideBarReachEvent(long tabId, boolean sideBarEntryReach);

    void focusOnFirstColumn(long tabId);

    void setUnhandleKeyEventHandler(IUnhandleKeyEventHandler iUnhandleKeyEventHandler);

    PageStateEntity getTabInfo();

    public interface ITabDataObserver {
        void onTabDataReady(long tabId);
    }
}
