/*
 * Gives an empty body to each IPlayerCallback method here: playback state with error info,
 * position, video size, info messages, buffering, ratio, first frame, price query, seek, speed,
 * speed support and preview state. Subclasses override only the notifications they need, and
 * everything else is dropped. The class holds no fields, so instances behave the same and calls
 * can arrive in any order without effect.
 */
package com.ju.video.play.model;

import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;

public class SimplePlayerCallback implements IPlayerCallback {

    @Override
    public void onStateChanged(IPlayerController controller, int status, ErrorInfo info) {

    }

    @Override
    public void onPositionChanged(IPlayerController controller, int currentPostion, int totalPostion) {

    }

    @Override
    public void onVideoSizeChanged(IPlayerController controller, int width, int height) {

    }

    @Override
    public void onInfoMessage(IPlayerController controller, int what, Object info) {

    }

    @Override
    public void onBufferingChanged(IPlayerController controller, boolean buffering, int loadPercent) {

    }

    @Override
    public void onRatioChanged(IPlayerController controller, int ratio) {

    }

    @Override
    public void onFirstFrameStart(IPlayerController controller, boolean firstFrameStart) {

    }

    @Override
    public void onPriceQueryBack(IPlayerController controller, int price) {

    }

    @Override
    public void onSeekStateChanged(IPlayerController controller, boolean startSeek) {

    }

    @Override
    public void onSpeedChanged(IPlayerController controller, int speed) {

    }

    /**
     * The speeds array is neither read nor kept here.
     */
    @Override
    public void onSpeedSupportChanged(IPlayerController controller, boolean support, int[] speeds) {

    }

    @Override
    public void onPreviewStateChanged(IPlayerController controller, boolean isSPreviewFeature, int mode) {

    }
}
