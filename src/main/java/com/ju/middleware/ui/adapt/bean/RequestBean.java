/*
 * Carries the tab, sidebar, column and current-page ids of a request as plain strings, reachable
 * through public fields and matching getters and setters.
 */
package com.ju.middleware.ui.adapt.bean;

import java.io.Serializable;

public class RequestBean implements Serializable {
    public String tabId;
    public String sidebarId;
    public String columnId;
    public String curpageId;

    public String getTabId() {
        return tabId;
    }

    public String getSidebarId() {
        return sidebarId;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getCurpageId() {
        return curpageId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setSidebarId(String sidebarId) {
        this.sidebarId = sidebarId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCurpageId(String curpageId) {
        this.curpageId = curpageId;
    }

    @Override
    public String toString() {
        // The text shows tabId, sidebarId and columnId only; curpageId is not included.
        return "RequestBean{" +
                "tabId='" + tabId + '\'' +
                ", sidebarId='" + sidebarId + '\'' +
                ", columnId='" + columnId + '\'' +
                '}';
    }
}
