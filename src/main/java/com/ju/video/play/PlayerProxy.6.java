package com.ju.video.play;
import android.media.session.MediaSession;
import android.os.Build;
import android.view.KeyEvent;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICreatePlayerCallback;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.adpter.LoadingChecker;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IKTVCallback;
import com.ju.video.play.interfaces.ILanguageCallback;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.interfaces.IStarInfoCallback;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorHandler;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.stat.HeaderADStat;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.ADPatchPlayerWrapper;
import com.ju.video.vendor.hisense.ad.interfaces.IADImageController;
import java.util.List;

/**
 * Forwards IPlayerWrapper calls to mPlayer. Most setters first record the requested value in
 * mTargetInfo, so the value is kept when mPlayer is null or refuses it. Most calls return false
 * when there is no player.
 */
public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener {
    private final ProxyHandler mMainHandler;

    private final IContextProvider mContext;
    private final StatisticsManager mStatistics;

    private final ErrorHandler mErrorHandler;
    private final LoadingChecker mLoadingChecker;
    private final ADPatchPlayerWrapper mPatchPlayer;
    private final ADManager mADManager;

    private PlayerWrapper mPlayer;
    /**
     * mOldStream and mSupportSpeedStream are cleared on every stream or language switch and in
     * both release variants.
     */
    private Stream mOldStream;
    private Stream mSupportSpeedStream;

    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private final TargetInfo mTargetInfo = new TargetInfo();
    private final ADInfo mADInfo = new ADInfo();

    private IStreamCallback mStreamCallback;
    private ILanguageCallback mLanguageCallback;
    private IStarInfoCallback mStarInfoCallback;
    private ISeekPreviewCallback mSeekPreviewCallback;
    private IADCallback mADCallback;
    private IADImageController mADImageWrapper;
    private IHTCallback mHTCallback;
    private IKTVCallback mKTVCallback;

    /**
     * Cleared by stop() and by both release variants.
     */
    private boolean lackDefinitionReported = false;

    // 3: default end type, 4: ad skipped
    private int adEndType = 3;

    private boolean mQueryingHeaderAd = false;
    private boolean mAdvancedQueryingHeaderAd=false;

    private boolean mSpeedResponse = false;
    private boolean isOnNeedShowADExecuted = false;

    IPluginProgressCallback mPluginProgressCallback = null;
    ICreatePlayerCallback mCreatePlayerCallback = null;
    private MediaSession mMediaSession;

    private void clearMediaSession(){
        if(mMediaSession != null){
           LogUtil.i("PlayerProxy2","clearMediaSession ", mMediaSession);
            // MediaSession.setActive exists from API 21. The reference is dropped on every
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMediaSession.setActive(false);
            }
            mMediaSession = null;
        }
    }

    /**
     * Sets the target state to 1 and hands the stop to mMainHandler with callbackId instead of
     * calling mPlayer here. It always returns false, so callers cannot read success from the
     * result.
     */
    public boolean stop(int callbackId) {
        PlayerInfo current = mPlayerInfo;
        TargetInfo target = mTargetInfo;

        target.state = 1;

        LogUtil.i("PlayerProxy2", "########### stop delay: ", callbackId, " ", mPlayer, ", current= ", current, ", target= ", target);

        mMainHandler.stop(callbackId);
        lackDefinitionReported = false;
        mSpeedResponse = false;
        return false;
    }

    /**
     * Resets everything tied to the current playback: pending handler messages, ad state, loading
     * timers, statistics, retry count, media session and target. It ends with mPlayerInfo.state =
     * 1 and always returns true.
     */
    @Override
    public boolean release() {
        PlayerInfo current = mPlayerInfo;

        LogUtil.i("PlayerProxy2","########### release: ", mPlayer, " ", current);

        String area = "false";
        checkTunnelMode(area);

        mQueryingHeaderAd = false;
        mAdvancedQueryingHeaderAd=false;

        // Reported before the state resets further down, using the sequence id still held in
        // mPlayerInfo.
        HeaderADStat.getInstance(mContext.getContext()).StopOrRelease(current.media.playSequenceId);

        mCreatePlayerCallback=null;
        mPluginProgressCallback=null;
        mMainHandler.clear();
        mADManager.release();
        if (mADImageWrapper != null) {
            mADImageWrapper.release();
        }

        mLoadingChecker.reset();
        mLoadingChecker.reset15s();
        mStatistics.release();
        mErrorHandler.resetRetryCount();
        lackDefinitionReported = false;
        mSpeedResponse = false;
        clearMediaSession();

        mTargetInfo.reset();
        mPlayerInfo.state = 1;
        // resetPreload runs while mPlayer is still referenced, before releaseOldPlayer.
        if (mPlayer != null) {
            mPlayer.resetPreload();
        }
        releaseOldPlayer();

        mOldStream = null;
        mSupportSpeedStream = null;
        isOnNeedShowADExecuted = false;
        return true;
    }

    /**
     * Lighter variant of release(). It skips the header-ad StopOrRelease report, clearMediaSession
     * and resetPreload, and passes true to releaseOldPlayer. It always returns true.
     */
    public boolean release(boolean force) {
        PlayerInfo current = mPlayerInfo;

        LogUtil.i("PlayerProxy2","########### releaseForce: ", mPlayer, " ", current,"force:",force);

        String area = "false";
        checkTunnelMode(area);

        mQueryingHeaderAd = false;
        mAdvancedQueryingHeaderAd=false;

        mCreatePlayerCallback=null;
        mPluginProgressCallback=null;
        mMainHandler.clear();
        mADManager.release();
        if (mADImageWrapper != null) {
            mADImageWrapper.release();
        }

        mLoadingChecker.reset();
        mLoadingChecker.reset15s();
        mStatistics.release();
        mErrorHandler.resetRetryCount();
        lackDefinitionReported = false;
        mSpeedResponse = false;

        mTargetInfo.reset();
        mPlayerInfo.state = 1;
        releaseOldPlayer(true);

        mOldStream = null;
        mSupportSpeedStream = null;
        isOnNeedShowADExecuted = false;
        return true;
    }

    @Override
    public boolean seek(int position) {
        PlayerInfo current = mPlayerInfo;
        TargetInfo target = mTargetInfo;

        // Negative positions clamp to 0, so seek(-500) stores 0. Both target fields are written
        // before the player check, so the position is kept with no player.
        if (position < 0) {
            LogUtil.w("PlayerProxy2", "seek to invalid position: ", position);
            position = 0;
        }
        target.position = position;
        target.media.position = position;

        LogUtil.i("PlayerProxy2","########### seek: ", mPlayer, " ", target);

        if (mPlayer != null) {
            // When Tools.needAutoStart agrees, the target state becomes 5, which the log names
            // PLAYING.
            if (Tools.needAutoStart(target, current, mADInfo)) {
                LogUtil.w("PlayerProxy2", "seek and need auto start, so change target state to PLAYING.");

                target.state = 5;
            }
            if (mPlayer.seek(position)) {
                // The seek time is recorded only when the player accepted the seek.
                mLoadingChecker.updateSeekTime();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean loginAvoidAD(Stream stream) {
        if (mPlayer != null) {
            return mPlayer.loginAvoidAD(stream);
        }
        LogUtil.i("PlayerProxy2", " loginAvoidAD, player is null");
        return false;
    }

    @Override
    public boolean streamSetCallback(IStreamCallback callback) {
        mStreamCallback = callback;
        return true;
    }

    @Override
    public boolean streamSwitch(Stream stream) {
        LogUtil.i("PlayerProxy2", "########### streamSwitch: ", mPlayer, " ", stream);
        // The requested stream is recorded, and the old and speed-capable streams are dropped,
        // even when mPlayer is null. In that case the method returns false.
        mTargetInfo.stream.set(stream);
        mOldStream = null;
        mSupportSpeedStream=null;
        streamDebugShow(stream, "码流状态：开始切换");
        if (mPlayer != null) {
            // switching is raised before the call and lowered again if the player refuses. After a
            // successful call it stays raised.
            mPlayerInfo.switching = true;
            if (mPlayer.streamSwitch(stream)) {
                // mSpeedResponse resets only on a successful switch, whereas languageSwitch resets
                // it unconditionally.
                mSpeedResponse = false;
                mLoadingChecker.updateBitStreamSwitchedTime();
                return true;
            } else {
                LogUtil.e("PlayerProxy2", "player is not allowed to switch stream.");

                mPlayerInfo.switching = false;
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean languageSetCallback(ILanguageCallback callback) {
        mLanguageCallback = callback;
        return true;
    }

    @Override
    public boolean languageSwitch(LanguageInfo language) {
        LogUtil.i("PlayerProxy2", "########### languageSwitch: ", mPlayer, " ", language);
        // The language is kept in the target even with no player, and false is returned then.
        mTargetInfo.language.set(language);
        mOldStream = null;
        mSupportSpeedStream=null;
        mSpeedResponse = false;
        if (mPlayer != null) {
            if (!mPlayer.languageSwitch(language)) {
                LogUtil.e("PlayerProxy2", "player is not allowed to switch language.");
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean starInfoSetCallback(IStarInfoCallback callback) {
        mStarInfoCallback = callback;
        return true;
    }

    @Override
    public boolean setJustCareStar(String justCare) {
        LogUtil.i("PlayerProxy2", "########### setJustCareStar: ", mPlayer, " ", justCare);
        if (mPlayer != null) {
            if (!mPlayer.setJustCareStar(justCare)) {
                LogUtil.e("PlayerProxy2", "player is not allowed to set just care.");
                return false;
            }
        } else {
            LogUtil.i("PlayerProxy2", "player is null when setJustCareStar.");
            return false;
        }
        return true;
    }

    @Override
    public boolean cancelJustCareStar() {
        LogUtil.i("PlayerProxy2", "########### cancelJustCareStar: ", mPlayer);
        if (mPlayer != null) {
            if (!mPlayer.cancelJustCareStar()) {
                LogUtil.e("PlayerProxy2", "player is not allowed to cancelJustCareStar.");
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
    @Override
    public boolean setJustCareStarData(List<StarInfoPosition> mStarsInfoList, boolean mIsJustContinue) {
        if (mPlayer != null) {
            if (!mPlayer.setJustCareStarData(mStarsInfoList, mIsJustContinue)) {
                LogUtil.e("PlayerProxy2", "player is not allowed to set just care.");
                return false;
            }
        } else {
            LogUtil.i("PlayerProxy2", "player is null when setJustCareStar.");
            return false;
        }
        return true;
    }

    @Override
    public boolean seekPreviewSetCallback(ISeekPreviewCallback callback) {
        mSeekPreviewCallback = callback;
        return true;
    }

    @Override
    public boolean adSetCallback(IADCallback adCallback) {
        mADCallback = adCallback;
        return true;
    }

    @Override
    public boolean adSkip() {
        // The image wrapper and the player are both always asked, and neither result
        // short-circuits the other. The method returns true if either one skipped.
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adSkip();
        }
        boolean third = false;
        if (mPlayer != null) {
            third = mPlayer.adSkip();
            if (third) {
                // The loading timer resets only when the player handled the skip. The same holds
                // for enter and exit.
                mLoadingChecker.reset();
            }
        } else {
            LogUtil.e("PlayerProxy2", "player is null when skip ad.");
        }

        LogUtil.d("PlayerProxy2", "-- adSkip: imageSkip = ", hi, ", videoSkip = ", third);
        // adEndType becomes 4 only when the video ad skip succeeded. An image-only skip leaves it
        // unchanged.
        if (third) {
            adEndType = 4;
        }
        return hi || third;
    }

    @Override
    public boolean adEnter() {
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adEnter();
        }
        boolean third = false;
        if (mPlayer != null) {
            third = mPlayer.adEnter();
            if (third) {
                mLoadingChecker.reset();
            }
        } else {
            LogUtil.e("PlayerProxy2", "player is null when enter ad content.");
        }

        LogUtil.i("PlayerProxy2", "-- adEnter: imageEnter = ", hi, ", videoEnter = ", third);
        return hi || third;
    }

    @Override
    public boolean adExit() {
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adExit();
        }
        boolean third = false;
        if (mPlayer != null) {
            third = mPlayer.adExit();
            if (third) {
                mLoadingChecker.reset();
            }
        } else {
            LogUtil.e("PlayerProxy2", "player is null when exit ad content.");
        }

        LogUtil.i("PlayerProxy2", "-- adExit: imageExit = ", hi, ", videoExit = ", third);
        return hi || third;
    }

    @Override
    public boolean adPauseCancel() {
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adPauseCancel();
        }
        boolean third = false;
        if (mPlayer != null) {
            // Unlike skip, enter and exit, the pause-ad calls leave the loading checker untouched.
            third = mPlayer.adPauseCancel();
        } else {
            LogUtil.e("PlayerProxy2", "player is null when is pause ad cancel.");
        }

        LogUtil.i("PlayerProxy2", "-- adPauseCancel: hi = ", hi, ", third = ", third);
        return hi || third;
    }

    @Override
    public boolean adIsPauseShown() {
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adIsPauseShown();
        }
        boolean third = false;
        if (mPlayer != null) {
            third = mPlayer.adIsPauseShown();
        } else {
            LogUtil.e("PlayerProxy2", "player is null when is pause ad shown.");
        }

        LogUtil.i("PlayerProxy2", "-- adIsPauseShown: hi = ", hi, ", third = ", third);
        return hi || third;
    }

    /**
     * Forwards to the patch player, if there is one.
     *
     * @return the patch player's result, false without a patch player
     */
    @Override
    public boolean startPatchAfterPlayFloatAd() {
        LogUtil.i("PlayerProxy2", "startPatchAfterPlayFloatAd()");
        boolean result = false;
        if (mPatchPlayer != null) {
            result = mPatchPlayer.startPatchAfterPlayFloatAd();
        }
        return result;
    }

    @Override
    public boolean onBackKeyEvent(KeyEvent event) {
        // Without a player the back key is reported as not handled.
        if (mPlayer != null) {
           return mPlayer.onBackKeyEvent(event);
        }else {
            return false;
        }
    }

    @Override
    public boolean htSetCallback(IHTCallback callback) {
        mHTCallback = callback;
        return true;
    }

    @Override
    public boolean htSkipHeader(boolean skipHeader) {
        // Stored in the target first so the choice is kept with no player. The method returns
        // false in that case.
        mTargetInfo.ht.skipHeader = skipHeader;

        if (mPlayer != null) {
            return mPlayer.htSkipHeader(skipHeader);
        }

        LogUtil.i("PlayerProxy2", "player is null when skip header.");
        return false;
    }

    @Override
    public boolean htSkipTail(boolean skipTail) {
        mTargetInfo.ht.skipTail = skipTail;

        if (mPlayer != null) {
            return mPlayer.htSkipTail(skipTail);
        }

        LogUtil.i("PlayerProxy2", "player is null when skip tail.");
        return false;
    }

    @Override
    public boolean ktvSetCallback(IKTVCallback callback) {
        mKTVCallback = callback;
        return true;
    }

    @Override
    public boolean ktvEnableCamera(boolean enable) {
        // Each KTV switch is stored in the target before forwarding and is kept when there is no
        // player.
        mTargetInfo.ktv.enableCamera = enable;

        if (mPlayer != null) {
            return mPlayer.ktvEnableCamera(enable);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv enable camera.");
        return false;
    }

    @Override
    public boolean ktvEnableScore(boolean enable) {
        mTargetInfo.ktv.enableScore = enable;

        if (mPlayer != null) {
            return mPlayer.ktvEnableScore(enable);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv enable score.");
        return false;
    }

    @Override
    public boolean ktvEnableOrigin(boolean enable) {
        mTargetInfo.ktv.enableOrigin = enable;

        if (mPlayer != null) {
            return mPlayer.ktvEnableOrigin(enable);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv enable origin.");
        return false;
    }

    @Override
    public boolean ktvSetEffect(int effect) {
        // An invalid effect is only logged and is still stored and forwarded. Pitch and the
        // volumes are instead rejected before the target changes.
        if (!Tools.isValidKTVEffect(effect)) {
            LogUtil.e("PlayerProxy2", "set invalid ktv soft  effect: ", effect);
        }
        mTargetInfo.ktv.effect = effect;

        if (mPlayer != null) {
            return mPlayer.ktvSetEffect(effect);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv set effect.");
        return false;
    }

    @Override
    public boolean ktvSetPitch(int pitch) {
        // An invalid pitch returns false without touching mTargetInfo.
        if (!Tools.isValidKTVPitch(pitch)) {
            LogUtil.e("PlayerProxy2", "set invalid ktv pitch: ", pitch);
            return false;
        }

        mTargetInfo.ktv.pitch = pitch;

        if (mPlayer != null) {
            return mPlayer.ktvSetPitch(pitch);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv set pitch.");
        return false;
    }

    @Override
    public boolean ktvSetMicVolume(int micVolume) {
        if (!Tools.isValidKTVMicVolume(micVolume)) {
            LogUtil.e("PlayerProxy2", "set invalid ktv mic volume: ", micVolume);
            return false;
        }

        mTargetInfo.ktv.volMic = micVolume;

        if (mPlayer != null) {
            return mPlayer.ktvSetMicVolume(micVolume);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv set mic volume.");
        return false;
    }

    @Override
    public boolean ktvSetMusicVolume(int musicVolume) {
        if (!Tools.isValidKTVMusicVolume(musicVolume)) {
            LogUtil.e("PlayerProxy2", "set invalid ktv music volume: ", musicVolume);
            return false;
        }

        mTargetInfo.ktv.volMusic = musicVolume;

        if (mPlayer != null) {
            return mPlayer.ktvSetMusicVolume(musicVolume);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv set music volume.");
        return false;
    }

    @Override
    public boolean ktvRecordStart() {
        TargetInfo target = mTargetInfo;

        // recordState 22 is written before the player check, so it is kept even with no player.
        target.ktv.recordState = 22;

        if (mPlayer != null) {
            boolean ret = mPlayer.ktvRecordStart();
            // needAutoStart is evaluated first, and start() runs only if the player also accepted
            // the record start.
            if (Tools.needAutoStart(target, mPlayerInfo, mADInfo) && ret) {
                LogUtil.w("PlayerProxy2", "call ktvRecordStart and auto start.");

                start();
            }

            return ret;
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv record start.");
        return false;
    }

}
