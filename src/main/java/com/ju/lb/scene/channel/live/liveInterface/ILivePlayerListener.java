/*
 * Callback contract for a live player: it joins the stream and ad callbacks with player state
 * changes and errors, playback position, first frame, buffering progress, display-ratio changes
 * and showing of a background or loading bar.
 */
package com.ju.lb.scene.channel.live.liveInterface;

import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.model.ErrorInfo;

public interface ILivePlayerListener extends IStreamCallback, IADCallback {
    /**
     * 播放控制器状态改变后回调
     * @param currentState 状态码
     * @param errorInfo 错误信息
     */
    void onStateChanged(int currentState, ErrorInfo errorInfo);

    void onPositionChanged(int position, int duration);

    void onFirstFrameStart();

    void onBufferingChanged(boolean isBuffering, int percent);

    void onRatioChanged(IPlayerController controller, int displayMode);

    void showBgOrLoadingBar(boolean isShow, boolean isSelected);
}
