package com.ju.vod.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerUiCallback;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.FitnessUrlInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IVideoDetailBufferService;

import java.util.List;

/**
 * The player frame of the VOD detail page: it owns the PlayerVideoView, holds the component layer
 * (root view and cover images) that the view manager hands it, and passes every player event on to
 * the listener set with setPlayerListener, which spreads them to the detail components.
 */
public class VodDetailVideoFrameContainer extends BaseVideoFrameContainer {

    private static final String TAG = "VodDetailVideoFrameContainer";

    /**
     * Told when the player wants a still picture over the video, or no longer does.
     */
    public interface ShelterCallBack {
        void onShowShelterPic(String url);

        void onHideShelterPic();
    }

    private static final FrameLayout.LayoutParams MATCH_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    private ShelterCallBack mShelterCallBack;
    private IVideoDetailContext mVideoDetailContext;
    private DetailServiceManager mServiceManager;
    private String mShowResolution;

    private ViewGroup mComponentRootView;
    private FrameLayout mComponentFrameLayout;
    private ImageView mPlayerBottomCover;
    private ImageView mPlayerTopCover;
    private FrameLayout mFitnessLayout;

    private final PlayerVideoView.ShelterPicCallBack mShelterPicCallBack = new PlayerVideoView.ShelterPicCallBack() {
        @Override
        public void onSetVideoInfo() {
        }

        @Override
        public void onShowShelterPic(String url) {
            if (mShelterCallBack != null) {
                mShelterCallBack.onShowShelterPic(url);
            }
        }

        @Override
        public void onHideShelterPic() {
            if (mShelterCallBack != null) {
                mShelterCallBack.onHideShelterPic();
            }
        }
    };

    public VodDetailVideoFrameContainer(Context context) {
        this(context, null);
    }

    public VodDetailVideoFrameContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodDetailVideoFrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        PlayerVideoView videoView = new PlayerVideoView(context);
        mVideoFrame.addView(videoView, new FrameLayout.LayoutParams(MATCH_PARAMS));
        videoView.setUiCallback(this);
        videoView.seekPreviewSetCallback(this);
        videoView.setShelterPicCallBack(mShelterPicCallBack);
    }

    public void setShelterCallBack(ShelterCallBack shelterCallBack) {
        mShelterCallBack = shelterCallBack;
    }

    public void setVideoDetailContext(IVideoDetailContext videoDetailContext) {
        mVideoDetailContext = videoDetailContext;
    }

    public void setServiceManager(DetailServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    public void setShowResolution(String showResolution) {
        mShowResolution = showResolution;
    }

    /**
     * Places the component layer over the video: the bottom cover, the frame for top views, the
     * ordered component root and, above all, the top cover. A second call with the same root does
     * nothing.
     */
    public void setComponentContainer(ViewGroup rootView, FrameLayout frameLayout, ImageView bottomCover, ImageView topCover) {
        if (rootView == null || rootView == mComponentRootView) {
            return;
        }
        removeComponentViews();
        mComponentRootView = rootView;
        mComponentFrameLayout = frameLayout;
        mPlayerBottomCover = bottomCover;
        mPlayerTopCover = topCover;
        addComponentView(mPlayerBottomCover);
        addComponentView(mComponentFrameLayout);
        addComponentView(mComponentRootView);
        addComponentView(mPlayerTopCover);
    }

    private void addComponentView(View view) {
        if (view != null && view.getParent() == null) {
            addView(view, new FrameLayout.LayoutParams(MATCH_PARAMS));
        }
    }

    private void removeComponentViews() {
        View[] views = {mPlayerBottomCover, mComponentFrameLayout, mComponentRootView, mPlayerTopCover};
        for (View view : views) {
            if (view != null && view.getParent() == this) {
                removeView(view);
            }
        }
    }

    public ImageView getPlayerTopCover() {
        return mPlayerTopCover;
    }

    public ViewGroup getVideoFrameContainer() {
        return mVideoFrame;
    }

    public PlayerRelatedCallbackInfo getCallbackInfo() {
        return mCallbackInfo;
    }

    /**
     * Also hands the listener to the video view as its VOD callback when it is one.
     */
    @Override
    public void setPlayerListener(PlayerRelatedCallbackInfo info) {
        super.setPlayerListener(info);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setVodPlayCallBack(info instanceof VodPlayCallBack ? (VodPlayCallBack) info : null);
        }
        if (info == null) {
            mCallbackInfo = null;
        }
    }

    /**
     * Resizes the video inside the given frame and records the new screen status.
     */
    public void setVideoScreenSize(int frameWidth, int frameHeight, StatusManager.ScreenStatus screenStatus, boolean supportSmall) {
        if (screenStatus != null) {
            mScreenStatus = screenStatus;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setParentFrameSizeChanged(mVideoFrame, frameWidth, frameHeight, supportSmall);
            videoView.setScreenStatus(mScreenStatus);
        }
    }

    /**
     * Moves the video to the right edge of the container, keeping it vertically centred.
     */
    public void setVideoPositionRight() {
        ViewGroup.LayoutParams params = mVideoFrame.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            mVideoFrame.setLayoutParams(params);
        }
    }

    /**
     * Shows the buffer view for the given screen status through the buffer service.
     */
    public void showBuffer(StatusManager.ScreenStatus screenStatus) {
        if (mServiceManager == null) {
            LogUtil.i(TAG, "showBuffer mServiceManager is null");
            return;
        }
        IVideoDetailBufferService bufferService = mServiceManager.getService(IVideoDetailBufferService.class);
        if (bufferService != null) {
            bufferService.showBuffer(screenStatus);
        }
    }

    /**
     * Keeps the favourite flag of the playing video in step with the detail page.
     */
    public void updateFavouriteStatus(boolean isFavourite) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getVideoInfo() != null) {
            videoView.getVideoInfo().setFavorite(isFavourite);
        }
    }

    /**
     * Pauses a playing video or resumes a paused one; returns true when it now plays or was
     * paused by this call. Nothing happens during an ad.
     */
    public boolean pauseOrPlayVideo() {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        if (videoView.isAdPlaying()) {
            LogUtil.i(TAG, "pauseOrPlayVideo isAdPlaying");
            return false;
        }
        StatusManager.Status status = videoView.getStatus();
        LogUtil.i(TAG, "pauseOrPlayVideo status:", status);
        boolean result = false;
        if (status == StatusManager.Status.PLAYING && !videoView.isBuffering() && !videoView.isSeeking()) {
            result = videoView.pause();
        } else if (status == StatusManager.Status.PAUSE) {
            videoView.play();
            result = true;
        }
        return result;
    }

    /**
     * Pauses the video unless an ad plays; nothing happens when there is no video view.
     */
    public void pauseVideo() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && !videoView.isAdPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public boolean isNormalStatus() {
        return super.isNormalStatus();
    }

    @Override
    public boolean isPlayAdOrFirstFrame() {
        return super.isPlayAdOrFirstFrame();
    }

    public void setFitnessModle(boolean isFitnessModle) {
        isFitnessModel = isFitnessModle;
    }

    /**
     * Adds, once, the frame that fitness mode draws its small views in.
     */
    public void addFitnessLayout() {
        if (mFitnessLayout == null) {
            mFitnessLayout = new FrameLayout(getContext());
            mFitnessLayout.setId(com.ju.vod.imp.R.id.vod_imp_fitness_small_container);
        }
        if (mFitnessLayout.getParent() == null) {
            mVideoFrame.addView(mFitnessLayout, new FrameLayout.LayoutParams(MATCH_PARAMS));
        }
    }

    public void resetChangeResolutionData() {
        mReadyToResolution = null;
    }

    public String getReadyToResolution() {
        return mReadyToResolution;
    }

    public PlaySetInfo getDolbyPicPlaySetInfo() {
        return mDolbyPicPlaySetInfo;
    }

    public void setDolbyPicPlaySetInfo(PlaySetInfo playSetInfo) {
        mDolbyPicPlaySetInfo = playSetInfo;
    }

    public PlaySetInfo getDolbyAudioPlaySetInfo() {
        return mDolbyAudioPlaySetInfo;
    }

    public void setDolbyAudioPlaySetInfo(PlaySetInfo playSetInfo) {
        mDolbyAudioPlaySetInfo = playSetInfo;
    }

    public void setIsDolbyAudioResolution(boolean dolbyAudioResolution) {
        isDolbyAudioResolution = dolbyAudioResolution;
    }

    public int getHDRType() {
        return mHdrType;
    }

    public void setHDRType(int hdrType) {
        mHdrType = hdrType;
    }

    private IPlayerUiCallback getUiCallback() {
        return mCallbackInfo instanceof IPlayerUiCallback ? (IPlayerUiCallback) mCallbackInfo : null;
    }

    @Override
    public void onDolbyStreamInfoCallback(SpecialStreamInfo info) {
        super.onDolbyStreamInfoCallback(info);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onDolbyStreamInfoCallback(info);
        }
    }

    @Override
    public void onHDRStreamInfoCallback(SpecialStreamInfo info) {
        super.onHDRStreamInfoCallback(info);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onHDRStreamInfoCallback(info);
        }
    }

    @Override
    public void onFirstFrameStart(int duration, int position, boolean calledAfterBufferingOrSeeking) {
        super.onFirstFrameStart(duration, position, calledAfterBufferingOrSeeking);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onFirstFrameStart(duration, position, calledAfterBufferingOrSeeking);
        }
    }

    @Override
    public void keepScreenOn(boolean isScreenOn) {
        super.keepScreenOn(isScreenOn);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.keepScreenOn(isScreenOn);
        }
    }

    @Override
    public void onStreamInfoUpdated(List<Stream> streams) {
        super.onStreamInfoUpdated(streams);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onStreamInfoUpdated(streams);
        }
    }

    @Override
    public void onStreamSwitched(Stream s, boolean isResolutionChanged, boolean isDolbyPicChanged,
                                 boolean isDolbyAudioChanged, boolean isFromSmallWindow) {
        super.onStreamSwitched(s, isResolutionChanged, isDolbyPicChanged, isDolbyAudioChanged, isFromSmallWindow);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onStreamSwitched(s, isResolutionChanged, isDolbyPicChanged, isDolbyAudioChanged, isFromSmallWindow);
        }
    }

    @Override
    public void onLanguageSwitched(LanguageInfo languageInfo) {
        super.onLanguageSwitched(languageInfo);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onLanguageSwitched(languageInfo);
        }
    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition starInfo) {
        super.onStarInfoSwitched(starInfo);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onStarInfoSwitched(starInfo);
        }
    }

    @Override
    public void onLiveRoomInfoSwitched(LiveRoomInfo liveRoomInfo) {
        super.onLiveRoomInfoSwitched(liveRoomInfo);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onLiveRoomInfoSwitched(liveRoomInfo);
        }
    }

    @Override
    public void showChangeResolutionTip(Stream stream) {
        super.showChangeResolutionTip(stream);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.showChangeResolutionTip(stream);
        }
    }

    @Override
    public void showCloseSpeedTip() {
        super.showCloseSpeedTip();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.showCloseSpeedTip();
        }
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPlayStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPause();
        }
    }

    @Override
    public void onSeekStart() {
        super.onSeekStart();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onSeekStart();
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onSeekComplete();
        }
    }

    @Override
    public void onBufferStart() {
        super.onBufferStart();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onBufferStart();
        }
    }

    @Override
    public void onBufferEnd() {
        super.onBufferEnd();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onBufferEnd();
        }
    }

    @Override
    public void onPlayerReleaseStarted() {
        super.onPlayerReleaseStarted();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPlayerReleaseStarted();
        }
    }

    @Override
    public void onPlayerResetStarted() {
        super.onPlayerResetStarted();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPlayerResetStarted();
        }
    }

    @Override
    public void onPlayerReleased() {
        super.onPlayerReleased();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPlayerReleased();
        }
    }

    @Override
    public void onPlayerReseted() {
        super.onPlayerReseted();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPlayerReseted();
        }
    }

    /**
     * The finished video is written to the playing history first; then it loops when a component
     * asks for that, otherwise its completion goes to the data listener.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onCompletion();
        }
        PlayerVideoView videoView = getVideoView();
        BasePlayInfo videoInfo = videoView != null ? videoView.getVideoInfo() : null;
        if (videoInfo == null) {
            return;
        }
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(),
                    videoView.getDuration(), -1);
        }
        if (mOnPlayerDataListener != null && mOnPlayerDataListener.getLoopStatus(videoInfo)) {
            mOnPlayerDataListener.loopPlay();
        } else if (mDataCallBackListener != null) {
            mDataCallBackListener.onVideoCompletion(videoInfo, false);
        }
    }

    @Override
    public void onFitnessReport(FitnessUrlInfo info) {
        super.onFitnessReport(info);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onFitnessReport(info);
        }
    }

    @Override
    public void onFitnessFrameReady() {
        super.onFitnessFrameReady();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onFitnessFrameReady();
        }
    }

    @Override
    public void onHeaderAdFirstFrameStart() {
        super.onHeaderAdFirstFrameStart();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onHeaderAdFirstFrameStart();
        }
    }

    @Override
    public void onAdPreparing() {
        super.onAdPreparing();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onAdPreparing();
        }
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onAdStart();
        }
    }

    @Override
    public void onPlayError(ErrorInfo e) {
        super.onPlayError(e);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPlayError(e);
        }
    }

    /**
     * The player reports duration first; the data listener gets the playing position first, as
     * its components expect.
     */
    @Override
    public void onPositionChanged(int duration, int position) {
        super.onPositionChanged(duration, position);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPositionChanged(duration, position);
        }
        PlayerVideoView videoView = getVideoView();
        BasePlayInfo videoInfo = videoView != null ? videoView.getVideoInfo() : null;
        if (mDataCallBackListener != null && videoInfo != null) {
            mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(),
                    duration, position);
            mDataCallBackListener.onPositionChange(position, duration);
        }
    }

    @Override
    public void onPriceBack(int price) {
        super.onPriceBack(price);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPriceBack(price);
        }
    }

    @Override
    public void onPreviewComplete() {
        super.onPreviewComplete();
        IPlayerUiCallback callback = getUiCallback();
        // the base has told its data listener: the page's callback is told once
        if (callback != null && callback != mDataCallBackListener) {
            callback.onPreviewComplete();
        }
    }

    @Override
    public void onAdEnd(boolean complete, boolean interrupt) {
        super.onAdEnd(complete, interrupt);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onAdEnd(complete, interrupt);
        }
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onVideoPrepared();
        }
    }

    @Override
    public void updateSpeed(int curSpeed) {
        super.updateSpeed(curSpeed);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.updateSpeed(curSpeed);
        }
    }

    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onVideoPreparing(playInfo);
        }
    }

    @Override
    public void onVideoInfoSeted() {
        super.onVideoInfoSeted();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onVideoInfoSeted();
        }
    }

    @Override
    public void updateSupportSpeed(boolean canSupportSpeed, int[] speedList) {
        super.updateSupportSpeed(canSupportSpeed, speedList);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.updateSupportSpeed(canSupportSpeed, speedList);
        }
    }

    @Override
    public void onAdDownCountChanged(int downCount) {
        super.onAdDownCountChanged(downCount);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onAdDownCountChanged(downCount);
        }
    }

    @Override
    public void onPreviewStateChanged() {
        super.onPreviewStateChanged();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onPreviewStateChanged();
        }
    }

    @Override
    public void onHeaderOrTailerSkipped(boolean isHeader) {
        super.onHeaderOrTailerSkipped(isHeader);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onHeaderOrTailerSkipped(isHeader);
        }
    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo info) {
        super.showPluginProgress(info);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.showPluginProgress(info);
        }
    }

    @Override
    public void stopShowPluginProgress() {
        super.stopShowPluginProgress();
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.stopShowPluginProgress();
        }
    }

    @Override
    public void onMidADAdvanceDownCount(int downCount) {
        super.onMidADAdvanceDownCount(downCount);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onMidADAdvanceDownCount(downCount);
        }
    }

    @Override
    public void onAdCanSkipDownCountChanged(int loginDowncount, int vipDowncount) {
        super.onAdCanSkipDownCountChanged(loginDowncount, vipDowncount);
        IPlayerUiCallback callback = getUiCallback();
        if (callback != null) {
            callback.onAdCanSkipDownCountChanged(loginDowncount, vipDowncount);
        }
    }

    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController controller, SeekPreviewInfo seekPreviewInfo) {
        super.onSeekPreviewInfoReady(controller, seekPreviewInfo);
        if (mCallbackInfo instanceof ISeekPreviewCallback) {
            ((ISeekPreviewCallback) mCallbackInfo).onSeekPreviewInfoReady(controller, seekPreviewInfo);
        }
    }
}
