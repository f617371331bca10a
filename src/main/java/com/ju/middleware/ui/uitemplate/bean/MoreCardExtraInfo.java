/*
 * Bundles the sidebar, column and tab ids for a more button as public strings; Serializable lets
 * it pass through Java serialization.
 */
package com.ju.middleware.ui.uitemplate.bean;

import java.io.Serializable;

/**
 * more btn params
 */
public class MoreCardExtraInfo implements Serializable {
    public MoreCardExtraInfo() {}

    public MoreCardExtraInfo(String sidbarId, String columnId, String tabId) {
        this.sidbarId = sidbarId;
        this.columnId = columnId;
        this.tabId = tabId;
    }

    public String sidbarId;

    public String columnId;

    public String tabId;
}
