package com.ju.video.play;

import android.media.session.MediaSession;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.common.ICreatePlayerCallback;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.adpter.NetworkChecker;
import com.ju.video.play.adpter.TvCustomizeAdapter;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.BaseErrorInfo;
import com.ju.video.play.model.ErrorHandler;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.KTVInfo;
import com.ju.video.play.model.KeyInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.StreamInfo;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.preload.PreloadHelper;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.ADPatchPlayerWrapper;
import com.ju.video.vendor.hisense.ad.interfaces.IADImageController;

/**
 * Drives one PlayerWrapper at a time for the business layer. mTargetInfo holds what was requested
 * and mPlayerInfo holds what the wrapper reports. The stream, ad, HT and KTV records are cleared
 * each time the player is force-released.
 */
public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener {
    private IADImageController mADImageWrapper;
    private MediaSession mMediaSession;
    private boolean mNeedCheckSpeed;
    private Stream mOldStream;

    // wrappers
    private PlayerWrapper mPlayer;
    private IPlayerCallback mPlayerCallback;
    private Stream mSupportSpeedStream;

    // records
    private final PlayerInfo mPlayerInfo = new PlayerInfo(); // current player state from wrapper
    private final TargetInfo mTargetInfo = new TargetInfo(); // target player info set from business layer

    private final StreamInfo mStreamInfo = new StreamInfo();
    private final ADInfo mADInfo = new ADInfo();
    private final HTInfo mHTInfo = new HTInfo();
    private final KTVInfo mKTVInfo = new KTVInfo();

    private int mSeekSyncPositionCnt = 0;
    private boolean adStart = false;
    private int adEndType = 3;
    private boolean mAdvancedQueryingHeaderAd = false;
    private boolean mSpeedResponse = false;
    private MediaInfo mPreMedia = new MediaInfo();
    private boolean cancelPreload = false;
    private boolean mShowPauseAd = true;
    IPluginProgressCallback mPluginProgressCallback = null;
    ICreatePlayerCallback mCreatePlayerCallback = null;

    // dependencies, criteria
    private final IContextProvider mContext;
    private final FrameLayout mContainer;

    private final ProxyHandler mMainHandler;
    private final StatisticsManager mStatistics;
    private final ErrorHandler mErrorHandler;
    private final ADManager mADManager;
    private final ADPatchPlayerWrapper mPatchPlayer;

    /**
     * A non-forced release goes to the overload without arguments. A forced release always drops
     * mPlayer and resets the records. An ad still marked as started is reported with adEndType,
     * which then returns to 3.
     */
    private void releaseOldPlayer(boolean force) {
        LogUtil.i("PlayerProxy2", "release old player: ", mPlayer, " current state=",
                mPlayerInfo.state, "force:", force);
        if (!force) {
            releaseOldPlayer();
            return;
        }
        PlayerWrapper player = mPlayer;
        if (player != null) {
            Tools.releasePlayer(player);
            mPlayer = null;
            reset();
            // report the end of an ad that was still running
            if (adStart) {
                ADInfo info = new ADInfo(mADInfo);
                mStatistics.adStateReport(false, info, adEndType, mPlayerInfo.media);
                adEndType = 3;
                adStart = false;
            }
        }
    }

    /**
     * Keeps the player state across reset while preparing or preloading, or while the current
     * player holds preloaded media, so a pending prepare is not lost. Everything else, including
     * the stream, ad, HT and KTV records, is always cleared, and mShowPauseAd returns to true.
     */
    private void reset() {
        int state;
        // keep the state while preparing/preloading or while a preloaded player is kept
        if (!mPlayerInfo.isPreparingState() && !mPlayerInfo.isPreloadingState()) {
            if (mPlayer == null || !mPlayer.isPreloadMedia()) {
                mPlayerInfo.reset();
            } else {
                state = mPlayerInfo.state;
                mPlayerInfo.reset();
                mPlayerInfo.state = state;
            }
        } else {
            state = mPlayerInfo.state;
            mPlayerInfo.reset();
            mPlayerInfo.state = state;
        }
        mStreamInfo.reset();
        mADInfo.reset();
        mHTInfo.reset();
        mKTVInfo.reset();
        mShowPauseAd = true;
    }

    /**
     * Returns the existing patch player when there is one. Otherwise it returns a new one on each
     * call, without storing it. The trace section is closed in finally, even on early return or a
     * factory exception.
     */
    private ADPatchPlayerWrapper createPatchPlayer() {
        ADPatchPlayerWrapper wrapper;
        try {
            TraceUtil.begin("PlayerProxy.createPatchPlayer");
            if (mPatchPlayer != null) {
                LogUtil.i("PlayerProxy2", "use old ad patch player: ", mPatchPlayer);
                return mPatchPlayer;
            }
            wrapper = (ADPatchPlayerWrapper) FactoryManager.createPlayer("PATCH", mContext.getContext(), mContainer,
                    mStatistics);
            LogUtil.i("PlayerProxy2", "create new ad patch player: ", wrapper);
        } finally {
            TraceUtil.end();
        }
        return wrapper;
    }

    /**
     * The callbacks are stored before the factory call, so they are already set whenever the
     * factory reports back.
     */
    private void createNewPlayer(MediaInfo info, ICreatePlayerCallback<PlayerWrapper, MediaInfo> createPlayerCallback,
            IPluginProgressCallback pluginProgressCallback) {
        mCreatePlayerCallback = createPlayerCallback;
        mPluginProgressCallback = pluginProgressCallback;
        FactoryManager.createPlayerAsync(info, mContext.getContext(), mContainer, mStatistics, createPlayerCallback,
                pluginProgressCallback);
    }

    /**
     * The patch ad player gets only the general callback, and no media or ad manager. Any other
     * player gets every callback plus the media. Target settings are applied before the state
     * command.
     */
    private void preparePlayer(PlayerWrapper player, TargetInfo info) {
        mPlayer = player;
        LogUtil.i("PlayerProxy2", "set player callback: ", this, " cancel  preload=", cancelPreload);
        if (player instanceof ADPatchPlayerWrapper) {
            LogUtil.i("PlayerProxy2", "ad patch player no need stream/ad/ht callback.");
            player.setCallback(mPatchPlayerCallback);
        } else {
            // The pending cancel is consumed only by a player that supports TS preload. Otherwise
            // the flag stays set for the next player.
            if (cancelPreload && player.supportTsPreload()) {
                LogUtil.i("PlayerProxy2", " cancel preload now ");
                player.cancelPreload(info.media);
                cancelPreload = false;
            }
            player.setCallback(mPositPlayerCallback);
            player.streamSetCallback(mPositStreamCallback);
            player.soundSetCallback(mPositSoundCallback);
            player.languageSetCallback(mPositLanguageCallback);
            player.starInfoSetCallback(mPositStarInfoCallback);
            player.seekPreviewSetCallback(mPositSeekPreviewCallback);
            player.liveRoomSetCallback(mPositLiveRoomCallback);
            player.adSetCallback(mPositADCallback);
            player.htSetCallback(mPositHTCallback);
            player.ktvSetCallback(mPositKTVCallback);
            player.setExtraCallback(iPositExtraCallback);
            player.healthSetCallback(mPositHealthCallback);
            player.setExtraCallback(iPositExtraCallback);
            player.setMedia(info.media);
            player.setAdManager(mADManager);
        }
        player.setSlaveMode(info.slave);
        player.streamSwitch(info.stream);
        player.setRatio(info.ratio);
        player.setSpeed(info.speed);
        player.setVolume(info.volume);
        player.seek(info.position);
        player.htSkipHeader(info.ht.skipHeader);
        player.htSkipTail(info.ht.skipTail);
        player.ktvEnableCamera(info.ktv.enableCamera);
        player.ktvEnableScore(info.ktv.enableScore);
        player.ktvEnableOrigin(info.ktv.enableOrigin);
        player.ktvSetEffect(info.ktv.effect);
        player.ktvSetPitch(info.ktv.pitch);
        player.ktvSetMicVolume(info.ktv.volMic);
        player.ktvSetMusicVolume(info.ktv.volMusic);
        // Recording is restarted only when the target record state is 22.
        if (info.ktv.recordState == 22) {
            player.ktvRecordStart();
        }
        LogUtil.i("PlayerProxy2", "init media session");
        // The media session is created once, with the first prepared player.
        if (mMediaSession == null) {
            initMediaSession();
        }
        // Target states 4, 5 and 6 map to preload, start and pause. Any other state returns before
        // doPrepareSdk, leaving mPlayer set but unprepared.
        switch (info.state) {
            case 4:
                player.preload();
                break;
            case 5:
                player.start();
                break;
            case 6:
                player.pause();
                break;
            default:
                LogUtil.e("PlayerProxy2", "invalid target state when preparing: ",
                        Tools.getPlayerStateString(info.state));
                return;
        }
        // Runs last, after every target setting and the state command have been applied.
        player.doPrepareSdk(info.media);
    }

    /**
     * Sets the cancel flag only when the license matches and is not "EMPTY", the episode is the
     * same, and isBuy differs. For example, the same episode going from isBuy false to true.
     * mPreMedia is not updated here.
     */
    private void CancelPreloadForVipChange(MediaInfo info) {
        LogUtil.i("PlayerProxy2", " preMedia=", mPreMedia);
        LogUtil.i("PlayerProxy2", "checkNeedCancelPreload preMedia license=", mPreMedia.license, "isBuy=",
                mPreMedia.isBuy, "newMedia license=", info.license, "isBuy=",
                info.isBuy, " preMedia episodeId=", mPreMedia.episodeId, " newMedia episodeId=",
                info.episodeId);
        // same episode whose purchase state changed: the preloaded content is no longer valid
        if (TextUtils.equals(mPreMedia.license, info.license) && !TextUtils.equals("EMPTY", info.license)
                && info.isBuy != mPreMedia.isBuy && TextUtils.equals(mPreMedia.episodeId, info.episodeId)) {
            LogUtil.d("PlayerProxy2", "should cancel preload");
            cancelPreload = true;
        }
    }

    /**
     * A null error or type 0 is not handled and returns false. The method returns true only for
     * results 0, 2 and 5. The position is recorded in the target before any retry.
     */
    private boolean handleError(ErrorInfo errorInfo) {
        if (errorInfo == null || errorInfo.type == 0) {
            return false;
        }
        KeyInfo keyInfo = Tools.playerInfoToKeyInfo(mPlayerInfo);
        // The error's own third media id wins when it is not empty.
        keyInfo.thirdMediaId = TextUtils.isEmpty(errorInfo.thirdMediaId) ?
                keyInfo.thirdMediaId : errorInfo.thirdMediaId;
        LogUtil.i("PlayerProxy2", "keyInfo.thirdMediaId=", keyInfo.thirdMediaId, "videoId=", keyInfo.videoId);
        BaseErrorInfo baseErrorInfo = Tools.ErrorInfoToBaseErrorInfo(errorInfo);
        int result = mErrorHandler.handleError(mContext.getContext(), keyInfo, baseErrorInfo);
        sendErrorToBusiness(errorInfo, baseErrorInfo);
        LogUtil.e("PlayerProxy2", "handle error: ", result, " ", errorInfo, "   baseErrorInfo:",
                baseErrorInfo);
        mTargetInfo.recordPosition(mPlayerInfo);
        switch (result) {
            case 0:
                // retry playback
                handlerAdState(-1);
                mMainHandler.retry();
                return true;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
            case 4:
                return false;
            case 5:
                // check the network before deciding to retry
                checkNetworkWhenError();
                return true;
            default:
                LogUtil.e("PlayerProxy2", "unknown error handle result: ", result);
                return false;
        }
    }

    /**
     * The result arrives in the listener. elapsedRealtime keeps the measured duration independent
     * of wall-clock changes.
     */
    private void checkNetworkWhenError() {
        LogUtil.i("PlayerProxy2", "checkNetworkWhenError now");
        final long startTime = SystemClock.elapsedRealtime();
        NetworkChecker.doCheck(mContext.getContext(), new NetworkChecker.checkEndListener() {
            @Override
            public void onResult(boolean ok) {
                long diff = SystemClock.elapsedRealtime() - startTime;
                LogUtil.i("PlayerProxy2", "checkNetworkWhenError end ret=", ok, " diff time=", diff);
                if (ok) {
                    LogUtil.d("PlayerProxy2", "network is ok, retry");
                    mMainHandler.retry();
                } else {
                    LogUtil.d("PlayerProxy2", "network is not ok, report");
                    mMainHandler.networkError();
                }
            }
        });
    }

    /**
     * Whether the tail ad ends normally or with an error, the state moves to 7.
     */
    private void onTailADFinished(boolean isError) {
        LogUtil.w("PlayerProxy2", "-- onTailADFinished: is error = ", isError);
        onStateChanged(7, 0, true);
    }

    private boolean isCurrentPositMedia() {
        return Tools.isPositMedia(mPlayerInfo.media.license);
    }

    private void sendSmallScreenBroadcast(int what) {
        if (mContext == null) {
            LogUtil.i("PlayerProxy2", "sendSmallScreenBroadcast context is null, return");
            return;
        }
        // Position and duration are refreshed only in playback states, and are -1 when there is no
        // player.
        if (Tools.isPlaybackState(mPlayerInfo.state)) {
            int position = mPlayer == null ? -1 : mPlayer.doGetPosition();
            mPlayerInfo.duration = mPlayer != null ? mPlayer.doGetDuration() : -1;
            mPlayerInfo.position = position;
        }
        TvCustomizeAdapter.sendSmallScreenBroadcast(mContext.getContext(), mContainer, mPlayerInfo);
    }

    /**
     * Only product codes "1" and "114" qualify, and only while the current speed is above 100.
     */
    private boolean isSupportDownSpeed() {
        return mTargetInfo.media != null
                && (TextUtils.equals("1", mTargetInfo.media.productCode)
                || TextUtils.equals("114", mTargetInfo.media.productCode))
                && mPlayerInfo.speed > 100;
    }

    /**
     * Messages -12301 and 28 are consumed here and never forwarded. The Dolby check runs before
     * forwarding, and also before message 28 is consumed.
     */
    private void onPositInfoMessage(IPlayerController playerWrapper, int what, Object extra) {
        if (what == -12301) {
            onSwitchMediaFail();
            return;
        }
        checkDolbyVersion(what, extra);
        if (what == 28) {
            checkPatchHeaderAd();
            return;
        }
        if (mPlayerCallback != null) {
            mPlayerCallback.onInfoMessage(this, what, extra);
        }
    }

    private void onStateChangedHandleAd(int state, ErrorInfo error) {
        // State 6 reaches the ad manager only while mShowPauseAd is true. Other states always do
        // for posit media.
        if (isCurrentPositMedia() && (mShowPauseAd || state != 6)) {
            mADManager.positStateChanged(state, error);
        }
        boolean isPatch = error != null && TextUtils.equals(error.license, "PATCH");
        if (mADImageWrapper != null) {
            mADImageWrapper.onStateChanged(isPatch, state);
        }
    }

    private void checkPatchHeaderAd() {
        MediaInfo preloadMedia = PreloadHelper.getPreloadMedia();
        if (preloadMedia == null) {
            return;
        }
        if (isAdFree(preloadMedia)) {
            return;
        }
        // These extras are put on the preload media on every call, even when the query is skipped.
        preloadMedia.putExtra("headerRequestTimeout", "2000");
        preloadMedia.putExtra("adQuestScene", "advancedHeader");
        LogUtil.i("PlayerProxy2", "prepare mAdvancedQueryingHeaderAd =", mAdvancedQueryingHeaderAd);
        // The header ad is queried in advance only once. The flag stays set after setMedia accepts
        // the media.
        if (!mAdvancedQueryingHeaderAd && mADManager.setMedia(preloadMedia)) {
            LogUtil.d("PlayerProxy2", "checkPatchHeaderAd, wait for ad manager callback.");
            mAdvancedQueryingHeaderAd = true;
        }
    }

    private boolean handleCompleteInternal() {
        // BILI media is never handled internally.
        if (TextUtils.equals(mTargetInfo.media.license, "BILI")) {
            return false;
        }
        boolean inner = false;
        // Completion of a type 2 ad releases the patch player. Posit media hands completion to the
        // ad manager only when tail ads are supported.
        if (mPatchPlayer.getADType() == 2) {
            LogUtil.i("PlayerProxy2", "-- handleCompleteInternal: tail ad, inner Handle = false, clear mPlayer");
            Tools.releasePlayer(mPatchPlayer);
            mPlayer = null;
        } else if (isCurrentPositMedia()) {
            LogUtil.i("PlayerProxy2", "-- handleCompleteInternal: normal video, inner Handle = true, go to for tail ad");
            if (mADManager.supportTailAd()) {
                mADManager.positCompletion();
                inner = true;
            }
        }
        return inner;
    }

    private void handleSpeedChanged(IPlayerController player, int speed) {
        if (mPlayer == null) {
            return;
        }
        // Skips the update only when the speed is unchanged and a speed response has already been
        // delivered.
        if (mPlayerInfo.speed == speed && mSpeedResponse) {
            LogUtil.w("PlayerProxy2", "speed no changed, do you force set speed ? ", speed);
            return;
        }
        LogUtil.w("PlayerProxy2", "check speed adState:", mADInfo.isNotPlaybackState(),
                " target speed:", mTargetInfo.speed, " current speed:", speed,
                "stream", " weight:", mTargetInfo.stream.weight, "oldStream:", mOldStream);
        // When no ad is playing, a requested speed other than 100 that comes back as 100 means the
        // current stream rejected it.
        if (mADInfo.isNotPlaybackState() && mTargetInfo.speed != 100 && speed == 100 && mOldStream != null) {
            LogUtil.w("PlayerProxy2", "speed not equal target speed, so need down stream ", speed);
            // definitions above 41 fall back to a stream that supports the target speed
            if (Tools.parseInt(mTargetInfo.stream.definition, 41) > 41) {
                // The stream list is not known yet, so mNeedCheckSpeed defers this check instead
                // of switching.
                if (mStreamInfo.isEmpty()) {
                    mNeedCheckSpeed = true;
                    return;
                }
                Stream stream = findBestStream(new Stream("41"), mTargetInfo.speed, true);
                if (stream != null) {
                    try {
                        int targetSpeed = Math.min(mTargetInfo.speed, stream.speedMax);
                        stream.dolby = false;
                        stream.audioChannelType = 1;
                        mSupportSpeedStream = stream;
                        setTargetSpeedAndSwitchStream(targetSpeed, stream);
                    } catch (Exception e) {
                        LogUtil.e("PlayerProxy2", "handleSpeedChanged error:", e.getMessage());
                    }
                }
                return;
            }
            // At definition 41 or below, no stream switch is tried and speed support is reported
            // as false.
            mPositPlayerCallback.onSpeedSupportChanged(mPlayer, false, Constants.SPEED_BASE);
            mPlayer.mTargetInfo.supportSpeed = false;
        }
        mPlayerInfo.speed = speed;
        onSpeedChangedCallBack(player, speed, mPlayerInfo);
    }

    private void onSpeedChangedCallBack(IPlayerController player, int speed, PlayerInfo info) {
        if (mPlayer == null) {
            return;
        }
        // Once the first non-ad frame has started, a reported 100 from a non-patch player also
        // resets the target speed to 100.
        if (mPlayerInfo.firstFrameStart && !mPlayerInfo.firstFrameIsAd && speed == 100
                && !(player instanceof ADPatchPlayerWrapper)) {
            mTargetInfo.speed = 100;
            mPlayer.setTargetSpeed(100);
        }
        TvCustomizeAdapter.sendSmallScreenBroadcast(mContext.getContext(), mContainer, info);
        if (mPlayerCallback != null) {
            LogUtil.i("PlayerProxy2", "onSpeedChanged: ", speed);
            mPlayerCallback.onSpeedChanged(this, speed);
            // The response flags are set only when a callback is registered.
            mSpeedResponse = true;
            mNeedCheckSpeed = false;
            setDebugMessage("\u500d\u901f\u72b6\u6001\uff1a" + Tools.getSpeedString(speed));
        }
    }

    private void checkDolbyVersion(int what, Object extra) {
        // Only info 7 with HDR type 1 marks a Dolby Vision stream.
        if (what == 7 && extra instanceof SpecialStreamInfo && ((SpecialStreamInfo) extra).getHdrType() == 1) {
            mStreamInfo.setDolbyVisionStream(new Stream(""));
        }
    }

    private void setPatchAdPreview(boolean limit, int duration) {
        if (mADManager != null) {
            mADManager.setPreviewLimit(limit, duration);
        }
    }

    /**
     * Only states -1 and 1 end a started ad, reported as end types 2 and 1. Other states are
     * ignored.
     */
    private void handlerAdState(int state) {
        LogUtil.i("PlayerProxy2", "handlerAdState\uff0cadStart:", adStart, "state:", state);
        if (adStart) {
            if (state == -1) {
                mStatistics.adStateReport(false, new ADInfo(mADInfo), 2, new MediaInfo(mPlayerInfo.media));
                adStart = false;
                adEndType = 3;
            } else if (state == 1) {
                mStatistics.adStateReport(false, new ADInfo(mADInfo), 1, new MediaInfo(mPlayerInfo.media));
                adStart = false;
                adEndType = 3;
            }
        }
    }

    private void checkToSendBufferBroadcast(boolean buffer) {
        sendSmallScreenBroadcast(buffer ? 701 : 702);
    }

    private void checkSeekBroadcast(PlayerInfo info) {
        LogUtil.d("PlayerProxy2", "position change mSeekSyncPositionCnt=", mSeekSyncPositionCnt,
                " firstFrameStart=", info.firstFrameStart, " seeking=", info.seeking);
        // Each pending seek sync sends one broadcast, and only after the first frame once seeking
        // has finished.
        if (mSeekSyncPositionCnt > 0 && info.firstFrameStart && !info.seeking) {
            TvCustomizeAdapter.sendSmallScreenBroadcast(mContext.getContext(), mContainer, info);
            mSeekSyncPositionCnt--;
        }
    }

    private void notifyFirstFrameStart(boolean isAd) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onFirstFrameStart(mPlayer, isAd);
        }
        // The ad manager is attached again at the first frame, for ad frames too.
        if (mPlayer != null) {
            LogUtil.i("PlayerProxy2", "first frame start ,set adManager ", mADManager);
            mPlayer.setAdManager(mADManager);
        }
    }
}
