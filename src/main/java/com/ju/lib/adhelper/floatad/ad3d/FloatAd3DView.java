/*
 * Plays one floating video ad in a child video view and reports its life cycle through AdHelper
 * logs. playFloatAd stores the ad, its listener and the container view. It then calls
 * handleFloatAd3D, which validates the ad, wires the player callbacks, takes audio focus and
 * starts loading the URL; setup and playback failures go through handleVideoError. Natural end,
 * timeout, remote-key close and click each go through handleVideoFinish, which acts only on its
 * first call and posts a runnable that releases the player and notifies the listener. Buffering
 * callbacks, a main-thread Handler and one-shot flags share state to measure stalls and to send
 * the duration and stop reports once per instance.
 */
package com.ju.lib.adhelper.floatad.ad3d;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.AdUtils;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.floatad.FloatAdAnimListener;
import com.ju.lib.adhelper.floatad.FloatAdInterface;
import com.ju.lib.adhelper.floatad.FloatAdListener;
import com.ju.lib.adhelper.floatad.FloatAdScaleListener;
import com.ju.lib.adhelper.util.AudioTools;
import com.ju.lib.adhelper.util.Utils;
import com.ju.lib.adhelper.view.ScaleFrameLayout;
import com.ju.lib.utils.log.LogUtil;

import java.util.UUID;

/**
 * <p>Description:悬浮窗广告的3D容器View</p>
 */
@SuppressWarnings("unused")
public class FloatAd3DView extends ScaleFrameLayout implements FloatAdInterface {

    private final String TAG = "FloatAd3DView";

    /**
     * 该播放器的 UUID
     */
    private String mUuid;

    /**
     * Number of one-second checks that may find the playback position unchanged before the ad
     * fails as a bad network, so a stall of about three seconds ends playback.
     */
    private static final int MAX_RETRY_TIME = 3;

    /**
     * 最大播放时间为 35 秒.
     */
    private final int MaxPlayTime = 35 * 1000;
    /**
     * Message codes for mHandler: MSG_TIME_OUT ends the ad as a timeout, MSG_CHECK_POSITION polls
     * the position during buffering, and MSG_CHECK_BLOCK allows stalls to be counted after the
     * first frame.
     */
    private static final int MSG_TIME_OUT = 1000;
    private static final int MSG_CHECK_POSITION = 1002;
    private static final int MSG_CHECK_BLOCK = 1003;
    /**
     * Runs on the main looper, so player callbacks, key handling and these messages touch the
     * view's state on one thread; release clears every pending message and callback here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIME_OUT:
                    LogUtil.i(TAG, "handleMessage() MSG_TIME_OUT");
                    timeOut();
                    break;

                case MSG_CHECK_POSITION:
                    LogUtil.w(TAG, "handleMessage() MSG_CHECK_POSITION");
                    // Compares against mLastPosition captured at buffering start. Trace: buffering
                    // start sets the count to 1; unchanged at 1 s, it is rescheduled with count 2;
                    // at 2 s count 3; at 3 s count 3 reaches MAX_RETRY_TIME and the error path
                    // runs.
                    if (!isPositionChanged()) {
                        if (mCheckPositionNum >= MAX_RETRY_TIME) {
                            LogUtil.e(TAG, "handleMessage() mCheckPositionNum >= MAX_RETRY_TIME");

                            // Duration and stop type "2" are reported before handleVideoError
                            // because its release sends one-shot reports of its own, which would
                            // otherwise record stop type "1".
                            reportAdDurationLog();
                            reportAdLagStopLog("2");
                            handleVideoError("bad network");
                            return;
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 1 * 1000);
                        mCheckPositionNum++;
                    } else {
                        // Progress resumed, so the counter resets and no further check is
                        // scheduled for this stall.
                        mCheckPositionNum = 0;
                    }
                    break;

                case MSG_CHECK_BLOCK:
                    LogUtil.i(TAG, "handleMessage() MSG_CHECK_BLOCK");
                    // Set 200 ms after the first rendered frame; until then handleBlockStart
                    // ignores buffering, so initial loading is not counted as a stall.
                    isFirstFrameStart = true;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Current ad; null before playFloatAd and after release, and the report methods skip their
     * work while it is null.
     */
    private AdContentInfo mAdContentInfo;

    /**
     * Set when the player reports the video started; a key close sends the show and close logs
     * only when this is true.
     */
    private boolean isVideoStarted;

    private MxVideoView mMxVideoView;

    /**
     * True from a successful playFloatAd until release; stopFloatAd does nothing while it is
     * false.
     */
    private boolean isPlaying = false;

    /**
     * 是否需要通知前一个广告动画开始播放 默认false
     */
    private boolean isNeedNotifyFrontAdToPlay;
    /**
     * Receives start, end, stop and error callbacks; when it is a FloatAdAnimListener or
     * FloatAdScaleListener it also gets restore and scale notifications.
     */
    private FloatAdListener mFloatAdListener;
    /**
     * 容器View
     */
    private View mView;

    /**
     * elapsedRealtime at play start, compared only with the ad's minimum duration for key closes;
     * release resets it to 0.
     */
    private long mPlayStartTime;

    /**
     * Lets only the first finish path post its runnable; nothing in this class clears it.
     */
    private boolean isHandleVideoFinish;
    /**
     * 广告URL
     */
    private String mAdUrl;
    /**
     * Makes the show log (record type 29) go out once, whether from video start, key close or
     * click.
     */
    private boolean hasReportedAdStartLog;
    private boolean hasReportedDurationLog;

    /**
     * 播放器开始加载播放时的时钟.
     */
    private long mMediaPlayerStartTime;

    /**
     * One-shot guard for reportAdLagStopLog, so the end type of the first caller is the one
     * recorded.
     */
    private boolean hasReportedLagStopLog;

    /**
     * Posted for MaxPlayTime (35 s) by playFloatAd as a hard limit, separate from MSG_TIME_OUT,
     * which onVideoStarted schedules from the ad's duration.
     */
    private Runnable mRunnableTimeOut = new Runnable() {
        @Override
        public void run() {
            timeOut();
        }
    };

    public FloatAd3DView(Context context) {
        super(context);
    }

    public FloatAd3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAd3DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain this id; release and handleFloatAd3D use the view
        // without a null check. The random UUID identifies this player instance in every lag
        // event.
        mMxVideoView = findViewById(R.id.ad_w_fa_mxvideoview);

        mUuid = UUID.randomUUID().toString();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);

        // Without an ad the key is reported as unhandled and is not passed to the superclass.
        if (event == null || null == mAdContentInfo) {
            return false;
        }

        int action = event.getAction();
        int code = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            if (AdUtils.isNeedCloseAdKey(code)) {
                // For scale transparent 3D ads only BACK may close; other close keys are
                // swallowed.
                if (mAdContentInfo.isValidScaleTransparent3d() && (code != KeyEvent.KEYCODE_BACK)) {
                    return true;
                }
                int minDur = mAdContentInfo.getMinDur();
                // 最小播放时间
                // 小于等于0为播放期间随使按
                // 在最小播放时间内按键不处理
                boolean flag = minDur <= 0 || SystemClock.elapsedRealtime() - mPlayStartTime >= minDur;

                // Example: with minDur 5000 ms, a press 3000 ms after start gives flag false, so
                // the key is consumed while the ad keeps playing.
                if (flag) {
                    LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad. isVideoStarted = ", isVideoStarted);
                    // 播放的时候才发送记录
                    if (isVideoStarted) {
                        // Ad type 44 never gets the show log here; other types get it once if the
                        // start callback has not sent it, then the close log 30 follows.
                        if (mAdContentInfo.getAdType() != 44 && !hasReportedAdStartLog) {
                            hasReportedAdStartLog = true;
                            adLogReport(29);
                        }

                        adLogReport(30);
                    }
                    // Stop type "1" is recorded before finishing, so the later one-shot report in
                    // release cannot record a different type.
                    reportAdLagStopLog("1");
                    handleVideoFinish(mAdStopRunnable);
                }
                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER) {
                handleAdClick();
                return true;
            }
        }
        // Key-up events and other keys fall through to normal view dispatch.
        return super.dispatchKeyEvent(event);
    }

    private void handleAdClick() {
        // A click does nothing without a click path; unlike a key close, the show log here has no
        // ad-type check.
        if (null != mAdContentInfo && !TextUtils.isEmpty(mAdContentInfo.getClickPath())) {
            if (!hasReportedAdStartLog) {
                hasReportedAdStartLog = true;
                adLogReport(29);
            }

            // Performs the click, then ends the ad as a user stop, so the listener gets
            // floatAdStop.
            AdHelper.getInstance(getContext()).performAdClick(mAdContentInfo);
            reportAdLagStopLog("1");
            handleVideoFinish(mAdStopRunnable);
        }
    }

    @Override
    public void playFloatAd(AdContentInfo adContentInfo, FloatAdListener floatAdListener, View parentView) {
        LogUtil.i(TAG, "playFloatAd-adContentInfo:", adContentInfo);
        this.mView = parentView;
        this.mAdContentInfo = adContentInfo;

        if (adContentInfo != null && adContentInfo.isValidScaleTransparent3d()) {
            // Only scale transparent 3D ads set this, and nothing clears it; finish and error
            // paths then notify a FloatAdScaleListener.
            isNeedNotifyFrontAdToPlay = true;
        }

        mFloatAdListener = floatAdListener;
        handleFloatAd3D(adContentInfo);
        // A setup error has already released the view and told the listener.
        if (mAdContentInfo == null) {
            return;
        }
        // Play state and start time are set only after setup succeeded, so minDur for key closes
        // is measured from here.
        isPlaying = true;
        mPlayStartTime = SystemClock.elapsedRealtime();

        // Posted on mHandler, so release cancels it together with all messages.
        mHandler.postDelayed(mRunnableTimeOut, MaxPlayTime);
    }

    @Override
    public void stopFloatAd() {
        LogUtil.d(TAG, "stopFloatAd-isPlaying:", isPlaying, ", mAdContentInfo:", mAdContentInfo);
        if (!isPlaying) {
            return;
        }

        // Releases directly without handleVideoFinish, so an anim listener gets floatAdRestore but
        // no end or stop callback; instanceof already excludes null.
        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).floatAdRestore();
        }

        release();
    }

    @Override
    public void timeOut() {
        LogUtil.i(TAG, "timeOut-adContentInfo:", mAdContentInfo);
        // A timeout records stop type "0" and finishes through the end runnable, giving floatAdEnd
        // rather than floatAdStop.
        reportAdLagStopLog("0");
        handleVideoFinish(mAdEndRunnable);
    }

    @Override
    public void release() {
        // Both reports run first because they read mAdContentInfo, which is cleared below; each is
        // one-shot, so values from an earlier caller stand.
        reportAdLagStopLog("1");
        reportAdDurationLog();

        mMxVideoView.setVisibility(GONE);
        mMxVideoView.release();

        isPlaying = false;
        // Drops the timeout runnable and all pending checks; runnables that handleVideoFinish
        // posted on the view itself are unaffected.
        mHandler.removeCallbacksAndMessages(null);

        mAdContentInfo = null;
        mPlayStartTime = 0;

        try {
            // A failure to abandon audio focus is logged and ignored, so release always completes.
            AudioTools.abandonAudioFocus(getContext(), mAudioFocusChangeListener);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() abandonAudioFocus ===>:exception");
        }
    }

    /**
     * 卡顿开始时的播放位置.
     */
    private int mLastPosition;
    /**
     * Play position for the duration report; once non-zero it is not read again, so the full
     * duration set by onVideoEnded is kept.
     */
    private int mVideoPlayPosition;
    /**
     * 首帧渲染后置为true，之后的缓冲才计为卡顿.
     */
    private boolean isFirstFrameStart;

    /**
     * 播放位置未变化的连续检测次数.
     */
    private int mCheckPositionNum;
    /**
     * 视频卡顿的开始时间.
     */
    private long mVideoBufferingStartTime;

    /**
     * 视频开始播放的时间.
     */
    private long mVideoStartTime;

    /**
     * The parameter shadows the field, and the listeners below capture it, so they still see the
     * ad after release nulls the field. Each failure calls handleVideoError and returns, so a size
     * or boot-animation failure leaves no listeners attached.
     */
    private void handleFloatAd3D(AdContentInfo mAdContentInfo) {
        MxVideoView videoView = mMxVideoView;
        videoView.setVisibility(View.VISIBLE);
        videoView.setScaleType(1);

        // Zero duration means no duration-based timeout, leaving only the 35 s limit.
        int duration = (mAdContentInfo != null) ? mAdContentInfo.getDuration() : 0;
        int videoWidth = -1;
        int videoHeight = -1;
        if (mAdContentInfo != null) {
            videoWidth = mAdContentInfo.getAspectratioWidth();
            videoHeight = mAdContentInfo.getAspectratioHeight();
        }

        LogUtil.i(TAG, "handleFloatAd3D-videoWidth:", videoWidth, ", videoHeight:", videoHeight);
        // A missing ad keeps the -1 sizes and also fails here.
        if (videoWidth <= 0 || videoHeight <= 0) {
            handleVideoError("videoSize is invalid. videoWidth = " + videoWidth + ", videoHeight = " + videoHeight);
            return;
        }

        // 需要开机动画加载结束
        if (!Utils.isBootAnimCompleted()) {
            // If the boot animation has not finished, the ad fails rather than waiting.
            handleVideoError("isBootAnimCompleted is false");
            return;
        }

        videoView.setVideoSize(videoWidth, videoHeight);
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                LogUtil.i(TAG, "onInfo() what ----->>", what, ", extra---->>", extra);

                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    handleBlockStart();

                    // 检测卡顿
                    mLastPosition = mMxVideoView.getCurrentPosition();
                    // Each buffering start also starts a position-check chain that
                    // MSG_CHECK_POSITION continues.
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 1 * 1000);
                    mCheckPositionNum++;

                    LogUtil.i(TAG, "onInfo() mLastPosition = ", mLastPosition, ", mVideoBufferingStartTime = ", mVideoBufferingStartTime);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    addBlockInfo();
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // Time to first frame, measured from just before setVideoByUrl: loading at
                    // uptime 10000 and a first frame at 10800 gives 800 ms, sent as action "5".
                    long duration = SystemClock.uptimeMillis() - mMediaPlayerStartTime;
                    reportAdLagEventLog("1", "5", duration, 0, "0");
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_BLOCK, 200);
                }

                // Returns false, reporting the info as not handled.
                return false;
            }
        });

        videoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // A seek clears any recorded stall, so the next BUFFERING_END does not report a
                // block.
                mVideoBufferingStartTime = 0;
                isBufferingStart = false;
            }
        });

        videoView.setOnVideoStartedListener(new MxVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
                // Start of the period measured by reportAdDurationLog; until this is set, that
                // report is skipped.
                mVideoStartTime = SystemClock.uptimeMillis();
                LogUtil.i(TAG, "handleFloatAd3D-onVideoStarted, duration = ", duration);
                isVideoStarted = true;
                if (FloatAd3DView.this.mAdContentInfo != null && FloatAd3DView.this.mAdContentInfo.getAdType() != 44) {
                    hasReportedAdStartLog = true;
                    adLogReport(29);
                }

                if (mFloatAdListener != null) {
                    mFloatAdListener.floatAdStart();
                }

                // Replaces any pending timeout with one a second past the ad's duration, e.g.
                // 15000 ms gives 16000 ms after start; the 35 s runnable stays posted.
                if (duration > 0) {
                    mHandler.removeMessages(MSG_TIME_OUT);
                    mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, mAdContentInfo.getDuration() + 1 * 1000);
                }
            }
        });

        videoView.setOnVideoEndedListener(new MxVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                LogUtil.i(TAG, "handleFloatAd3D-onVideoEnded");
                // Stores the full duration as the play position, so updateVideoPlayPosition does
                // not query the ended player when duration is above 0.
                mVideoPlayPosition = duration;
                reportAdLagStopLog("3");
                handleVideoFinish(mAdEndRunnable);
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "handleFloatAd3D-onError-what:", what, ", extra:", extra);

                // Sets the system property through DeviceConfig before the error is reported.
                skipStr();

                reportAdDurationLog();
                reportAdLagStopLog("2");
                handleVideoError("onError what = " + what + ", extra = " + extra);
                return false;
            }
        });

        // A click on the video takes the same path as DPAD center or Enter.
        videoView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleAdClick();
            }
        });

        // Without audio focus the ad fails and no URL is loaded.
        boolean requestAudioFocusSuccess = AudioTools.checkAudioFocus(getContext(), mAudioFocusChangeListener);
        LogUtil.i(TAG, "handleFloatAd3D-requestAudioFocusSuccess:", requestAudioFocusSuccess);

        if (requestAudioFocusSuccess) {
            mAdUrl = getAdUrl(mAdContentInfo);
            LogUtil.i(TAG, "handleFloatAd3D-adUrl:", mAdUrl);
            if (TextUtils.isEmpty(mAdUrl)) {
                handleVideoError("adUrl is invalid.");
                return;
            }

            // The clock starts before loading, so first-frame and stop durations include load
            // time; event "1" with action "1" marks the load start.
            mMediaPlayerStartTime = SystemClock.uptimeMillis();
            reportAdLagEventLog("1", "1", 0, 0, "0");
            videoView.setVideoByUrl(mAdUrl);
        } else {
            handleVideoError("requestAudioFocusSuccess is false");
        }
    }

    private boolean isBufferingStart;
    private void handleBlockStart() {
        // Buffering before the first frame plus 200 ms is initial loading, not a stall.
        if (!isFirstFrameStart) {
            return;
        }
        isBufferingStart = true;
        // 视频卡顿的开始时间.
        mVideoBufferingStartTime = SystemClock.uptimeMillis();
        LogUtil.i(TAG, "handleBlockStart VideoBufferingStartTime = ", mVideoBufferingStartTime);
    }

    private void handleVideoError(String msg) {
        LogUtil.e(TAG, "handleVideoError-msg:", msg);
        // The not-shown log is sent only while an ad is still set; after release it is skipped.
        if (null != mAdContentInfo) {
            reportFloatAdNotShowLog(mAdContentInfo.getAdCode(), msg, mAdContentInfo.getPolicyId());
        }
        // Clears stall state, releases, notifies the front ad if needed and only then calls
        // floatAdError, so the listener sees the error after the player is gone.
        isBufferingStart = false;
        isFirstFrameStart = false;
        release();
        checkNotifyFrontAdPlay();
        if (null != mFloatAdListener) {
            mFloatAdListener.floatAdError();
        }
    }

    /**
     * Builds the shared identity fields, with null strings turned into empty ones; returns null
     * without an ad or context, and callers then drop their report.
     */
    private AdReportParam getAdReportParam() {

        AdReportParam paramLog = null;
        AdContentInfo mAdContentInfo = this.mAdContentInfo;

        if (null != mAdContentInfo && null != getContext()) {
            paramLog = new AdReportParam();
            paramLog.setPackageName(null == getContext().getPackageName() ? "" : getContext().getPackageName());
            paramLog.setAdCode(null == mAdContentInfo.getAdCode() ? "" : mAdContentInfo.getAdCode());
            paramLog.setObjectId(null == mAdContentInfo.getObjectId() ? "" : mAdContentInfo.getObjectId());
            paramLog.setAdId(mAdContentInfo.getAdId());
            paramLog.setPolicyId(null == mAdContentInfo.getPolicyId() ? "" : mAdContentInfo.getPolicyId());
        }
        return paramLog;
    }

    /**
     * 统计从视频开始播放到结束的播放时长.
     */
    private void reportAdDurationLog() {
        // hasReportedDurationLog is set only once a param exists, so an early call before the
        // video starts leaves the report for a later call.
        if (hasReportedDurationLog) {
            return;
        }

        if (mVideoStartTime <= 0) {
            return;
        }

        AdReportParam paramLog = getAdReportParam();
        if (null == paramLog) {
            return;
        }

        hasReportedDurationLog = true;
        // Example: start at uptime 20000 and finish at 35000 gives 15000 ms; a negative value is
        // clamped to 0.
        long showDuration = SystemClock.uptimeMillis() - mVideoStartTime;
        if (showDuration < 0) {
            showDuration = 0;
        }
        updateVideoPlayPosition();
        paramLog.setCommonAdLog(true);
        paramLog.setBusinessType(1);
        paramLog.setPlayUrl(mAdUrl);
        paramLog.setExtraMsg("FloatAd3DView");
        paramLog.setShowDuration(showDuration);
        paramLog.setPlayPosition(mVideoPlayPosition);

        AdHelper.getInstance(getContext()).reportLog(paramLog);

        LogUtil.i(TAG, "reportAdDurationLog paramLog : ", paramLog);

    }

    /**
     * Keeps an earlier non-zero position; a read failure leaves it at 0.
     */
    private void updateVideoPlayPosition() {
        if (mVideoPlayPosition != 0) {
            return;
        }
        try {
            if (mMxVideoView != null) {
                mVideoPlayPosition = mMxVideoView.getCurrentPosition();
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "updateVideoPlayPosition ===>:exception");
        }
    }

    /**
     * 广告点击，广告展示时上报
     */
    private void adLogReport(int recordType) {
        AdReportParam paramLog = getAdReportParam();
        if (null == paramLog) {
            return;
        }
        // Only for the show log (29), and only for ad codes starting with "ad_float_", the click
        // path goes to checkSaveGwpParam before reporting.
        if ((mAdContentInfo != null) && recordType == 29 && (mAdContentInfo.getAdCode() != null && mAdContentInfo.getAdCode().startsWith("ad_float_"))) {
            AdHelper.getInstance(getContext()).checkSaveGwpParam(getContext(), mAdContentInfo.getClickPath());
        }

        paramLog.setRecordType(recordType);
        AdHelper.getInstance(getContext()).reportLog(paramLog);

        LogUtil.i(TAG, "adLogReport-paramLog:", paramLog);

    }

    private String getAdUrl(AdContentInfo adContentInfo) {
        String path = "";
        if (adContentInfo == null) {
            return path;
        }

        // Scale transparent 3D ads play their own path and others the plain ad URL; a null ad
        // gives an empty path, which the caller rejects.
        if (adContentInfo.isValidScaleTransparent3d()) {
            path = adContentInfo.getScaleTransparent3dPath();
        } else {
            path = adContentInfo.getAdUrl();
        }
        return path;
    }

    /**
     * Used for natural end and timeout; the listener gets floatAdEnd.
     */
    private Runnable mAdEndRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            checkNotifyFrontAdPlay();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdEnd();
            }
        }
    };

    /**
     * Used for key close and click; the listener gets floatAdStop.
     */
    private Runnable mAdStopRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            checkNotifyFrontAdPlay();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdStop();
            }
        }
    };

    /**
     * Only logs focus changes; losing focus neither pauses nor stops the ad.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.d(TAG, "onAudioFocusChange-focusChange:", focusChange);
        }
    };

    /**
     * Removes the duration timeout even when already handled. Scale transparent 3D ads start the
     * scale animation on mView and delay the runnable by 1000 ms; other ads get delay 0.
     */
    private synchronized void handleVideoFinish(Runnable runnable) {
        LogUtil.i(TAG, "handleVideoFinish() enter, isHandleVideoFinish--->>", isHandleVideoFinish);
        mHandler.removeMessages(MSG_TIME_OUT);
        if (isHandleVideoFinish) {
            return;
        }

        isBufferingStart = false;
        isFirstFrameStart = false;
        reportAdDurationLog();
        isHandleVideoFinish = true;
        long delay = 0;
        if (mAdContentInfo != null && mAdContentInfo.isValidScaleTransparent3d()) {
            startScaleAnimation(mView);
            delay = 1000;
        }
        LogUtil.d(TAG, "handleVideoFinish() delay = ", delay, ", ", mAdContentInfo);
        // Posted on this view, not on mHandler, so the removeCallbacksAndMessages in release does
        // not cancel it.
        removeCallbacks(runnable);
        postDelayed(runnable, delay);
    }

    private void notifyFrontAdPlay() {
        // instanceof is also false for a null listener.
        if (mFloatAdListener instanceof FloatAdScaleListener) {
            ((FloatAdScaleListener) mFloatAdListener).floatAdStartScale();
        }
    }

    /**
     * 检测position是否发生变化.
     *
     * @return true for 检测正常,false为卡死
     */
    private boolean isPositionChanged() {
        // An exception counts as progress, so it never triggers the bad-network failure.
        try {
            if (mMxVideoView.getCurrentPosition() == mLastPosition) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "isPositionChanged ===>:exception");
            return true;
        }
    }

    private void skipStr() {
        DeviceConfig.setProp("sys.skip_str", "true");
    }

    private void checkNotifyFrontAdPlay() {
        if (isNeedNotifyFrontAdToPlay) {
            notifyFrontAdPlay();
        }
    }

    private boolean isValidBlockDuration(long duration) {
        LogUtil.i(TAG, "isValidBlockDuration ======>> blockDuration = ", duration);
        // Both bounds are exclusive: 500 ms and 90000 ms are rejected, 2000 ms is accepted.
        return duration > 500 && duration < 90 * 1000;
    }

    private void addBlockInfo() {

        // Reports only stalls recorded after the first frame and not cleared by a seek; clearing
        // the flag makes a repeated BUFFERING_END a no-op.
        if (!isBufferingStart) {
            return;
        }

        isBufferingStart = false;

        long blockEndTime = SystemClock.uptimeMillis();
        LogUtil.i(TAG, "addBlockInfo() uptimeMillis = ", blockEndTime);

        // The raw duration is always sent as action "3"; a separate event "2" goes out only for a
        // duration that passes isValidBlockDuration.
        if (mVideoBufferingStartTime > 0) {
            long blockDuration = blockEndTime - mVideoBufferingStartTime;
            reportAdLagEventLog("1", "3", blockDuration, 0, "0");

            if (isValidBlockDuration(blockDuration)) {
                reportAdLagEventLog("2", "", 0, blockDuration, "");
            } else {
                LogUtil.w(TAG, "block Duration is NOT valid!");
            }
        }
    }
    
    private void reportAdLagStopLog(String endType) {
        if (hasReportedLagStopLog) {
            LogUtil.w(TAG, "has reportAdLagStopLog, return!");
            return;
        }
        hasReportedLagStopLog = true;
        long elapsedDuration = 0;
        // Stays 0 if loading never began, e.g. a setup failure before setVideoByUrl.
        if (mMediaPlayerStartTime > 0) {
            elapsedDuration = SystemClock.uptimeMillis() - mMediaPlayerStartTime;
        }
        reportAdLagEventLog("1", "2", elapsedDuration, 0, endType);

        // An error stop ("2") also sends event type "3".
        if (TextUtils.equals(endType, "2")) {
            reportAdLagEventLog("3", "", 0, 0, "");
        }
    }

    /**
     * Sends business type 2 lag events tagged with the instance UUID, URL and last stall position;
     * with no ad set it only warns, so callers must run before release clears the ad.
     */
    private void reportAdLagEventLog(String eventType, String actionType, long start_elapsedDuration, long end_elapsedDuration, String endType) {
        if (null != mAdContentInfo) {
            AdReportParam param = new AdReportParam();

            AdContentInfo content = mAdContentInfo;
            param.setAdCode(null == content.getAdCode() ? "" : content.getAdCode());
            param.setAdId(content.getAdId());
            param.setPolicyId(null == content.getPolicyId() ? "" : content.getPolicyId());

            param.setCommonAdLog(true);
            param.setBusinessType(2);
            param.setLagPlayerUuid(mUuid);
            param.setPlayUrl(mAdUrl);
            param.setExtraMsg("FloatAd3DView" + ":" + mLastPosition);

            param.setLagReportEventType(eventType);
            param.setLagActionType(actionType);
            param.setLagActionDuration(start_elapsedDuration);
            param.setLagEventDuration(end_elapsedDuration);
            param.setLagEndType(endType);
            AdHelper.getInstance(getContext()).reportLog(param);
            LogUtil.i(TAG, "reportAdLagEventLog paramLog : ", param);

        } else {
            LogUtil.w(TAG, "reportAdLagEventLog mAdContentInfo is null! ");
        }
    }
}
