/*
 * Contract for a pluggable player component that reacts to activity lifecycle, key, playback,
 * advertising, stream and preview events. In DetailComponentManager, a true result from
 * onActivityStart or onDispatchKeyEvent stops delivery to the components after it. A true result
 * from onActivityResume stops the manager from resuming the player view, but every component is
 * still called.
 */
package com.ju.component.publicbusiness.detail.component;

import android.content.Intent;
import android.view.KeyEvent;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.SeekPreviewInfo;

import java.util.List;

public interface IPlayerComponent {
    /**
     * Values for setModel: MODEL_DEFAULT is 0 and MODEL_ELDER is 1.
     */
    int MODEL_DEFAULT = 0;
    int MODEL_ELDER = 1;

    void setModel(int model);

    /**
     * DetailComponentManager passes itself here from its own onInit, so a component can keep the
     * reference to reach the view manager, context and handler later.
     */
    void onInit(IComponentManager componentManager);

    void onWindowSizeChange(boolean sizeChange);

    void onStart();

    /**
     * Returning true stops DetailComponentManager from calling this on the components after this
     * one.
     */
    boolean onActivityStart();

    /**
     * Returning true from any component stops the manager from resuming the player view. Every
     * component is still called regardless.
     */
    boolean onActivityResume();

    boolean onStartOrResume();

    void onActivityPause();

    void onActivityStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Returning true consumes the key event. Later components skip it, and the manager reports the
     * event as handled.
     */
    boolean onDispatchKeyEvent(KeyEvent event);

    /**
     * DetailComponentManager calls this only from a release that follows start, before it detaches
     * and releases the player view.
     */
    void onRelease();

    boolean onKeyEvent(KeyEvent event);

    boolean handleSingleClick();

    boolean isSeries();

    boolean isDetailMovieType();

    void onViewCanBeShown(Class<?> clazz);

    void onViewDismissed(Class<?> clazz, IPlayerComponentView view);

    void onVideoPreparing(BasePlayInfo prePlayInfo);

    void onVideoPrepared();

    /**
     * DetailComponentManager passes the previous screen status here, together with its
     * isScreenChanged flag as isSwitching.
     */
    void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus, boolean isSwitching);

    void beforeVideoPlay(BasePlayInfo prePlayInfo , boolean isSwitchSource ,boolean isChangeStar ,long resumePosition);//视频播放之前调用

    void beforeChangeResolution(String language);

    void beforePlayHistory();

    void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem videoInfo);

    void onHistoryVideoInfoFailed();

    void onBufferStart();

    void onBufferEnd();

    void onPlayPause();

    void onPlayStart();

    /**
     * Called from DetailComponentManager.switchVideo for every component, with the flag unchanged.
     */
    void onSwitchVideo(boolean isNext);

    void onMoveSeekBar(boolean startTracking);

    void onPlayNextVideo();

    void onPlayPreVideo();

    void onFirstFrameStart();

    void onVideoSizeChanged(IPlayerController playerController, int width, int height);

    void onPlayError(ErrorInfo errorInfo);

    void onAdStart();

    void onMidADAdvanceDownCount(int number);

    void onAdPaused();

    void onAdDownCountChanged(int downCount);

    void onAdCanSkipDownCountChanged(int skipDownCount, int downCount);

    void onAdEnd(boolean isSuccess, boolean skipAdError);

    void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo);

    void stopShowPluginProgress();

    void onShowBottomView();

    void onTouchSeerBar(float progress);

    void onPositionChange(int progress, int duration);

    void onCloseSpeed();

    void updateSpeed(int speed);

    void updateSupportSpeed(boolean isFreeVideo, int[] speeds);

    void onStreamSwitched(Stream stream, boolean isHistoryPlay, boolean isAutoResume, boolean isSwitchSource, boolean isChangeStar);

    void onStarInfoSwitched(StarInfoPosition starInfoPosition);

    void onStreamInfoUpdated(List<Stream> streams);

    void onReduceClarity(Stream lastLevel);

    void onLanguageSwitched(LanguageInfo languageInfo);

    void onShowNetworkError();

    void onRemoveNetworkError();

    void onVideoCompletion(BasePlayInfo playingInfo, boolean isAutoPlayNext);

    void onDolbyAudioInfoCallback(SpecialStreamInfo currentStreamInfo);

    void onDolbyPicInfoCallback(SpecialStreamInfo currentStreamInfo);

    boolean getFavoriteStatus();

    boolean isFavoriteHandler();

    boolean isSupportSeries();

    boolean isSupportDetailMovieType();

    void onPriceBack(int version);

    void onPreviewStateChanged();

    void onSeekPreviewInfoReady(SeekPreviewInfo data);

    void onPreviewComplete();
}
