/*
 * Implements the player, ad and head/tail callback interfaces with an empty body for every method.
 * getCurrentHallId returns null. A subclass can override just the events it handles and inherit
 * silence for the rest.
 */
package com.ju.middleware.ui.player.interfaces;

import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IHTController;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.HTInfo;

/**
 * 影院厅相关的播放回调；
 */
public class CinemaHallPlayCallBack implements IPlayerCallback, IADCallback, IHTCallback {
    /**
     * onActivityStop and onActivityResume belong to none of the implemented interfaces. They are
     * lifecycle hooks with empty defaults that run only when something calls them.
     */
    public void onActivityStop() {
    }

    public void onActivityResume() {
    }

    @Override
    public void onInfoMessage(IPlayerController controller, int what, Object param) {
    }

    @Override
    public void onStateChanged(IPlayerController controller, int state, ErrorInfo errorInfo) {
    }

    @Override
    public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
    }

    @Override
    public void onFirstFrameStart(IPlayerController controller, boolean isAD) {
    }

    @Override
    public void onSeekStateChanged(IPlayerController controller, boolean started) {
    }

    @Override
    public void onBufferingChanged(IPlayerController controller, boolean started, int progress) {
    }

    /**
     * The default ignores position and duration; progress reaches an owner only through an
     * override.
     */
    @Override
    public void onPositionChanged(IPlayerController controller, int position, int duration) {
    }

    @Override
    public void onSpeedChanged(IPlayerController controller, int speed) {
    }

    @Override
    public void onSpeedSupportChanged(IPlayerController controller, boolean support, int[] speeds) {
    }

    @Override
    public void onRatioChanged(IPlayerController controller, int ratio) {
    }

    @Override
    public void onCornerADShown(int adId, String creativeId, String target) {
    }

    @Override
    public void onCornerADHidden() {
    }

    @Override
    public void onADInfoUpdated(IADController controller, ADInfo adInfo) {
    }

    @Override
    public void onADPositionChanged(IADController controller, int position, int duration) {
    }

    @Override
    public void onMidADAdvanceDownCount(IADController controller, int downCount) {
    }

    @Override
    public void onHTInfoChanged(IHTController controller, HTInfo htInfo) {
    }

    @Override
    public void onHTSkipped(IHTController controller, boolean isHeader) {
    }

    /**
     * isPreview arrives together with previewLimit. The default drops both, so a subclass that
     * does not override this sees no preview changes.
     */
    @Override
    public void onPreviewStateChanged(IPlayerController controller, boolean isPreview, int previewLimit) {
    }

    @Override
    public void onPriceQueryBack(IPlayerController controller, int price) {
    }

    //for 影院厅
    public String getCurrentHallId() {
        // A null default means no hall id is known; a cinema hall subclass returns a real one.
        return null;
    }
}
