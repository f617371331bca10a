/*
 * Wraps the HIVideoView player so that one view both drives playback and keeps a cached copy of
 * playback state for the UI layer. setVideoInfo takes a BasePlayInfo, seeds the PlayCacheInfo and
 * passes the program through initPlay, which converts it with MediaParser and hands it to the
 * player. The listeners registered in initData (player, ad, head/tail, stream, language, live room
 * and star) update that cache, the StatusManager status and the play info, then forward events to
 * the IPlayerUiCallback and optional listeners. Getters read the cache rather than querying the
 * player, so they are only as fresh as the last callback. PlayerReportInfo receives start, pause,
 * buffering, stop, release and completion events.
 */
package com.ju.middleware.ui.player.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.floatad.FloatAdJumpVipListener;
import com.ju.lib.adhelper.floatad.FloatAdManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.PayMediaPlayReportLogInfo;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.dialog.AbsDialogPlayerCallback;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.playbottomview.interfaces.IJuHallDataContract;
import com.ju.middleware.ui.player.interfaces.CinemaHallPlayCallBack;
import com.ju.middleware.ui.player.interfaces.IChorusOnlinePlayerUiCallback;
import com.ju.middleware.ui.player.interfaces.IJuFitnessDataContract;
import com.ju.middleware.ui.player.interfaces.IKTVPlayerUiCallback;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.IPlayerUiCallback;
import com.ju.middleware.ui.player.interfaces.IVideoSizeCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.screenpoint.ScreenPointUtils;
import com.ju.middleware.ui.player.utils.PlayerUtil;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.middleware.ui.player.video.tlkg.TlkgPlayInfo;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IHTController;
import com.ju.video.play.interfaces.ILanguageCallback;
import com.ju.video.play.interfaces.ILanguageController;
import com.ju.video.play.interfaces.ILiveRoomCallback;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IStarInfoCallback;
import com.ju.video.play.interfaces.IStarInfoController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SimpleADCallback;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.util.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every constructor ends in initData, which creates mCacheInfo and mReportInfo. Public methods
 * dereference both without null checks, so they rely on a constructor having finished.
 */
public class PlayerVideoView extends HIVideoView {

    public static final String ERROR_QIYI_BLOCK = "NATIVE_PLAYER_BLOCKED";

    private static final String TAG = "PlayerVideoView";

    /**
     * Main UI listener. Nearly every callback checks it for null before forwarding. The status
     * changes in handlePlayerStateChanged happen only while it is set, so isPlaying, isPaused and
     * isPrepared stay stale when no UI callback is attached.
     */
    private IPlayerUiCallback mUiCallback;

    /**
     * Program loaded by setVideoInfo and set back to null by release. Callbacks write position,
     * duration, streams, speed, languages, live rooms and star positions back into this object.
     */
    private BasePlayInfo mPlayInfo;

    private PlayerReportInfo mReportInfo;

    /**
     * Cache of player-side state that the getters read: position, duration, preview limit and the
     * prepared, first-frame, ad, buffering, seeking and switching flags.
     */
    private PlayCacheInfo mCacheInfo;

    /**
     * Starts as UNKOWN and returns to UNKOWN on stop and on release. Buffering events are ignored
     * while it is UNKOWN or IDLE.
     */
    private StatusManager.Status mStatus = StatusManager.Status.UNKOWN;

    /**
     * True only when the last parent width stored by setParentFrameSizeChanged was exactly 1920.
     * Every report call receives it.
     */
    private boolean isFull;

    /**
     * Last parent width and height. Keeping them lets setParentFrameSizeChanged resize only when
     * the size actually differs from the previous call.
     */
    private int[] mFrameSize = new int[2];

    /**
     * Filled only by setUiCallback, when the callback implements the chorus or KTV interface. Each
     * state change tells it whether the new state equals 5.
     */
    private IKTVPlayerUiCallback mKTVUiCallback;

    /**
     * Filled only by setUiCallback for KuGou callbacks. For KTV licenses it takes preview-complete
     * messages instead of mUiCallback.
     */
    private IKuGouUiCallback mKgUiCallback;

    /**
     * Optional listener that receives a copy of most player, ad, head/tail, position and buffering
     * events, after this class has handled them.
     */
    private CinemaHallPlayCallBack mCHPlayCallback;

    /**
     * Star chosen by the UI. The star callback compares incoming positions against its ID, and
     * release clears it.
     */
    private StarInfoPosition mStarInfo;

    /**
     * Receives onSetVideoInfo after each setVideoInfo. Receives show and hide requests around the
     * scaled float ad.
     */
    private ShelterPicCallBack mShelterPicCallBack;

    /**
     * Notified only when an ad enters the playing state with adType 57.
     */
    private OpenScreenAdCallBack mOpenScreenAdCallBack;

    /**
     * Consulted when the float ad asks to jump to VIP. When it is absent, the ad controller
     * resumes the patch instead.
     */
    private FloatAdJumpToVipCallBack mFloatAdJumpToVipCallBack;

    /**
     * Receives live room updates and info message 31.
     */
    private VodPlayCallBack mVodPlayCallBack;
    // 健身数据回调
    private IJuFitnessDataContract.OnFitnessCallBackListener mFitnessCallBackListener;
    // 影厅数据回调
    private IJuHallDataContract.OnDataHallCallBackListener mHallCallBackListener;

    /**
     * Rebuilt by getVideoPosition on a first play without a voice start position. It tells the UI
     * whether the header was skipped or a history seek is offered.
     */
    private PlayHistoryTipInfo mPlayHistoryTipInfo;

    /**
     * Definition that was active before the last stream switch. isResolutionSwitched compares it
     * with mCurPlayResolution.
     */
    private String mLastPlayResolution;

    /**
     * Definition of the stream last reported by onStreamSwitched. While it is empty, the first
     * switch takes the previous value from the play info instead.
     */
    private String mCurPlayResolution;

    /**
     * MediaInfo last handed to setMedia by initPlay. When its license is "TLKG", ScreenPointUtils
     * is never notified.
     */
    private MediaInfo mCurMediaInfo;

    /**
     * Speed baseline for the isSpeed* checks. initPlay sets it from the play info, and the speed
     * callbacks update it before overwriting the current speed.
     */
    private int mLastPlaySpeed;

    public static final int SPEED_80 = 80;

    /**
     * Forced onto the play info when the player reports fewer than two supported speeds.
     */
    public static final int SPEED_100 = 100;

    /**
     * Dolby picture flag before the last stream switch. Seeded by initPlay and compared by
     * isDolbyPicSwitched.
     */
    private boolean mLastDolbyPicStatus = false;

    private boolean mLastDolbyAudioStatus = false;

    public void setPlayMode(String playMode) {
        if (mReportInfo != null) {
            mReportInfo.setPlayMode(playMode);
        }
    }

    /**
     * Returns the cached duration. setVideoInfo seeds it from getDetailDuration, and after that
     * only onPositionChanged updates it, once the first non-ad frame has started.
     */
    public int getDuration() {
        LogUtil.i("PlayerVideoView", "updateVideoDuration() -- mDuration = " + mCacheInfo.duration);
        return mCacheInfo.duration;
    }

    /**
     * Needs both the flag and a positive limit. For example, isPreview true with previewLimit 0
     * returns false.
     */
    public boolean isPreview() {
        return mCacheInfo.isPreview && mCacheInfo.previewLimit > 0;
    }

    public String getPreviewString() {
        return getPreviewTimeString(mCacheInfo.previewLimit);
    }

    public int getPreviewLimit() {
        return mCacheInfo.previewLimit;
    }

    /**
     * Changes only the flag. The limit stays whatever setVideoInfo, getKidsFeeSeconds or the
     * preview callback last stored.
     */
    public void setKidsCachePreview(boolean isPreview) {
        mCacheInfo.isPreview = isPreview;
    }

    /**
     * Reads the fee seconds (0 when no program is loaded). When the value is positive it also
     * overwrites the cached preview limit in milliseconds: 120 becomes 120000. Zero or negative
     * values leave the limit untouched.
     */
    public int getKidsFeeSeconds() {
        int feeSeconds = (mPlayInfo == null) ? 0 : mPlayInfo.getFeeSeconds();

        LogUtil.i(TAG, "getKidsFeeSeconds(), feeSecondsTime: ", feeSeconds);

        if (feeSeconds > 0) {
            mCacheInfo.previewLimit = feeSeconds * 1000;
        }

        return feeSeconds;
    }

    /**
     * True only when a program is loaded and its vendor id equals "1011".
     */
    public boolean checkAdCurrentPosition() {
        return mPlayInfo != null && "1011".equals(mPlayInfo.getVendorId());
    }
    /**
     * Full reset used by release. It drops the play info and the selected star, clears the stream
     * and speed change flags, and sets the status to UNKOWN, so isPrepared returns false
     * afterwards.
     */
    private void resetPlayerReleaseStatus() {
        LogUtil.i(TAG, "resetPlayerReleaseStatus() -- ");
        mCacheInfo.reset();
        mPlayInfo = null;
        mStarInfo = null;
        resetStreamChangeStatus();
        setStatus(StatusManager.Status.UNKOWN);
    }


    /**
     * Lighter reset used on stop and on completion. The play info and star survive; only the
     * play-status part of the cache and the status are cleared.
     */
    private void resetPlayerStopStatus() {
        LogUtil.i(TAG, "resetPlayerStopStatus() --");
        mCacheInfo.resetPlayStatus();
        setStatus(StatusManager.Status.UNKOWN);

    }

    /**
     * Formats a limit in milliseconds. From one minute upward it adds 30000 before dividing, which
     * rounds to the nearest minute: 90000 gives 2 minutes and 89999 gives 1. From 1000 to 59999 it
     * truncates to whole seconds, so 1500 gives 1. Values from 1 to 999 still show 1 second. Zero
     * or negative returns null.
     */
    public String getPreviewTimeString(int previewLimit) {
        Context context = getContext();
        if (previewLimit >= 60 * 1000) {
            previewLimit = previewLimit + 30 * 1000;
            return (previewLimit / (60 * 1000))
                    + MdUiResourceManager.getResources(context).getString(R.string.mdex_ui_minute);
        } else if (previewLimit >= 1000) {
            return (previewLimit / 1000)
                    + MdUiResourceManager.getResources(context).getString(R.string.mdex_ui_seconds);
        } else if (previewLimit > 0) {
            return 1 + MdUiResourceManager.getResources(context).getString(R.string.mdex_ui_seconds);
        }

        return null;
    }


    /**
     * Returns 0 when no program is loaded.
     */
    public int getPlayScene() {
        if (mPlayInfo != null) {
            return mPlayInfo.getScene();
        }
        return 0;
    }

    public boolean isFirstFrameStarted() {
        return mCacheInfo.isFrameStarted;
    }

    public boolean isHeaderAdFirstFrameStarted() {
        return mCacheInfo.isHeaderAdFrameStarted;
    }

    /**
     * mADCanSkipFlag tracks whether the skip countdown computed in adDownCount has reached zero.
     */
    public boolean skipAd() {
        LogUtil.i(TAG, "skipAd() -- ");
        return super.adSkip();
    }

    //角标广告
    public boolean isCornerAdShowing() {
        LogUtil.i(TAG, "isCornerAdShowing() -- ");
        return mCacheInfo.cornerShowing;
    }

    public boolean showClickThroughAd() {
        LogUtil.i(TAG, "showClickThroughAd() -- ");
        return super.adEnter();
    }

    public boolean hideClickThroughAd() {
        LogUtil.i(TAG, "hideClickThroughAd() -- ");
        return super.adExit();
    }

    public boolean hidePauseAd() {
        LogUtil.i(TAG, "hidePauseAd() -- ");
        return super.adPauseCancel();
    }

    /**
     * Stores the size on the play info when one is loaded. The ratio is applied to the player in
     * every case, converted by PlayerUtil.transRatio.
     */
    public void setDisplaySize(Config.DisplaySize size) {
        LogUtil.i(TAG, "setDisPlaySize() -- size = ", size);

        if (mPlayInfo != null) {
            mPlayInfo.setDisplaySize(size);
        }

        setRatio(PlayerUtil.transRatio(size));
    }


    /**
     * Only records the status. Nothing is sent to the player.
     */
    public void setStatus(StatusManager.Status mStatus) {
        LogUtil.i(TAG, "setStatus() -- status = ", mStatus);
        this.mStatus = mStatus;
    }

    public StatusManager.Status getStatus() {
        return mStatus;
    }


    /**
     * Checks the chorus interface first, then KTV, then KuGou. A callback matching none of them,
     * including null, leaves the earlier KTV and KuGou references in place.
     */
    public void setUiCallback(IPlayerUiCallback callback) {
        mUiCallback = callback;
        if (callback instanceof IChorusOnlinePlayerUiCallback) {
            mKTVUiCallback = (IKTVPlayerUiCallback) callback;
        } else if (callback instanceof IKTVPlayerUiCallback) {
            mKTVUiCallback = (IKTVPlayerUiCallback) callback;
        } else if (callback instanceof IKuGouUiCallback) {
            mKgUiCallback = (IKuGouUiCallback) callback;
        }

    }

    /**
     * Cached value. seekTo, setVideoInfo and onPositionChanged update it, the last only after the
     * first non-ad frame.
     */
    public int getCurrentPosition() {
        LogUtil.i(TAG, "getCurrentPosition() -- position = " + mCacheInfo.position);
        return mCacheInfo.position;
    }

    /**
     * Stores the new size even when isResize is false. A later call with the same size and
     * isResize true therefore does not resize. isFull is recomputed on every call: 1920x1080 gives
     * true, 1280x720 gives false.
     */
    public void setParentFrameSizeChanged(ViewGroup video, int parentWidth, int parentHeight,
            boolean isResize) {
        LogUtil.i(TAG, "setParentFrameSizeChanged() -- parentWidth = ", parentWidth, ", parentHeight = ",
                parentHeight, ", mFrameSize[0] = ", mFrameSize[0], ", mFrameSize[1] = ", mFrameSize[1],
                ", resize = ", isResize);
        if (mFrameSize[0] != parentWidth || mFrameSize[1] != parentHeight) {
            mFrameSize[0] = parentWidth;
            mFrameSize[1] = parentHeight;

            if (isResize) {
                resize(video, new FrameLayout.LayoutParams(parentWidth, parentHeight));
            }
        }

        isFull = (mFrameSize[0] == 1920) ? true : false;
    }


    /**
     * The cache and report objects must exist before the listeners are registered, because every
     * callback reads them. The anonymous callback fields are already initialised here, since field
     * initialisers run right after the superclass constructor.
     */
    private void initData() {
        mCacheInfo = new PlayCacheInfo();
        mReportInfo = new PlayerReportInfo();
        //初始化mediaPlayer相关数据
        setCallback(mPlayerCallback);
        mPlayerCallback.setDialog(getContext());
        adSetCallback(mADCallback);
        htSetCallback(mHTCallback);
        streamSetCallback(mStreamCallback);
        languageSetCallback(mLanguageCallback);
        starInfoSetCallback(mStarInfoCallback);
        liveRoomSetCallback(mLiveRoomCallback);
    }

    /**
     * The scaled float ad flow drives these calls. onSetVideoInfo runs at the end of each
     * setVideoInfo, onShowShelterPic runs when the float ad carries a mini ad URL, and
     * onHideShelterPic runs once ad progress reaches 100.
     */
    public interface ShelterPicCallBack {
        void onSetVideoInfo();

        void onShowShelterPic(String url);

        void onHideShelterPic();
    }

    public interface OpenScreenAdCallBack {
        void onOpenScreenAdStart();
    }

    public interface FloatAdJumpToVipCallBack {
        void onJumpToVip();
    }

    public BasePlayInfo getVideoInfo() {
        return mPlayInfo;
    }

    public PlayHistoryTipInfo getPlayHistoryTipInfo() {
        return mPlayHistoryTipInfo;
    }

    /**
     * Holds the info from the latest ad update. It becomes null again when an ad completes (state
     * 14).
     */
    public ADInfo getADInfo() {
        return mADInfo;
    }

    public boolean isADCanSkipFlag() {
        return mADCanSkipFlag;
    }

    public void setADCanSkipFlag(boolean ADCanSkipFlag) {
        this.mADCanSkipFlag = ADCanSkipFlag;
    }

    /**
     * Updates the cache right after asking the player to seek, so getCurrentPosition returns the
     * target before the player reports progress. prePosition keeps the old value. Negative
     * positions are cached but not written to the play info.
     */
    public void seekTo(int position) {
        LogUtil.i(TAG, "seekTo() -- position = ", position, ", Status = ", getStatus());
        super.seek(position);

        mCacheInfo.prePosition = mCacheInfo.position;
        mCacheInfo.position = position;

        if (mPlayInfo != null && position >= 0) {
            mPlayInfo.setPosition(position);
        }
    }

    /**
     * The pause is reported whatever the player returns.
     */
    @Override
    public boolean pause() {
        LogUtil.i(TAG, "pause() -- this = ", this);
        boolean result = super.pause();
        mReportInfo.pause();
        return result;
    }

    public boolean isVideoPrepared() {
        return mCacheInfo.isPrepared;
    }

    /**
     * Requires all four conditions: the prepared flag, no ad playing, and a status other than
     * UNKOWN or IDLE.
     */
    public boolean isPrepared() {
        return isVideoPrepared()
                && !isAdPlaying()
                && getStatus() != StatusManager.Status.UNKOWN
                && getStatus() != StatusManager.Status.IDLE;
    }

    /**
     * 开始播放视频
     */
    public void play() {
        LogUtil.i(TAG, "play() -- start this = ", this);
        super.start();
        mReportInfo.start(getContext(), isFull, mPlayInfo);
    }

    /**
     * @see com.ju.video.play.HIVideoView#start()
     */
    @Override
    public boolean start() {
        LogUtil.i(TAG, "start() -- start this = ", this);
        boolean result = super.start();

        if (getVideoInfo() != null) {
            mReportInfo.start(getContext(), isFull, mPlayInfo);
        }
        return result;
    }


    /**
     * 预加载播放视频
     */
    @Override
    public boolean preload() {
        boolean result = super.preload();
        LogUtil.i(TAG, "preload() -- preload success = ", result, ", this = ", this);
        return result;
    }

    /**
     * 释放播放器资源
     */
    @Override
    public boolean release() {
        LogUtil.i(TAG, "release() -- this = ", this);
        mReportInfo.end(getContext(), isFull, false, false, mPlayInfo);
        resetPlayerReleaseStatus();
        if (mUiCallback != null) {
            mUiCallback.onPlayerReleaseStarted();
        }

        boolean result = super.release();
        if (mUiCallback != null) {
            mUiCallback.onPlayerReleased();
        }
        return result;
    }

    /**
     * Clears only the UI, shelter and seek-preview listeners. The cinema, VOD, fitness, hall and
     * other listeners stay registered.
     */
    public void releaseCallBack() {
        setUiCallback(null);
        setShelterPicCallBack(null);
        seekPreviewSetCallback(null);
    }


    /**
     * 停止播放视频，但是不释放播放器资源
     */
    private void stopPlayer(boolean saveTarget, boolean hasError) {
        LogUtil.i(TAG, "stopPlayer() -- this = ", this, ", saveTarget = ", saveTarget,
                ", hasError = ", hasError);
        mReportInfo.end(getContext(), isFull, false, hasError, mPlayInfo);
        resetPlayerStopStatus();
        if (mUiCallback != null) {
            mUiCallback.onPlayerResetStarted();
        }
        super.stop(saveTarget);

        if (mUiCallback != null) {
            mUiCallback.onPlayerReseted();
        }
    }

    public void stopPlayer(boolean saveTarget) {
        stopPlayer(saveTarget, false);
    }

    /**
     * Sends the end report without stopping or resetting anything.
     */
    public void reportStopEvent() {
        mReportInfo.end(getContext(), isFull, false, false, mPlayInfo);
    }

    /**
     * Runs when the player reaches state 4. On a first play it computes the target through
     * getVideoPosition and seeks only if the cache holds a different position. The target is
     * written to the cache before seekTo, so afterwards prePosition and position both equal the
     * target.
     */
    public void onVideoPrepared() {
        if (mPlayInfo == null) {
            return;
        }

        mCacheInfo.isPrepared = true;
        // A positive voice start position takes priority over the stored history position.
        int position = (mPlayInfo.getVoiceStartPosition() <= 0) ? mPlayInfo.getPosition()
                : mPlayInfo.getVoiceStartPosition();
        int headerTime = mPlayInfo.getHeaderTime();
        LogUtil.i(TAG, "-- onVideoPrepared() headerTime = ", headerTime, ", info position = ",
                position);

        int targetPosition = getVideoPosition(position, headerTime);

        if (mUiCallback != null) {
            mUiCallback.onVideoPrepared();
        }

        if (mCacheInfo.firstPlay && mCacheInfo.position != targetPosition) {
            LogUtil.i(TAG, "-- onVideoPrepared: seek again ", mCacheInfo.position, " -> ",
                    targetPosition);
            mCacheInfo.position = targetPosition;
            seekTo(targetPosition);
        }
    }

    /**
     * Changes anything only on a first play, and mostly edits the play info and tip rather than
     * the returned value. With SKIP and header 90000: history 30000 moves the play info to 90000
     * and marks skipHeader; history 300000 offers a history seek. Without SKIP: history 300000
     * offers a history seek, and 30000 for a non-fat fitness video resets the play info to 0 and
     * returns 0 with a zero tip position. A positive voice start position is simply written back.
     */
    private int getVideoPosition(int position, int headerTime) {
        if (mCacheInfo.firstPlay) {
            if (mPlayInfo.getVoiceStartPosition() <= 0) {
                mPlayHistoryTipInfo = new PlayHistoryTipInfo();
                //跳过片头
                if (mPlayInfo.getPlayCrop() == Config.PlayCrop.SKIP && headerTime > 0) {
                    //片头时间不小于历史记录
                    if (headerTime >= position) {
                        mPlayInfo.setPosition(headerTime);
                        mPlayHistoryTipInfo.skipHeader = true;
                    } else {
                        if (position < 60 * 1000) {
                            mPlayInfo.setPosition(headerTime);
                            mPlayHistoryTipInfo.skipHeader = true;
                        } else {
                            mPlayHistoryTipInfo.seekToHistory = true;
                            mPlayHistoryTipInfo.seekToHistoryPosition = position;
                        }
                    }
                } else {
                    if (position > 60 * 1000) {
                        mPlayHistoryTipInfo.seekToHistory = true;
                        mPlayHistoryTipInfo.seekToHistoryPosition = position;
                    } else if (isNeedSeekFitness()) {
                        if (position > 60 * 1000 || !(position > 0)) {
                            mPlayInfo.setPosition(0);
                        } else if (position <= 60 * 1000) {
                            mPlayHistoryTipInfo.seekToHistory = true;
                            mPlayInfo.setPosition(0);
                        }

                        position = mPlayInfo.getPosition();
                        mPlayHistoryTipInfo.seekToHistoryPosition = 0;
                    }
                }
            } else {
                mPlayInfo.setPosition(position);
            }
        }

        return position;
    }

    /**
     * True when no fitness listener is set or the listener reports the video is not a fat video.
     */
    private boolean isNeedSeekFitness() {
        return mFitnessCallBackListener == null || !mFitnessCallBackListener.isFatVideo();
    }

    public void setPlayCacheInfoFirstPlay(boolean isFirstPlay) {
        mCacheInfo.firstPlay = isFirstPlay;
    }

    public void onPlayError(ErrorInfo errorInfo) {
        if (mUiCallback != null) {
            mUiCallback.onPlayError(errorInfo);
        }
    }

    public boolean isBuffering() {
        return mCacheInfo.buffering;
    }


    public boolean isSwitchDefinition() {
        return mCacheInfo.switchingStream;
    }
    public boolean isSeeking() {
        return mCacheInfo.seeking;
    }

    /**
     * Set true in ad state 12 and on mid-ad countdown. Cleared in ad state 14 and in player state
     * 5.
     */
    public boolean isAdPlaying() {
        return mCacheInfo.adPlaying;
    }

    /**
     * Cleared by info message 27. Set again when an ad completes.
     */
    public boolean isCanReleasePlayer() {
        return mCacheInfo.isCanReleasePlayer;
    }

    /**
     * Derived from the status, which is only updated while a UI callback is attached.
     */
    public boolean isPaused() {
        return getStatus() == StatusManager.Status.PAUSE;
    }

    public boolean isPlaying() {
        return getStatus() == StatusManager.Status.PLAYING;
    }

    /**
     * 将媒资方码流数据转换为播放器需要的码流数据
     *
     * @param vendorStreams 播放鉴权中运营商数据
     * @param streams       sdk返回的可播放视频数据
     * @return 播放信息
     */
    private HashMap<String, VodStream> transStreamMap(HashMap<String, VodStream> vendorStreams, List<Stream> streams) {
        HashMap<String, VodStream> map = new HashMap<String, VodStream>();
        if (streams == null || streams.isEmpty()) {
            return map;
        }
        for (Stream s : streams) {
            if (filterSpecialRes(s.definition)) {
                continue;
            }
            VodStream vodStream = new VodStream(s, "");
            if (vendorStreams != null) {
                VodStream stream = vendorStreams.get(s.definition);
                if (stream != null && !TextUtils.isEmpty(stream.getUrl())) {
                    vodStream.setUrl(stream.getUrl());
                }
            }
            streamSetUrl(vodStream, s.definition);
            map.put(s.definition, vodStream);
        }

        return map;
    }

    /**
     * Both conditions must hold: the definition is "111" or "121", and the current type code is
     * one of the six listed. Any other definition passes whatever the type code.
     */
    private boolean filterSpecialRes(String definition) {
        boolean isResSp = TextUtils.equals(definition, "111") || TextUtils.equals(definition, "121");

        boolean isPlayTypeSp =
            TextUtils.equals(mTypeCode, "15001")
            || TextUtils.equals(mTypeCode, "15007")
            || TextUtils.equals(mTypeCode, "25001")
            || TextUtils.equals(mTypeCode, "25009")
            || TextUtils.equals(mTypeCode, "15017")
            || TextUtils.equals(mTypeCode, "10011");
        return isResSp && isPlayTypeSp;
    }

    /**
     * Only an empty URL is filled, so a vendor URL is never overwritten. Each known definition
     * code maps to a fixed label; unknown codes leave the URL empty.
     */
    private void streamSetUrl(VodStream vodStream, String definition) {
        if (vodStream == null) {
            return;
        }
        if (TextUtils.isEmpty(vodStream.getUrl())) {
            if (TextUtils.equals(definition, "91")) {
                vodStream.setUrl("himax");
            } else if (TextUtils.equals(definition, "81")) {
                vodStream.setUrl("zreal");
            } else if (TextUtils.equals(definition, "61")) {
                vodStream.setUrl("8K");
            } else if (TextUtils.equals(definition, "51")) {
                vodStream.setUrl("4k");
            } else if (TextUtils.equals(definition, "41")) {
                vodStream.setUrl("1080p");
            } else if (TextUtils.equals(definition, "31")) {
                vodStream.setUrl("720p");
            } else if (TextUtils.equals(definition, "21")) {
                vodStream.setUrl("hd");
            } else if (TextUtils.equals(definition, "11")) {
                vodStream.setUrl("sd");
            } else if (TextUtils.equals(definition, "111")) {
                vodStream.setUrl("stream_frame_color");
            } else if (TextUtils.equals(definition, "71")) {
                vodStream.setUrl("dolby");
            } else if (TextUtils.equals(definition, "121")) {
                vodStream.setUrl("stream_frame_beauty");
            }
        }
    }

    /**
     * Width-to-height threshold for big-screen mode. 3840x1600 gives 2.4 and qualifies; 1920x1080
     * gives about 1.78 and does not.
     */
    private final double BIG_SCREEN_MODE_SUPPORT_SIZE = 2.111111111111111;

    /**
     * 判断码流的hdr类型是否为1、2或3
     */
    public boolean isDolbyPic(Stream stream) {
        return stream != null && (stream.hdr == 2 || stream.hdr == 1 || stream.hdr == 3);
    }

    public void setCinemaHallPlayCallBack(CinemaHallPlayCallBack callBack) {
        this.mCHPlayCallback = callBack;
    }

    public void setHallInfoListener(IJuHallDataContract.OnDataHallCallBackListener onDataHallCallBackListener) {
        this.mHallCallBackListener = onDataHallCallBackListener;
    }
    public void setVodPlayCallBack(VodPlayCallBack callBack) {
        this.mVodPlayCallBack = callBack;
    }

    public void setFitnessDataCallBack(IJuFitnessDataContract.OnFitnessCallBackListener onFitnessCallBackListener) {
        this.mFitnessCallBackListener = onFitnessCallBackListener;
    }

    /**
     * Prefers the hall listener's id. It falls back to the cinema callback when that id is empty
     * or the hall listener is absent.
     */
    private String getHallId() {
        LogUtil.i(TAG, "mHallCallBackListener==null", mHallCallBackListener == null, "mCHPlayCallback==null", mCHPlayCallback == null);
        String hallId = mHallCallBackListener != null ? mHallCallBackListener.getCurrentHallId() : "";
        if (mCHPlayCallback != null && TextUtils.isEmpty(hallId)) {
            hallId = mCHPlayCallback.getCurrentHallId();
        }
        return hallId;
    }


    /**
     * Uses double division, so a height of 0 with a positive width gives Infinity and returns
     * true, while 0x0 gives NaN and returns false.
     */
    private boolean isSupportBigScreenVideo(int width, int height) {
        return (double) width / (double) height > BIG_SCREEN_MODE_SUPPORT_SIZE;
    }


    /**
     * Copies header and tail times into the play info first, then forwards each event to the
     * cinema callback.
     */
    private IHTCallback mHTCallback = new IHTCallback() {
        @Override
        public void onHTInfoChanged(IHTController controller, HTInfo info) {
            LogUtil.i(TAG, "-- onHTInfoChanged(): HTInfo = ", info);
            //动态获取片头片尾时间
            setTime(mPlayInfo, info);

            if (mCHPlayCallback != null) {
                mCHPlayCallback.onHTInfoChanged(controller, info);
            }
        }

        @Override
        public void onHTSkipped(IHTController controller, boolean isHeader) {
            LogUtil.i(TAG, "-- onHTSkipped(): skip = ", isHeader ? "Head" : "Tail");
            if (mUiCallback != null) {
                mUiCallback.onHeaderOrTailerSkipped(isHeader);
            }
            if (mCHPlayCallback != null) {
                mCHPlayCallback.onHTSkipped(controller, isHeader);
            }
        }
    };

    /**
     * Each override calls the SimpleADCallback method first, then updates this view's ad state.
     */
    private IADCallback mADCallback = new SimpleADCallback() {

        @Override
        public void onCornerADShown(int position, String url, String text) {
            super.onCornerADShown(position, url, text);
            mCacheInfo.cornerShowing = true;
        }

        @Override
        public void onCornerADHidden() {
            super.onCornerADHidden();
            mCacheInfo.cornerShowing = false;
        }

        @Override
        public void onADInfoUpdated(IADController controller, ADInfo adInfo) {
            super.onADInfoUpdated(controller, adInfo);
            if (adInfo != null) {
                LogUtil.i(TAG, "-- onADInfoUpdated(): state = ", Tools.getADStateString(adInfo.state));
                LogUtil.d(TAG, "-- onADInfoUpdated(): adInfo = ", adInfo);
            } else {
                LogUtil.w(TAG, "-- onADInfoUpdated(): adInfo = null!");
            }

            // Replacing the ad info resets the skip flag, so a skip permission granted for one ad
            // never carries over to the next update.
            mADInfo = adInfo;
            mADCanSkipFlag = false;
            adInfoUpdateCallBack(controller, adInfo);

            if (mCHPlayCallback != null) {
                mCHPlayCallback.onADInfoUpdated(controller, adInfo);
            }
        }

        // Runs the countdown, forwards to the cinema callback, then hides the shelter picture once
        // per show when position reaches 100. startPlayScaleFloat resets isAlreadyHideShelterPic
        // when a new shelter is shown.
        @Override
        public void onADPositionChanged(IADController controller, int duration, int position) {
            super.onADPositionChanged(controller, duration, position);

            adDownCount(duration, position);

            if (mCHPlayCallback != null) {
                mCHPlayCallback.onADPositionChanged(controller, duration, position);
            }

            if (position >= 100
                    && !isAlreadyHideShelterPic) { //广告播放超过100ms后隐藏遮罩
                isAlreadyHideShelterPic = true;
                if (mShelterPicCallBack != null) {
                    mShelterPicCallBack.onHideShelterPic();
                }
            }
        }

        // The ad-playing flag is set only when a UI callback exists to receive the countdown.
        @Override
        public void onMidADAdvanceDownCount(IADController controller, int downCount) {
            if (mUiCallback != null) {
                LogUtil.i(TAG, "-- onMidADAdvanceDownCount downCount = " + downCount);
                mCacheInfo.adPlaying = true;
                mUiCallback.onMidADAdvanceDownCount(downCount);
            }
        }
    };
    /**
     * Becomes true when the skip countdown in adDownCount reaches zero. Cleared on every ad info
     * update and on ad completion.
     */
    private boolean mADCanSkipFlag;

    private ADInfo mADInfo;

    /**
     * ad倒计时
     */
    private void adDownCount(int duration, int position) {
        if (mCacheInfo.adPlaying && duration > 0) {

            if (mUiCallback == null) {
                return;
            }
            duration = (duration + 100) / 1000;
            position = (position + 100) / 1000;
            int downCount = duration - position;
            if (downCount < 0) {
                downCount = 0;
            }

            if (mADInfo != null && mADInfo.canSkip) {
                int skipSec = (mADInfo.canSkipTime + 100) / 1000;
                if (mSkipAdStartTime == -1) {
                    mSkipAdStartTime = position;
                }

                int skipCount = mSkipAdStartTime + skipSec - position;
                if (skipCount <= 0) {
                    skipCount = 0;
                    mADCanSkipFlag = true;
                }

                LogUtil.d(TAG, "onAdPosition adCanSkiDownCount", skipCount, "adPosition:", position, "adCanSkipDuration:", skipSec);
                mUiCallback.onAdCanSkipDownCountChanged(downCount, skipCount);
            } else {
                LogUtil.d(TAG, "onAdPosition adDownCount:", downCount, "adPosition:", position, "adDuration:", duration);
                mUiCallback.onAdDownCountChanged(downCount);
            }
        }
    }

    /**
     * Without a UI callback, only state 17 still acts: it calls startPatchAfterPlayFloatAd, the
     * same call startPlayScaleFloat makes when it cannot show the float ad. Every other state is
     * dropped.
     */
    private void adInfoUpdateCallBack(IADController controller, ADInfo adInfo) {
        if (adInfo == null) {
            LogUtil.w(TAG, "adInfoUpdateCallBack() adInfo is NULL, so return");
            return;
        }
        if (mUiCallback == null) {
            LogUtil.w(TAG, "####### adInfoUpdateCallBack() mUiCallback is NULL, state = ", adInfo.state);
            if (adInfo.state == 17) {
                if (controller != null) {
                    controller.startPatchAfterPlayFloatAd();
                }
            }
            return;
        }

        // Handles states 11, 17, 12 and 14, which the log texts label preparing, scale-float
        // ready, playing and complete. Other states are only logged.
        switch (adInfo.state) {
            case 11:
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() AD_STATE_PREPARING");

                mUiCallback.onAdPreparing();
                break;
            case 17:
                //变小播放广告
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() AD_STATE_SCALE_FLOAT_READY, mScreenStatus = ", mScreenStatus, ", mShelterPicCallBack = ", mShelterPicCallBack
                        , ", miniAdUrl = ", adInfo.miniAdUrl, ", floatUrl = ", adInfo.floatUrl, ", floatDur = ", adInfo.floatDur);
                startPlayScaleFloat(controller, adInfo);
                break;
            case 12:
                //播放广告
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() AD_STATE_PLAYING,======>> mShelterPicCallBack = ", mShelterPicCallBack, ", adInfo.adType=", adInfo.adType);

                mCacheInfo.adPlaying = true;
                mUiCallback.onAdStart();
                if (adInfo.adType == 57 && mOpenScreenAdCallBack != null) {
                    mOpenScreenAdCallBack.onOpenScreenAdStart();
                }

                break;
            case 14:
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() AD_STATE_COMPLETE");

                mCacheInfo.adPlaying = false;
                LogUtil.i(TAG, "onAdEnd isFirstFrameStart = ", mCacheInfo.isFrameStarted, ", buffering = ", mCacheInfo.buffering, ", seeking = ", mCacheInfo.seeking);
                // onAdEnd is told whether the main content's first frame has started and whether
                // buffering or seeking is in progress. The ad skip state and release permission
                // reset afterwards.
                mUiCallback.onAdEnd(mCacheInfo.isFrameStarted, mCacheInfo.buffering || mCacheInfo.seeking);
                mADInfo = null;
                mADCanSkipFlag = false;
                mSkipAdStartTime = -1;
                mCacheInfo.isCanReleasePlayer = true;
                break;
            default:
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() other state---->>", adInfo.state);
                break;
        }
    }

    /**
     * Second at which the skip countdown started, or -1 before the first countdown tick of an ad.
     * It returns to -1 only on ad completion.
     */
    private int mSkipAdStartTime = -1;
    /**
     * Stays true until startPlayScaleFloat finds a FloatAdManager. From then on
     * checkSupportPatchScale leaves the MediaInfo alone.
     */
    private boolean isFirstUseNewPatchAdCode = true;

    /**
     * 码流状态回调
     */
    private IStreamCallback mStreamCallback = new IStreamCallback() {
        @Override
        public void onStreamInfoUpdated(IStreamController controller, List<Stream> streams) {
            if (streams != null && streams.size() > 0) {
                LogUtil.d(TAG, "onStreamInfoUpdated streams:", streams);
                HashMap<String, VodStream> vendorStreams = mPlayInfo.getStreams();
                HashMap<String, VodStream> map = transStreamMap(vendorStreams, streams);
                mPlayInfo.setStreams(map);
                if (mUiCallback != null) {
                    mUiCallback.onStreamInfoUpdated(streams);
                }
            }
        }

        @Override
        public void onStreamSwitched(IStreamController controller, Stream stream) {
            mCacheInfo.switchingStream = false;
            mStreamSwitched = true;
            boolean isBufferingOrSeek = mCacheInfo.buffering || mCacheInfo.seeking;
            LogUtil.i(TAG, "-- onStreamSwitched(): stream = ", stream, "mSupportDolByPicType:", mSupportDolByPicType,
                    "buffering = ", mCacheInfo.buffering, ", seeking", mCacheInfo.seeking,
                    ", isFirstFrameStarted = ", mCacheInfo.isFrameStarted);
            if (mPlayInfo != null && stream != null) {
                mLastDolbyAudioStatus = mPlayInfo.isDolbyAudioSet();
                mPlayInfo.setDolbyAudioSet(stream.isDolbyAudioAtmos() || stream.isDolbyAudio());
                mLastDolbyPicStatus = mPlayInfo.isDolbyPicSet();
                mPlayInfo.setDolbyPicSet(isDolbyPic(stream) && mSupportDolByPicType == stream.hdr);
                // The first switch after loading has no current resolution yet, so the play info's
                // resolution becomes the previous value.
                mLastPlayResolution = TextUtils.isEmpty(mCurPlayResolution) ? mPlayInfo.getResolution() : mCurPlayResolution;
                mCurPlayResolution = String.valueOf(stream.definition);
                mPlayInfo.setResolution(mCurPlayResolution);
                mPlayInfo.putStream(mCurPlayResolution, stream);
                mPlayInfo.setRecordDolbyStream(null);
            }
            if (mUiCallback != null) {
                mUiCallback.onStreamSwitched(stream, mCacheInfo.isFrameStarted, isBufferingOrSeek,
                        mCacheInfo.adPlaying, mCacheInfo.isSwitchLanguage);
            }
        }

        @Override
        public void onStreamSwitching(IStreamController controller, Stream stream) {
            LogUtil.i(TAG, "-- onStreamSwitching(): stream = ", stream);
            mCacheInfo.switchingStream = true;
        }
    };

    /**
     * 直播机位状态回调
     */
    private ILiveRoomCallback mLiveRoomCallback = new ILiveRoomCallback() {
        @Override
        public void onLiveRoomInfoUpdate(ILiveRoomController controller, List<LiveRoomInfo> liveRoomInfoList) {
            LogUtil.i(TAG, "--onLiveRoomInfoUpdate(): infos =", liveRoomInfoList);
            if (mPlayInfo != null) {
                mPlayInfo.setLiveRoomInfos(liveRoomInfoList);
            }
            if (mVodPlayCallBack != null) {
                mVodPlayCallBack.onLiveRoomInfoUpdate(controller, liveRoomInfoList);
            }
        }

        @Override
        public void onLiveRoomSelected(ILiveRoomController controller, LiveRoomInfo liveRoomInfo) {
            LogUtil.i(TAG, "--onLiveRoomSelected(): LiveRoomInfo =", liveRoomInfo);
            if (mPlayInfo != null) {
                mPlayInfo.setLiveRoomInfo(liveRoomInfo);
            }
            if (mUiCallback != null) {
                mUiCallback.onLiveRoomInfoSwitched(liveRoomInfo);
            }
            if (mVodPlayCallBack != null) {
                mVodPlayCallBack.onLiveRoomSelected(controller, liveRoomInfo);
            }
        }
    };

    /**
     * 播放视频语言状态回调
     */
    private ILanguageCallback mLanguageCallback = new ILanguageCallback() {
        @Override
        public void onLanguageInfoUpdate(ILanguageController controller, List<LanguageInfo> languageInfoList) {
            LogUtil.i(TAG, "--onLanguageInfoUpdate(): mPlayInfo =", mPlayInfo, "--infos--", languageInfoList);
            if (mPlayInfo != null) {
                mPlayInfo.setLanguages(languageInfoList);
            }
        }

        @Override
        public void onLanguageSelected(ILanguageController controller,
                                       LanguageInfo languageInfo) {
            LogUtil.i(TAG, "--onLanguageInfoUpdate(): mPlayInfo =", mPlayInfo, "--info--", languageInfo);
            mCacheInfo.isSwitchLanguage = false;
            if (mPlayInfo != null) {
                mPlayInfo.setCurrentLanguage(languageInfo);
            }
            if (mUiCallback != null) {
                mUiCallback.onLanguageSwitched(languageInfo);
            }
        }
    };

    /**
     * 明星位置状态回调
     */
    private IStarInfoCallback mStarInfoCallback = new IStarInfoCallback() {
        @Override
        public void onStarInfoUpdate(IStarInfoController controller, List<StarInfoPosition> infos) {
            LogUtil.i(TAG, "--onStarInfoUpdate():--infos--", infos);
            if (mPlayInfo != null) {
                mPlayInfo.setStarInfoPositions(infos);
            }

            if (infos != null && infos.size() > 0 && mStarInfo != null && mUiCallback != null) {
                boolean isStarFind = false;
                for (StarInfoPosition starInfoPosition : infos) {

                    LogUtil.i(TAG, "--onStarInfoUpdate(): starInfoPosition.getID() = ", starInfoPosition.getID(),
                            ", mStarInfo.getID() = ", mStarInfo == null ? "" : mStarInfo.getID());

                    if (TextUtils.isEmpty(starInfoPosition.getID()) || TextUtils.isEmpty(mStarInfo.getID())) {
                        continue;
                    }

                    if (mStarInfo.getID().contains(",")) {
                        String[] split = mStarInfo.getID().split(",");
                        if (starInfoPosition.getID().contains(split[0]) && starInfoPosition.getID().contains(split[1])) {
                            isStarFind = true;
                        }
                    } else {
                        if (TextUtils.equals(starInfoPosition.getID(), mStarInfo.getID())) {
                            isStarFind = true;
                        }

                    }

                    if (isStarFind) {
                        LogUtil.i(TAG, "--onStarInfoUpdate(): onStarInfoSwitched 1");
                        mUiCallback.onStarInfoSwitched(starInfoPosition);
                        return;
                    }
                }

                LogUtil.i(TAG, "--onStarInfoUpdate(): onStarInfoSwitched 2");
                mUiCallback.onStarInfoSwitched(new StarInfoPosition("see_all", null, null));
            } else {
                LogUtil.i(TAG, "--onStarInfoUpdate(): onStarInfoSwitched 3");
            }
        }
    };

    /**
     * Main player listener. Each event updates the cache and status first, then fans out to the
     * UI, cinema, KTV and VOD listeners.
     */
    private AbsDialogPlayerCallback mPlayerCallback = new AbsDialogPlayerCallback() {

        @Override
        public void onStateChanged(IPlayerController controller, int state, ErrorInfo errorInfo) {
            super.onStateChanged(controller, state, errorInfo);
            // TLKG content is excluded from ScreenPointUtils. The same license check guards every
            // ScreenPointUtils call in this class.
            if (mCurMediaInfo == null || !TextUtils.equals(mCurMediaInfo.license, "TLKG")) {
                ScreenPointUtils.getInstance().onStateChanged(state, getVideoInfo(), mCacheInfo.position, mCacheInfo.duration);
            }
            handlePlayerStateChanged(controller, state, errorInfo);

            setOnStateChanged(mKTVUiCallback, mCHPlayCallback, controller, state, errorInfo);
        }

        @Override
        public void onInfoMessage(IPlayerController controller, int what, Object obj) {
            handleInfoMessage(controller, what, obj);
        }

        @Override
        public void onPositionChanged(IPlayerController controller, int duration, int position) {

            if (mCacheInfo.isFrameStarted) {
                mCacheInfo.prePosition = mCacheInfo.position;
                mCacheInfo.duration = duration;
                mCacheInfo.position = position;

                if (mPlayInfo != null && position >= 0) {
                    mPlayInfo.setPosition(position);
                }

                if (mPlayInfo != null && duration > 0) {
                    mPlayInfo.setDetailDuration(duration);
                }

                if (mUiCallback != null && mCacheInfo.prePosition != position) {
                    mUiCallback.onPositionChanged(duration, position);
                }
            }

            if(mCHPlayCallback != null){
                mCHPlayCallback.onPositionChanged(controller,duration,position);
            }
        }

        @Override
        public void onBufferingChanged(IPlayerController controller, boolean isBuffer, int currentProgress) {

            StatusManager.Status status = getStatus();
            LogUtil.i(TAG, "onBufferingChanged status:", status);
            if (status != StatusManager.Status.UNKOWN && status != StatusManager.Status.IDLE) {
                LogUtil.d(TAG, "onBufferingChanged(): status:", (isBuffer) ? "Start" : "End", "percent:", currentProgress, "isFrameStarted:", mCacheInfo.isFrameStarted, "status:", status);
                mReportInfo.buffer(getContext(), isFull, !isBuffer, mPlayInfo);
                mCacheInfo.buffering = isBuffer;
                if (isBuffer) {// on start
                    if (getStatus() != StatusManager.Status.PAUSE) {
                        if (mUiCallback != null) {
                            mUiCallback.onBufferStart();
                        }
                    }
                } else {// on end
                    if ((mCacheInfo.isFrameStarted || mCacheInfo.adPlaying) && !mCacheInfo.seeking) {
                        if (mUiCallback != null) {
                            mUiCallback.onBufferEnd();
                        }
                    }
                }
                if (mCurMediaInfo == null || !TextUtils.equals(mCurMediaInfo.license, "TLKG")) {
                    ScreenPointUtils.getInstance()
                            .onBufferingChanged(isBuffer, getVideoInfo(), mCacheInfo.position, mCacheInfo.duration);
                }
            }

            setBufferingChangedCallBack(controller, isBuffer, currentProgress);
        }

        @Override
        public void onSeekStateChanged(IPlayerController controller, boolean isSeek) {
            LogUtil.i(TAG, "onSeekStateChanged(): Seek：", isSeek ? "Start" : "End");

            mCacheInfo.seeking = isSeek;

            if (mUiCallback == null) {
                return;
            }

            if (isSeek) {
                mUiCallback.onSeekStart();
            } else {
                if (mCacheInfo.isFrameStarted && !mCacheInfo.buffering) {
                    mUiCallback.onSeekComplete();
                }
            }
        }

        @Override
        public void onVideoSizeChanged(IPlayerController controller, int w, int h) {
            LogUtil.i(TAG, "-- onVideoSizeChanged(): w = ", w, ", h = ", h);
            BasePlayInfo info = getVideoInfo();
            //判断当前的分辨率是否支持异形
            if (info != null) {
                if (isSupportBigScreenVideo(w, h)) {
                    info.setVideoSupportBigScreenMode(true);
                } else {
                    info.setVideoSupportBigScreenMode(false);
                }
            }
            if (mIVideoSizeCallBack != null) {
                mIVideoSizeCallBack.onVideoSizeChanged(w, h);
            }
        }

        @Override
        public void onRatioChanged(IPlayerController controller, int ratio) {
            LogUtil.i(TAG, "-- onRatioChanged(): ratio = ", ratio);
        }

        @Override
        public void onSpeedSupportChanged(IPlayerController controller, boolean support, int[] speedArray) {
            boolean notSupportSpeedPlay = !(speedArray != null && speedArray.length > 1);
            LogUtil.d(TAG, "onSpeedSupportChanged support:", support, "notSupportSpeedPlay:", notSupportSpeedPlay);

            if (mPlayInfo != null) {
                mPlayInfo.setSpeedStatus(support);
                mPlayInfo.setSpeedSupportList(speedArray);
                if (!mSpeedChanged && !mSpeedSupportChanged) {
                    mLastPlaySpeed = mPlayInfo.getCurrentSpeed();
                }

                if (notSupportSpeedPlay) {
                    mPlayInfo.setCurrentSpeed(SPEED_100);
                }
            }
            mSpeedSupportChanged = true;


            if (mUiCallback != null) {
                mUiCallback.updateSupportSpeed(support, speedArray);
            }
        }

        @Override
        public void onSpeedChanged(IPlayerController controller, int speed) {
            mSpeedChanged = true;

            if (mPlayInfo != null) {


                if (!mSpeedSupportChanged) {
                    mLastPlaySpeed = mPlayInfo.getCurrentSpeed();
                }

                mPlayInfo.setCurrentSpeed(speed);
                LogUtil.d(TAG, "onSpeedChanged speed:", speed, "mLastPlaySpeed:", mLastPlaySpeed);
            }

            if (mUiCallback != null) {
                mUiCallback.updateSpeed(speed);
            }
        }



         @Override
        public void onPreviewStateChanged(IPlayerController controller, boolean isPreview, int previewLimit) {
            mCacheInfo.previewLimit = previewLimit;
            mCacheInfo.isPreview = isPreview;
            if (mUiCallback != null) {
                mUiCallback.onPreviewStateChanged();
            }
            String previewLimitStr = getPreviewTimeString(previewLimit);
            LogUtil.i(TAG, "-- onPreviewStateChanged(): isPreview = ", isPreview, ", limitStr =", previewLimitStr);
            if (mCacheInfo.position > previewLimit && 0 != previewLimit) {
                //需要重新定位到预览位置
                mPlayInfo.setVoiceStartPosition(1);
            }
        }


        @Override
        public void onFirstFrameStart(IPlayerController controller, boolean isAdFrame) {
            mReportInfo.startFinish(getContext(), isFull, mPlayInfo);
            LogUtil.d(TAG, "onFirstFrameStart firstPlay:", mCacheInfo.firstPlay, "isFrameStarted:",mCacheInfo.isFrameStarted);

            if(mCurMediaInfo == null || !TextUtils.equals(mCurMediaInfo.license, "TLKG")){
                ScreenPointUtils.getInstance().onFirstFrameStart(getVideoInfo(), mCacheInfo.position, mCacheInfo.duration, isAdFrame);
            }
            if (!isAdFrame) {
                mCacheInfo.isFrameStarted = true;

                boolean isBufferingOrSeek = mCacheInfo.buffering || mCacheInfo.seeking;
                if (mUiCallback != null) {
                    mUiCallback.onFirstFrameStart(mCacheInfo.duration, mCacheInfo.position, isBufferingOrSeek);
                }

                mCacheInfo.firstPlay = false;
            } else if (!mCacheInfo.isHeaderAdFrameStarted && !mCacheInfo.isFrameStarted) {
                mCacheInfo.isHeaderAdFrameStarted = true;
                if (mUiCallback != null) {
                    mUiCallback.onHeaderAdFirstFrameStart();
                }
            }

            setFirstFrameStartCallBack(controller, isAdFrame);
        }

        @Override
        public void onPriceQueryBack(IPlayerController controller, int dayPrice) {
            if (mUiCallback != null) {
                mUiCallback.onPriceBack(dayPrice);
            }
        }

    };

    /**
     * The parameters shadow the fields of the same names. The UI gets the program when it is TLKG
     * content or not yet prepared, and null otherwise. The only caller passes a non-null UI
     * callback.
     */
    private void setOnVideoPreparing(BasePlayInfo mPlayInfo, boolean isTlkg, PlayCacheInfo mCacheInfo, IPlayerUiCallback mUiCallback) {
        if (mPlayInfo != null && (isTlkg || !mCacheInfo.isPrepared)) {
            mUiCallback.onVideoPreparing(mPlayInfo);
        }else{
            mUiCallback.onVideoPreparing(null);
        }
    }

    /**
     * The KTV listener hears true only for state 5, the state handlePlayerStateChanged treats as
     * playing.
     */
    private void setOnStateChanged(IKTVPlayerUiCallback mKTVUiCallback, CinemaHallPlayCallBack mCHPlayCallback, IPlayerController controller, int state, ErrorInfo errorInfo) {
        if(mKTVUiCallback != null){
            mKTVUiCallback.onPlayingStateChanged(state == 5);
        }

        if(mCHPlayCallback != null){
            mCHPlayCallback.onStateChanged(controller,state,errorInfo);
        }
    }

    private IVideoSizeCallBack mIVideoSizeCallBack;

    /**
     * The cinema listener and the education hook on the UI callback both receive every first
     * frame, ad frames included.
     */
    private void setFirstFrameStartCallBack(IPlayerController controller, boolean isAdFrame) {
        if (mCHPlayCallback != null) {
            mCHPlayCallback.onFirstFrameStart(controller, isAdFrame);
        }

        if (mUiCallback != null) {
            mUiCallback.onEduVideoFirstFrameStart(controller, isAdFrame);
        }
    }

    private void setBufferingChangedCallBack(IPlayerController controller, boolean isBuffer, int currentProgress) {
        if(mCHPlayCallback != null){
            mCHPlayCallback.onBufferingChanged(controller,isBuffer,currentProgress);
        }

        if (mUiCallback != null) {
            mUiCallback.onEduVideoBufferingChanged(controller, isBuffer, currentProgress);
        }
    }

    private boolean mSpeedSupportChanged = false;
    private boolean mSpeedChanged = false;

    /**
     * Clears all three change flags. Loading, release and each user-initiated stream or Dolby
     * switch call it, so canShowStreamChangeTips only counts events that happen afterwards.
     */
    public void resetStreamChangeStatus() {
        LogUtil.d(TAG, "resetStreamChangeStatus");
        mStreamSwitched = false;
        mSpeedSupportChanged = false;
        mSpeedChanged = false;
    }

    public void resetSpeedChangeStatus() {
        LogUtil.d(TAG, "resetSpeedChangeStatus");
        mSpeedChanged = false;
    }

    /**
     * True only after a stream switch, a speed support change and a speed change have all arrived
     * since the last reset, and the content's first frame has started.
     */
    public boolean canShowStreamChangeTips() {
        boolean isFirstFrameStarted = isFirstFrameStarted();
        LogUtil.d(TAG, "canShowStreamChangeTips mStreamSwitched:", mStreamSwitched,
            "mSpeedSupportChanged:", mSpeedSupportChanged,
            "mSpeedChanged:", mSpeedChanged,
            "isFirstFrameStarted:", isFirstFrameStarted
        );
        return mStreamSwitched && mSpeedSupportChanged && mSpeedChanged && isFirstFrameStarted;
    }

    private boolean mStreamSwitched = false;
    private boolean isAlreadyHideShelterPic;

    /**
     * For a KTV license with a KuGou callback present, only that callback is told. In every other
     * case the UI gets onPreviewComplete.
     */
    private void handlePreviewLimitAndNeedLogin(int what, Object obj) {
        MediaInfo mediaInfo = getMediaInfo();
        if (mediaInfo != null && Tools.isKtvLicense(mediaInfo.license)) {
            if (mKgUiCallback != null) {
                mKgUiCallback.onKgPreviewComplete(what, obj);
                return;
            }
        }
        //酷狗回调未处理时都调用onPreviewComplete
        if (mUiCallback != null) {
            mUiCallback.onPreviewComplete();
        }
    }

    /**
     * HDR type from info message 7. The default -1 matches no stream, so the Dolby picture flag
     * stays false until that message arrives.
     */
    private int mSupportDolByPicType = -1;

    /**
     * Messages 1, 29, 7 and 6 go to the UI with their payload, checking the payload type for 7 and
     * 6. Messages 3 and 3002 go to the preview handling. Everything else goes to
     * handleOtherMessage.
     */
    private void handleInfoMessage(IPlayerController controller, int what, final Object obj) {
        switch (what) {
            case 1:
                Stream s = (Stream) obj;
                LogUtil.i(TAG, " should reduce bitStream for buffering so much, s=", s);
                if (s != null && this.mUiCallback != null) {
                    this.mUiCallback.showChangeResolutionTip(s);
                }
                break;
            case 29:
                LogUtil.i(TAG, " should close speed");
                if (mUiCallback != null) {
                    mUiCallback.showCloseSpeedTip();
                }
                break;
            case 7:
                if (obj instanceof SpecialStreamInfo) {
                    SpecialStreamInfo info = (SpecialStreamInfo) obj;
                    mSupportDolByPicType = info.getHdrType();
                    LogUtil.i(TAG, "onInfoMessage() INFO_SPECIAL_STREAM_HDR,",
                        ", exist: ", info.exist(),
                        ", isVip: ", info.getLevel(),
                        "--info.getHdrType()--", info.getHdrType());
                    if (mUiCallback != null) {
                        mUiCallback.onHDRStreamInfoCallback(info);
                    }
                }
                break;
            case 6:
                if (obj instanceof SpecialStreamInfo) {
                    SpecialStreamInfo info = (SpecialStreamInfo) obj;
                    LogUtil.i(TAG, "onInfoMessage() INFO_SPECIAL_STREAM_DOLBY exist:", info.exist(), "isVip:", info.getLevel(), "AudioChannelType:", info.getAudioChannelType());
                    if (mUiCallback != null) {
                        mUiCallback.onDolbyStreamInfoCallback(info);
                    }
                }
                break;
            case 3:
            case 3002:
                handlePreviewLimitAndNeedLogin(what, obj);
                break;
            default:
                handleOtherMessage(controller, what, obj);
                break;

        }
    }

    /**
     * Set by info message 32 and otherwise changed only through the setter.
     */
    private boolean isRestoreOriginStream = false;

    public boolean isRestoreOriginStream() {
        return isRestoreOriginStream;
    }

    public void setRestoreOriginStream(boolean restoreOriginStream) {
        isRestoreOriginStream = restoreOriginStream;
    }

    /**
     * Handles plugin progress (4 and 5), cancel-buffer (31), origin-stream restore (32) and
     * message 27, which blocks player release until the next ad completion. Unknown codes are
     * ignored.
     */
    private void handleOtherMessage(IPlayerController controller, int what, Object obj) {
        switch (what) {
            case 4:
                if (mUiCallback != null && obj instanceof IPluginProgressCallback.ProgressInfo) {
                    mUiCallback.showPluginProgress((IPluginProgressCallback.ProgressInfo) obj);
                } else {
                    LogUtil.w(TAG, "onInfoMessage(), INFO_PLUGIN_PROCESSING, but mUiCallback is null");
                }
                break;
            case 5:
                if (mUiCallback != null) {
                    mUiCallback.stopShowPluginProgress();
                } else {
                    LogUtil.w(TAG, "onInfoMessage(), INFO_PLUGIN_PROCESS_END, but mUiCallback is null");
                }
                break;
            case 31:
                if (mVodPlayCallBack != null) {
                    mVodPlayCallBack.onCancelBufferWhenFirstFrameStart();
                } else {
                    LogUtil.w(TAG, "onInfoMessage(), INFO_MESSAGE_CANCEL_BUFFER, but mUiCallback is null");
                }
                break;
            case 32:
                setRestoreOriginStream(true);
                break;
            case 27:
                LogUtil.i(TAG,"INFO_MESSAGE_AD_HALF_SCREEN_ENTER");
                mCacheInfo.isCanReleasePlayer = false;
                break;
            default:
                break;
        }
    }

    /**
     * Only positive values are copied, so a zero or negative time from the player keeps whatever
     * the play info already held.
     */
    private void setTime(BasePlayInfo playInfo, HTInfo htInfo) {
        if(htInfo == null) return;
        if (playInfo == null) return;

        //片头时长
        int headTime = htInfo.headerTime;
        int tailTime = htInfo.tailTime;

        if (headTime > 0) {
            playInfo.setHeaderTime(headTime);
        }
        if (tailTime > 0) {
            playInfo.setTailerTime(tailTime);
        }

        int headerStartTime = htInfo.headerStartTime;
        int tailEndTime = htInfo.tailEndTime;

        if (headerStartTime > 0) {
            playInfo.headerStartTime = headerStartTime;
        }
        if (tailEndTime > 0) {
            playInfo.tailEndTime = tailEndTime;
        }
        LogUtil.d(TAG, "  onHTInfoChanged  headerTime = ", headTime, " tailTime =", tailTime, ", headerStartTime =", headerStartTime, " ,tailEndTime =", tailEndTime);
    }

    /**
     * Does nothing at all without a UI callback, including status updates. For state 7 the stop
     * reset runs first, setting UNKOWN, and END is set after it. State 4 announces the info before
     * onVideoPrepared, which may seek. State 5 clears the ad flag and marks the content started
     * and prepared. State -1 reports an ended play with an error.
     */
    private void handlePlayerStateChanged(IPlayerController controller, int state, ErrorInfo errorInfo) {
        if (mUiCallback != null) {
            mUiCallback.onEduVideoStateChanged(controller, state, errorInfo);

            keepScreenStatus(state);

            boolean isTlkg = mPlayInfo != null && mPlayInfo instanceof TlkgPlayInfo;
            switch (state) {
                case 7:
                    resetPlayerStopStatus();
                    setStatus(StatusManager.Status.END);
                    mReportInfo.end(getContext(), isFull, true, false, mPlayInfo);
                    mUiCallback.onCompletion();
                    break;
                case 1:
                    setStatus(StatusManager.Status.IDLE);
                    break;
                case 2:
                    setStatus(StatusManager.Status.PREPARING);

                    mCacheInfo.isFrameStarted = false;
                    setOnVideoPreparing(mPlayInfo, isTlkg, mCacheInfo, mUiCallback);
                    break;
                case 3:
                    setStatus(StatusManager.Status.PREPARING);
                    if (mPlayInfo != null && (isTlkg || !mCacheInfo.isPrepared)) {
                        mUiCallback.onVideoPreparing(mPlayInfo);
                    }
                    break;
                case 4:
                    setStatus(StatusManager.Status.PREPARED);
                    mUiCallback.onVideoInfoSeted();
                    onVideoPrepared();
                    break;
                case 5:
                    mCacheInfo.adPlaying = false;
                    mCacheInfo.isFrameStarted = true;
                    mCacheInfo.isPrepared = true;
                    setStatus(StatusManager.Status.PLAYING);
                    mUiCallback.onPlayStart();
                    break;
                case 6:
                    setStatus(StatusManager.Status.PAUSE);
                    mUiCallback.onPause();
                    break;

                case -1:
                    mReportInfo.end(
                            getContext(),
                            isFull,
                            true,
                            true,
                            mPlayInfo);
                    setStatus(StatusManager.Status.ERROR);
                    mCacheInfo.isFrameStarted = false;
                    onPlayError(errorInfo);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Tools decides which states keep the screen on. States in neither group leave the last
     * setting in place.
     */
    private void keepScreenStatus(int playerState) {
        if (Tools.isPreparingState(playerState)) {
            mUiCallback.keepScreenOn(true);
        } else if (Tools.isNotPlaybackState(playerState)) {
            mUiCallback.keepScreenOn(false);
        }
    }

    public BasePlayInfo getPlayInfo() {
        return mPlayInfo;
    }

    public void reportPlayEnd(boolean isPlayEnd, boolean hasError) {
        mReportInfo.end(getContext(), isFull, isPlayEnd, hasError, mPlayInfo);
    }

    private StatusManager.ScreenStatus mScreenStatus;

    /**
     * Entering SHORT_FULL_SCREEN also tells the report. The stored status decides float-ad scaling
     * in checkSupportPatchScale and startPlayScaleFloat.
     */
    public void setScreenStatus(StatusManager.ScreenStatus mScreenStatus) {
        this.mScreenStatus = mScreenStatus;
        if (mScreenStatus == StatusManager.ScreenStatus.SHORT_FULL_SCREEN) {
            mReportInfo.changeFull();
        }
    }

    /**
     * Acts only until the first float ad has used FloatAdManager. Front-ad scaling is enabled for
     * DETAIL_SMALL_SCREEN, or with no screen status when the type code is "1001". Otherwise the
     * flag is left as MediaParser set it.
     */
    private void checkSupportPatchScale(MediaInfo info) {
        if (info == null || !isFirstUseNewPatchAdCode) {
            return;
        }

        if (mScreenStatus == null) {
            if ("1001".equals(mTypeCode)) {
                info.isSupportAdFrontScale = true;
            }
        } else if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            info.isSupportAdFrontScale = true;
        }

        LogUtil.i(TAG, "checkSupportPatchScale isSupportAdFrontScale:", info.isSupportAdFrontScale);
    }

    public void setShelterPicCallBack(ShelterPicCallBack shelterPicCallBack) {
        this.mShelterPicCallBack = shelterPicCallBack;
    }

    public void setOpenScreenAdCallBack(OpenScreenAdCallBack openScreenAdCallBack) {
        this.mOpenScreenAdCallBack = openScreenAdCallBack;
    }

    /**
     * Outside DETAIL_SMALL_SCREEN the patch resumes at once. Otherwise the shelter picture is
     * shown and the float ad is played with content parsed from the ad JSON, overridden with the
     * float URL, duration and code. The content may be null. End, stop and error release the float
     * ad. Start-scale resumes the patch, and so does a VIP jump when no jump listener is set.
     */
    private void startPlayScaleFloat(IADController controller, ADInfo adInfo) {
        if (mScreenStatus != StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            LogUtil.i(TAG, "####### startPlayScaleFloat() Error status =====>>startPatchAfterPlayFloatAd");
            controller.startPatchAfterPlayFloatAd();
            return;
        }
        if (mShelterPicCallBack != null && !TextUtils.isEmpty(adInfo.miniAdUrl)) {
            // Re-arms the one-shot hide in onADPositionChanged for this shelter picture.
            isAlreadyHideShelterPic = false;
            mShelterPicCallBack.onShowShelterPic(adInfo.miniAdUrl);
        }

        AdContentInfo adcontentInfo = AdHelper.getInstance(getContext()).getAdContentFromJson(adInfo.adContent);
        if (adcontentInfo != null) {
            adcontentInfo.setAdUrl(adInfo.floatUrl);
            adcontentInfo.setDuration(adInfo.floatDur);
            adcontentInfo.setAdCode(adInfo.adCode);
        }
        final FloatAdManager floatAdManager;
        floatAdManager = FloatAdManager.getInstance(getContext());
        if (floatAdManager != null) {
            isFirstUseNewPatchAdCode = false;
            floatAdManager.playFloatAd(adcontentInfo, this, new FloatAdJumpVipListener() {

                @Override
                public void floatAdDataLoading() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdDataLoading");
                }

                @Override
                public void floatAdDataReady() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdDataReady");
                }

                @Override
                public void floatAdStart() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdStart");
                }

                @Override
                public void floatAdEnd() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdEnd");
                    floatAdManager.releaseFloatAd();
                }

                @Override
                public void floatAdStop() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdStop");
                    floatAdManager.releaseFloatAd();
                }

                @Override
                public void floatAdError() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdError()");
                    floatAdManager.releaseFloatAd();
                }

                @Override
                public void floatAdStartScale() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdStartScale()");
                    controller.startPatchAfterPlayFloatAd();
                }

                @Override
                public void jumpToVip() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() jumpToVip() is not null ? ", mFloatAdJumpToVipCallBack != null);
                    if (mFloatAdJumpToVipCallBack != null) {
                        mFloatAdJumpToVipCallBack.onJumpToVip();
                    } else {
                        controller.startPatchAfterPlayFloatAd();
                    }
                }
            });
        }
    }

    public void setFloatAdJumpToVipCallBack(FloatAdJumpToVipCallBack floatAdJumpToVipCallBack) {
        this.mFloatAdJumpToVipCallBack = floatAdJumpToVipCallBack;
    }

    /**
     * 当前类型
     */
    private String mTypeCode;

    public void setTypeCode(String typeCode) {
        this.mTypeCode = typeCode;
    }

    public void setVideoSizeCallBack(IVideoSizeCallBack videoSizeCallBack) {
        this.mIVideoSizeCallBack = videoSizeCallBack;
    }

    public void setPlayerRightsReportCallBack(IPlayerRightsReportCallBack callBack) {
    }

    /**
     * The cache is reset first. firstPlay is set here only when a different instance is loaded.
     * The sequence id is the program id, a dash and a dash-free UUID. 300 fee seconds become a
     * 300000 ms preview limit. The cache is filled before setHiVideoInfo because MediaParser reads
     * firstPlay. A null argument clears the player's media but keeps mPlayInfo.
     */
    public void setVideoInfo(BasePlayInfo info) {
        mCacheInfo.reset(false);

        if (info != null) {
            if (mPlayInfo != info) {
                mCacheInfo.firstPlay = true;
            }
            mPlayInfo = info;

            mPlayInfo.setPlaySequenceId(mPlayInfo.getProgramId() + "-" + UUID.randomUUID().toString().replace("-", ""));

            //处理预览时长
            mCacheInfo.previewLimit = info.getFeeSeconds() * 1000;

            //处理播放位置
            int voicePosition = info.getVoiceStartPosition();
            mCacheInfo.position = (voicePosition <= 0) ? info.getPosition() : voicePosition;
            mCacheInfo.duration = info.getDetailDuration();
            setHiVideoInfo(info.getVendorId(), mPlayInfo);
            mReportInfo.start(getContext(), isFull, mPlayInfo);

        } else {
            setMedia(null);
        }

        if (mShelterPicCallBack != null) {
            mShelterPicCallBack.onSetVideoInfo();
        }


    }

    /**
     * With an empty vendor id nothing reaches the player, and mCurMediaInfo keeps the previous
     * media.
     */
    private void setHiVideoInfo(String vendorId, BasePlayInfo playInfo) {
        if (TextUtils.isEmpty(vendorId) || playInfo == null) {
            LogUtil.e(TAG, "setHiVideoInfo() -- return with null Params");
            return;
        }

        initPlay(vendorId, playInfo);
    }

    public MediaInfo getMediaInfo() {
        return mCurMediaInfo;
    }



    public int getLastPlaySpeed() {
        return mLastPlaySpeed;
    }

    /**
     * These speed checks all compare the play info's current speed with the baseline captured at
     * load or by the speed callbacks. All return false when no program is loaded.
     */
    public boolean isSpeedSwitched() {
        return mPlayInfo != null && mPlayInfo.getCurrentSpeed() != mLastPlaySpeed;
    }

    public boolean isSpeedReduce() {
        return mPlayInfo != null && mPlayInfo.getCurrentSpeed() != mLastPlaySpeed && mPlayInfo.getCurrentSpeed() < mLastPlaySpeed;
    }

    public boolean isSpeedUp() {
        return mPlayInfo != null && mPlayInfo.getCurrentSpeed() != mLastPlaySpeed && mPlayInfo.getCurrentSpeed() > mLastPlaySpeed;
    }

    public boolean isSpeedSwitchedToOne() {
        return mPlayInfo != null && mPlayInfo.getCurrentSpeed() != mLastPlaySpeed && mPlayInfo.getCurrentSpeed() == 100;
    }

    public boolean isSpeedSwitchedTo80() {
        return mPlayInfo != null && mPlayInfo.getCurrentSpeed() != mLastPlaySpeed && mPlayInfo.getCurrentSpeed() == 80;
    }

    /**
     * Compares strings, so two nulls count as unchanged.
     */
    public boolean isResolutionSwitched() {
        return mPlayInfo != null && !TextUtils.equals(mCurPlayResolution, mLastPlayResolution);
    }

    public boolean isDolbyPicSwitched() {
        return mPlayInfo != null && mPlayInfo.isDolbyPicSet() != mLastDolbyPicStatus;
    }

    public void setLastDolbyPicStatus(boolean status) {
        this.mLastDolbyPicStatus = status;
    }

    public boolean isDolbyAudioSwitched() {
        return mPlayInfo != null && mPlayInfo.isDolbyAudioSet() != mLastDolbyAudioStatus;
    }

    public boolean getLastDolbyAudioStatus() {
        return mLastDolbyAudioStatus;
    }

    public void setLastDolbyAudioStatus(boolean status) {
        this.mLastDolbyAudioStatus = status;
    }

    public String getLastPlayResolution() {
        return mLastPlayResolution;
    }

    public void setLastPlayResolution(String resolution) {
        mLastPlayResolution = resolution;
    }

    /**
     * The patch-scale flag is decided before setMedia so the player receives it. Speed and Dolby
     * baselines are taken from the program so the switch checks start out false. For TLKG content,
     * score, origin and recording are turned off on the info when the player refuses them, and
     * volumes, pitch and effect are applied. A bought program also files a report.
     */
    protected void initPlay(String vendorId, BasePlayInfo info) {
        LogUtil.i(TAG, "initPlay() vendorId = ", vendorId, ", mScreenStatus = ", mScreenStatus, ", typeCode = ", mTypeCode, ", isFirstUseNewPatchAdCode = ", isFirstUseNewPatchAdCode);
        //保存当前MediaInfo到Player信息，用于后续对比
        MediaInfo mediaInfo = MediaParser.transMediaInfo(vendorId, info,mCacheInfo.firstPlay);
        checkSupportPatchScale(mediaInfo);
        LogUtil.d(TAG,"initPlay mediaInfo stream:",mediaInfo != null ? mediaInfo.stream : "empty");
        setMedia(mediaInfo);
        mCurMediaInfo = mediaInfo;
        if (info == null) {
            return;
        }

        mLastPlaySpeed = info.getCurrentSpeed();
        mLastDolbyPicStatus = info.isDolbyPicSet();
        mLastDolbyAudioStatus = info.isDolbyAudioSet();

        if(mCurMediaInfo == null || !TextUtils.equals(mCurMediaInfo.license, "TLKG")){
            // Gives screen-point tracking the duration with position 0 at load time.
            ScreenPointUtils.getInstance().onPositionChanged(info, info.getDetailDuration(), 0, true, false);
        }

        updatePlayCrop(info);

        if (info instanceof TlkgPlayInfo) {
            TlkgPlayInfo tlkgPlayInfo = (TlkgPlayInfo)info;
            // The info flag is cleared only when score was requested and the player refused it. A
            // request that was not made is left alone.
            if (!ktvEnableScore(tlkgPlayInfo.isScoreEnable()) && tlkgPlayInfo.isScoreEnable()) {
                tlkgPlayInfo.setScoreEnable(false);
            }
            boolean originEnable = tlkgPlayInfo.isOriginEnable();
            SocialJump.getInstance().sendSmallScreenBroadcast(getContext(), originEnable ? 1 : 2);
            if (!ktvEnableOrigin(originEnable) && originEnable) {
                tlkgPlayInfo.setOriginEnable(false);
            }
            ktvSetMicVolume(tlkgPlayInfo.getMicVol());
            ktvSetMusicVolume(tlkgPlayInfo.getMusicVol());
            ktvSetPitch(tlkgPlayInfo.getPitch());
            ktvSetEffect(tlkgPlayInfo.getEffect());
            if (tlkgPlayInfo.isRecordEnable()) {
                if (!ktvRecordStart()) {
                    tlkgPlayInfo.setRecordEnable(false);
                }
            } else {
                ktvRecordStop();
            }
        }

        // Multi-player is only ever enabled here, while setSlaveMode receives the flag either way.
        if (info.isSlaveMode()) {
            enableMultiPlayer(true);
        }

        setSlaveMode(info.isSlaveMode());

        resetStreamChangeStatus();

        if ( info.getIsBuyed()) {
            reportBuyedButPreview(info);
        }
    }

    /**
     * Scene 221 always forces NOT_SKIP. setPlayCrop writes to mPlayInfo, which setVideoInfo has
     * already set to this same object.
     */
    private void updatePlayCrop(BasePlayInfo info) {
        if (info == null) {
            return;
        }

        if (info.getScene() == 221) {
            setPlayCrop(Config.PlayCrop.NOT_SKIP);
        } else {
            setPlayCrop(info.getPlayCrop());
        }
    }

    /**
     * An empty product code falls back to "1". Two reports go out: first through LogReporter, then
     * through SystemReportManager. The first report's sequence id is added to the map only after
     * it is sent, so only the second report carries it.
     */
    private void reportBuyedButPreview(BasePlayInfo curMediaInfo) {
        if (curMediaInfo != null) {
            //上报
            HashMap<String, String> errorMessageMap = PlayerReportInfo.getErrorReportDefaultExtraMap(null, curMediaInfo);
            String productCode = curMediaInfo.getProductCode();
            if (TextUtils.isEmpty(productCode)) {
                productCode = "1";
            }
            StringBuilder mdiaDetailInfo = new StringBuilder();
            mdiaDetailInfo.append(MiddlewareEnv.getInstance().getResourceInfo(productCode));
            SystemReportManager.VideoLogData videoLogData = PlayerReportInfo.getVideoLogInfo(curMediaInfo);
            Map<String, String> map = videoLogData.toMap();
            PayMediaPlayReportLogInfo reportLogInfo = new PayMediaPlayReportLogInfo.Builder()
                    .productcode(productCode)
                    .component("middleware")
                    .operationname("supperApp")
                    .exceptionmessage("setMedia_BuyedButPreview==" + mdiaDetailInfo.toString())
                    .extramessage(errorMessageMap.toString())
                    .extraObjMethod(map)
                    .build();
            LogReporter.getInstance().report(reportLogInfo);

            if (errorMessageMap != null && reportLogInfo != null) {
                errorMessageMap.put("seqid", reportLogInfo.getSeqIdString());
            }
            SystemReportManager.getInstance(getContext()).reportException_067001(productCode, "middleware", "supperApp", "setMedia_BuyedButPreview==" + mdiaDetailInfo.toString(), errorMessageMap,videoLogData);
        }
    }

    /**
     * SKIP turns on both header and tail skipping, and any other value turns both off. Nothing
     * happens when no program is loaded.
     */
    public void setPlayCrop(Config.PlayCrop mPlayCrop) {
        if (mPlayInfo != null) {
            mPlayInfo.setPlayCrop(mPlayCrop);
            boolean isSkipHeader = mPlayCrop == Config.PlayCrop.SKIP;
            htSkipHeader(isSkipHeader);
            htSkipTail(isSkipHeader);
        }
    }

    public Config.PlayCrop getPlayCrop() {
        if (mPlayInfo != null) {
            return mPlayInfo.getPlayCrop();
        }
        return Config.PlayCrop.NOT_SKIP;
    }

    /**
     * 切换清晰度
     */
    public boolean changeResolution(Stream s) {
        LogUtil.i(TAG, "changeResolution(), stream: ", s == null ? "" : s);
        resetStreamChangeStatus();

        if (getStatus() == StatusManager.Status.PAUSE) {
            play();
            setStatus(StatusManager.Status.PLAYING);
        }


        boolean result = streamSwitch(s);
        if (result) {
            mCacheInfo.switchingStream = true;
        }
        LogUtil.i(TAG, "changeResolution(), allowSwitchStream: ", result);

        return result;
    }

    /**
     * Builds a stream for the given definition with h265 set before calling the player.
     */
    public void loginAvoidAD(String definition) {
        Stream s = new Stream(definition);
        s.h265 = true;
        boolean ret = loginAvoidAD(s);
        LogUtil.i(TAG, "loginAvoidAD, ret=", ret," stream=", s);
    }

    /**
     * 切换HDR画质
     */
    public boolean setHDRResolution(int isDolbyPic) {

        LogUtil.i(TAG, "setHDRResolution(), isDolbyPic: ", isDolbyPic);

        resetStreamChangeStatus();

        if (getStatus() == StatusManager.Status.PAUSE) {
            play();
            setStatus(StatusManager.Status.PLAYING);
        }

        String currDefinition = mPlayInfo == null ? null : mPlayInfo.getResolution();
        Stream s = new Stream(currDefinition);
        if (mPlayInfo != null) {
            if (mPlayInfo.getStreams() != null && mPlayInfo.getStreams().get(currDefinition) != null && mPlayInfo.getStreams().get(currDefinition).getStream() != null) {
                s = mPlayInfo.getStreams().get(currDefinition).getStream();
                s.hdr = isDolbyPic;
            }
        }


        boolean result = streamSwitch(s);

        if (result) {
            mCacheInfo.switchingStream = true;
        }

        return result;
    }

    /**
     * With Atmos support the channel type becomes 4 when on and 1 when off, together with the
     * dolby flag. With plain Dolby support only the flag changes. With neither, the stored stream
     * is sent unchanged.
     */
    public boolean setDolbyAudioResolution(boolean isDolyAudio) {

        LogUtil.d(TAG, "setDolbyAudioResolution(), isDolbyAudio: ", isDolyAudio);

        resetStreamChangeStatus();

        if (getStatus() == StatusManager.Status.PAUSE) {
            play();
            setStatus(StatusManager.Status.PLAYING);
        }

        String currDefinition = mPlayInfo == null ? null : mPlayInfo.getResolution();
        Stream s = new Stream(currDefinition);
        if (mPlayInfo != null) {
            if (mPlayInfo.getStreams() != null && mPlayInfo.getStreams().get(currDefinition) != null && mPlayInfo.getStreams().get(currDefinition).getStream() != null) {
                s = mPlayInfo.getStreams().get(currDefinition).getStream();
                if (mPlayInfo.isSupportDolbyAtoms()) {
                    s.audioChannelType = isDolyAudio ? 4 : 1;
                    s.dolby = isDolyAudio;
                } else if (mPlayInfo.isSupportDolbyAudio()) {
                    s.dolby = isDolyAudio;
                }
            }
        }

        boolean result = streamSwitch(s);

        if (result) {
            mCacheInfo.switchingStream = true;
        }

        return result;
    }

    /**
     * 切换音轨
     *
     * @param languageInfo
     * @return
     */
    public boolean changeLanguage(LanguageInfo languageInfo) {
        mPlayInfo.setCurrentLanguage(languageInfo);
        boolean result = languageSwitch(languageInfo);
        if (result) {
            mCacheInfo.isSwitchLanguage = true;
        }
        return result;
    }

    /**
     * 切换机位
     *
     * @param liveRoomInfo
     * @return
     */
    public boolean changeLiveRome(LiveRoomInfo liveRoomInfo) {
        mPlayInfo.setLiveRoomInfo(liveRoomInfo);
        return liveRoomSwitch(liveRoomInfo);
    }

    /**
     * 切换速度
     *
     * @param speed
     * @return
     */
    public boolean changeSpeed(int speed) {

        boolean result = setSpeed(speed);

        LogUtil.i(TAG, "changeSpeed:", result, "speed:", speed);

        return result;
    }

    /**
     * 查看明星
     */

    public void setCurrentStarPositionInfo(StarInfoPosition info) {
        this.mStarInfo = info;
    }

    public StarInfoPosition getCurrentStarPositionInfo() {
        return mStarInfo;
    }

    /**
     * The other two constructors chain here, so every instance runs initData and registers its
     * listeners.
     */
    public PlayerVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }
    public PlayerVideoView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public PlayerVideoView(Context context) {
        this(context, null);
    }

}
