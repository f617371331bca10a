/*
 * Sits between a live-view UI and a ChannelBusiness. Commands from the view (pay prompt click,
 * ratio, resolution, retry, seek, media, stop) go straight to the ChannelBusiness given at
 * construction. Player, stream and ad events arriving through the three callback interfaces are
 * relayed to whichever listeners setPlayCallback last stored. init copies the common request
 * parameters into ViewUtils. Each relay checks its own listener for null, so events that arrive
 * before setPlayCallback, or for a group whose listener is null, are dropped rather than throwing.
 */
package com.ju.lb.scene.channel.live;

import com.ju.lb.manager.LBDataManager;
import com.ju.lb.scene.channel.ChannelBusiness;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;

import java.util.HashMap;
import java.util.List;

public class LiveViewBridge implements IPlayerCallback, IStreamCallback, IADCallback {
    private final String TAG="LiveViewBridge2";
    /**
     * Never null-checked, so a null ChannelBusiness makes every command method throw
     * NullPointerException.
     */
    private ChannelBusiness mCB;
    /**
     * These three public fields can also be assigned directly. Each is read afresh on every event,
     * so a new assignment takes effect from the next event on.
     */
    public IPlayerCallback mPlayerCallback;
    public IStreamCallback mStreamCallback;
    public IADCallback mADCallback;

    public LiveViewBridge(ChannelBusiness cb){
        mCB = cb;
    }


    public void init() {
        // The copy is a snapshot taken when init runs, so later changes to the source map are not
        // seen unless init is called again. HashMap.putAll throws NullPointerException if
        // getCommonParams returns null.
        HashMap<String, String> queryStrMap = new HashMap<String, String>();
        queryStrMap.putAll(LBDataManager.getCommonParams());
        ViewUtils.setRequestParams(queryStrMap);
    }

    public void onClickLiveViewPayPrompt(){
        mCB.onClickLiveViewPayPrompt();
    }

    public void setRatio(int ratio){
        mCB.setRatio(ratio);
    }

    public void setResolution(String res){
        mCB.setResolution(res);
    }

    public void retry(){
        mCB.retry();
    }

    public void seek(int ms){
        mCB.seek(ms);
    }


    public void setMedia(MediaInfo mi) {
        mCB.setMedia(mi);
    }


    public void stop(){
        mCB.stop();
    }

    /**
     * Replaces all three listeners at once. Passing null for one argument silences that whole
     * group, for example a null adCallback stops the corner-ad and ad-position events. Call this
     * before playback starts so that early state events are not lost.
     */
    public void setPlayCallback(IPlayerCallback playCallback,
                                IStreamCallback streamCallback,
                                IADCallback adCallback){
        mPlayerCallback = playCallback;
        mStreamCallback = streamCallback;
        mADCallback = adCallback;
    }

    @Override
    public void onStreamInfoUpdated(IStreamController sender, List<Stream> streams) {
        if(mStreamCallback != null){
            mStreamCallback.onStreamInfoUpdated(sender, streams);
        }
    }

    @Override
    public void onStreamSwitched(IStreamController sender, Stream stream) {
        if(mStreamCallback != null){
            mStreamCallback.onStreamSwitched(sender, stream);
        }
    }

    @Override
    public void onStreamSwitching(IStreamController sender, Stream stream) {
        if(mStreamCallback != null){
            mStreamCallback.onStreamSwitching(sender, stream);
        }
    }

    @Override
    public void onADInfoUpdated(IADController sender, ADInfo adInfo) {
        if(mADCallback != null){
            mADCallback.onADInfoUpdated(sender, adInfo);
        }
    }

    @Override
    public void onADPositionChanged(IADController sender, int pos, int total) {
        if(mADCallback != null){
            mADCallback.onADPositionChanged(sender, pos, total);
        }
    }

    @Override
    public void onCornerADShown(int id, String target, String url) {
        if(mADCallback != null){
            mADCallback.onCornerADShown(id, target, url);
        }
    }

    @Override
    public void onCornerADHidden() {
        if(mADCallback != null){
            mADCallback.onCornerADHidden();
        }
    }


    @Override
    public void onMidADAdvanceDownCount(IADController sender, int ids) {

    }

    @Override
    public void onStateChanged(IPlayerController sender, int state, ErrorInfo info) {
        if(mPlayerCallback != null){
            mPlayerCallback.onStateChanged(sender, state, info);
        }
    }

    @Override
    public void onInfoMessage(IPlayerController sender, int what, Object more) {
        if(mPlayerCallback != null){
            mPlayerCallback.onInfoMessage(sender, what, more);
        }
    }

    @Override
    public void onPositionChanged(IPlayerController sender, int cur, int total) {
        if(mPlayerCallback != null){
            mPlayerCallback.onPositionChanged(sender, cur, total);
        }
    }

    @Override
    public void onBufferingChanged(IPlayerController sender, boolean isBuffering, int percent) {
        if(mPlayerCallback != null){
            mPlayerCallback.onBufferingChanged(sender, isBuffering, percent);
        }
    }

    @Override
    public void onSeekStateChanged(IPlayerController sender, boolean start) {
        if(mPlayerCallback != null){
            mPlayerCallback.onSeekStateChanged(sender, start);
        }
    }

    @Override
    public void onVideoSizeChanged(IPlayerController sender, int width, int height) {
        if(mPlayerCallback != null){
            mPlayerCallback.onVideoSizeChanged(sender, width, height);
        }
    }

    @Override
    public void onRatioChanged(IPlayerController sender, int ratio) {
        if(mPlayerCallback != null){
            mPlayerCallback.onRatioChanged(sender, ratio);
        }
    }

    @Override
    public void onSpeedSupportChanged(IPlayerController sender, boolean isEnable, int[] speeds) {
        if(mPlayerCallback != null){
            mPlayerCallback.onSpeedSupportChanged(sender, isEnable, speeds);
        }
    }

    @Override
    public void onSpeedChanged(IPlayerController sender, int speed) {
        if(mPlayerCallback != null){
            mPlayerCallback.onSpeedChanged(sender, speed);
        }
    }

    @Override
    public void onPreviewStateChanged(IPlayerController sender, boolean isShow, int countDown) {
        if(mPlayerCallback != null){
            mPlayerCallback.onPreviewStateChanged(sender, isShow, countDown);
        }
    }

    @Override
    public void onFirstFrameStart(IPlayerController sender, boolean p2pMode) {
        if(mPlayerCallback != null){
            mPlayerCallback.onFirstFrameStart(sender, p2pMode);
        }
    }

    @Override
    public void onPriceQueryBack(IPlayerController sender, int code) {
        if(mPlayerCallback != null){
            mPlayerCallback.onPriceQueryBack(sender, code);
        }
    }
}
