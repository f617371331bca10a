/*
 * Contract for a pager that reports its current tab id and the id of the sidebar entry that last
 * held focus.
 */
package com.ju.middleware.ui.adapt.view;

public interface ISidebarPagerView {

    public long getCurTabId();
    
    public long getLastFocusSidebarId();
}
