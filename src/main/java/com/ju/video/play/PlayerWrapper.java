package com.ju.video.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.BufferingChecker;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.adpter.Releasable;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IError;
import com.ju.video.play.interfaces.IExtraCallback;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IHealthCallback;
import com.ju.video.play.interfaces.IKTVCallback;
import com.ju.video.play.interfaces.ILanguageCallback;
import com.ju.video.play.interfaces.ILiveRoomCallback;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISoundCallback;
import com.ju.video.play.interfaces.IStarInfoCallback;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.ExtraCommand;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.Sound;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.StreamInfo;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.models.ADList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of every player of a license. The public controller methods record the wanted state in
 * mTargetInfo; the subclass only implements the "_" steps for its own engine and reports back
 * through the protected on* methods, which keep mPlayerInfo current and inform the callbacks with
 * this wrapper as the source.
 *
 * @param <S> stream type of the engine
 * @param <M> media type of the engine
 * @param <V> view shown in the container
 * @param <P> engine player
 * @param <E> engine error
 */
public abstract class PlayerWrapper<S, M, V, P, E extends IError> implements IPlayerWrapper, Releasable.Callback {
    private static final String TAG = "PlayerWrapper2";

    /**
     * Position tolerance (ms) before a prepared player is moved to the target position.
     */
    private static final int SEEK_TOLERANCE = 1000;

    /**
     * Longest wait (ms) for an asynchronous fixMedia.
     */
    private static final int FIX_MEDIA_TIMEOUT = 10 * 1000;

    protected final Context mContext;
    protected final FrameLayout mContainer;
    protected final StatisticsManager mStatistics;
    protected final PlayAbility mAbility;
    /**
     * Main-thread handler; position polling and async media fixing report through it.
     */
    protected final Handler mVideoHandler = new Handler(Looper.getMainLooper());
    protected final BufferingChecker mBufferingChecker = new BufferingChecker();

    protected M mMedia;
    protected P mPlayer;
    protected V mView;

    protected final TargetInfo mTargetInfo = new TargetInfo();
    protected final PlayerInfo mPlayerInfo = new PlayerInfo();
    protected final StreamInfo mStreamInfo = new StreamInfo();
    protected final ADInfo mADInfo = new ADInfo();
    protected final HTInfo mHTInfo = new HTInfo();
    protected ADList mADlist;
    protected ADManager mAdManager;
    protected boolean isVertical = false;
    protected int resumeType = -1;

    private IPlayerCallback mCallback;
    private IStreamCallback mStreamCallback;
    private ISoundCallback mSoundCallback;
    private ILanguageCallback mLanguageCallback;
    private IStarInfoCallback mStarInfoCallback;
    private ISeekPreviewCallback mSeekPreviewCallback;
    private ILiveRoomCallback mLiveRoomCallback;
    private IADCallback mADCallback;
    private IHTCallback mHTCallback;
    private IKTVCallback mKTVCallback;
    private IExtraCallback mExtraCallback;
    private IHealthCallback mHealthCallback;

    /**
     * Counts media preparations; a fixed media that arrives for an older one is dropped.
     */
    private int mPrepareSerial = 0;
    private int mPrePosition = -1;

    private final Runnable mUpdatePositionTask = new Runnable() {
        @Override
        public void run() {
            updatePosition();
        }
    };

    public PlayerWrapper(Context context, FrameLayout container, StatisticsManager statisticsManager) {
        mContext = context;
        mContainer = container;
        mStatistics = statisticsManager;
        mAbility = PlayAdapter.getInstance().getPlayAbility();
        mPlayerInfo.state = 1;
        mBufferingChecker.setCallback(new BufferingChecker.Callback() {
            @Override
            public void onBuffering(boolean buffering, int percent, int reason) {
                onBufferingChanged(buffering, reason, percent);
            }
        });
    }

    // ------------------------------------------------------------------ engine steps

    public abstract String getLicense();

    protected abstract void doPrepareEnv(M media);

    protected abstract void doReleaseEnv();

    protected abstract M fixMedia(MediaInfo media);

    protected abstract S fixStream(Stream stream);

    /**
     * Engine stream back to the common stream; engines whose stream type is Stream use it as is.
     */
    protected Stream fixStream(S stream) {
        return stream instanceof Stream ? (Stream) stream : null;
    }

    protected abstract void _prepare(M media);

    protected abstract void _start();

    protected abstract void _pause();

    protected abstract void _stop();

    protected abstract void _release();

    protected abstract void _seek(int position);

    protected abstract int _getPosition();

    protected abstract int _getDuration();

    protected abstract int _adDuration();

    protected abstract boolean _adEnter();

    protected abstract boolean _adExit();

    protected abstract boolean _adIsPauseShown();

    protected abstract boolean _adNeedUpdatePosition();

    protected abstract boolean _adPauseCancel();

    protected abstract int _adPosition();

    protected abstract boolean _adSkip();

    protected abstract boolean _streamSwitch(S stream);

    protected boolean _refresh() {
        return false;
    }

    protected boolean _setSpeed(int speed) {
        return false;
    }

    protected boolean _setVolume(float volume) {
        return false;
    }

    /**
     * -1 not supported, 0 reported later by the SDK, 1 supported.
     */
    protected int _isSupportSetSpeed() {
        return -1;
    }

    protected boolean _languageSwitch(LanguageInfo language) {
        return false;
    }

    protected boolean _setJustCareStar(String star) {
        return false;
    }

    protected boolean _cancelJustCareStar() {
        return false;
    }

    /**
     * Milliseconds left before the mid ad, or -1 when none is coming.
     */
    protected int _getMidAdAdvanceDownCount() {
        return -1;
    }

    protected boolean needFixMediaAsync() {
        return false;
    }

    protected boolean supportSlaveMode() {
        return false;
    }

    protected boolean supportSwitchMedia() {
        return false;
    }

    protected boolean currentLicenseSupportSpeed() {
        return false;
    }

    protected int getMsgUpdatePositionInterval() {
        return 1000;
    }

    protected int getVerticalAbility() {
        return mAbility.getJhkVerticalShortVideoResolution();
    }

    protected ErrorInfo fixError(E error) {
        return error.translate();
    }

    // ------------------------------------------------------------------ controller

    @Override
    public boolean setCallback(IPlayerCallback callback) {
        mCallback = callback;
        return true;
    }

    @Override
    public boolean setMedia(MediaInfo mediaInfo) {
        LogUtil.i(TAG, "setMedia: ", this, " ", mediaInfo);
        mTargetInfo.setMediaInfo(mediaInfo);
        mHTInfo.setMediaInfo(mediaInfo);
        if (mStatistics != null) {
            mStatistics.mediaChanged(mediaInfo);
        }
        IHTCallback htCallback = mHTCallback;
        if (htCallback != null) {
            htCallback.onHTInfoChanged(this, mHTInfo);
        }
        return true;
    }

    @Override
    public boolean setRatio(int ratioId) {
        mTargetInfo.ratio = ratioId;
        mPlayerInfo.ratio = ratioId;
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onRatioChanged(this, ratioId);
        }
        return true;
    }

    @Override
    public boolean start() {
        LogUtil.i(TAG, "start: ", this, " state=", Tools.getPlayerStateString(mPlayerInfo.state));
        if (!MediaInfo.isValid(mTargetInfo.media)) {
            LogUtil.e(TAG, "start, but target media is invalid.");
            return false;
        }
        mTargetInfo.state = 5;
        if (mMedia == null) {
            if (!mPlayerInfo.isPreparingState()) {
                prepareFixMedia(new MediaInfo(mTargetInfo.media));
            }
            return true;
        }
        int state = mPlayerInfo.state;
        if (state == 4 || state == 6 || state == 7) {
            _start();
        }
        return true;
    }

    @Override
    public boolean pause() {
        LogUtil.i(TAG, "pause: ", this, " state=", Tools.getPlayerStateString(mPlayerInfo.state));
        mTargetInfo.state = 6;
        if (mMedia != null && (mPlayerInfo.state == 5 || mPlayerInfo.state == 4)) {
            _pause();
        }
        return true;
    }

    @Override
    public boolean preload() {
        if (!MediaInfo.isValid(mTargetInfo.media)) {
            LogUtil.e(TAG, "preload, but target media is invalid.");
            return false;
        }
        mTargetInfo.state = 4;
        if (mMedia == null && !mPlayerInfo.isPreparingState()) {
            prepareFixMedia(new MediaInfo(mTargetInfo.media));
        }
        return true;
    }

    @Override
    public boolean refresh() {
        return mMedia != null && _refresh();
    }

    @Override
    public boolean seek(int seekVal) {
        mTargetInfo.position = seekVal;
        if (seekVal < 0 || mMedia == null || !Tools.isPlaybackState(mPlayerInfo.state)) {
            // Applied once the player is prepared.
            return true;
        }
        mHTInfo.doManualSeek();
        mBufferingChecker.seekResetState(seekVal);
        _seek(seekVal);
        return true;
    }

    @Deprecated
    @Override
    public boolean stop(boolean isKeep) {
        LogUtil.i(TAG, "stop: ", this, " keep=", isKeep);
        mTargetInfo.state = 1;
        mPrepareSerial++;
        _stopUpdatePosition();
        mBufferingChecker.stop();
        if (mMedia != null && mPlayer != null) {
            _stop();
        }
        mMedia = null;
        mPrePosition = -1;
        if (mPlayerInfo.state != 1) {
            onStateChanged(1, 0);
        }
        return true;
    }

    @Override
    public boolean stop() {
        return stop(false);
    }

    @Override
    public boolean setSlaveMode(boolean isSlave) {
        mTargetInfo.slave = isSlave && supportSlaveMode();
        return mTargetInfo.slave == isSlave;
    }

    @Override
    public boolean setVolume(float volume) {
        if (!Tools.isValidVolume(volume)) {
            return false;
        }
        mTargetInfo.volume = volume;
        if (mPlayer == null) {
            return true;
        }
        mPlayerInfo.volume = volume;
        return _setVolume(volume);
    }

    @Override
    public boolean release() {
        LogUtil.i(TAG, "release: ", this);
        if (mTargetInfo.state != 1) {
            stop();
        }
        mVideoHandler.removeCallbacksAndMessages(null);
        mBufferingChecker.release();
        if (mPlayer != null) {
            _release();
        }
        detachView();
        if (mPlayer != null || mView != null) {
            doReleaseEnv();
        }
        mADlist = null;
        mAdManager = null;
        return true;
    }

    @Override
    public boolean setSpeed(int speed) {
        if (!Tools.isValidSpeed(speed)) {
            return false;
        }
        setTargetSpeed(speed);
        if (mMedia == null || !Tools.isPlaybackState(mPlayerInfo.state)) {
            return true;
        }
        if (mPlayerInfo.speed == speed) {
            return true;
        }
        boolean result = _setSpeed(speed);
        if (result) {
            onSpeedChanged(speed);
        }
        return result;
    }

    public void setTargetSpeed(int speed) {
        mTargetInfo.speed = speed;
    }

    /**
     * Normal speed is always allowed; other speeds when the engine does not refuse them.
     */
    public boolean canSetSpeed(int speed) {
        return Tools.isValidSpeed(speed) && (speed == 100 || (mTargetInfo.supportSpeed && _isSupportSetSpeed() >= 0));
    }

    @Override
    public boolean loginAvoidAD(Stream stream) {
        return false;
    }

    public boolean setIsBuy(boolean isBuy) {
        mTargetInfo.media.isBuy = isBuy;
        if (mMedia instanceof MediaInfo) {
            ((MediaInfo) mMedia).isBuy = isBuy;
        }
        return true;
    }

    public void setADList(ADList adList) {
        mADlist = adList;
    }

    public void setAdManager(ADManager adManager) {
        mAdManager = adManager;
    }

    public void onBufferTimeout() {
        LogUtil.w(TAG, "buffer timeout: ", this);
        _stopUpdatePosition();
        mBufferingChecker.stop();
    }

    public int getResumePlayType() {
        return resumeType;
    }

    public boolean tryFastLaunch(MediaInfo media) {
        return false;
    }

    public void doPrepareSdk(MediaInfo media) {
        LogUtil.d(TAG, "doPrepareSdk: ", getLicense());
    }

    public boolean supportTsPreload() {
        return false;
    }

    public void doPreload(MediaInfo media) {
        LogUtil.d(TAG, "doPreload not supported: ", getLicense());
    }

    public void cancelPreload(MediaInfo media) {
        LogUtil.d(TAG, "cancelPreload not supported: ", getLicense());
    }

    public void resetPreload() {
    }

    public boolean isPreloadMedia() {
        return false;
    }

    public boolean canSwitchMedia(MediaInfo source) {
        return supportSwitchMedia() && source != null && TextUtils.equals(source.license, getLicense());
    }

    /**
     * Plays another media of the same license on the prepared engine.
     */
    public void switchMedia(MediaInfo mediaInfo) {
        LogUtil.i(TAG, "switchMedia: ", mediaInfo);
        _stopUpdatePosition();
        mTargetInfo.setMediaInfo(mediaInfo);
        mTargetInfo.state = 5;
        mHTInfo.reset();
        mHTInfo.setMediaInfo(mediaInfo);
        if (mStatistics != null) {
            mStatistics.mediaChanged(mediaInfo);
        }
        mPlayerInfo.firstFrameStart = false;
        mPrePosition = -1;
        prepareFixMedia(new MediaInfo(mediaInfo));
    }

    public void resizeLayout(ViewGroup.LayoutParams lp) {
        if (mView instanceof View) {
            ((View) mView).requestLayout();
        }
    }

    public int doGetPosition() {
        if (mMedia != null && mPlayer != null && Tools.isPlaybackState(mPlayerInfo.state)) {
            return _getPosition();
        }
        return mPlayerInfo.position;
    }

    public int doGetDuration() {
        if (mMedia != null && mPlayer != null && Tools.isPlaybackState(mPlayerInfo.state)) {
            return _getDuration();
        }
        return mPlayerInfo.duration;
    }

    // ------------------------------------------------------------------ streams, sound, language

    @Override
    public boolean streamSetCallback(IStreamCallback callback) {
        mStreamCallback = callback;
        return true;
    }

    @Override
    public boolean streamSwitch(Stream streamToSwitch) {
        if (!Tools.isValidStream(streamToSwitch)) {
            return false;
        }
        mTargetInfo.setStream(streamToSwitch);
        if (mMedia == null || !Tools.isPlaybackState(mPlayerInfo.state)) {
            // Used when the media is prepared.
            return true;
        }
        Stream current = mStreamInfo.getSwitched();
        if (current != null && TextUtils.equals(current.definition, streamToSwitch.definition)) {
            return true;
        }
        S stream = fixStream(new Stream(streamToSwitch));
        if (mStatistics != null) {
            mStatistics.switchStream(mPlayerInfo.position);
        }
        onStreamSwitching(streamToSwitch);
        return _streamSwitch(stream);
    }

    @Override
    public boolean soundSetCallback(ISoundCallback callback) {
        mSoundCallback = callback;
        return true;
    }

    @Override
    public boolean soundSwitch(Sound soundToSwitch) {
        return false;
    }

    @Override
    public boolean languageSetCallback(ILanguageCallback languageCallback) {
        mLanguageCallback = languageCallback;
        return true;
    }

    @Override
    public boolean languageSwitch(LanguageInfo languageInfo) {
        if (languageInfo == null) {
            return false;
        }
        mTargetInfo.language.set(languageInfo);
        return mMedia != null && _languageSwitch(languageInfo);
    }

    @Override
    public boolean liveRoomSetCallback(ILiveRoomCallback roomCallback) {
        mLiveRoomCallback = roomCallback;
        return true;
    }

    @Override
    public boolean liveRoomSwitch(LiveRoomInfo liveRoomInfo) {
        return false;
    }

    @Override
    public boolean starInfoSetCallback(IStarInfoCallback callback) {
        mStarInfoCallback = callback;
        return true;
    }

    @Override
    public boolean setJustCareStar(String starId) {
        boolean result = _setJustCareStar(starId);
        if (result) {
            mHTInfo.doJustCare();
        }
        return result;
    }

    @Override
    public boolean cancelJustCareStar() {
        boolean result = _cancelJustCareStar();
        if (result) {
            mHTInfo.cancelJustCare();
        }
        return result;
    }

    @Override
    public boolean setJustCareStarData(List<StarInfoPosition> list, boolean isUpdate) {
        return false;
    }

    @Override
    public boolean seekPreviewSetCallback(ISeekPreviewCallback callback) {
        mSeekPreviewCallback = callback;
        return true;
    }

    @Override
    public boolean healthSetCallback(IHealthCallback callback) {
        mHealthCallback = callback;
        return true;
    }

    // ------------------------------------------------------------------ header / tail

    @Override
    public boolean htSetCallback(IHTCallback callback) {
        mHTCallback = callback;
        return true;
    }

    @Override
    public boolean htSkipHeader(boolean skipHeader) {
        mTargetInfo.ht.skipHeader = skipHeader;
        return true;
    }

    @Override
    public boolean htSkipTail(boolean skipTail) {
        mTargetInfo.ht.skipTail = skipTail;
        return true;
    }

    // ------------------------------------------------------------------ ads

    @Override
    public boolean adSetCallback(IADCallback adCallback) {
        mADCallback = adCallback;
        return true;
    }

    @Override
    public boolean adEnter() {
        return mMedia != null && _adEnter();
    }

    @Override
    public boolean adExit() {
        return mMedia != null && _adExit();
    }

    @Override
    public boolean adSkip() {
        return mMedia != null && _adSkip();
    }

    @Override
    public boolean adPauseCancel() {
        return mMedia != null && _adPauseCancel();
    }

    @Override
    public boolean adIsPauseShown() {
        return mMedia != null && _adIsPauseShown();
    }

    @Override
    public boolean startPatchAfterPlayFloatAd() {
        return false;
    }

    @Override
    public boolean onBackKeyEvent(KeyEvent event) {
        return false;
    }

    // ------------------------------------------------------------------ karaoke

    @Override
    public boolean ktvSetCallback(IKTVCallback callback) {
        mKTVCallback = callback;
        return true;
    }

    @Override
    public boolean ktvEnableCamera(boolean enable) {
        mTargetInfo.ktv.enableCamera = enable;
        return false;
    }

    @Override
    public boolean ktvSetEffect(int id) {
        mTargetInfo.ktv.effect = id;
        return false;
    }

    @Override
    public boolean ktvSetPitch(int pitch) {
        mTargetInfo.ktv.pitch = pitch;
        return false;
    }

    @Override
    public boolean ktvRecordStart() {
        return false;
    }

    @Override
    public boolean ktvRecordPause() {
        return false;
    }

    @Override
    public boolean ktvRecordStop() {
        return false;
    }

    @Override
    public boolean ktvEnableOrigin(boolean enabled) {
        mTargetInfo.ktv.enableOrigin = enabled;
        return false;
    }

    @Override
    public boolean ktvSetMicVolume(int volume) {
        mTargetInfo.ktv.volMic = volume;
        return false;
    }

    @Override
    public boolean ktvSetMusicVolume(int volume) {
        mTargetInfo.ktv.volMusic = volume;
        return false;
    }

    @Override
    public boolean ktvEnableScore(boolean enabled) {
        mTargetInfo.ktv.enableScore = enabled;
        return false;
    }

    // ------------------------------------------------------------------ extras

    @Override
    public boolean setExtraCallback(IExtraCallback callback) {
        mExtraCallback = callback;
        return true;
    }

    @Override
    public boolean setExtraCommand(ExtraCommand extraCommandData) {
        return false;
    }

    @Override
    public boolean startVideoSkin(int errorId, String errorMessage) {
        return false;
    }

    @Override
    public boolean stopVideoSkin() {
        return false;
    }

    @Override
    public boolean initAiPic() {
        return false;
    }

    @Override
    public boolean startAiPic(String flag, boolean active) {
        return false;
    }

    // ------------------------------------------------------------------ preparing

    /**
     * Turns the common media into the engine media (on a worker thread when the engine needs it),
     * prepares the engine environment once and starts preparing the media.
     */
    protected void prepareFixMedia(final MediaInfo media) {
        LogUtil.i(TAG, "prepareFixMedia: ", this, " ", media);
        final int serial = ++mPrepareSerial;
        mPlayerInfo.media.set(media);
        onStateChanged(2, 0);
        if (mStatistics != null) {
            mStatistics.fixMedia(true);
        }
        if (!needFixMediaAsync()) {
            onMediaFixed(serial, fixMedia(media));
            return;
        }
        // Whichever comes first, the fixed media or the timeout, is used; the other is dropped.
        final AtomicBoolean done = new AtomicBoolean(false);
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (done.compareAndSet(false, true)) {
                    LogUtil.w(TAG, "fix media timeout: ", PlayerWrapper.this);
                    onMediaFixed(serial, fixMedia2(media));
                }
            }
        };
        mVideoHandler.postDelayed(timeout, FIX_MEDIA_TIMEOUT);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final M fixed = fixMedia(media);
                mVideoHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done.compareAndSet(false, true)) {
                            mVideoHandler.removeCallbacks(timeout);
                            onMediaFixed(serial, fixed);
                        }
                    }
                });
            }
        }, "PlayerWrapper-fixMedia").start();
    }

    /**
     * Media used when the asynchronous fixMedia takes too long; null reports an error.
     */
    protected M fixMedia2(MediaInfo media) {
        return null;
    }

    private void onMediaFixed(int serial, M media) {
        if (serial != mPrepareSerial || !mTargetInfo.isPlaybackState()) {
            LogUtil.w(TAG, "media fixed, but the player has stopped or moved on: ", this);
            return;
        }
        if (mStatistics != null) {
            mStatistics.fixMedia(false);
        }
        if (media == null) {
            LogUtil.e(TAG, "fix media failed: ", this);
            onStateChanged(-1, -3);
            return;
        }
        mMedia = media;
        if (mPlayer == null) {
            doPrepareEnv(media);
            attachView();
        }
        mBufferingChecker.resetState();
        onStateChanged(3, 0);
        if (mStatistics != null) {
            mStatistics.playerCreate();
        }
        _prepare(media);
    }

    /**
     * Runs when the engine reports prepared: applies the target settings and the target state.
     */
    protected void handlePreparedInternal() {
        final TargetInfo target = mTargetInfo;
        if (target.volume != mPlayerInfo.volume && Tools.isValidVolume(target.volume)) {
            mPlayerInfo.volume = target.volume;
            _setVolume(target.volume);
        }
        int position = target.position;
        if (target.ht.skipHeader && mHTInfo.headerTime > 0 && position < mHTInfo.headerTime
                && !mHTInfo.hasSkipHeader) {
            position = mHTInfo.headerTime;
            mHTInfo.hasSkipHeader = true;
            IHTCallback htCallback = mHTCallback;
            if (htCallback != null) {
                htCallback.onHTSkipped(this, true);
            }
        }
        if (position > 0 && Math.abs(_getPosition() - position) > SEEK_TOLERANCE) {
            _seek(position);
        }
        if (target.speed != 100 && Tools.isValidSpeed(target.speed) && _isSupportSetSpeed() >= 0 && _setSpeed(target.speed)) {
            onSpeedChanged(target.speed);
        }
        // A listener may already have started or paused the player on the prepared report.
        if (mPlayerInfo.state != 4) {
            return;
        }
        switch (target.state) {
            case 5:
                _start();
                break;
            case 6:
                _pause();
                break;
            default:
                break;
        }
    }

    /**
     * Speed support of a stream of the current media.
     */
    protected void setStreamSpeed(Stream stream) {
        if (stream == null) {
            return;
        }
        stream.isSupportSpeed = currentMediaSupportSpeed() && mAbility.getSupportSpeed();
        stream.speedMax = stream.isSupportSpeed ? mAbility.getMaxSpeed() : 100;
    }

    protected boolean currentMediaSupportSpeed() {
        return mTargetInfo.supportSpeed && currentLicenseSupportSpeed();
    }

    // ------------------------------------------------------------------ position polling

    protected void _resumeUpdatePosition(int delay) {
        mVideoHandler.removeCallbacks(mUpdatePositionTask);
        mVideoHandler.postDelayed(mUpdatePositionTask, Math.max(delay, 0));
    }

    protected void _resumeUpdateSeekingPosition(int delay) {
        _resumeUpdatePosition(delay);
    }

    protected void _stopUpdatePosition() {
        mVideoHandler.removeCallbacks(mUpdatePositionTask);
    }

    private void updatePosition() {
        if (mMedia == null || mPlayer == null || !Tools.isPlaybackState(mPlayerInfo.state)) {
            return;
        }
        int position = _getPosition();
        int duration = _getDuration();
        onPositionChanged(duration, position);
        if (_adNeedUpdatePosition()) {
            IADCallback adCallback = mADCallback;
            if (adCallback != null) {
                adCallback.onADPositionChanged(this, _adPosition(), _adDuration());
            }
        }
        int downCount = _getMidAdAdvanceDownCount();
        if (downCount >= 0 && mADCallback != null) {
            mADCallback.onMidADAdvanceDownCount(this, downCount / 1000);
        }
        if (mTargetInfo.ht.skipTail && mHTInfo.canSkipTail(position, mPrePosition)) {
            mHTInfo.hasSkipTail = true;
            mPrePosition = position;
            IHTCallback htCallback = mHTCallback;
            if (htCallback != null) {
                htCallback.onHTSkipped(this, false);
            }
            onStateChanged(7, 0);
            return;
        }
        mPrePosition = position;
        if (mPlayerInfo.state == 5) {
            _resumeUpdatePosition(getMsgUpdatePositionInterval());
        }
    }

    // ------------------------------------------------------------------ reports from the engine

    protected void onStateChanged(int state, int extra) {
        onStateChanged(state, new ErrorInfo(getLicense(), extra));
    }

    protected void onStateChanged(int state, ErrorInfo error) {
        LogUtil.i(TAG, "onStateChanged: ", this, " ", Tools.getPlayerStateString(state), " ", error);
        mPlayerInfo.state = state;
        mPlayerInfo.error.set(error);
        mBufferingChecker.onPlayerStateChanged(state);
        if (mStatistics != null) {
            mStatistics.stateChanged(state, mPlayerInfo.position);
        }
        switch (state) {
            case 5:
                _resumeUpdatePosition(0);
                break;
            case 6:
                _stopUpdatePosition();
                updatePositionOnce();
                break;
            case 7:
                _stopUpdatePosition();
                mTargetInfo.position = -1;
                break;
            case -1:
            case 1:
                _stopUpdatePosition();
                mPlayerInfo.seeking = false;
                mPlayerInfo.switching = false;
                break;
            default:
                break;
        }
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onStateChanged(this, state, error);
        }
        if (state == 4) {
            handlePreparedInternal();
        }
    }

    private void updatePositionOnce() {
        if (mMedia != null && mPlayer != null) {
            onPositionChanged(_getDuration(), _getPosition());
        }
    }

    protected void onInfoMessage(int what, Object data) {
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onInfoMessage(this, what, data);
        }
    }

    protected void onSeekStateChanged(boolean isSeeking) {
        mPlayerInfo.seeking = isSeeking;
        if (mStatistics != null) {
            mStatistics.seekChanged(isSeeking, mPlayerInfo.position);
        }
        if (isSeeking) {
            mBufferingChecker.seek();
            _resumeUpdateSeekingPosition(getMsgUpdatePositionInterval());
        } else {
            // The target position has been reached and is not applied again.
            mTargetInfo.position = -1;
            mHTInfo.cancelManualSeek();
            if (mPlayerInfo.state == 5) {
                _resumeUpdatePosition(0);
            }
        }
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onSeekStateChanged(this, isSeeking);
        }
    }

    protected void onFirstFrameStart() {
        mPlayerInfo.firstFrameStart = true;
        mBufferingChecker.onFirstFrameStart();
        if (mStatistics != null) {
            mStatistics.firstFrame(false, mPlayerInfo.position);
        }
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onFirstFrameStart(this, false);
        }
    }

    protected void onVideoSizeChanged(int width, int height) {
        mPlayerInfo.videoWidth = width;
        mPlayerInfo.videoHeight = height;
        if (mStatistics != null) {
            mStatistics.videoSizeChanged(width, height);
        }
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onVideoSizeChanged(this, width, height);
        }
    }

    protected void onBufferingChanged(boolean isBuffering, int msgType, int extra) {
        mPlayerInfo.buffering = isBuffering;
        mPlayerInfo.bufferingPercent = extra;
        if (mStatistics != null) {
            mStatistics.loadingChanged(isBuffering, mPlayerInfo.position);
        }
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onBufferingChanged(this, isBuffering, extra);
        }
    }

    protected void onPositionChanged(int duration, int position) {
        mPlayerInfo.duration = duration;
        mPlayerInfo.position = position;
        mBufferingChecker.onPositionChanged(position, duration);
        if (mStatistics != null) {
            mStatistics.onPositionChanged(position);
        }
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onPositionChanged(this, duration, position);
        }
        if (mPlayerInfo.previewing && mPlayerInfo.previewLimit > 0 && position >= mPlayerInfo.previewLimit
                && mTargetInfo.state != 6) {
            // the preview's end: the player stops at its limit and tells its callers (INFO_PREVIEW_LIMIT)
            pause();
            onInfoMessage(3, "PREVIEW_COMPLETE");
        }
    }

    protected void onSpeedChanged(int speed) {
        mPlayerInfo.speed = speed;
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onSpeedChanged(this, speed);
        }
    }

    protected void onSpeedSupportChanged(boolean isSupport, int[] speeds) {
        mPlayerInfo.speedSupported = speeds;
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onSpeedSupportChanged(this, isSupport, speeds);
        }
    }

    protected void onPreviewStateChanged(boolean isPreview, int limit, String type) {
        LogUtil.i(TAG, "onPreviewStateChanged: ", isPreview, " ", limit, " ", type);
        mPlayerInfo.previewing = isPreview;
        mPlayerInfo.previewLimit = limit;
        IPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onPreviewStateChanged(this, isPreview, limit);
        }
    }

    protected void doOnStreamListUpdated(List<Stream> streams) {
        mStreamInfo.clear();
        if (streams != null) {
            for (Stream stream : streams) {
                setStreamSpeed(stream);
                mStreamInfo.add(stream);
            }
        }
        IStreamCallback callback = mStreamCallback;
        if (callback != null) {
            callback.onStreamInfoUpdated(this, new ArrayList<>(mStreamInfo));
        }
    }

    protected void onStreamSwitching(Stream stream) {
        if (stream == null) {
            return;
        }
        mStreamInfo.setSwitching(stream);
        mPlayerInfo.switching = true;
        IStreamCallback callback = mStreamCallback;
        if (callback != null) {
            callback.onStreamSwitching(this, stream);
        }
    }

    protected void onStreamSwitched(Stream stream) {
        if (stream == null) {
            return;
        }
        mStreamInfo.setSwitched(stream);
        mPlayerInfo.switching = false;
        if (mStatistics != null) {
            mStatistics.streamChanged(stream);
        }
        IStreamCallback callback = mStreamCallback;
        if (callback != null) {
            callback.onStreamSwitched(this, stream);
        }
    }

    // ------------------------------------------------------------------ view and release

    private void attachView() {
        if (mView instanceof View && mContainer != null) {
            View view = (View) mView;
            if (view.getParent() == null) {
                mContainer.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private void detachView() {
        if (mView instanceof View) {
            View view = (View) mView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    @Override
    public void onReleaseBegin(Object player) {
        LogUtil.i(TAG, "release begin: ", player, " of ", this);
        if (mStatistics != null) {
            mStatistics.releaseLastPlayer(getLicense(), true);
        }
    }

    @Override
    public void onReleaseEnd(Object player, int reason) {
        LogUtil.i(TAG, "release end: ", player, " of ", this, " reason=", reason);
        if (mStatistics != null) {
            mStatistics.releaseLastPlayer(getLicense(), false);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }
}
