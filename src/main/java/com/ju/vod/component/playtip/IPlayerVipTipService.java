/*
 * Contract through which other detail-page components reach the registered VIP tip component for
 * confirm keys, open-screen ad state, screen switches and skip-ad keys.
 */
package com.ju.vod.component.playtip;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;

public interface IPlayerVipTipService {
    boolean handleEnterKeyUp(boolean canJumpToVipPage);
    void setPlayOpenScreenAd(boolean isPlayOpenScreenAd);

    void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus);

    boolean rightKeyDownSkipAd(PlayerVideoView playerVideoView, int keyCode);
}
