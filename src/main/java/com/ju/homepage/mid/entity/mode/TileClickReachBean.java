/*
 * Mutable holder of two long ids, tabId and sideBarId, set together in the constructor and
 * changeable one at a time through setters.
 */
package com.ju.homepage.mid.entity.mode;

public class TileClickReachBean {

    private long tabId;

    private long sideBarId;

    public TileClickReachBean(long tabId, long sideBarId) {
        this.tabId = tabId;
        this.sideBarId = sideBarId;
    }

    public long getTabId() {
        return tabId;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public long getSideBarId() {
        return sideBarId;
    }

    public void setSideBarId(long sideBarId) {
        this.sideBarId = sideBarId;
    }

}
