/*
 * Locates a page by tab id and sidebar id, with an optional sidebar index and type. Fields a
 * constructor does not take stay at zero, and toString leaves out type.
 */
package com.ju.middleware.ui.pageview;

/**
 * 页面的状态，tabId + sideBarId标示页面的位置
 *
 */
public class PageStateEntity {

	public long tabId;
	public long sidebarId;
	public int sideBarIndex;
	public long type;
	
	
	public PageStateEntity(long tabId, long sideBarId) {
		this.tabId = tabId;
		this.sidebarId = sideBarId;
	}
	public PageStateEntity(long tabId, long sideBarId, int sideBarIndex) {
        this.tabId = tabId;
        this.sidebarId = sideBarId;
        this.sideBarIndex = sideBarIndex;
    }

    public PageStateEntity(long tabId, long sideBarId, int sideBarIndex, long type) {
        this.tabId = tabId;
        this.sidebarId = sideBarId;
        this.sideBarIndex = sideBarIndex;
        this.type = type;
    }

    @Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("PageStateEntity{tabId=").append(tabId);
		sb.append(", sidebarId=").append(sidebarId);
		sb.append(", sideBarIndex=").append(sideBarIndex);
		sb.append('}');
		return sb.toString();
	}
}
