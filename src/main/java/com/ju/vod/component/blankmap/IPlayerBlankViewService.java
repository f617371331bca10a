/*
 * Contract for reacting to a chosen display size and reporting whether the view is shown.
 */
package com.ju.vod.component.blankmap;

import com.ju.middleware.ui.playbottomview.bean.Config;

public interface IPlayerBlankViewService {

    void menuItemDisplaySizeClick(Config.DisplaySize displaySize);

    boolean isViewShow();
}
