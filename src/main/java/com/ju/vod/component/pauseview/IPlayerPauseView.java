/*
 * Pause-icon view contract: show the icon and register a click callback.
 */
package com.ju.vod.component.pauseview;

import com.ju.vod.view.IPlayerComponentView;

public interface IPlayerPauseView extends IPlayerComponentView {
    void showPauseIcon();

    void setViewClickCallBack(IPlayerPauseService service);
}
