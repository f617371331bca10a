/*
 * Plays a full-screen video ad from the AdContentInfo in the launching intent, and reports its
 * start, play time, buffering and end to AdHelper. onCreate passes that info to handleFloatAd3D,
 * which checks the video size, registers media callbacks on the video view, takes audio focus and
 * starts the URL. Media callbacks, key presses, clicks and a main-looper handler all lead to
 * handleVideoFinish or handleVideoError. Both of these end in release(), which tears down the
 * view, clears the handler and finishes the activity. Flags limit the duration report and the lag
 * stop report to one send each per instance.
 */
package com.ju.lib.adhelper.floatad.ad3d;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.AdUtils;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.floatad.FloatAdListener;
import com.ju.lib.adhelper.util.AudioTools;
import com.ju.lib.adhelper.util.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.UUID;

public class FloatAd3DActivity extends Activity {
    private final String TAG = "FloatAd3DActivity";
    /**
     * Message codes for mHandler: the overall duration timeout, the once-per-second buffering
     * progress poll, and the delayed switch that enables buffering measurement after the first
     * frame.
     */
    private static final int MSG_TIME_OUT = 1000;
    private static final int MSG_CHECK_POSITION = 1002;
    private static final int MSG_CHECK_BLOCK = 1003;

    /**
     * Upper bound in milliseconds (35 s) on the whole playback. handleFloatAd3D posts
     * mRunnableTimeOut with this delay whatever the ad's own duration is.
     */
    private final int  MaxPlayTime = 35*1000;
    private AdContentInfo mAdContentInfo;
    private FloatAdListener mFloatAdListener;
    /**
     * Set with elapsedRealtime and compared only against elapsedRealtime in dispatchKeyEvent to
     * enforce the minimum display time. The other timestamps use uptimeMillis and must not be
     * mixed with it.
     */
    private long mPlayStartTime;
    /**
     * uptimeMillis taken just before the URL is handed to the view. First-frame and lag-stop
     * durations are measured from here, and a value of 0 makes the stop report send 0.
     */
    private long mMediaPlayerStartTime;
    private String mUuid;
    private String mAdUrl;
    /**
     * uptimeMillis when the view reports that the video started. While it is 0, the duration
     * report is never sent.
     */
    private long mVideoStartTime;
    /**
     * Start of the current buffering episode, set only after the first frame. A completed seek
     * resets it to 0, so addBlockInfo skips that episode.
     */
    private long mVideoBufferingStartTime;

    /**
     * Playback position captured at buffering start. The position poll compares against it, and it
     * is also appended to every lag event's extra message.
     */
    private int mLastPosition;
    /**
     * Becomes true 200 ms after the first rendered frame via MSG_CHECK_BLOCK, so buffering before
     * that point is never timed.
     */
    private boolean isFirstFrameStart;
    private boolean isBufferingStart;
    private boolean isVideoStarted;
    /**
     * One-shot guards. The start flag stops handleAdClick from sending record 29 when it was
     * already sent. The duration and lag-stop flags keep their reports single across the several
     * exit paths.
     */
    private boolean mHasReportedAdStartLog = false;
    private boolean mHasReportedDurationLog = false;
    private boolean mHasReportedLagStopLog = false;
    /**
     * Position in milliseconds sent with the duration report. It is set to the ad duration on
     * natural end; otherwise it is filled from the view's current position when the report is
     * built.
     */
    private int mVideoPlayPosition;
    /**
     * Counts consecutive polls that found the position unchanged. Reaching MAX_RETRY_TIME aborts
     * playback with a network error.
     */
    private int mCheckPositionNum;
    /**
     * Set by the first handleVideoFinish call, so later finish requests only cancel the timeout.
     */
    private boolean isHandleVideoFinish;
    private static final int MAX_RETRY_TIME = 3;

    private MxVideoView mMxVideoView;

    /**
     * Bound to the main looper, so its messages run on the same thread as the UI callbacks and the
     * posted runnables.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_POSITION:
                    LogUtil.w(TAG, "handleMessage() MSG_CHECK_POSITION");
                    // Worked trace with the counter at 0. Buffering start raises it to 1 and posts
                    // this check. An unchanged position at 1 s gives 2, and unchanged at 2 s gives
                    // 3. The check at 3 s finds 3 >= 3 and fails playback, so about three seconds
                    // without progress ends the ad.
                    if (!isPositionChanged()) {
                        if (mCheckPositionNum >= MAX_RETRY_TIME) {
                            LogUtil.e(TAG, "handleMessage() mCheckPositionNum >= MAX_RETRY_TIME");
                            reportAdDurationLog();
                            reportAdLagStopLog("2");
                            handleVideoError("bad network");
                            return;
                        }
                        // Polling continues only while the position is stuck; once it moves, the
                        // chain stops until the next buffering start.
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 1000);
                        mCheckPositionNum++;
                    } else {
                        // A moved position ends this poll chain and clears the counter, so the
                        // next buffering episode gets the full number of retries.
                        mCheckPositionNum = 0; //reset
                    }
                    break;
                case MSG_TIME_OUT:
                    LogUtil.i(TAG, "handleMessage() MSG_TIME_OUT");
                    timeOut();
                    break;
                case MSG_CHECK_BLOCK: {
                    LogUtil.i(TAG, "handleMessage() MSG_CHECK_BLOCK");
                    // From here on, handleBlockStart records buffering, so buffering before the
                    // first frame settles is not counted as a block.
                    isFirstFrameStart = true;
                    break;
                }
            }
        }
    };

    /**
     * Used when the user leaves via a close key or the ad is clicked. release runs before the
     * listener is told.
     */
    private final Runnable mAdStopRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdStop();
            }
        }
    };

    /**
     * Used on natural end and on timeout. Teardown is the same as mAdStopRunnable, but the
     * listener gets the end callback instead of stop.
     */
    private final Runnable mAdEndRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdEnd();
            }
        }
    };

    /**
     * Posted with the MaxPlayTime delay as a hard cap. It is a Runnable rather than MSG_TIME_OUT,
     * so removeMessages in handleVideoFinish does not cancel it; release clears it along with
     * every other callback.
     */
    private final Runnable mRunnableTimeOut = new Runnable() {
        @Override
        public void run() {
            FloatAd3DActivity.this.timeOut();
        }
    };

    /**
     * Passed both when requesting and when abandoning focus. Focus changes are only logged, so
     * losing focus does not pause or stop the ad.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.d(TAG, "onAudioFocusChange-focusChange:", focusChange);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background plus the layout-in-screen and no-limits flags let the window
        // lay out over the full display rather than inside the decor area.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.ad_sdk_helper_activity_float_ad_3d);
        mMxVideoView = findViewById(R.id.float_ad_3d_view);
        // A random id sent with every lag event, tying together all events from this one playback.
        mUuid = UUID.randomUUID().toString();
        // May be null, in which case handleFloatAd3D sees a width and height of -1 and takes the
        // error path.
        mAdContentInfo = (AdContentInfo) getIntent().getSerializableExtra("ad_content");
        handleFloatAd3D(mAdContentInfo);
        // Set after handleFloatAd3D returns, so the minimum-duration window starts once playback
        // has been requested.
        mPlayStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground ends the ad, and release also finishes the activity.
        release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hands the event to the tracing hook before any handling.
        AOPInterceptor.dKey(this, event);
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        // Without ad info (not delivered, or already released), keys are not consumed.
        if (event == null || mAdContentInfo == null) {
            return false;
        }
        int keyAction = event.getAction();
        int keyCode = event.getKeyCode();
        if (keyAction == KeyEvent.ACTION_DOWN) {
            if (AdUtils.isNeedCloseAdKey(keyCode)) {
                int minDur = mAdContentInfo.getMinDur();
                boolean isCanExit = true;
                // Example: with minDur 5000, a close key pressed 3000 ms after start gives
                // isCanExit false. The key is still consumed, so the user cannot leave early.
                if (minDur > 0 && ((SystemClock.elapsedRealtime() - mPlayStartTime) < minDur)) {
                    isCanExit = false;
                }

                if (isCanExit) {
                    LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad. isVideoStarted = ", isVideoStarted);
                    // Records 29 and 30 are sent only when playback had begun; a press before
                    // start skips both.
                    if (isVideoStarted) {
                        mHasReportedAdStartLog=true;
                        adLogReport(29);
                        adLogReport(30);
                    }
                    // Sent before handleVideoFinish so this stop is recorded with end type "1".
                    // Because the lag stop report goes out once only, no later path can replace
                    // it.
                    reportAdLagStopLog("1");
                    handleVideoFinish(mAdStopRunnable);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                handleAdClick();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Acts only when the ad has a click path. It makes sure record 29 was sent, hands the click to
     * AdHelper, then stops playback with end type "1".
     */
    private void handleAdClick() {
        // 点击跳转
        if (mAdContentInfo != null && !TextUtils.isEmpty(mAdContentInfo.getClickPath())) {
            if (!mHasReportedAdStartLog) {
                mHasReportedAdStartLog = true;
                adLogReport(29);
            }
            AdHelper.getInstance(getApplicationContext()).performAdClick(mAdContentInfo);
            reportAdLagStopLog("1");
            handleVideoFinish(mAdStopRunnable);
        }
    }

    /**
     * Reached from MSG_TIME_OUT or mRunnableTimeOut. It ends playback with end type "0" and the
     * end callback.
     */
    public void timeOut() {
        LogUtil.i(TAG, "timeOut-adContentInfo:", mAdContentInfo);
        reportAdLagStopLog("0");
        handleVideoFinish(mAdEndRunnable);
    }

    /**
     * Final teardown, called from onStop and from every finish or error path. The lag-stop and
     * duration reports go out first because both read mAdContentInfo, which is nulled afterwards.
     */
    public void release() {
        reportAdLagStopLog("1");
        reportAdDurationLog();
        mMxVideoView.setVisibility(View.GONE);
        mMxVideoView.release();
        // Drops pending polls, timeouts and the posted finish runnables, so none fire after
        // teardown.
        mHandler.removeCallbacksAndMessages(null);
        // After this, every report method sees null and sends nothing.
        mAdContentInfo = null;
        mPlayStartTime = 0;
        try {
            AudioTools.abandonAudioFocus(getApplicationContext(), mAudioFocusChangeListener);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() abandonAudioFocus ===>:exception");
        }
        // Finishing leads to onStop, which calls release again. The nulled info and the set flags
        // make that second pass report nothing.
        finish();
    }

    /**
     * Checks the ad, wires every callback on the video view, then requests audio focus and starts
     * the URL. Any failed check goes to handleVideoError, which releases and finishes.
     */
    private void handleFloatAd3D(final AdContentInfo adContentInfo) {
        mMxVideoView.setVisibility(View.VISIBLE);
        mMxVideoView.setScaleType(1);
        // Null info yields a duration of 0 (so MSG_TIME_OUT is never scheduled) and a size of -1,
        // which fails the size check below.
        final int duration = adContentInfo != null ? adContentInfo.getDuration() : 0;
        final int videoWidth = adContentInfo != null ? adContentInfo.getAspectratioWidth() : -1;
        final int videoHeight = adContentInfo != null ? adContentInfo.getAspectratioHeight() : -1;
        LogUtil.i(TAG, "handleFloatAd3D-videoWidth:", videoWidth, ", videoHeight:", videoHeight);
        if (videoWidth <= 0 || videoHeight <= 0) {
            handleVideoError("videoSize is invalid. videoWidth = " + videoWidth + ", videoHeight = " + videoHeight);
            return;
        }
        // Playback is also refused until Utils.isBootAnimCompleted returns true.
        if (!Utils.isBootAnimCompleted()) {
            handleVideoError("isBootAnimCompleted is false");
            return;
        }
        mMxVideoView.setVideoSize(videoWidth, videoHeight);
        mMxVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
                LogUtil.i(TAG, "onInfo() what ----->>", what, ", extra---->>", extra);
                // On buffering start, this records the block start (only after the first frame),
                // saves the position and begins the one-second progress poll.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    handleBlockStart();
                    mLastPosition = mMxVideoView.getCurrentPosition();
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 1000);
                    mCheckPositionNum++;
                    LogUtil.i(TAG, "onInfo() mLastPosition = ", mLastPosition, ", mVideoBufferingStartTime = ", mVideoBufferingStartTime);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    addBlockInfo();
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    //首帧总时长 =  mediaplayer准备的时间  + （首帧开始时间 - mediaplayer准备的时间）
                    long totalTime = SystemClock.uptimeMillis() - mMediaPlayerStartTime;
                    // First-frame time is measured from the moment the URL was set, so it covers
                    // both player preparation and the wait for the first rendered frame.
                    reportAdLagEventLog("1", "5", totalTime, 0, "0");
                    // Enables block measurement 200 ms after the first frame.
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_BLOCK, 200);
                }
                return false;
            }
        });
        mMxVideoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // A completed seek discards any open buffering episode, so the wait for the seek
                // is not reported as a block.
                FloatAd3DActivity.this.mVideoBufferingStartTime = 0;
                FloatAd3DActivity.this.isBufferingStart = false;
            }
        });
        mMxVideoView.setOnVideoStartedListener(new MxVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
                // Start time for the duration report; only after this listener runs can
                // reportAdDurationLog send.
                mVideoStartTime = SystemClock.uptimeMillis();
                LogUtil.i(TAG, "handleFloatAd3D-onVideoStarted, duration = ", duration);
                isVideoStarted = true;
                mHasReportedAdStartLog = true;
                adLogReport(29);
                if (mFloatAdListener != null) {
                    mFloatAdListener.floatAdStart();
                }
                // With a known duration, the timeout is rescheduled to duration plus one second.
                // For example, 15000 ms gives a timeout 16000 ms after start, and the 35 s cap
                // also stays in place.
                if (duration > 0) {
                    mHandler.removeMessages(MSG_TIME_OUT);
                    mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, adContentInfo.getDuration() + 1000);
                }
            }
        });
        mMxVideoView.setOnVideoEndedListener(new MxVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                LogUtil.i(TAG, "handleFloatAd3D-onVideoEnded");
                // Natural end reports the full duration as the play position instead of asking the
                // view.
                mVideoPlayPosition = duration;
                reportAdLagStopLog("3");
                handleVideoFinish(mAdEndRunnable);
            }
        });
        mMxVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "handleFloatAd3D-onError-what:", what, ", extra:", extra);
                // Errors send the duration report and a stop with end type "2" before
                // handleVideoError releases everything.
                reportAdDurationLog();
                reportAdLagStopLog("2");
                handleVideoError("onError what = " + what + ", extra = " + extra);
                return false;
            }
        });
        mMxVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatAd3DActivity.this.handleAdClick();
            }
        });

        // Playback begins only when audio focus is granted; otherwise the ad fails without loading
        // the URL.
        boolean requestAudioFocusSuccess = AudioTools.checkAudioFocus(getApplicationContext(), mAudioFocusChangeListener);
        LogUtil.i(TAG, "handleFloatAd3D-requestAudioFocusSuccess:", requestAudioFocusSuccess);
        if (requestAudioFocusSuccess) {
            mAdUrl = getAdUrl(adContentInfo);
            LogUtil.i(TAG, "handleFloatAd3D-adUrl:", mAdUrl);
            if (!TextUtils.isEmpty(mAdUrl)) {
                // Must be set before the first lag event and setVideoByUrl, because first-frame
                // and stop durations are measured from it.
                mMediaPlayerStartTime = SystemClock.uptimeMillis();
                reportAdLagEventLog("1", "1", 0, 0, "0");
                mMxVideoView.setVideoByUrl(mAdUrl);
                mHandler.postDelayed(mRunnableTimeOut, MaxPlayTime);
            } else {
                handleVideoError("adUrl is invalid.");
            }
        } else {
            handleVideoError("requestAudioFocusSuccess is false");
        }
    }

    /**
     * Records the start of a buffering episode only once the first-frame flag is set.
     */
    private void handleBlockStart() {
        //可能没走到首帧就开始卡顿，只处理首帧后的卡顿情况
        if (!isFirstFrameStart) {
            return;
        }
        isBufferingStart = true;
        mVideoBufferingStartTime = SystemClock.uptimeMillis();
        LogUtil.i(TAG, "handleBlockStart VideoBufferingStartTime = ", mVideoBufferingStartTime);
    }

    /**
     * Sends the not-shown report while ad info still exists, and resets the buffering state. It
     * then releases, which finishes the activity, before notifying the listener.
     */
    private void handleVideoError(final String msg) {
        LogUtil.e(TAG, "handleVideoError-msg:", msg);
        if (mAdContentInfo != null) {
            reportFloatAdNotShowLog(mAdContentInfo.getAdCode(), msg, mAdContentInfo.getPolicyId());
        }
        isBufferingStart = false;
        isFirstFrameStart = false;
        release();
        if (mFloatAdListener != null) {
            mFloatAdListener.floatAdError();
        }
    }

    /**
     * Returns null when ad info is gone, and callers treat null as "do not report". Null string
     * fields become empty strings.
     */
    private AdReportParam getAdReportParam() {
        AdReportParam paramLog = null;
        if ((mAdContentInfo != null) && (getApplicationContext() != null)) {
            paramLog = new AdReportParam();
            final AdContentInfo adContentInfo = mAdContentInfo;
            paramLog.setPackageName(getApplicationContext().getPackageName() == null ? "" : getApplicationContext().getPackageName());
            paramLog.setAdCode(adContentInfo.getAdCode() == null ? "" : adContentInfo.getAdCode());
            paramLog.setObjectId(adContentInfo.getObjectId() == null ? "" : adContentInfo.getObjectId());
            paramLog.setAdId(adContentInfo.getAdId());
            paramLog.setPolicyId(adContentInfo.getPolicyId() == null ? "" : adContentInfo.getPolicyId());
        }
        return paramLog;
    }

    /**
     * Sends play time and position once, and only if the video actually started. Otherwise it
     * returns without setting the flag, so a later call can still send. Example: a start at uptime
     * 10000 and a finish at 25500 give a showDuration of 15500.
     */
    private void reportAdDurationLog() {
        if (mHasReportedDurationLog) {
            return;
        }

        if (mVideoStartTime <= 0) {
            return;
        }

        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        mHasReportedDurationLog = true;
        long showDuration = SystemClock.uptimeMillis() - mVideoStartTime;
        // Negative differences are clamped to 0.
        showDuration = showDuration < 0 ? 0 : showDuration;

        updateVideoPlayPosition();

        paramLog.setCommonAdLog(true);
        paramLog.setBusinessType(1);
        paramLog.setPlayUrl(mAdUrl);
        paramLog.setExtraMsg(TAG);
        paramLog.setShowDuration(showDuration);
        paramLog.setPlayPosition(mVideoPlayPosition);
        AdHelper.getInstance(getApplicationContext()).reportLog(paramLog);
        LogUtil.i(TAG, "reportAdDurationLog paramLog : ", paramLog);
    }

    /**
     * 该值在非正常情况下都要去上报,最大可能时长
     * 最大可播放时长~= 视频时长 或无回调结束状态时，用进度条时间补齐
     */
    private void updateVideoPlayPosition() {
        // Keeps a value already set, such as the duration on natural end. A position of 0 is
        // queried again.
        if (mVideoPlayPosition != 0) {
            return;
        }
        try {
            if (mMxVideoView != null) {
                mVideoPlayPosition = mMxVideoView.getCurrentPosition();
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, throwable, "updateVideoPlayPosition ===>:exception");
        }
    }

    /**
     * Builds the common report with the given record type. For record 29 on ad codes starting with
     * "ad_float_", it first passes the click path to AdHelper.checkSaveGwpParam.
     */
    private void adLogReport(int recordType) {
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        if (mAdContentInfo != null &&
                (recordType == 29)) {
            if (mAdContentInfo.getAdCode() != null && mAdContentInfo.getAdCode().startsWith("ad_float_")) {
                AdHelper.getInstance(getApplicationContext()).checkSaveGwpParam(getApplicationContext(), mAdContentInfo.getClickPath());
            }
        }
        paramLog.setRecordType(recordType);
        AdHelper.getInstance(getApplicationContext()).reportLog(paramLog);
        LogUtil.i(TAG, "adLogReport-paramLog:", paramLog);
    }

    private String getAdUrl(final AdContentInfo adContentInfo) {
        return adContentInfo == null ? "" : adContentInfo.getAdUrl();
    }

    /**
     * Common exit for stop, end and timeout. The first call reports the duration and posts the
     * runnable; repeat calls only cancel the timeout. Posting instead of running directly makes
     * release happen after the current callback returns.
     */
    private synchronized void handleVideoFinish(final Runnable runnable) {
        LogUtil.i(TAG, "handleVideoFinish() enter, isHandleVideoFinish--->>", isHandleVideoFinish);
        mHandler.removeMessages(MSG_TIME_OUT);
        if (isHandleVideoFinish) {
            return;
        }
        isBufferingStart = false;
        isFirstFrameStart = false;
        reportAdDurationLog();
        isHandleVideoFinish = true;

        final long delay = 0;
        LogUtil.d(TAG, "handleVideoFinish() delay = ", delay, ", ", mAdContentInfo);
        // Removing before posting keeps at most one pending copy of this runnable.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, delay);
    }

    /**
     * A failed position read counts as "changed", so an exception from the view never triggers the
     * network-error exit.
     */
    private boolean isPositionChanged() {
        try {
            int currentPosition = mMxVideoView.getCurrentPosition();
            return currentPosition != mLastPosition;
        } catch (Exception e) {
            LogUtil.e(TAG, e, "isPositionChanged ===>:exception");
            return true;
        }
    }

    //卡顿时长有效范围：Duration>500 且<90000
    private boolean isValidBlockDuration(long blockDuration) {
        LogUtil.i(TAG, "isValidBlockDuration ======>> blockDuration = ", blockDuration);
        // Example: 400 ms and 95000 ms both fail, while 1200 ms passes.
        return blockDuration > 500 && blockDuration < 90000;
    }

    /**
     * Closes a buffering episode opened after the first frame. Every measured duration is sent as
     * an action event, and only durations in the valid range also go out as a block event.
     */
    private void addBlockInfo() {
        if (!isBufferingStart) {
            return;
        }
        isBufferingStart = false;
        long uptimeMillis = SystemClock.uptimeMillis();
        LogUtil.i(TAG, "addBlockInfo() uptimeMillis = ", uptimeMillis);

        if (mVideoBufferingStartTime > 0) {
            long blockDuration = uptimeMillis - mVideoBufferingStartTime;
            reportAdLagEventLog("1", "3", blockDuration, 0, "0");
            if (isValidBlockDuration(blockDuration)) {
                reportAdLagEventLog("2", "", 0, blockDuration, "");
            } else {
                LogUtil.w(TAG, "block Duration is NOT valid!");
            }
        }

    }

    /**
     * Sends the stop event once per playback, with the time since the URL was set; end type "2"
     * adds an extra event "3". Callers pass "0" for timeout, "1" for user stop, click or release,
     * "2" for errors or stalled progress, and "3" for natural end.
     */
    private void reportAdLagStopLog(String lagPlayEndType) {
        if (mHasReportedLagStopLog) {
            LogUtil.w(TAG, "has reportAdLagStopLog, return!");
            return;
        }
        mHasReportedLagStopLog = true;
        //播放器时长，结束播放时只上报一次
        long mediaplayerDuration = mMediaPlayerStartTime > 0 ? SystemClock.uptimeMillis()
                - mMediaPlayerStartTime : 0;
        reportAdLagEventLog("1", "2", mediaplayerDuration, 0, lagPlayEndType);
        if (TextUtils.equals(lagPlayEndType, "2")) {
            reportAdLagEventLog("3", "", 0, 0, "");
        }

    }

    /**
     * Builds a lag report tagged with this playback's uuid, its URL and the last saved position.
     * Nothing is sent once mAdContentInfo is null.
     */
    private void reportAdLagEventLog(String eventCode, String actionType, long actionDuration, long eventDuration, String lagEndType) {
        if(mAdContentInfo!=null){
            AdReportParam paramLog = new AdReportParam();
            final AdContentInfo adContentInfo=mAdContentInfo;
            paramLog.setAdCode(adContentInfo.getAdCode()==null?"":adContentInfo.getAdCode());
            paramLog.setAdId(adContentInfo.getAdId());
            paramLog.setPolicyId(adContentInfo.getPolicyId()==null?"":adContentInfo.getPolicyId());
            paramLog.setCommonAdLog(true);
            paramLog.setBusinessType(2);
            paramLog.setLagPlayerUuid(mUuid);
            paramLog.setPlayUrl(mAdUrl);
            paramLog.setExtraMsg(TAG+":"+mLastPosition);
            paramLog.setLagReportEventType(eventCode);
            paramLog.setLagActionType(actionType);
            paramLog.setLagActionDuration(actionDuration);
            paramLog.setLagEventDuration(eventDuration);
            paramLog.setLagEndType(lagEndType);
            AdHelper.getInstance(getApplicationContext()).reportLog(paramLog);

            LogUtil.i(TAG, "reportAdLagEventLog paramLog : ", paramLog);
        }else{
            LogUtil.w(TAG, "reportAdLagEventLog mAdContentInfo is null! ");
        }
    }

    /**
     * Reports the failure reason with the given code and policy. An exception from AdHelper is
     * only logged, so error handling goes on into release.
     */
    protected void reportFloatAdNotShowLog(final String adCode, final String msg, final String policyId) {
        LogUtil.i(TAG, "reportFloatAdNotShowLog() adCode = ", adCode, ", message = ", msg, ", policyId = ", policyId);
        AdReportParam paramLog = new AdReportParam();
        paramLog.setFloatAdLog(true);
        paramLog.setAdCode(adCode);
        paramLog.setErrormsg(msg);
        paramLog.setPolicyId(policyId);
        try {
            AdHelper.getInstance(getApplicationContext()).reportLog(paramLog);
        } catch (Exception e) {
            LogUtil.e(TAG, "reportFloatAdNotShowLog Exception:", e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards focus changes to the tracing hook after the framework has handled them.
        AppMethodBeatProxy.at(this, hasFocus);
    }

}
