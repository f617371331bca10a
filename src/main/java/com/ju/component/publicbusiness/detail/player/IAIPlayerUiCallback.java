/*
 * Extends the player UI callback with two extra notifications: an ad pausing, and a controller
 * reporting a new video width and height.
 */
package com.ju.component.publicbusiness.detail.player;

import com.ju.middleware.ui.player.interfaces.IPlayerUiCallback;
import com.ju.video.play.interfaces.IPlayerController;

public interface IAIPlayerUiCallback extends IPlayerUiCallback {

    void onAdPaused();
    void onVideoSizeChanged(IPlayerController controller, final int width, final int height);

}
