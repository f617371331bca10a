/*
 * Carries a tab id and a sidebar id. Both are set by the constructor and can be changed later
 * through setters.
 */
package com.ju.middleware.ui.adapt.eventbus;

/**
 * 磁贴点击已送达的事件
 */
public class TileClickReachEvent {

    public TileClickReachEvent(long tabId, long sideBarId) {
        this.tabId = tabId;
        this.sideBarId = sideBarId;
    }

    /**
     * 每个bar的TabId
     */
    private long tabId;

    /**
     * 侧边栏id
     */
    private long sideBarId;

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

    @Override
    public String toString() {
        // For tabId 3 and sideBarId 7 this yields TileClickReachEvent{tabId=3, sideBarId=7}.
        return "TileClickReachEvent{" +
                "tabId=" + tabId +
                ", sideBarId=" + sideBarId +
                '}';
    }
}
