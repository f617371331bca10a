/*
 * Defines the events a player view receives from playback as separate methods. They cover stream,
 * language and special-format info, play, pause, seek and buffering changes, and release and reset
 * steps. They also cover the ad and preview lifecycle, errors, fitness data and plugin loading
 * progress. Karaoke and music variants extend this interface with their own events.
 */
package com.ju.middleware.ui.player.interfaces;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.FitnessUrlInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;

import java.util.List;

/**
 * PlayerView基本回调；
 */
public interface IPlayerUiCallback {
    void onDolbyStreamInfoCallback(SpecialStreamInfo info);

    void onHDRStreamInfoCallback(SpecialStreamInfo info);

    void onFirstFrameStart(int duration, int bufferTime, boolean isKTVDual);

    void keepScreenOn(boolean on);

    void onStreamInfoUpdated(List<Stream> streams);

    /**
     * Three preview flags and a small-window flag arrive together with the new stream.
     */
    void onStreamSwitched(Stream stream, boolean isPreview1, boolean isPreview2, boolean isPreview3, boolean isFromSmallWindow);

    void onLanguageSwitched(LanguageInfo languageInfo);

    void onStarInfoSwitched(StarInfoPosition starInfoPosition);

    void onLiveRoomInfoSwitched(LiveRoomInfo liveRoomInfo);

    void showChangeResolutionTip(Stream stream);

    void showCloseSpeedTip();

    void onPlayStart();

    void onPause();

    void onSeekStart();

    void onSeekComplete();

    void onBufferStart();

    void onBufferEnd();

    /**
     * Release and reset each come as a started call and a finished call, so the view can act
     * before and after.
     */
    void onPlayerReleaseStarted();

    void onPlayerResetStarted();

    void onPlayerReleased();

    void onPlayerReseted();

    void onCompletion();

    void onFitnessReport(FitnessUrlInfo fitnessInfo);

    void onFitnessFrameReady();

    void onHeaderAdFirstFrameStart();

    void onAdPreparing();

    void onAdStart();

    void onPlayError(ErrorInfo errorInfo);

    /**
     * The parameters are previewLeft and previewLimit, not a plain position and duration.
     */
    void onPositionChanged(int previewLeft, int previewLimit);

    void onPriceBack(int price);

    void onPreviewComplete();

    /**
     * completion and initiativeExit are passed separately, so the view can tell an ad that
     * finished from one that was left early.
     */
    void onAdEnd(boolean completion, boolean initiativeExit);

    void onVideoPrepared();

    void updateSpeed(int speed);

    void onVideoPreparing(BasePlayInfo info);

    void onVideoInfoSeted();

    void updateSupportSpeed(boolean enabled, int[] speeds);

    void onAdDownCountChanged(int overSeconds);

    void onPreviewStateChanged();

    void onHeaderOrTailerSkipped(boolean isHeaderSkip);

    /**
     * The Edu variants pass the raw controller and state, unlike the plain events above.
     */
    void onEduVideoBufferingChanged(IPlayerController controller, boolean isStart, int progress);

    void onEduVideoFirstFrameStart(IPlayerController controller, boolean isAD);

    void onEduVideoStateChanged(IPlayerController controller, int state, ErrorInfo error);

    void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo);

    void stopShowPluginProgress();

    void onMidADAdvanceDownCount(int downCount);

    void onAdCanSkipDownCountChanged(int canSkipDefaultSec, int downCount);
}
