/*
 * Tag for cached home page data: a tab id plus an optional first side bar id, both readable and
 * settable.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

/**
 * 首页缓存数据的标志
 *
 */
public class TabDataTag {
    private long tabId;
    /**
     * -1 means no first side bar id was given; the one-argument constructor keeps this value.
     */
    private long firstSideBarId = -1;

    public TabDataTag(long tabId) {
        this.tabId = tabId;
    }

    public TabDataTag(long tabId, long firstSideBarId) {
        this.tabId = tabId;
        this.firstSideBarId = firstSideBarId;
    }

    public long getTabId() {
        return tabId;
    }

    public long getFirstSideBarId() {
        return firstSideBarId;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public void setFirstSideBarId(long firstSideBarId) {
        this.firstSideBarId = firstSideBarId;
    }

    @Override
    public String toString() {
        return "TabDataTag{" +
                "tabId=" + tabId +
                ", firstSideBarId=" + firstSideBarId +
                '}';
    }
}
