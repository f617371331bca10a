/*
 * Lets callers show the tab's default blank view, check whether it is showing, and forward display
 * size menu clicks.
 */
package com.ju.component.publicbusiness.tab.component.blankmap;

import com.ju.middleware.ui.playbottomview.bean.Config;

public interface ITabBlankViewService {
    void showBlankViewDefault();
    boolean isViewShow();
    /**
     * 大小屏的显示尺寸修改
     * @param displaySize
     */
    void menuItemDisplaySizeClick(final Config.DisplaySize displaySize);
}
