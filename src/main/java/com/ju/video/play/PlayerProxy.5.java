package com.ju.video.play;

import android.content.Intent;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;
import com.ju.video.play.adpter.LoadingChecker;
import com.ju.video.play.adpter.MultiPlayerProtection;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorHandler;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.play.receiver.SmartPauseReceiver;
import com.ju.video.sdk.SDK2;
import com.ju.video.sdk.SDKManager;
import com.ju.video.stat.HeaderADStat;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.AdServiceManager;
import com.ju.video.vendor.hisense.ad.models.ADList;

public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener {
    private final IContextProvider mContext;
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private final TargetInfo mTargetInfo = new TargetInfo();
    private final ADInfo mADInfo = new ADInfo();
    private final HTInfo mHTInfo = new HTInfo();
    private ProxyAudioFocusListener mAudioFocusListener;

    private final ProxyHandler mMainHandler;
    private PlayerWrapper mPlayer;

    private final FrameLayout mContainer;
    private final ErrorHandler mErrorHandler;
    private final LoadingChecker mLoadingChecker;
    private final ADManager mADManager;
    private final StatisticsManager mStatistics;
    private boolean lackDefinitionReported = false;

    private boolean x7HMusicFlag = false;
    private boolean adStart = false;
    private int adEndType = 3;
    private boolean mQueryingHeaderAd = false;
    private boolean mPreloadQueryingHeaderAd = false;
    private boolean mAdvancedQueryingHeaderAd = false;
    private Stream mSupportSpeedStream;
    private boolean mSpeedResponse = false;

    private MediaInfo mPreMedia = new MediaInfo();
    private ADList mAdvanceAd;
    // 暂停的时候是否显示暂停广告
    private boolean mShowPauseAd = true;
    private boolean isOnNeedShowADExecuted = false;

    /**
     * 设置倍速流以及速度
     */
    private void setTargetSpeedAndSwitchStream(int speed, Stream stream) {
        LogUtil.i("PlayerProxy2", "setTargetSpeedAndSwitchStream: speed is ", speed, ", stream is", stream);
        // An invalid stream or speed leaves both the target and the player unchanged.
        if (Tools.isValidStream(stream) && Tools.isValidSpeed(speed)) {
            mTargetInfo.speed = speed;
            mPlayer.setTargetSpeed(mTargetInfo.speed);
            mPlayer.streamSwitch(stream);
            // This is cleared after each switch so that a speed response is awaited again.
            mSpeedResponse = false;
        }
    }

    @Override
    public boolean setVolume(float volume) {
        return setVolume(volume, true);
    }

    boolean setVolume(float volume, boolean saveTarget) {
        // The target volume is stored even when no player exists, in which case false is returned.
        if (saveTarget) {
            mTargetInfo.volume = volume;
        }

        LogUtil.i("PlayerProxy2", "########### setVolume: ", mPlayer, ", ", saveTarget, ", ", volume);
        if (null == mPlayer) {
            LogUtil.i("PlayerProxy2", "player is null when setVolume.");
            return false;
        }
        return mPlayer.setVolume(volume);
    }

    /**
     * With saveTarget false, the focus-driven volume reaches the player without replacing the
     * stored target volume.
     */
    boolean changeVolume(boolean gainFocus, boolean saveTarget) {
        float volume;
        if (gainFocus) {
            volume = Tools.getVolumeWhenGainAudioFocus();
        } else {
            volume = Tools.getVolumeWhenLoseAudioFocus();
        }

        LogUtil.i("PlayerProxy2", "mTargetInfo.volume=", mTargetInfo.volume, " volume=", volume, " gainFocus=", gainFocus);
        return setVolume(volume, saveTarget);
    }

    @Override
    public boolean refresh() {
        LogUtil.i("PlayerProxy2", "########### refresh: ", mPlayer);
        if (mPlayer != null) {
            return mPlayer.refresh();
        }
        return false;
    }

    public boolean lunch(long time) {
        LogUtil.i("PlayerProxy2", "########### lunch: ", mPlayer, " ", time);
        // The launch time goes to statistics only, and the call always returns true.
        mStatistics.launch(time);
        return true;
    }

    @Override
    public boolean setMedia(MediaInfo media) {
        PerformTestTool.testSetMedia();
        if (media != null) {
            // PATCH is rewritten to AD before any other code reads the license.
            if (TextUtils.equals(media.license, "PATCH")) {
                LogUtil.w("PlayerProxy2", "setMedia called with LICENSE_PATCH, cast to LICENSE_AD");
                media.license = "AD";
            }
        }
        setDebugMessage("播放状态：设置媒资");
        // TENCENT media with type 2 is rewritten as TENCENT_CAROUSEL.
        if (media != null && TextUtils.equals(media.license, "TENCENT") && media.type == 2) {
            LogUtil.w("PlayerProxy2", "setMedia called with tencent carouel cast to LICENSE_TENCENT_CAROUSEL");
            media.license = "TENCENT_CAROUSEL";
        }
        if (media != null && !mPlayerInfo.isPreloadingState()) {
            mStatistics.businessSetMedia();
        }
        addSmartPauseListener(media);
        checkTunnelMode("true");
        // This must run before mTargetInfo.setMediaInfo so that the target takes the replacement
        // stream and definition. It does nothing for a null media, for media without
        // supportNewSpeed, or at speed 100 (logged as 1.0).
        checkSpeedAndStream(media);
        // A paused target (6) is turned into playing (5) before the idle and auto-start checks, so
        // a new media never starts out paused.
        if (mTargetInfo.state == 6) {
            LogUtil.i("PlayerProxy2", " change pause to playing when set media");
            mTargetInfo.state = 5;
        }
        final int state = mPlayerInfo.state;
        final boolean preparingState = Tools.isPreparingState(state);
        LogUtil.d("PlayerProxy2", " setMedia, current state=", state, " is preparing=",
                preparingState, "current media=", mPlayerInfo.media);
        mQueryingHeaderAd = false;
        mAdvancedQueryingHeaderAd = false;
        lackDefinitionReported = false;
        mSpeedResponse = false;
        isOnNeedShowADExecuted = false;
        mTargetInfo.setMediaInfo(media);
        mHTInfo.setMediaInfo(media);

        // Drops messages still pending for the previous media, such as a start posted by
        // start(int).
        mMainHandler.clear();

        LogUtil.d("PlayerProxy2", "########### setMedia: ", mPlayer, " ", mTargetInfo);
        // On null media the ad manager is cleared, state is reset and the player is released. The
        // flags and target media above are already reset at this point.
        if (media == null) {
            LogUtil.e("PlayerProxy2", "set target media is null.");
            mADManager.setMedia(null);
            resetSomeState();
            releaseOldPlayer();
            return false;
        }

        if (mTargetInfo.isIdleState()) {
            LogUtil.e("PlayerProxy2", "target state is invalid when set media: ", mTargetInfo.state);
            releaseOldPlayer();
            return false;
        }

        if (Tools.needAutoStart(mTargetInfo, mPlayerInfo, mADInfo)) {
            LogUtil.w("PlayerProxy2", "setMedia and need auto start, so change target state to PLAYING.");
            mADManager.stop();
            mTargetInfo.state = 5;
        }

        if (mTargetInfo.state == 5) {
            handlerAdByUser();
            mADManager.start();
            // 设置媒资时重置错误计数
            mErrorHandler.resetRetryCount();
        }

        if (mPlayer != null) {
            // Fast launch is tried only when the media has no header ad enabled, because the OR
            // short-circuits. A true result from tryFastLaunch skips prepare(): reset() runs and
            // the media is only recorded.
            if (mADManager.adEnable(media, 0) || !mPlayer.tryFastLaunch(media)) {
                mPlayerInfo.media.set(media);
                prepare(media);
                return true;
            } else {
                // fast prepare play.
                reset();
                mPlayerInfo.media.set(media);
                return true;
            }
        }
        mPlayerInfo.media.set(media);
        prepare(media);
        return true;
    }

    private void checkSpeedAndStream(MediaInfo media) {
        if (media == null || !media.supportNewSpeed) {
            LogUtil.d("PlayerProxy2", "checkSpeedAndStream media is null or not support new speed");
            return;
        } else {
            if (media.speed == 100) {
                LogUtil.d("PlayerProxy2", "checkSpeedAndStream speed is 1.0");
                return;
            }
        }
        if (Tools.isValidStream(mSupportSpeedStream)) {
            media.stream = mSupportSpeedStream;
            media.definition = mSupportSpeedStream.definition;
            LogUtil.i("PlayerProxy2", "checkSpeedAndStream set stream to ", mSupportSpeedStream);
        }
    }

    private void setPreMedia(MediaInfo media) {
        LogUtil.i("PlayerProxy2", "setPreMedia ", media, " ", this);
        // Null media and EMPTY, PATCH or AD licenses never replace the previous media.
        if (media != null) {
            if (TextUtils.equals(media.license, "EMPTY")) {
                return;
            }
            if (TextUtils.equals(media.license, "PATCH")) {
                return;
            }
            if (TextUtils.equals(media.license, "AD")) {
                return;
            }
            mPreMedia.set(media);
        }
    }

    private void addSmartPauseListener(MediaInfo media) {
        if (media != null) {
            // 仅 productCode 为 1 或 70 时注册智能暂停监听
            if ("1".equals(media.productCode) || "70".equals(media.productCode)) {
                SmartPauseReceiver.getInstance().addSmartPauseListener(this);
            } else {
                LogUtil.i("PlayerProxy2", "productCode is not 1 ");
            }

        } else {
            LogUtil.i("PlayerProxy2", "addSmartPauseListener media is null");
        }
    }

    @Override
    public void handlerSmartPauseAction(Intent intent) {
        // A missing extra defaults to 1, and any value other than 2 leads to pause().
        int pauseValue = intent.getIntExtra("detectStatus", 1);
        // Smart pause acts only where canGoPauseStart allows it: playback state, no preview, no ad
        // playing and a large screen.
        if (!canGoPauseStart(mPlayerInfo)) {
            return;
        }
        //当前是播放状态，收到了继续播动作，忽略
        if (5 == mPlayerInfo.state && pauseValue == 2) {
            LogUtil.i("PlayerProxy2", "state is playing  return pauseValue  = ", pauseValue);
            return;
        }
        //当前是暂停状态，收到暂停状态动作，忽略
        if (6 == mPlayerInfo.state && pauseValue == 1) {
            LogUtil.i("PlayerProxy2", "state is pause  return pauseValue  = ", pauseValue);
            return;
        }
        boolean state;
        if (pauseValue == 2) {
            state = start();
        } else {
            state = pause();
        }
        LogUtil.i("PlayerProxy2", "onReceive  pauseValue  = ", pauseValue, " state = ", state);
    }

    private boolean canGoPauseStart(PlayerInfo playerInfo) {
        return canGoPauseStart(playerInfo, false, false);
    }

    private boolean canGoPauseStart(PlayerInfo playerInfo, boolean ignorePreviewing, boolean isWidget) {
        //防止状态不对操作播放器
        boolean isPlaybackState = (playerInfo.state == 6
                || playerInfo.state == 5);
        if (!isPlaybackState) {
            LogUtil.i("PlayerProxy2", "canGoPauseStart  isNotPlaybackState return ");
            return false;
        }
        //预览播放忽略暂停继续
        if (playerInfo.previewing && !ignorePreviewing) {
            LogUtil.i("PlayerProxy2", "canGoPauseStart  previewing return ");
            return false;
        }
        //广告正在播放忽略智能暂停动作
        if (mADInfo.isPlayingState()) {
            LogUtil.i("PlayerProxy2", "canGoPauseStart  ad is playing return ");
            return false;
        }

        // The size check is skipped when no player or container exists. Any exception it throws is
        // logged and the call then returns true.
        if (!isWidget) {
            try {
                if (mPlayer != null && mContainer != null) {
                    int width = mContainer.getWidth();
                    int height = mContainer.getHeight();
                    LogUtil.i("PlayerProxy2", "canGoPauseStart  width  = ", width, " height = ", height);
                    // A container that Tools does not treat as large screen blocks smart pause and
                    // resume.
                    if (!Tools.isLargeScreen(mContext.getContext(), width, height)) {
                        return false;
                    }
                }
            } catch (Exception e) {
                LogUtil.i("PlayerProxy2", "canGoPauseStart  exception  = ", e);
            }
        } else {
            LogUtil.i("PlayerProxy2", "is Widget ignore screen size ");
        }
        LogUtil.d("PlayerProxy2", "canPuaseStart playerInfo = ", playerInfo);
        return true;
    }

    private void handlerAdByUser() {
        // The ad end is reported only once per started ad, because adStart is cleared here.
        if (adStart) {
            ADInfo adInfo = new ADInfo(mADInfo);
            mStatistics.adStateReport(false, adInfo, 1, new MediaInfo(mPlayerInfo.media));
            adStart = false;
            adEndType = 3;
        }
    }

    public boolean retry() {
        final TargetInfo target = mTargetInfo;
        final PlayerInfo current = mPlayerInfo;
        LogUtil.i("PlayerProxy2", "########### retry: ", mPlayer, " ", target, " ", current);
        mMainHandler.clear();
        // A retry happens only with a valid target media and a playback target state. Each one
        // adds to the retry count, and the copy restarts from the recorded target position.
        if (MediaInfo.isValid(target.media) && target.isPlaybackState()) {
            mErrorHandler.addRetryCount();
            MediaInfo retry = new MediaInfo(target.media);
            retry.position = target.position;
            prepare(retry);
            mPositPlayerCallback.onInfoMessage(this, 2, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean preload() {
        final TargetInfo target = mTargetInfo;
        final PlayerInfo current = mPlayerInfo;
        // Preload is accepted only from target state 1, the value stop() sets.
        if (target.state != 1) {
            LogUtil.e("PlayerProxy2", "invalid target state when preload: ", target.state);
            return false;
        }
        mADManager.start();
        mMainHandler.clear();
        LogUtil.i("PlayerProxy2", "########### preload: ", mPlayer, " ", target);
        if (MediaInfo.isValid(target.media)) {
            final MediaInfo media = new MediaInfo(target.media);
            final boolean[] usePluginThisTime = {false};
            final long pluginStartTime = SystemClock.elapsedRealtime();
            SDK2 sdk = SDKManager.getSDK(media.license);
            // If the SDK is missing or its state is 3 or lower, only the header ad is preloaded
            // and false is returned.
            if (sdk == null || sdk.getCurrState() <= 3) {
                LogUtil.e("PlayerProxy2", "SDK not init, not support do preload");
                preloadHeaderAd(media);
                return false;
            }
            //生成播放器
            createCallbackAndPlayer(media, usePluginThisTime, pluginStartTime, false, new ICallback<PlayerWrapper>() {
                @Override
                public void onResult(PlayerWrapper player) {
                    mPlayer = player;
                    LogUtil.i("PlayerProxy2", "preload create player success, support ts preload=", mPlayer.supportTsPreload());
                    if (mPlayer.supportTsPreload()) {
                        mPlayer.doPreload(media);
                        current.state = 8;
                        AdServiceManager.getInstance().setIsPreload(true);
                    }
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    LogUtil.i("PlayerProxy2", "preload create player async error do nothing");
                }
            });
            preloadHeaderAd(media);
        } else {
            LogUtil.i("PlayerProxy2", "preload, media is invalid");
        }
        // This also returns true when the target media is invalid.
        return true;
    }

    private void preloadHeaderAd(MediaInfo media) {
        // Header ad preload runs when the system property or Tools.supportPreloadAd allows it.
        boolean preloadFlag = SystemProperties.getBoolean("log.tag.supportPreloadAd", false) || Tools.supportPreloadAd;
        if (!preloadFlag) {
            LogUtil.i("PlayerProxy2", "preloadHeaderAd, not support preload ad");
            return;
        }
        if (!Tools.isValidMedia(media)) {
            return;
        }
        if (isAdFree(media)) {
            return;
        }
        // A copy is changed, so the caller's media keeps its own ad flags.
        MediaInfo omedia = new MediaInfo(media);
        if (TextUtils.equals(media.typeCode, "1001")) {
            omedia.isSupportAdFrontScale = true;
            omedia.isSupportDetailOpenAd = true;
        }
        //标记为首次进入页面
        omedia.isFirstInPage = true;
        omedia.putExtra("preload_ability", "true");
        //设置广告为预加载模式
        AdServiceManager.getInstance().setIsPreload(true);
        // The flag keeps a second preload query from being sent while one is pending. It is set
        // only if the ad manager accepts the media.
        if (!mPreloadQueryingHeaderAd && mADManager.setMedia(omedia)) {
            LogUtil.i("PlayerProxy2", "preload ad, wait for ad manager callback.");
            mPreloadQueryingHeaderAd = true;
            mStatistics.queryHisenseAD(true);
        }
    }

    @Override
    public boolean start() {
        final PlayerInfo current = mPlayerInfo;
        // The target is set to playing first, so it stays playing even when the call returns
        // false.
        mTargetInfo.state = 5;
        // 开始播放时需要显示暂停广告
        mShowPauseAd = true;

        LogUtil.i("PlayerProxy2", "########### start: ", mPlayer, ", current= ", current, ", target= ", mTargetInfo);
        if (mAudioFocusListener == null) {
            mAudioFocusListener = new ProxyAudioFocusListener(this);
        }
        mADManager.start();
        // Only pending messages of kind 6 are dropped, so other scheduled work stays.
        mMainHandler.clear(6);
        mLoadingChecker.calledStart();
        // A full prepare is needed when there is no player or the player has left playback.
        // Otherwise the existing player is resumed.
        if (MediaInfo.isValid(mTargetInfo.media) &&
                (current.isNotPlaybackState() || mPlayer == null)) {
            mErrorHandler.resetRetryCount();
            // The definition of the selected stream overrides the media's own definition before
            // prepare.
            if (mTargetInfo != null && mTargetInfo.stream != null
                    && Tools.isValidDefinition(mTargetInfo.stream.definition)) {
                if (!mTargetInfo.stream.definition.equals(mTargetInfo.media.definition)) {
                    mTargetInfo.media.definition = mTargetInfo.stream.definition;
                }
            }
            LogUtil.i("PlayerProxy2", "prepare start target> ", mTargetInfo);

            prepare(mTargetInfo.media);
            return true;
        }

        LogUtil.i("PlayerProxy2", "invalid media or not play state when start ", mTargetInfo.media);
        if (mPlayer != null) {
            if (x7HMusicFlag && mContainer != null) {
                // This cast requires mContainer to be an HIVideoView whenever x7HMusicFlag is set.
                MultiPlayerProtection.requestAudioFocus((HIVideoView) mContainer);
            }
            return mPlayer.start();
        }
        return false;
    }

    public boolean start(int delay) {
        // A delay of zero or less falls back to an immediate start().
        if (delay <= 0) {
            return start();
        }

        final PlayerInfo current = mPlayerInfo;
        mTargetInfo.state = 5;
        LogUtil.i("PlayerProxy2", "########### start delay: ", delay, " ", mPlayer, ", current= ", current, ", target= ", mTargetInfo);

        mMainHandler.clear(6);
        // The delayed path needs valid media outside playback. It releases the player, reports
        // state 2 and posts the start. Otherwise it returns false with the target already set to
        // playing.
        if (MediaInfo.isValid(mTargetInfo.media) && (current.isNotPlaybackState())) {
            mErrorHandler.resetRetryCount();
            releaseOldPlayer();
            onStateChanged(2, 0);
            mMainHandler.start(delay);
            if (x7HMusicFlag && mContainer != null) {
                MultiPlayerProtection.requestAudioFocus((HIVideoView) mContainer);
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean pause() {
        final TargetInfo target = mTargetInfo;
        // The pause target is stored even with no player. The call then returns false.
        target.state = 6;
        LogUtil.i("PlayerProxy2", "########### pause: ", mPlayer, " ", target);
        setDebugMessage("暂停操作：开始");
        if (mPlayer != null) {
            return mPlayer.pause();
        } else {
            return false;
        }
    }


    public boolean pause(boolean showPauseAd) {
        final TargetInfo target = mTargetInfo;
        target.state = 6;
        // This decides whether the pause ad is shown. start() sets it back to true.
        mShowPauseAd = showPauseAd;
        LogUtil.i("PlayerProxy2", "########### pause: ", mPlayer, " ", target, "mShowPauseAd:", showPauseAd);
        if (mPlayer != null) {
            return mPlayer.pause();
        } else {
            LogUtil.i("PlayerProxy2", "player is null when pause.");
            return false;
        }
    }

    @Override
    public boolean stop(boolean isSwitchDefinition) {
        final PlayerInfo current = mPlayerInfo;
        final TargetInfo target = mTargetInfo;
        checkTunnelMode("false");
        // A stop for a definition switch keeps the target state, so the same intent can be applied
        // again after the switch.
        if (!isSwitchDefinition) {
            target.state = 1;
        }
        //关闭时重置广告请求标志位
        mQueryingHeaderAd = false;
        mAdvancedQueryingHeaderAd = false;
        HeaderADStat.getInstance(mContext.getContext()).StopOrRelease(mPlayerInfo.media.playSequenceId);
        // The position is recorded before the player is stopped and released, while mPlayerInfo
        // still holds it.
        target.recordPosition(current);
        LogUtil.i("PlayerProxy2", "########### stop: ", mPlayer, " ", isSwitchDefinition, " ", current, " ", target);
        mMainHandler.clear();
        mADManager.stop();
        mLoadingChecker.reset();
        mLoadingChecker.reset15s();
        mStatistics.stop(mContext.getContext());
        clearMediaSession();
        // Audio focus is given up only by a non-slave proxy that is the only activated player, and
        // only when VOD does not track focus.
        if (!mTargetInfo.slave) {
            if (MultiPlayerProtection.isOnlyActivated(mContainer) && !Tools.vodCareAudioFocus()) {
                Tools.abandonAudioFocus(mContext.getContext(), mAudioFocusListener);
            }
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.resetPreload();
        }

        //stop后重置一些状态
        resetSomeState();
        releaseOldPlayer();
        isOnNeedShowADExecuted = false;
        //预加载广告的skip上报
        if (mAdvanceAd != null && mAdvanceAd.isValid()) {
            reportPreloadHeaderSkipEvent(33, "12");
        }
        return true;
    }

    @Override
    public boolean stop() {
        return stop(false);
    }

}
