/*
 * Hosts the video player inside a container view and relays the player's events to whatever object
 * sits in mCallbackInfo. Each relay checks the callback's type first: IPlayerUiCallback,
 * IAIPlayerUiCallback, ISeekPreviewCallback, AIVideoPlayerCallback or DetailPlayerCallback. A
 * stream switch that may not show its tip yet is cached and replayed later from updateSupportSpeed
 * or updateSpeed. Play requests always run on the main thread and can be delayed through
 * mPlayHandler; only the newest pending request survives. In full screen, touch gestures become
 * seek-bar moves, pause or resume, and DPAD key events. Activity lifecycle calls save the current
 * play info in mPausedPlayInfo and replay it later.
 */
package com.ju.component.publicbusiness.detail.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ju.component.publicbusiness.detail.component.DetailPlayerCallback;
import com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar.IDetailSeekBarService;
import com.ju.component.publicbusiness.detail.component.preview.IDetailPreviewService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.service.IVoiceService;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerUiCallback;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器的矩形容器
 */
public class AIVideoFrameLayoutContainer extends AIBaseVideoFrameContainer implements VoiceAction.IResponable, IExposureExternalContainer, IExposureViewGroup {


    private static final String TAG = "AIVideoFrameLayoutContainer";
    /**
     * Created only by initPlayer, so it stays null until initView runs; most methods below fetch
     * it through getAIVideoView and return early when it is null.
     */
    private AIPlayerVideoView aiElderVideoPlayer;
    /**
     * Bound to the main looper, so a delayed playVideoImmediately posted here runs on the UI
     * thread. doPlayVideo, release and DefaultPlayVideoController.beforeVideoPlay all clear it,
     * which drops any play that was scheduled earlier.
     */
    private final Handler mPlayHandler = new Handler(Looper.getMainLooper());

    /**
     * The next five fields cache the arguments of a stream switch that could not show its tip yet:
     * mStream holds stream, mIsFirstFrameStarted holds isFirst, mIsBufferingOrSeeking holds
     * isPauseBeforeStart, mIsAdPlaying holds isPlayingAd and mIsSwitchLanguage holds
     * isSwitchBySwitcher. A non-null mStream marks a pending replay; resetStreamData clears all
     * five.
     */
    private boolean mIsAdPlaying;
    private boolean mIsBufferingOrSeeking;
    private Stream mStream;

    private boolean mIsFirstFrameStarted;
    private boolean mIsSwitchLanguage;

    private ImageView mPoster;

    /**
     * 家庭长视频
     */
    private boolean isAIVideoModel = true;

    /**
     * Must be called before initView, because initPlayer reads this flag once. When it is true
     * (the default), a new PlayerVideoView is built and added to mVideoFrame; when it is false,
     * the HIVideoView passed to initView is wrapped instead.
     */
    public void setAIVideoModel(boolean isAIVideoModel) {
        this.isAIVideoModel = isAIVideoModel;
    }

    /**
     * 家庭短视频
     */
    private boolean isShortVideoModel = false;

    public void setShortVideoModel(boolean shortVideoModel) {
        isShortVideoModel = shortVideoModel;
    }

    /**
     * Unlike most overrides here, this one does not call super; the countdown only reaches
     * mCallbackInfo when it is an IPlayerUiCallback.
     */
    @Override
    public void onMidADAdvanceDownCount(int downCount) {
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onMidADAdvanceDownCount(downCount);
        }
    }

    /**
     * Writes the inherited Dolby picture setting. resetDolbyPlaySet sets this and the Dolby audio
     * setting back to null once the video view allows stream-change tips.
     */
    public void setDolbyPicPlaySetInfo(PlaySetInfo playSetInfo) {
        this.mDolbyPicPlaySetInfo = playSetInfo;
    }

    public PlaySetInfo getDolbyPicPlaySetInfo() {
        return mDolbyPicPlaySetInfo;
    }

    public void setDolbyAudioPlaySetInfo(PlaySetInfo mPlaySetInfo) {
        this.mDolbyAudioPlaySetInfo = mPlaySetInfo;
    }

    public PlaySetInfo getDolbyAudioPlaySetInfo() {
        return mDolbyAudioPlaySetInfo;
    }

    public SeekPreviewInfo getSeekPreviewInfo() {
        return mSeekPreviewInfo;
    }

    public void setIsDolbyAudioResolution(boolean isDolbyAudioResolution) {
        this.isDolbyAudioResolution = isDolbyAudioResolution;
    }

    public boolean isDolbyAudioResolution() {
        return this.isDolbyAudioResolution;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setHDRType(int mHdrType) {
        this.mHdrType = mHdrType;
    }

    public int getHDRType() {
        return mHdrType;
    }

    /**
     * Only this constructor reads FLING_MIN_DISTANCE from the dimen_100 resource. The two- and
     * three-argument constructors keep the field's default of 100 pixels.
     */
    public AIVideoFrameLayoutContainer(Context context) {
        super(context);
        FLING_MIN_DISTANCE = ResourceUtils.getDimen(R.dimen.dimen_100);
    }

    public AIVideoFrameLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AIVideoFrameLayoutContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The gesture detector is built before the player. Call this once after construction and
     * before any full-screen touch arrives, because onTouch and onTouchEvent use mGestureDetector
     * directly.
     */
    public void initView(final HIVideoView playerVideoView) {
        initGestureDetector(getContext());
        this.initPlayer(playerVideoView);

    }

    /**
     * 设置组件容器，替换掉之前添加的容器视图
     *
     * @param view 组件容器
     */
    public void setComponentContainer(View view) {
        // A null view leaves the current container in place. Passing the same instance again
        // returns early, so the view is not removed and then re-added.
        if (view == null) {
            return;
        }
        if (mComponentContainer == view) {
            return;
        }

        // The old container is removed before the new one is added, so only one component
        // container is a child at a time. findExposeViewList searches only the current one.
        removeView(mComponentContainer);
        mComponentContainer = view;
        addView(mComponentContainer);
    }


    @Override
    public void addView(View child) {
        super.addView(child);
    }

    /**
     * In the AI video model the wrapped PlayerVideoView is added to mVideoFrame here. Otherwise
     * the given HIVideoView is wrapped but not added to mVideoFrame. Either way this container
     * registers itself as the UI callback and the seek-preview callback, and the on* overrides
     * below receive player events through that.
     */
    private void initPlayer(HIVideoView playerVideoView) {
        if (isAIVideoModel){
            this.aiElderVideoPlayer = new AIPlayerVideoView(getContext(), new PlayerVideoView(getContext()));
            mVideoFrame.addView(aiElderVideoPlayer.getVideoView());
        }else{
            this.aiElderVideoPlayer = new AIPlayerVideoView(getContext(), playerVideoView);
        }
        this.aiElderVideoPlayer.setUiCallback(this);
        this.aiElderVideoPlayer.seekPreviewSetCallback(this);
    }

    public AIPlayerVideoView getAIVideoView() {
        return this.aiElderVideoPlayer;
    }

    /**
     * Returns the same instance as getAIVideoView.
     */
    @Override
    public AIPlayerVideoView getVideoView() {
        return this.aiElderVideoPlayer;
    }

    /**
     * Most player callbacks follow this shape: run the base behaviour first, then forward the
     * event only if mCallbackInfo implements the matching callback interface. If it does not, the
     * event stops here without any error.
     */
    @Override
    public void onBufferStart() {
        super.onBufferStart();
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onBufferStart();
        }
    }

    @Override
    public void onBufferEnd() {
        super.onBufferEnd();
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onBufferEnd();
        }
    }

    @Override
    public void showCloseSpeedTip() {
        super.showCloseSpeedTip();
        // 关闭倍速提示
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).showCloseSpeedTip();
        }
    }

    @Override
    public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
        super.onVideoSizeChanged(controller, width, height);
        // Goes to IAIPlayerUiCallback, not IPlayerUiCallback, so a callback that implements only
        // the latter never sees size changes.
        if (mCallbackInfo instanceof IAIPlayerUiCallback) {
            ((IAIPlayerUiCallback) mCallbackInfo).onVideoSizeChanged(controller, width, height);
        }
    }


    @Override
    public void onFirstFrameStart(int isHdrVideo, int isDolbyAudio, boolean isProFirstStart) {
        super.onFirstFrameStart(isHdrVideo, isDolbyAudio, isProFirstStart);
        // The HDR, Dolby and first-start flags are not passed on; the data listener only learns
        // that the first frame started.
        if (mCallbackInfo != null && mCallbackInfo.getDataCallBackListener() != null) {
            mCallbackInfo.getDataCallBackListener().onFirstFrameStart();
        }

    }

    @Override
    public void onPositionChanged(int second, int duration) {
        super.onPositionChanged(second, duration);
        if (mCallbackInfo != null && mCallbackInfo.getDataCallBackListener() != null) {
            // The listener gets the total duration first and the current second second, the
            // reverse of this method's parameter order.
            mCallbackInfo.getDataCallBackListener().onPositionChange(duration, second);
        }
    }

    /**
     * 片头广告开始播放
     */
    @Override
    public void onAdStart() {
        super.onAdStart();
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onAdStart();
        }
    }

    /**
     * 片头暂停广告播放
     */
    @Override
    public void onAdPaused() {
        // Like onVideoSizeChanged, this forwards only to an IAIPlayerUiCallback.
        super.onAdPaused();
        // 广告暂停
        if (mCallbackInfo instanceof IAIPlayerUiCallback) {
            ((IAIPlayerUiCallback) mCallbackInfo).onAdPaused();
        }
    }

    @Override
    public void onAdEnd(boolean isRoll, boolean isLastVideo) {
        super.onAdEnd(isRoll, isLastVideo);
        // 广告播放结束
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onAdEnd(isRoll, isLastVideo);
        }
    }

    @Override
    public void onPreviewStateChanged() {
        super.onPreviewStateChanged();
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onPreviewStateChanged();
        }
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onPlayStart();
        }
    }

    /**
     * 视频暂停，广告暂停时触发
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onPause();
        }
    }

    @Override
    public void onVideoPreparing(BasePlayInfo basePlayInfo) {
        super.onVideoPreparing(basePlayInfo);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onVideoPreparing(basePlayInfo);
        }
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onVideoPrepared();
        }
    }

    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController controller, SeekPreviewInfo seekPreviewInfo) {
        super.onSeekPreviewInfoReady(controller, seekPreviewInfo);
        LogUtil.d(TAG, " onSeekPreviewInfoReady seekPreviewInfo=", seekPreviewInfo);
        // Forwarded only when mCallbackInfo also implements ISeekPreviewCallback; the preview info
        // is logged either way.
        if (mCallbackInfo instanceof ISeekPreviewCallback) {
            ((ISeekPreviewCallback) mCallbackInfo).onSeekPreviewInfoReady(controller, seekPreviewInfo);
        }
    }


    /**
     * 码流切换回调，不能展示切换提示时先缓存切换数据
     */
    @Override
    public void onStreamSwitched(Stream stream, boolean isFirst, boolean isPauseBeforeStart, boolean isPlayingAd, boolean isSwitchBySwitcher) {
        super.onStreamSwitched(stream, isFirst, isPauseBeforeStart, isPlayingAd, isSwitchBySwitcher);

        // 画质切换
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            IPlayerUiCallback callback = ((IPlayerUiCallback) mCallbackInfo);

            // Runs before the tip decision, so the play info's resolution-tip flag is updated even
            // when the switch is only cached.
            setHasShownResolutionTip();

            AIPlayerVideoView aiPlayerVideoView = getVideoView();
            // Example: if canShowStreamChangeTips is false, nothing is forwarded. The switch waits
            // in the cache fields until updateSupportSpeed or updateSpeed finds that tips are
            // allowed and replays it.
            if (aiPlayerVideoView != null && aiPlayerVideoView.canShowStreamChangeTips()) {
                callback.onStreamSwitched(stream, isFirst, isPauseBeforeStart, isPlayingAd, isSwitchBySwitcher);
                // Runs before resetStreamChangeStatus, so its own canShowStreamChangeTips check
                // sees the state that let this branch in. The Dolby settings are then cleared.
                resetDolbyPlaySet();

                aiPlayerVideoView.resetStreamChangeStatus();
                resetStreamData();
                // Returning here skips the trailing resetDolbyPlaySet, which has already run in
                // this branch.
                return;
            } else {
                // Caching overwrites any earlier cached switch, so only the most recent one is
                // replayed.
                mStream = stream;
                mIsFirstFrameStarted = isFirst;
                mIsBufferingOrSeeking = isPauseBeforeStart;
                mIsAdPlaying = isPlayingAd;
                mIsSwitchLanguage = isSwitchBySwitcher;
            }
        }

        // Also reached when mCallbackInfo is not an IPlayerUiCallback. In the caching branch the
        // same tip check has just failed, so the Dolby settings are kept for the later replay.
        resetDolbyPlaySet();
    }

    /**
     * Clearing mStream is what stops updateSupportSpeed and updateSpeed from replaying the same
     * switch twice.
     */
    private void resetStreamData() {
        mStream = null;
        mIsFirstFrameStarted = false;
        mIsBufferingOrSeeking = false;
        mIsAdPlaying = false;
        mIsSwitchLanguage = false;
    }

    /**
     * Clears both Dolby settings only when a video view exists and allows stream-change tips;
     * otherwise it leaves them unchanged.
     */
    private void resetDolbyPlaySet() {
        AIPlayerVideoView aiPlayerVideoView = getAIVideoView();
        boolean isReset = aiPlayerVideoView != null && aiPlayerVideoView.canShowStreamChangeTips();
        if (isReset) {
            setDolbyAudioPlaySetInfo(null);
            setDolbyPicPlaySetInfo(null);
        }
    }

    /**
     * 设置已经展示过分辨率提示
     */
    private void setHasShownResolutionTip() {
        // Copies the base class's speed-play optimise status into the current play info's
        // resolution-tip flag. If there is no play info, it does nothing.
        BasePlayInfo basePlayInfo = getPlayInfo();

        if (basePlayInfo != null) {
            basePlayInfo.setHasShownResolutionTip(super.getDealSpeedPlayOptimizeStatus());
            LogUtil.d(TAG, "AIVideoFrameLayoutContainer, hasShownResolution:", basePlayInfo.isHasShownResolutionTip());
        }
    }

    @Override
    public void onStreamInfoUpdated(List<Stream> streamList) {
        super.onStreamInfoUpdated(streamList);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onStreamInfoUpdated(streamList);
        }
    }

    @Override
    public void updateSupportSpeed(boolean supportNLE, int[] speedArray) {
        // The new speed list is forwarded first. Any switch cached by onStreamSwitched is then
        // sent, provided tips are now allowed, and the cache is cleared.
        super.updateSupportSpeed(supportNLE, speedArray);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            IPlayerUiCallback callback = ((IPlayerUiCallback) mCallbackInfo);

            setHasShownResolutionTip();

            callback.updateSupportSpeed(supportNLE, speedArray);

            AIPlayerVideoView aiPlayerVideoView = getVideoView();
            if (aiPlayerVideoView != null && aiPlayerVideoView.canShowStreamChangeTips() && mStream != null) {
                callback.onStreamSwitched(mStream, mIsFirstFrameStarted, mIsBufferingOrSeeking, mIsAdPlaying, mIsSwitchLanguage);
                resetDolbyPlaySet();

                aiPlayerVideoView.resetStreamChangeStatus();
                resetStreamData();
                return;
            }
        }

        resetDolbyPlaySet();
    }

    @Override
    public void onDolbyStreamInfoCallback(SpecialStreamInfo dolbyStreamInfo) {
        super.onDolbyStreamInfoCallback(dolbyStreamInfo);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onDolbyStreamInfoCallback(dolbyStreamInfo);
        }
    }

    @Override
    public void onHDRStreamInfoCallback(SpecialStreamInfo hdrStreamInfo) {
        super.onHDRStreamInfoCallback(hdrStreamInfo);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onHDRStreamInfoCallback(hdrStreamInfo);
        }
    }

    @Override
    public void showChangeResolutionTip(Stream lowerStream) {
        super.showChangeResolutionTip(lowerStream);
        // The base method has already run with the null stream, but the callback is not told; the
        // call is only logged as an error.
        if (lowerStream == null) {
            LogUtil.e(TAG, "showChangeResolutionTip fail: null lower stream");
            return;
        }
        AIPlayerVideoView videoView = getAIVideoView();
        // curRes is used only in the log line and falls back to an empty string when the view or
        // its video info is missing.
        String curRes = (videoView != null && videoView.getVideoInfo() != null) ? videoView.getVideoInfo().getResolution() : "";
        LogUtil.i(TAG, "showChangeResolutionTip lower resolution:", lowerStream.definition, " curRes:", curRes);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).showChangeResolutionTip(lowerStream);
        }
    }


    @Override
    public void onPriceBack(int price) {
        // Goes straight to the inherited data listener rather than through mCallbackInfo, and
        // there is no super call.
        if (mDataCallBackListener != null) {
            mDataCallBackListener.onPriceBack(price);
        }
    }


    @Override
    public void onPlayError(ErrorInfo errorInfo) {
        super.onPlayError(errorInfo);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onPlayError(errorInfo);
        }

    }


    /**
     * Calls from a background thread are posted to this view's queue, so doPlayVideo always runs
     * on the UI thread. Calls made on the main thread run at once.
     */
    public void playVideo(BasePlayInfo mBasePlayInfo, boolean isNeedLoop, boolean isResetError, long intervalTime) {
        boolean mainThread = isMainThread();
        if (mainThread){
            doPlayVideo(mBasePlayInfo, isNeedLoop, isResetError, intervalTime);
        } else {
            post(() -> doPlayVideo(mBasePlayInfo, isNeedLoop, isResetError, intervalTime));
        }
    }

    /**
     * 播放相关的操作，默认由AIVideoFrameLayoutContainer执行，可替换掉自行执行
     */
    public IPlayVideoController playVideoController(){
        // Builds a new controller on each call from the current video view, handler and callback.
        // Before initView the controller's video view is null.
        return new DefaultPlayVideoController(getVideoView(), mPlayHandler, mCallbackInfo);
    }

    /**
     * Splits one play request into separate hooks that can be replaced. The handler it receives is
     * the container's mPlayHandler, so its beforeVideoPlay cancels the container's pending delayed
     * plays.
     */
    public static class DefaultPlayVideoController implements IPlayVideoController {

        private AIPlayerVideoView mVideoView;

        private Handler mHandler;

        private PlayerRelatedCallbackInfo mCallback;

        public DefaultPlayVideoController(AIPlayerVideoView mVideoView, Handler mHandler, PlayerRelatedCallbackInfo callback) {
            this.mVideoView = mVideoView;
            this.mHandler = mHandler;
            this.mCallback = callback;
        }

        @Override
        public void beforeVideoPlay(BasePlayInfo basePlayInfo, boolean isNeedLoop, boolean isResetError, long intervalTime) {
            // When the video view is missing, the hook is not forwarded and pending handler work
            // is left alone; only an error is logged.
            if (mVideoView != null){
                if (mCallback instanceof AIVideoPlayerCallback) {
                    ((AIVideoPlayerCallback) mCallback).beforeVideoPlay(basePlayInfo, isNeedLoop, isResetError, intervalTime);
                }
                mHandler.removeCallbacksAndMessages(null);
            } else {
                LogUtil.e(TAG, "beforeVideoPlay videoView is null");
            }
        }

        @Override
        public void beforePlayHistory() {
            // The history hooks forward and return only when both the video view and an
            // AIVideoPlayerCallback are present. In any other case they fall through to the error
            // log.
            if (mVideoView != null){
                if (mCallback instanceof AIVideoPlayerCallback) {
                    ((AIVideoPlayerCallback) mCallback).beforePlayHistory();
                    return;
                }
            }
            LogUtil.e(TAG, "beforePlayHistory");
        }

        @Override
        public void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem item) {
            if (mVideoView != null){
                if (mCallback instanceof AIVideoPlayerCallback) {
                    ((AIVideoPlayerCallback) mCallback).onHistoryVideoInfoSuccess(item);
                    return;
                }
            }
            LogUtil.e(TAG, "onHistoryVideoInfoSuccess");
        }

        @Override
        public void onHistoryVideoInfoFailed() {
            if (mVideoView != null){
                if (mCallback instanceof AIVideoPlayerCallback) {
                    ((AIVideoPlayerCallback) mCallback).onHistoryVideoInfoFailed();
                    return;
                }
            }
            LogUtil.e(TAG, "onHistoryVideoInfoFailed");
        }

        @Override
        public void doVideoPlay(BasePlayInfo basePlayInfo) {
            // The same steps as playVideoImmediately except that onSwitchVideo is not called. A
            // null play info releases the player, and a missing view does nothing.
            if (mVideoView != null){
                mVideoView.replaceCallback();
                if (basePlayInfo != null) {
                    mVideoView.stop();
                    mVideoView.setVideoInfo(basePlayInfo);
                    mVideoView.start();
                } else {
                    mVideoView.release();
                    LogUtil.e(TAG, "BasePlayInfo is null");
                }
            }
        }

        @Override
        public void onSwitchVideo(boolean isNeedLoop) {
            // Unlike the other hooks, this one does not check mVideoView.
            if (mCallback instanceof AIVideoPlayerCallback) {
                ((AIVideoPlayerCallback) mCallback).onSwitchVideo(isNeedLoop);
            }
        }
    }

    /**
     * The hooks match the steps of doPlayVideo and playVideoImmediately: beforeVideoPlay, then
     * doVideoPlay, then onSwitchVideo.
     */
    public interface IPlayVideoController {
        void beforePlayHistory();

        void beforeVideoPlay(BasePlayInfo basePlayInfo, boolean isNeedLoop, boolean isResetError, long intervalTime);

        void doVideoPlay(BasePlayInfo basePlayInfo);

        void onHistoryVideoInfoFailed();

        void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem item);

        void onSwitchVideo(boolean isNeedLoop);
    }

    private void playVideoImmediately(BasePlayInfo mBasePlayInfo, boolean isNeedLoop, AIPlayerVideoView videoView) {
        if (videoView == null) {
            LogUtil.e(TAG, "videoView is null");
            return;
        }
        // replaceCallback runs first, and stop runs before setVideoInfo, so the old playback ends
        // before the new info is set. A null play info releases the player instead. onSwitchVideo
        // is still reported in both cases.
        videoView.replaceCallback();
        if (mBasePlayInfo != null) {
            videoView.stop();
            videoView.setVideoInfo(mBasePlayInfo);
            videoView.start();
        } else {
            videoView.release();
            LogUtil.e(TAG, "BasePlayInfo is null");
        }
        if (mCallbackInfo instanceof AIVideoPlayerCallback) {
            ((AIVideoPlayerCallback) mCallbackInfo).onSwitchVideo(isNeedLoop);
        }
    }

    /**
     * Implemented by mCallbackInfo to receive play and history hooks. If handleSingleClick returns
     * true, the single tap is consumed before the player acts on it.
     */
    public interface AIVideoPlayerCallback {

        void beforeVideoPlay(BasePlayInfo basePlayInfo, boolean isNeedLoop, boolean isResetError, long intervalTime);

        /***
          开始读取历史记录
        */
        void beforePlayHistory();

        /**
         * 这个是播放 历史记录
         *
         * @param targetHistoryVideoItem 目标历史记录
         */
        void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem targetHistoryVideoItem);

        /**
         * 这个是播放 历史记录
         */
        void onHistoryVideoInfoFailed();

        void onSwitchVideo(boolean isNeedLoop);

        boolean handleSingleClick();
    }

    @Override
    public boolean isNormalStatus() {
        return super.isNormalStatus();
    }

    /**
     * 重置  换画质提示标记
     */
    public void resetReadyToResolution() {
        // Clears the inherited pending resolution-change marker.
        this.mReadyToResolution = null;
    }


    /**
     * brief 暂停/继续
     *
     * @return true 已暂停或已恢复播放，false 未处理
     */
    public boolean stopOrPlayVideo() {
        // Returns true when pause() succeeds or after a resume is requested. Pausing needs PLAYING
        // status, a position above 0, and no buffering or seeking. Example: PLAYING at position 0
        // matches neither branch, so nothing changes and it returns false. The double-tap handler
        // uses this return value.
        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView == null) {
            return false;
        }


        boolean isPause = false;
        videoView = getAIVideoView();
        StatusManager.Status status = videoView.getStatus();
        LogUtil.i(TAG, "stopOrPlayVideo status:", status);

        if (status == StatusManager.Status.PLAYING && videoView.getCurrentPosition() > 0 && !videoView.isBuffering() && !videoView.isSeeking()) {
            // 暂停播放
            isPause = videoView.pause();
        } else if (status == StatusManager.Status.PAUSE) {
            // 继续播放
            videoView.play();
            // The result of play() is not read; any PAUSE status is reported as handled.
            isPause = true;
        }

        return isPause;
    }

    /**
     * 在能暂停的状态下暂停
     */
    public void pauseVideo() {
        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView == null) {
            return;
        }

        StatusManager.Status status = videoView.getStatus();

        // Uses the same guard as stopOrPlayVideo but never resumes, so calling it when playback is
        // already paused, buffering or at position 0 does nothing.
        if (status == StatusManager.Status.PLAYING && videoView.getCurrentPosition() > 0 && !videoView.isBuffering() && !videoView.isSeeking()) {
            // 暂停播放
            videoView.pause();
        }
    }

    public boolean pauseOrPlayVideo() {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }


        // Unlike stopOrPlayVideo, this refuses to act while an ad is playing. Despite its name,
        // isPlaying is true after either a successful pause or a resume request.
        if (videoView.isAdPlaying()) {
            LogUtil.i(TAG, "pauseOrPlayVideo isAdPlaying or null");
            return false;
        }

        StatusManager.Status status = videoView.getStatus();
        LogUtil.i(TAG, "pauseOrPlayVideo status:", status);

        boolean isPlaying = false;
        if (status == StatusManager.Status.PLAYING && videoView.getCurrentPosition() > 0 && !videoView.isBuffering() && !videoView.isSeeking()) {
            // 暂停播放
            isPlaying = videoView.pause();
        } else if (status == StatusManager.Status.PAUSE) {
            // 继续播放
            videoView.play();
            isPlaying = true;
        }
        return isPlaying;
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {

        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView == null) {
            return;
        }

        // Only stops playback; the player is not released and pending delayed plays stay queued.
        videoView.stop();
    }

    /**
     * 释放播放器
     */
    public void release() {

        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView != null) {
            // The player is released first. The queued plays are then dropped, so a delayed
            // playVideoImmediately cannot restart the player after release.
            videoView.release();
        }

        if (mPlayHandler != null) {
            mPlayHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onAdCanSkipDownCountChanged(int canSkipDownCount, int gsDownCount) {
        super.onAdCanSkipDownCountChanged(canSkipDownCount, gsDownCount);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onAdCanSkipDownCountChanged(canSkipDownCount, gsDownCount);
        }
    }

    /**
     * 更新广告播放倒计时
     */
    @Override
    public void onAdDownCountChanged(int downCount) {
        // A countdown of 0 or below is dropped before it reaches the callback, and the base method
        // is not called for any value.
        boolean isValid = downCount > 0;
        if (!isValid) {
            return;
        }
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onAdDownCountChanged(downCount);
        }
    }

    public void resumePlayVideo() {
        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView == null) {
            return;
        }
        videoView = getAIVideoView();
        StatusManager.Status status = videoView.getStatus();

        // Resumes only from PAUSE; any other status is left unchanged.
        if (status == StatusManager.Status.PAUSE) {
            // 继续播放
            videoView.play();
        }
    }

    @Override
    public void onLanguageSwitched(LanguageInfo currentLanguageInfo) {
        // The callback is told before super runs, the reverse of the order used by the other
        // overrides.
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onLanguageSwitched(currentLanguageInfo);
        }
        super.onLanguageSwitched(currentLanguageInfo);
    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition starInfoPosition) {
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onStarInfoSwitched(starInfoPosition);
        }
    }

    @Override
    public void updateSpeed(int nexSpeed) {
        super.updateSpeed(nexSpeed);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            IPlayerUiCallback callback = ((IPlayerUiCallback) mCallbackInfo);

            // Same flow as updateSupportSpeed: refresh the tip flag, forward the speed, then flush
            // a cached stream switch if tips are now allowed.
            setHasShownResolutionTip();

            callback.updateSpeed(nexSpeed);

            AIPlayerVideoView aiPlayerVideoView = getVideoView();
            if (aiPlayerVideoView != null && aiPlayerVideoView.canShowStreamChangeTips() && mStream != null) {
                callback.onStreamSwitched(mStream, mIsFirstFrameStarted, mIsBufferingOrSeeking, mIsAdPlaying, mIsSwitchLanguage);
                resetDolbyPlaySet();

                aiPlayerVideoView.resetStreamChangeStatus();
                resetStreamData();
                return;
            }
        }
        resetDolbyPlaySet();
    }

    public PlayerRelatedCallbackInfo getCallbackInfo() {
        return mCallbackInfo;
    }

    public void onActivityStart() {
        // isReplay lets the onActivityResume that follows this start skip its own replay, so a
        // start followed by a resume replays once.
        isReplay = true;
        replayVideo();
    }

    public void onActivityResume() {
        // Example: start then resume means the resume clears the flag and returns. A resume with
        // no start before it, such as returning from a paused state, replays here.
        if (isReplay) {
            isReplay = false;
            return;
        }
        replayVideo();
    }

    /**
     * With saved play info: a paused player is started; an idle player with no ad playing restarts
     * the saved info with no loop, error reset and no delay; a player that is already playing is
     * left alone. With no saved info, the playing context's replay is used instead.
     */
    public void replayVideo() {
        if (mPausedPlayInfo != null) {
            AIPlayerVideoView aiVideoView = getAIVideoView();
            if (aiVideoView != null) {
                if (aiVideoView.isPaused()) {
                    aiVideoView.start();
                } else {
                    if (!aiVideoView.isPlaying() && !aiVideoView.isAdPlaying()) {
                        playVideo(mPausedPlayInfo, false, true, 0L);
                    }
                }
            }
        } else {
            if (mPlayingContext != null) {
                mPlayingContext.replay();
            }
        }
        // The saved info is used once. A second call will fall back to the playing context unless
        // a new stop or pause saves info again.
        mPausedPlayInfo = null;
    }

    public void resetPausedPlayInfo() {
        mPausedPlayInfo = null;
    }

    public void onActivityStop(boolean isVideoPlayPageFinish) {
        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView == null) {
            return;
        }
        // The play info is saved before stop so replayVideo can restart the same content. The
        // player is released only when the play page is finishing. With no video view, nothing is
        // saved.
        mPausedPlayInfo = videoView.getPlayInfo();
        videoView.stop();
        if (isVideoPlayPageFinish) {
            videoView.release();
        }
    }

    @Override
    public void onCompletion() {
        BasePlayInfo basePlayInfo = getAIVideoView().getVideoInfo();
        if (mDataCallBackListener != null) {
            // Reports completion with false as the second argument. With no data listener,
            // completion is only logged.
            mDataCallBackListener.onVideoCompletion(basePlayInfo, false);
        } else {
            LogUtil.i(TAG, "onCompletion not loop，not complete");
        }
    }


    @Override
    public void onPreviewComplete() {
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).onPreviewComplete();
        }
    }

    public void switchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        // Only stores the inherited screen status; no layout change happens here.
        this.mScreenStatus = screenStatus;
    }


    public void seekPreviewSetCallback(ISeekPreviewCallback callback) {
        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView != null) {
            // Does nothing before initView, since there is no video view to configure.
            videoView.seekPreviewSetCallback(callback);
        }
    }

    public void onActivityPause(boolean stop) {
        // Saves play info only when stop is true, and does not stop or pause the player itself.
        if (!stop) {
            return;
        }
        AIPlayerVideoView videoView1 = getAIVideoView();
        if (videoView1 != null) {
            mPausedPlayInfo = videoView1.getPlayInfo();
        }
    }


    /**
     * Written by onActivityStop and onActivityPause, used and cleared by replayVideo, and also
     * cleared by resetPausedPlayInfo and releaseData.
     */
    private BasePlayInfo mPausedPlayInfo;
    private boolean isReplay;

    public void onScreenStatusChange(boolean isSmallScreen) {
        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView != null) {
            videoView.onScreenStatusChange(isSmallScreen);
        }
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * The beforeVideoPlay hook runs before pending plays are cancelled. Example: intervalTime 500
     * queues the play for 500 ms, and a second call within that time cancels it, so only the
     * second request plays. An interval of 0 or less plays at once. The video view is captured
     * now, not when the delayed play runs.
     */
    private void doPlayVideo(final BasePlayInfo mBasePlayInfo, final boolean isNeedLoop, boolean isResetError, final long intervalTime) {

        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView != null) {
            if (mCallbackInfo instanceof AIVideoPlayerCallback) {
                ((AIVideoPlayerCallback) mCallbackInfo).beforeVideoPlay(mBasePlayInfo, isNeedLoop, isResetError, intervalTime);
            }

            mPlayHandler.removeCallbacksAndMessages(null);
            if (intervalTime > 0) {
                mPlayHandler.postDelayed(() -> playVideoImmediately(mBasePlayInfo, isNeedLoop, videoView), intervalTime);
            } else {
                playVideoImmediately(mBasePlayInfo, isNeedLoop, videoView);
            }
        } else {
            LogUtil.e(TAG, "videoView is null");
        }
    }

    /**
     * 释放数据
     */
    public void releaseData() {
        //清空播放记录
        this.mPausedPlayInfo = null;
    }

    /**
     * Stored for the exposure framework through setReporter and getReporter; this class does not
     * report through it.
     */
    private IExposureReporter mReporter;

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // The list holds only this container; the views inside it come from findExposeViewList.
        ArrayList<IExposureViewGroup> list = new ArrayList<>();
        // 添加容器自身
        list.add(this);
        return list;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }


    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        // Returns null when there is no playing context or no voice service.
        IVoiceService service = getComponentService(IVoiceService.class);
        if (service != null) {
            return service.getVoiceAction();
        }
        return null;
    }


    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {
        super.showPluginProgress(progressInfo);
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).showPluginProgress(progressInfo);
        }
    }

    @Override
    public void stopShowPluginProgress() {
        super.stopShowPluginProgress();
        if (mCallbackInfo instanceof IPlayerUiCallback) {
            ((IPlayerUiCallback) mCallbackInfo).stopShowPluginProgress();
        }
    }

    /**
     * The source of component services and of the fallback replay. Until setPlayingContext is
     * called, getComponentService returns null, so the seek-bar, preview and voice features
     * quietly do nothing.
     */
    private ICommonPlayingContext mPlayingContext;

    public void setPlayingContext(ICommonPlayingContext mPlayingContext) {
        this.mPlayingContext = mPlayingContext;
    }

    public <T> T getComponentService(Class<T> ser) {
        if (mPlayingContext != null) {
            return mPlayingContext.getComponentService(ser);
        }
        return null;
    }


    /**
     * 拖动条
     */
    private static final int FLING_SEEK_MIN_DISTANCE = 20;

    /**
     * FLING_MIN_DISTANCE竖
     */
    private int FLING_MIN_DISTANCE = 100;

    /**
     * X of the down point and of the latest point from the previous handled scroll step. Both are
     * zeroed on down and on fling. A matching down X shows that the current scroll continues the
     * same drag.
     */
    private float mLastEventXOne;
    private float mLastEventXTwo;

    private GestureDetector mGestureDetector;

    private View mComponentContainer;

    /**
     * Time of the last handled scroll step. myOnScroll ignores steps less than 50 ms after it, and
     * onDown and onFling reset it to 0.
     */
    private long lastMotionEventTime = 0;


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only acts in full screen. There, an ACTION_UP commits a touch seek before the gesture
        // detector sees the event, and every event is consumed whatever the detector returns.
        // Outside full screen it returns false and consumes nothing.
        LogUtil.i(TAG, "onTouch: event=", event, ", mIsFullScreen=", mScreenStatus);
        if (isFullScreen()) {
            if (mCallbackInfo instanceof DetailPlayerCallback) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    IDetailSeekBarService detailSeekBarService = getComponentService(IDetailSeekBarService.class);
                    if (detailSeekBarService != null) {
                        detailSeekBarService.handleTouchSeekKeyUp();
                    }
                }
            }
            mGestureDetector.onTouchEvent(event);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same handling as onTouch, except that the detector's result is returned and
        // non-full-screen events go to the base view.
        if (isFullScreen()) {
            if (mCallbackInfo instanceof DetailPlayerCallback) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    IDetailSeekBarService detailSeekBarService = getComponentService(IDetailSeekBarService.class);
                    if (detailSeekBarService != null) {
                        detailSeekBarService.handleTouchSeekKeyUp();
                    }
                }
            }
            return mGestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    private void initGestureDetector(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling ends any stepped scroll, so the next scroll starts its direction test
                // afresh.
                lastMotionEventTime = 0;
                mLastEventXTwo = 0;
                mLastEventXOne = 0;
                return handleGestureFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Example: a finger near the bottom seek bar that has moved more than 20 px
                // horizontally from its down point, with |distanceX| greater than |distanceY|,
                // drags the seek bar straight to its X. Any other scroll falls through to stepped
                // seeking in myOnScroll.
                if (mCallbackInfo instanceof DetailPlayerCallback) {
                    if (isBottomSeekBarRange(e2)) {
                        if (Math.abs(e1.getX() - e2.getX()) > FLING_SEEK_MIN_DISTANCE) {
                            //移动范围在底部seekbar，距离阈值大于20，水平移动
                            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                                return updateTouchSeekView(e2.getX());
                            }
                        }
                    }
                }

                return myOnScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Resets the scroll step state for the new gesture.
                lastMotionEventTime = 0;
                mLastEventXTwo = 0;
                mLastEventXOne = 0;
                return false;
            }
        });

        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only once the double-tap timeout has passed, so a double tap does not
                // also trigger the single-tap action.
                return handleSingleClick(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUtil.d(TAG, "onDoubleTap()");

                // A double tap toggles pause and resume through stopOrPlayVideo and reports
                // whether it acted.
                if (stopOrPlayVideo()) {
                    return true;
                }

                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // ACTION 禁用长按
        mGestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * 处理组件是否消耗了单击事件，若是，播放器不再处理单击事件
     *
     * @return true 已消耗 false 未消耗
     */
    public boolean handleComponentSingleClick() {
        boolean consumeEvent = false;
        if (mCallbackInfo instanceof AIVideoPlayerCallback) {
            // Defaults to false when mCallbackInfo is not an AIVideoPlayerCallback.
            consumeEvent = ((AIVideoPlayerCallback) mCallbackInfo).handleSingleClick();
        }
        return consumeEvent;
    }

    /**
     * 处理单击事件
     *
     * @param e 单击事件
     * @return 是否消耗了事件
     */
    private boolean handleSingleClick(MotionEvent e) {
        // The checks run in priority order: outside full screen the tap is consumed with no
        // action; then a component may consume it; then non-normal status, preview dismissal,
        // seek-bar tap, and finally pause or resume. Moving a step changes which one wins.
        LogUtil.d(TAG, "handleSingleClick()");

        // 非全屏不显示
        if (!isFullScreen()) {
            return true;
        }

        // 整体消耗掉单击事件
        if (handleComponentSingleClick()) {
            return true;
        }

        if (!isNormalStatus()) {
            // In non-normal status the tap never reaches the seek-bar or play-state handling.
            return handleNonNormalStatusClick();
        }

        // 隐藏预览
        if (mCallbackInfo instanceof DetailPlayerCallback) {
            IDetailPreviewService detailPreviewService = getComponentService(IDetailPreviewService.class);
            if (detailPreviewService != null && detailPreviewService.isShowing()) {
                // An open preview takes the tap only when handleEnterKeyUp reports it handled;
                // otherwise the tap goes on to the seek-bar check.
                if (detailPreviewService.handleEnterKeyUp()) {
                    return true;
                }
            }
        }

        // 操作拖动条
        if (handleSeekBarClick(e)) {
            return true;
        }

        return handleVideoPlayerStatus();
    }

    /**
     * Always consumes the tap. Only when an ad is playing and mCallbackInfo is a
     * DetailPlayerCallback is it passed on as an ad tip click.
     */
    private boolean handleNonNormalStatusClick() {
        LogUtil.d(TAG, "not isNormalStatus");
        // 根据当前播放状态判断处理逻辑
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.isAdPlaying()) {
            if (mCallbackInfo instanceof DetailPlayerCallback) {
                // 广告播放中
                ((DetailPlayerCallback) mCallbackInfo).handleAdTipCenterClick();
            }
        }
        return true;
    }

    private boolean handleSeekBarClick(MotionEvent e) {
        boolean isClick = false;
        if (mCallbackInfo instanceof DetailPlayerCallback) {
            IDetailSeekBarService detailSeekBarService = getComponentService(IDetailSeekBarService.class);
            if (detailSeekBarService != null) {
                if (isBottomSeekBarSingleClickRange(e)) {
                    // Moves the seek position to the tap's X and then commits it, the same way a
                    // finger lift does in onTouch.
                    updateTouchSeekView(e.getX());
                    detailSeekBarService.handleTouchSeekKeyUp();
                    isClick = true;
                }
            }
        }
        return isClick;
    }

    /**
     * False when the callback is not a DetailPlayerCallback or the seek-bar service is missing.
     */
    private boolean isBottomSeekBarSingleClickRange(MotionEvent e) {
        if (mCallbackInfo instanceof DetailPlayerCallback) {
            IDetailSeekBarService detailSeekBarService = getComponentService(IDetailSeekBarService.class);
            if (detailSeekBarService != null) {
                return detailSeekBarService.isBottomSeekBarSingleClickRange(e);
            }
        }

        return false;
    }

    /**
     * Always returns true, so the tap counts as consumed even when the status allows neither pause
     * nor resume.
     */
    private boolean handleVideoPlayerStatus() {
        // 根据当前播放状态判断处理逻辑
        AIPlayerVideoView videoView = getAIVideoView();
        if (videoView != null) {
            StatusManager.Status status = videoView.getStatus();

            if (status == StatusManager.Status.PLAYING && videoView.getCurrentPosition() > 0 && !videoView.isBuffering() && !videoView.isSeeking()) {
                LogUtil.d(TAG, "handleSingleClick() begin pause");
                // 暂停播放
                videoView.pause();
            } else if (status == StatusManager.Status.PAUSE) {
                LogUtil.d(TAG, "handleSingleClick() begin play");
                // 继续播放
                videoView.play();
            } else {
                LogUtil.i(TAG, "handleSingleClick() other case, status = ", status);
            }
        }
        return true;
    }

    private boolean handleGestureFling(MotionEvent e1, MotionEvent e2,
                                       float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            LogUtil.d(TAG, "e1 == null  || e2 == null");
            return false;
        } else {
            LogUtil.d(TAG, "onFling() velocityX = ", velocityX, ", velocityY = ", velocityY,
                    ", e1.getX() = ", e1.getX(), ", e1.getY() = ", e1.getY(), ", e2.getX() = ",
                    e2.getX(), ", e2.getY() = ", e2.getY());
            // Only flings that are mostly vertical are handled; horizontal flings return false.
            // Example: a start Y of 800 and an end Y of 650 is 150 px up, which is more than
            // FLING_MIN_DISTANCE, so DPAD_DOWN is dispatched. A vertical fling under the threshold
            // is still consumed.
            if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
                LogUtil.d(TAG, "onFling() show dialog enter");
                if ((e1.getY() - e2.getY()) > FLING_MIN_DISTANCE) {
                    if (mCallbackInfo instanceof DetailPlayerCallback) {
                        // Sent through this view's dispatchKeyEvent, so a registered
                        // DispatchKeyEventCallback receives it in place of the normal dispatch.
                        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
                    }
                } else if ((e2.getY() - e1.getY()) > FLING_MIN_DISTANCE) {
                    if (mCallbackInfo instanceof DetailPlayerCallback) {
                        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
                    }
                }
                return true;
            }
        }
        return false;
    }


    private boolean myOnScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                               float distanceY) {
        boolean isHorizontalScroll = false;
        if (e1 == null || e2 == null) {
            return false;
        }

        long time = System.currentTimeMillis();
        // Example: a step 30 ms after the last handled one is ignored, while a step 60 ms after it
        // is handled and sets a new reference time.
        if (time - lastMotionEventTime < 50L) {
            return false;
        }

        lastMotionEventTime = time;
        //接口传来的第一个坐标减去第二个坐标；
        //增加横向滚动判定
        isHorizontalScroll = Math.abs(distanceX) > Math.abs(distanceY);

        //按住快退
        if (isHorizontalScroll && isRightToLeft(e1.getX(), e2.getX())) {
            //判断是否可以更新SeekView
            boolean isSeekViewUpdateSuccess = checkSeekView(getRightToLeftDuration(e1.getX(), e2.getX()), true);
            // The positions are recorded only after a handled direction, so an unhandled step does
            // not change the continuation reference.
            mLastEventXTwo = e2.getX();
            mLastEventXOne = e1.getX();
            return isSeekViewUpdateSuccess;
        }

        //按住快进
        if (isHorizontalScroll && isLeftToRight(e1.getX(), e2.getX())) {
            //判断是否可以更新SeekView
            boolean isSeekViewUpdateSuccess = checkSeekView(getleftToRightDuration(e1.getX(), e2.getX()), false);
            mLastEventXTwo = e2.getX();
            mLastEventXOne = e1.getX();
            return isSeekViewUpdateSuccess;
        }

        LogUtil.d(TAG, "not handle");
        return false;
    }

    // 判断手指是否在底部拖动条范围
    private boolean isBottomSeekBarRange(MotionEvent e) {

        // The hit test uses only Y: the band runs from dimen_80 above the seek bar's top on screen
        // to dimen_100 below it. X and width are only logged. Without a seek-bar service, the
        // answer is false.
        VideoBottomSeekBar videoBottomSeekBar = null;
        if (mCallbackInfo instanceof DetailPlayerCallback) {
            IDetailSeekBarService detailSeekBarService = getComponentService(IDetailSeekBarService.class);
            if (detailSeekBarService != null) {
                videoBottomSeekBar = detailSeekBarService.getBottomSeekBarView();
            }
        }

        if (videoBottomSeekBar != null) {
            int[] location = new int[2];
            videoBottomSeekBar.getLocationOnScreen(location);
            int marginY = location[1];
            double width = videoBottomSeekBar.getWidth();
            LogUtil.d(TAG, "  handleSingleClick  marginY = ", marginY, "  width = ", width, "  e.getX() = ", e.getX(), "  e.getY() = ", e.getY());
            if (e.getY() > (marginY - ResourceUtils.getDimen(R.dimen.dimen_80)) && e.getY() < (marginY + ResourceUtils.getDimen(R.dimen.dimen_100))) {
                return true;
            }
        }

        return false;
    }

    private boolean updateTouchSeekView(float eventX) {
        boolean isNormalStatus = isNormalStatus();
        LogUtil.d(TAG, "updateTouchSeekView() ) -- isNormalStatus = ", isNormalStatus);

        // Returns true in normal status even when the seek-bar service is missing and nothing
        // moves.
        if (isNormalStatus) {
            IDetailSeekBarService detailSeekBarService = getComponentService(IDetailSeekBarService.class);
            if (detailSeekBarService != null) {
                detailSeekBarService.onTouchToSeekView(eventX);
            }
            return true;
        }
        return false;
    }

    /**
     * 检测SeekView是否支持更新
     *
     * @param seekDuration SeekView跳转时间
     * @param isLeft       是否快退操作
     */
    private boolean checkSeekView(float seekDuration, boolean isLeft) {
        boolean isNormalStatus = isNormalStatus();
        LogUtil.i(TAG, "checkSeekView() isNormalStatus = ", isNormalStatus, ",-isLeft = ", isLeft, "--seekDuration--", seekDuration);
        // Example: a duration of 0, produced by a drag of 20 px or less from the down point,
        // returns false and the seek bar does not move.
        if (isNormalStatus && seekDuration > 0) {
            if (mCallbackInfo instanceof DetailPlayerCallback) {
                ((DetailPlayerCallback) mCallbackInfo).moveSeekBar(isLeft);
            }
            return true;
        }
        return false;
    }

    /**
     * When the drag continues leftward, the step is measured from the last handled X. Example:
     * last 500 and now 480 gives 20, with no threshold applied. Otherwise it is measured from the
     * down point: 600 to 570 gives 30, while 600 to 585 gives 15, which is not above 20, so the
     * result is 0.
     */
    private float getRightToLeftDuration(float eventOneX, float eventTwoX) {
        float duration = 0;
        //连续向一个方向滑动
        if (eventTwoX < mLastEventXTwo && eventOneX == mLastEventXOne) {
            duration = mLastEventXTwo - eventTwoX;
            return duration;
        }

        duration = eventOneX - eventTwoX;
        if (duration <= FLING_SEEK_MIN_DISTANCE) {
            LogUtil.d(TAG, "getRightToLeftDuration 0");
            return 0;
        }

        return duration;
    }

    /**
     * The mirror of getRightToLeftDuration for rightward drags. Example: down at 100 and now at
     * 140 gives 40; a continuing step from 140 to 150 gives 10.
     */
    private float getleftToRightDuration(float eventOneX, float eventTwoX) {
        float duration = 0;
        //连续向一个方向滑动
        if (eventTwoX > mLastEventXTwo && eventOneX == mLastEventXOne) {
            duration = eventTwoX - mLastEventXTwo;
            return duration;
        }

        duration = eventTwoX - eventOneX;
        if (duration <= FLING_SEEK_MIN_DISTANCE) {
            LogUtil.d(TAG, "getleftToRightDuration 0");
            return 0;
        }

        return duration;
    }

    // X坐标向右滑动，快进
    private boolean isLeftToRight(float eventOneX, float eventTwoX) {
        //连续向一个方向滑动
        if (eventTwoX > mLastEventXTwo && eventOneX == mLastEventXOne) {
            return true;
        }

        if (mLastEventXTwo == 0) {
            //新方向第一次滑动
            if ((eventTwoX - eventOneX) > FLING_SEEK_MIN_DISTANCE) {
                return true;
            }
        }

        LogUtil.d(TAG, "isLeftToRight false");
        return false;
    }

    // X坐标向左滑动，快退
    private boolean isRightToLeft(float eventOneX, float eventTwoX) {
        //连续向一个方向滑动
        if (eventTwoX < mLastEventXTwo && eventOneX == mLastEventXOne) {
            return true;
        }

        if (mLastEventXTwo == 0) {
            //新方向第一次滑动
            if ((eventOneX - eventTwoX) > FLING_SEEK_MIN_DISTANCE) {
                return true;
            }
        }

        LogUtil.d(TAG, "isRightToLeft false");
        return false;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Only the current component container is searched; with no container set, the list stays
        // empty.
        ArrayList<IExposureView> list = new ArrayList<>();
        findCourseExposureView(list, mComponentContainer);
        return list;
    }

    /**
     * A ViewGroup that is not visible or not attached to a window is skipped together with all its
     * children. A child that is an IExposureView is added without searching its own children. A
     * root that is not a ViewGroup adds nothing.
     */
    private void findCourseExposureView(ArrayList<IExposureView> list, View view) {
        if (view instanceof ViewGroup) {
            if (view.getVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                return;
            }
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            for (int i = 0; i <= childCount - 1; i++) {
                View childView = vg.getChildAt(i);
                if (childView instanceof IExposureView) {
                    list.add((IExposureView) childView);
                } else if (childView instanceof ViewGroup) {
                    findCourseExposureView(list, childView);
                }
            }
        }
    }

    /**
     * Lets an owner take over all key dispatch for this container.
     */
    public interface DispatchKeyEventCallback {
        boolean dispatchKeyEvent(KeyEvent event);
    }

    private DispatchKeyEventCallback mKeyEventCallback;

    public void setKeyEventCallback(DispatchKeyEventCallback callback) {
        mKeyEventCallback = callback;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Once a callback is set, super.dispatchKeyEvent is no longer called, so child views get
        // keys only if the callback passes them on.
        if (mKeyEventCallback == null) {
            return super.dispatchKeyEvent(event);
        }
        return mKeyEventCallback.dispatchKeyEvent(event);
    }

    /**
     * This container handles none of these voice actions; each returns false.
     */
    @Override
    public boolean respondBackwardAction(VoiceMessage voiceMessage, Handler iRespondResult) {
        return false;
    }

    @Override
    public boolean respondForwardAction(VoiceMessage voiceMessage, Handler iRespondResult) {
        return false;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage voiceMessage, Handler iRespondResult) {
        return false;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage voiceMessage, Handler iRespondResult) {
        return false;
    }

}
