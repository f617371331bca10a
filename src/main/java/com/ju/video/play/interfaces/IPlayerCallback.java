/*
 * Main playback listener. It reports state changes with an ErrorInfo, info messages, the current
 * speed and supported speeds, ratio, position, seeking, first frame, price query result, preview
 * state, buffering with cache, and video size. Each call passes the IPlayerController that raised
 * it.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.ErrorInfo;

public interface IPlayerCallback
{
    void onStateChanged(IPlayerController controller, int state, ErrorInfo error);

    void onInfoMessage(IPlayerController controller, int what, Object data);

    void onSpeedChanged(IPlayerController controller, int speed);

    void onSpeedSupportChanged(IPlayerController controller, boolean isSupport, int[] speed);

    void onRatioChanged(IPlayerController controller, int ratioId);

    /**
     * current and duration arrive together, so a listener can work out progress directly; for
     * example, 30 of 120 gives 25%.
     */
    void onPositionChanged(IPlayerController controller, int current, int duration);

    void onSeekStateChanged(IPlayerController controller, boolean isSeeking);

    void onFirstFrameStart(IPlayerController controller, boolean isStart);

    void onPriceQueryBack(IPlayerController controller, int resultCode);

    void onPreviewStateChanged(IPlayerController controller, boolean isShown, int count);

    void onBufferingChanged(IPlayerController controller, boolean isBuffering, int cache);

    void onVideoSizeChanged(IPlayerController controller, int width, int height);

    /**
     * Constants named for info message types: Dolby, HDR streams, and an
     * authentication-out-of-date code.
     */
    interface InfoMessageType
    {
        int INFO_MESSAGE_TYPE_DOLBY = 6;
        int INFO_MESSAGE_STREAM_HDR = 7;
        int INFO_MESSAGE_TYPE_KUGOU_AUTHENTICATION_OUT_OF_DATE = 200003;
    }
}
