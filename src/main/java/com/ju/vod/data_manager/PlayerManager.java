/*
 * Drives one PlayerVideoView and carries the settings that each new video must inherit: log data,
 * language, speed and fitness mode. preparePlayer copies these onto a BasePlayInfo before passing
 * it to the view. resumePlayer and loopPlay apply them again to the videoInfo stored in
 * mPlayStatusInfo. mVideoViewState records whether the view was preloaded, started or stopped, so
 * repeated preload or resume calls are skipped. Starting or resuming turns the device MEMC switch
 * on, and stopping or releasing turns it off. After release() the view is gone and each view call
 * does nothing.
 */
package com.ju.vod.data_manager;

import android.content.Context;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.video.play.model.LanguageInfo;
import com.ju.vod.base.VideoDetailManager;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.utils.PlayRelateUtils;

public class PlayerManager {

    private static final String TAG = "PlayerManager";
    public static int sSecondVoiceProgress = 0;
    /**
     * Shared by all instances and read as a percent, so 100 gives full volume 1.0 in
     * preparePlayer.
     */
    public static int sVideoVoiceProgress = 100;
    private PlayerVideoView mVideoView;
    private LogData mLogData;
    private LanguageInfo mLanguageInfo;
    // 0 idle, 1 preloaded, 2 started
    protected int mVideoViewState = -1;
    private int mSpeed = 100;
    private boolean mIsFitnessSearch;
    private PlayerManagerListener mPlayerManagerListener;
    private VideoDetailManager mvodVideoDetailManager;
    /**
     * resumePlayer and loopPlay read videoInfo from this object. It is never replaced, so a caller
     * holding it through getPlayStatusInfo sees later changes.
     */
    private DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    private boolean mHasReportPayLog;
    private boolean mIsVideoJumpToPay = false;
    private boolean mHasStartPlay = false;

    public PlayerManager(PlayerVideoView videoView, VideoDetailManager vodVideoDetailManager) {
        mVideoView = videoView;
        mvodVideoDetailManager = vodVideoDetailManager;
    }

    public void preloadPlayer() {
        LogUtil.i(TAG, "preloadPlayer mVideoViewState = ", mVideoViewState);
        // Skipped when the view is already preloaded; the state changes only when a view exists.
        if (mVideoViewState != 1) {
            if (mVideoView != null) {
                mVideoViewState = 1;
                mVideoView.preload();
            }
        }
    }

    public void pausePlayer() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void play() {
        if (mVideoView != null) {
            mVideoView.play();
        }
    }

    public void startPlayer() {
        // Set before the null check, so the state reads as started even when there is no view.
        mVideoViewState = 2;
        if (mVideoView != null) {
            BasePlayInfo videoInfo = mVideoView.getVideoInfo();
            LogUtil.i(TAG, "startPlayer videoInfo = ", videoInfo);
            if (videoInfo != null) {
                DeviceAbility.CONTROL.setMEMCSwitch(true);
                // Log data is attached only when some has been set; otherwise the info keeps its
                // own.
                if (mLogData != null) {
                    videoInfo.setmLogData(mLogData);
                    LogUtil.d(TAG, "mLogData: ", mLogData);
                }
            }
            mVideoView.start();
            mHasStartPlay = true;
        }
    }

    public void resumePlayer() {
        if (mVideoView != null) {
            LogUtil.i(TAG, "resumePlayer(), mVideoViewState = ", mVideoViewState);
            // Does nothing once the view is started. From idle, preloaded or the initial -1, it
            // applies language and product code to the stored videoInfo again and starts the view.
            if (mVideoViewState != 2) {
                if (mvodVideoDetailManager != null) {
                    mvodVideoDetailManager.resumePlayer();
                }
                BasePlayInfo videoInfo = mPlayStatusInfo.videoInfo;
                LogUtil.i(TAG, "resumePlayer(), videoInfo = ", videoInfo);
                if (videoInfo != null) {
                    DeviceAbility.CONTROL.setMEMCSwitch(true);
                    videoInfo.setCurrentLanguage(mLanguageInfo);
                    videoInfo.setProductCode(getProductCode());
                }
                mVideoViewState = 2;
                mVideoView.start();
                mHasStartPlay = true;
            }
        }
    }

    public void preparePlayer(BasePlayInfo info) {
        preparePlayer(info, false);
    }

    public void preparePlayer(BasePlayInfo info, boolean keepPreviousProgress) {
        // Cleared on every prepare, even when info or view is null; only startPlayer or
        // resumePlayer set it again.
        mHasStartPlay = false;
        if (info != null && mVideoView != null) {
            mVideoView.setTypeCode(info.getTypeCode());
            LogUtil.d(TAG, "preparePlayer, isFitnessModel: ", mIsFitnessSearch);

            // In fitness mode, or when the item is not bought, the Dolby stream record is removed
            // from the info.
            if (mIsFitnessSearch || !info.getIsBuyed()) {
                info.setRecordDolbyStream(null);
            }
            LogUtil.i(TAG, " preparePlayer mVideoViewState = ", mVideoViewState);

            // MEMC is switched on here only when a video has already been started.
            if (mVideoViewState == 2) {
                DeviceAbility.CONTROL.setMEMCSwitch(true);
            }

            if (mLogData != null) {
                info.setmLogData(mLogData);
                LogUtil.d(TAG, "mLogData: ", mLogData.toString());
            }
            info.setCurrentLanguage(mLanguageInfo);
            info.setProductCode(getProductCode());
            LogUtil.i(TAG, " preparePlayer setCurrentSpeed = ", mSpeed);
            info.setCurrentSpeed(mSpeed);

            // Passes needUpdatePlayInfo as false, whereas onPlayingIndexUpdate passes true.
            if (mPlayerManagerListener != null) {
                mPlayerManagerListener.onPlayingIndexUpdate(info.getEpisodeIndex(), false);
            }

            // Runs before setVideoInfo, so the detail manager sees the info and
            // keepPreviousProgress before the view takes it.
            if (mvodVideoDetailManager != null) {
                mvodVideoDetailManager.beforeSetVideoInfo(info, keepPreviousProgress);
            }

            if (mVideoView != null) {
                mVideoView.setVideoInfo(info);
            }

            // A new prepare clears any earlier play error.
            mPlayStatusInfo.isPlayError = false;
            if (mIsFitnessSearch) {
                // The float cast avoids integer division: 100 gives 1.0 and 50 gives 0.5, where
                // int division would give 0 for 50.
                mVideoView.setVolume((float) sVideoVoiceProgress / 100);
            }
        }
    }

    public void onPlayingIndexUpdate(int index) {
        if (mPlayerManagerListener != null) {
            mPlayerManagerListener.onPlayingIndexUpdate(index, true);
        }
    }

    public void stopPlayer(boolean saveTarget) {
        LogUtil.i(TAG, "stopPlayer  saveTarget = ", saveTarget, ", mVideoViewState = ", mVideoViewState);
        // With saveTarget true the state is left unchanged; only a full stop marks it idle.
        if (mVideoViewState != 0 && !saveTarget) {
            mVideoViewState = 0;
        }
        if (mVideoView != null) {
            mVideoView.stopPlayer(saveTarget);
        }
        if (mVideoView != null) {
            // Recorded after stopping, using the info the view still holds.
            PlayRelateUtils.recordPlayEndForDisplayMode(getContext(), mVideoView.getVideoInfo());
        }
        DeviceAbility.CONTROL.setMEMCSwitch(false);
    }

    public void releasePlayer() {
        mVideoViewState = 0;
        if (mVideoView != null) {
            mVideoView.release();
            PlayRelateUtils.recordPlayEndForDisplayMode(getContext(), mVideoView.getVideoInfo());
        }
        DeviceAbility.CONTROL.setMEMCSwitch(false);
    }

    public void loopPlay() {
        PlayerVideoView videoView = getVideoView();
        if (mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null && videoView != null) {
            // Rewinds to 0 and applies language and speed again, then hands the same info back to
            // the view. onVideoPrepared is called directly before play.
            mPlayStatusInfo.videoInfo.setPosition(0);
            mPlayStatusInfo.videoInfo.setCurrentLanguage(mLanguageInfo);
            mPlayStatusInfo.videoInfo.setCurrentSpeed(mSpeed);
            if (mvodVideoDetailManager != null) {
                mvodVideoDetailManager.beforeSetVideoInfo(mPlayStatusInfo.videoInfo, false);
            }
            videoView.setVideoInfo(mPlayStatusInfo.videoInfo);
            videoView.onVideoPrepared();
            videoView.play();
        }
    }

    public void updateVideoInfoAfterLoginAndBought(boolean hasReportPayLog) {
        LogUtil.d(TAG, "--resolutioin,", hasReportPayLog);
        // Only stored here and read back through hasReportPayLog.
        mHasReportPayLog = hasReportPayLog;
    }

    public void updateLanguage(LanguageInfo languageInfo) {
        mLanguageInfo = languageInfo;
    }

    public void updateSpeed(int speed) {
        mSpeed = speed;
    }

    public DetailPlayStatusInfo getPlayStatusInfo() {
        return mPlayStatusInfo;
    }

    public void setFitnessSearch(boolean fitnessSearch) {
        mIsFitnessSearch = fitnessSearch;
    }

    private Context getContext() {
        return JuApplication.sContext;
    }

    public void setVideoViewState(int videoViewState) {
        mVideoViewState = videoViewState;
    }

    public void setLogData(LogData logData) {
        mLogData = logData;
    }

    public void setPlayerManagerListener(PlayerManagerListener playerManagerListener) {
        mPlayerManagerListener = playerManagerListener;
    }

    public PlayerVideoView getVideoView() {
        return mVideoView;
    }

    public void setIsVideoJumpToPay(boolean isVideoJumpToPay) {
        LogUtil.d("DetailDataView", "--setIsVideoJumpToPay,", isVideoJumpToPay);
        mIsVideoJumpToPay = isVideoJumpToPay;
    }

    public boolean isVideoJumpToPay() {
        LogUtil.d("DetailDataView", "--setIsVideoJumpToPay,", mIsVideoJumpToPay);
        return mIsVideoJumpToPay;
    }

    public boolean hasReportPayLog() {
        return mHasReportPayLog;
    }

    public void release() {
        mVideoView = null;
    }

    public boolean isHasStartPlay() {
        return mHasStartPlay;
    }

    private String getProductCode() {
        // The same fixed value is set on every info that preparePlayer and resumePlayer handle.
        return "1";
    }

    public interface PlayerManagerListener {
        void onPlayingIndexUpdate(int index, boolean needUpdatePlayInfo);
    }
}
