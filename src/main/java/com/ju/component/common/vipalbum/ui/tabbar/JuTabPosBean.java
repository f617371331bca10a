/*
 * Pairs a data-column (screen) index with the index of the selected tab in that column, as handed
 * to onTabBarUpdateSuccess. The package-private constructor means only this package creates it,
 * while public setters let holders move it afterwards.
 */
package com.ju.component.common.vipalbum.ui.tabbar;

public class JuTabPosBean {

    private int screenIndex;//数据列的索引
    private int tabIndex;//tab的索引，即选中的tab在列表中的索引

    JuTabPosBean(int screenIndex, int tabIndex) {
        this.screenIndex = screenIndex;
        this.tabIndex = tabIndex;
    }

    public int getScreenIndex() {
        return screenIndex;
    }

    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

}
