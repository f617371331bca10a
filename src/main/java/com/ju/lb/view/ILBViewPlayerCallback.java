/*
 * Callback fired when a player controller starts showing its first frame.
 */
package com.ju.lb.view;

import com.ju.video.play.interfaces.IPlayerController;

public interface ILBViewPlayerCallback {
    void onFirstFrameStart(IPlayerController controller, boolean isFirst);
}
