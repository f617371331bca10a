/*
 * Contract for a player component: lifecycle calls, playback, advert, stream and seek
 * notifications, key handling, and a few capability and status queries. ComponentManager forwards
 * the lifecycle, key, focus, screen and detail-page methods to each registered component in order.
 * BasePlayerComponent supplies empty or false-returning defaults for all of them.
 */
package com.ju.vod.component;

import android.content.Intent;
import android.view.KeyEvent;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.vod.view.IPlayerComponentView;

import java.util.List;

/**
 *
 * 组件接口，提供生命周期回调以及特定的功能接口
 *
 */
public interface IPlayerComponent {

    /**
     * ComponentManager passes itself here; BasePlayerComponent stores it, and its view lookup
     * helpers depend on it.
     */
    void onCreateView(ComponentManager manager);

    void beforeVideoPlay(BasePlayInfo playInfo);

    /**
     * ComponentManager calls this only when onStart had run, after the player listener is detached
     * and component views are removed.
     */
    void onDestroy();

    void onStart();

    void onStop();

    /**
     * By the time ComponentManager calls this, it has already removed all component views.
     */
    void beforeChangeResolution(String resolutionName);

    void beforeSetVideoInfo(BasePlayInfo videoInfo, boolean needFetchNft);

    void onLoadDetailDataResult(boolean complete);

    void onReduceClarity(Stream curStream);

    void setNetWorkStatus(boolean isConnect);

    /**
     * Return true to consume the key; ComponentManager then stops offering it to later components.
     * onDispatchKeyEvent follows the same rule.
     */
    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onDispatchKeyEvent(KeyEvent keyEvent);

    void onLanguageSwitched(LanguageInfo lanugageInfo);

    void onPriceBack(int price);

    void onMidADAdvanceDownCount(int second);

    void onAdStart();

    void onAdEnd(boolean isSkip, boolean isFullScreen);

    void onAdDownCountChanged(int second);

    void onAdCanSkipDownCountChanged(int downCount, int canSkipDownCount);

    void onRequestUserProfileSuccess();

    void onCloseSpeed();

    void onCancelBufferWhenFirstFrameStart();

    void resumePlayer();

    void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus);

    void onStreamInfoUpdated(List<Stream> streamList);

    void onStreamSwitched(Stream stream, boolean isFromPluginSelected, boolean isAutoSwitch, boolean isPlayErrorChangeStream, boolean isPreviewPlay);

    void onStarInfoSwitched(StarInfoPosition position);

    void onHeaderViewReady();

    void onPlayStart();

    void onPlayPause();

    void updateSpeed(int scale);

    void onDolbyAudioInfoCallback(SpecialStreamInfo dolbyAudioInfo);

    void onDolbyPicInfoCallback(SpecialStreamInfo dolbyPicInfo);

    void onVideoPreparing(BasePlayInfo curPlayInfo);

    void onVideoPrepared();

    void onVideoSizeChanged(int width, int height);

    void onBufferStart();

    void onBufferEnd();

    void onFirstFrameStart();

    void onPreviewStateChanged();

    void onPreviewComplete();

    void onSeekStart();

    void onPositionChange(int pos, int dur);

    void onSeekComplete();

    void onSeekPreviewInfoReady(SeekPreviewInfo seekPreviewInfo);

    void onPlayError(ErrorInfo errorInfo);

    void onVideoCompletion(BasePlayInfo playInfo, boolean isPreviewPlay);

    void setVideoScreenSize(int screenWidth, int screenHeight);

    void showValidityDataTipsView();

    void onRightChange();

    void onVideoContainerFocusChange(boolean hasFocus);

    void onViewCanBeShown(Class clz);

    void onViewDismissed(Class clz, IPlayerComponentView view, boolean sameView);

    boolean isDetailMovieType();

    boolean isSupportDetailMovieType();

    boolean isSeries();

    boolean isSupportSeries();

    void updateSupportSpeed(boolean needUpdate, int[] supportSpeed);

    void showPluginProgress(IPluginProgressCallback.ProgressInfo info);

    void stopShowPluginProgress();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * ComponentManager ORs the results of all components and logs the total.
     */
    boolean onActivityResume();

    void onActivityPause();

    boolean getFavoriteStatus();

    boolean isFavoriteHandler();

    boolean getLoopStatus(BasePlayInfo playInfo);

    boolean isLoopStatusHandler();
}
