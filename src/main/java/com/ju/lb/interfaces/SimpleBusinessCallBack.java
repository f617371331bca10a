/*
 * Adapter that implements the player, ad and stream callback interfaces with empty bodies, so a
 * subclass overrides only the events it needs. IPlayer.setBusinessCallBack takes this class rather
 * than those interfaces, which also lets the player reach three extra hooks declared only here:
 * channel info retrieved, channel info failed and current program changed. Every body in the class
 * is empty, so calling super from an override adds nothing.
 */
package com.ju.lb.interfaces;

import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.Program;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.Stream;

import java.util.List;

/**
 * @Description: 播放器回调
 */
public class SimpleBusinessCallBack implements IPlayerCallback, IADCallback, IStreamCallback {

    /**
     * Player events from IPlayerCallback start here, and each one receives the IPlayerController
     * that raised it.
     */
    @Override
    public void onStateChanged(IPlayerController controller, int state, ErrorInfo errorInfo) {

    }

    @Override
    public void onPreviewStateChanged(IPlayerController controller, boolean start, int errorCode) {

    }

    @Override
    public void onSeekStateChanged(IPlayerController controller, boolean start) {

    }

    @Override
    public void onBufferingChanged(IPlayerController controller, boolean start, int per) {

    }

    @Override
    public void onFirstFrameStart(IPlayerController controller, boolean start) {

    }

    @Override
    public void onPositionChanged(IPlayerController controller, int pos, int duration) {

    }

    @Override
    public void onVideoSizeChanged(IPlayerController controller, int w, int h) {

    }

    @Override
    public void onPriceQueryBack(IPlayerController controller, int price) {

    }

    @Override
    public void onInfoMessage(IPlayerController controller, int type, Object data) {

    }

    @Override
    public void onRatioChanged(IPlayerController controller, int ratio) {

    }


    /**
     * Ad events from IADCallback receive an IADController; the two corner-ad hooks below receive
     * none.
     */
    @Override
    public void onADInfoUpdated(IADController controller, ADInfo adInfo) {

    }

    @Override
    public void onADPositionChanged(IADController controller, int pos, int duration) {

    }

    @Override
    public void onCornerADShown(int iconId, String jsonParam, String counturl) {

    }

    @Override
    public void onCornerADHidden() {

    }

    @Override
    public void onSpeedChanged(IPlayerController controller, int speed) {

    }

    @Override
    public void onSpeedSupportChanged(IPlayerController controller, boolean enable, int[] speeds) {

    }

    /**
     * Stream events from IStreamCallback: list updates, then a switch reported with the stream
     * left and later with the stream reached.
     */
    @Override
    public void onStreamInfoUpdated(IStreamController controller, List<Stream> list) {

    }

    @Override
    public void onStreamSwitching(IStreamController controller, Stream from) {

    }

    @Override
    public void onStreamSwitched(IStreamController controller, Stream to) {

    }

    @Override
    public void onMidADAdvanceDownCount(IADController controller, int count) {

    }

    /**
     * Not from any implemented interface, so only code that holds this class type can call it.
     */
    public void onChannelInfoRetrieved(Channel channel) {

    }

    /**
     * Carries no argument, so overrides get no detail about why retrieval failed.
     */
    public void onChannelInfoRetrieveFailed() {

    }

    public void onCurProgramChanged(Program currentProgram) {

    }
}
