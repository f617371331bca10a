/*
 * Callbacks a tab bar uses to report tab selection, finished updates with the new tab list and
 * position, consecutive-mode changes, and left-key presses once no more data remains.
 */
package com.ju.component.common.vipalbum.ui.tabbar;

import android.view.View;

import java.util.List;

public interface JuTabListener {

    void onTabSelect(View tabItem, JuTabBean tabBean, int tabIndex, boolean isSelectByUser);

    void onUpdateTabBar(int screenIndex, int tabIndex);

    void onTabBarUpdateSuccess(JuTabBar.UpdateTabBarAction type, List<JuTabBean> tabs, JuTabPosBean posBean);

    void onConsecutive(boolean consecutive);
    boolean onTabKeyDpadLeftWhenNoMoreData(View lastItem,int keyCode);
}
