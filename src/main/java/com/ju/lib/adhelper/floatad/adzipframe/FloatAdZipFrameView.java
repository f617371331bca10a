/*
 * Plays a frame-animation ad from a file on an ADImageView, handles remote keys, and reports
 * playback logs. playFloatAd stores the ad, listener and view, starts a MyAnimationDrawable, and
 * arms a 35-second timeout on a main-looper handler. A natural end, the timeout, a user close key,
 * or a click on an ad with a click path all go through handleVideoFinish. That method logs the
 * shown duration, may start a scale animation, and posts a runnable that calls release and then
 * notifies the listener. release clears the ad, timer and animation, so later key events fall
 * through unhandled.
 */
package com.ju.lib.adhelper.floatad.adzipframe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.AdUtils;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.floatad.FloatAdAnimListener;
import com.ju.lib.adhelper.floatad.FloatAdInterface;
import com.ju.lib.adhelper.floatad.FloatAdListener;
import com.ju.lib.adhelper.floatad.FloatAdScaleListener;
import com.ju.lib.adhelper.view.ScaleFrameLayout;
import com.ju.lib.utils.log.LogUtil;

/**
 * ad_zip_frame动态图WidgetView
 */
public class FloatAdZipFrameView extends ScaleFrameLayout implements FloatAdInterface {

    private final String TAG = "FloatAdZipFrameView";
    /**
     * This is 35,000 ms. It is posted in playFloatAd and removed in release; when it fires,
     * timeOut finishes the ad with the end runnable.
     */
    private final int MaxPlayTime = 35 * 1000;     //广告播放最大时间

    private ADImageView mADImageView;
    private AdContentInfo mAdContentInfo;
    private FloatAdListener mFloatAdListener;
    private View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * This is set only after setup succeeds, so stopFloatAd does nothing for an ad that failed to
     * start.
     */
    private boolean isPlaying = false;

    /**
     * This uses elapsedRealtime from the time playFloatAd runs and drives only the
     * minimum-duration check; mVideoStartTime uses uptimeMillis, so the two clocks must not be
     * mixed.
     */
    private long mPlayStartTime;
    private long mVideoStartTime;   //起播时间
    private boolean isVideoStarted; //专题位广告是否起播
    /**
     * This is set once and never cleared in this class, so each view instance sends at most one
     * duration log.
     */
    private boolean hasReportedDurationLog = false;

    public FloatAdZipFrameView(Context context) {
        super(context);
    }

    public FloatAdZipFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdZipFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mADImageView = findViewById(R.id.ad_w_fa_adImageview);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        // With no ad, for example after release, the event is neither handled nor passed to super.
        if (event == null || mAdContentInfo == null) {
            return false;
        }

        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            if (AdUtils.isNeedCloseAdKey(keyCode)) {
                boolean isPlayDurationEnough = true;
                // For example, with a minimum of 5000 ms and a close key pressed 3000 ms after
                // start, the key is consumed but the ad keeps playing.
                long shortestPlayDuration = mAdContentInfo.getMinDur();
                if (shortestPlayDuration > 0) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long leftTime = elapsedRealtime - mPlayStartTime;
                    isPlayDurationEnough = leftTime >= shortestPlayDuration;
                }
                //专题位缩放广告只响应返回键关闭
                if (mAdContentInfo.isValidScaleTrv() && keyCode != KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                //满足最短播放时长要求后才关闭
                if (isPlayDurationEnough) {
                    LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad. isVideoStarted = ", isVideoStarted);
                    if (isVideoStarted) {
                        adLogReport(30);
                    }
                    handleVideoFinish(mAdStopRunnable);
                }
                // Close keys are always consumed, even when the minimum duration blocks the close.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {//点击广告相应
                handleAdClick();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /* 点击广告，有点击链接时结束广告 */
    private void handleAdClick() {
        // The click is always reported. The ad ends through the stop runnable only when it has a
        // click path; otherwise it keeps playing.
        AdHelper.getInstance(getContext()).performAdClick(mAdContentInfo);
        if (mAdContentInfo != null && !TextUtils.isEmpty(mAdContentInfo.getClickPath())) {
            handleVideoFinish(mAdStopRunnable);
        }
    }

    /*开始播放广告*/
    @Override
    public void playFloatAd(AdContentInfo adContentInfo, FloatAdListener floatAdListener, View view) {
        LogUtil.i(TAG, "playFloatAd-adContentInfo:", adContentInfo);
        mView = view;
        mAdContentInfo = adContentInfo;
        mFloatAdListener = floatAdListener;

        handleFloatAdZipFrame(adContentInfo);
        // A setup error has already released the view and told the listener.
        if (mAdContentInfo == null) {
            return;
        }

        //设置广告播放超时的任务
        isPlaying = true;
        mPlayStartTime = SystemClock.elapsedRealtime();
        // The timer is posted on mHandler, while the finish runnables go on the view's own queue
        // through postDelayed.
        mHandler.postDelayed(mRunnableTimeOut, MaxPlayTime);
    }

    @Override
    public void stopFloatAd() {
        LogUtil.d(TAG, "stopFloatAd-isPlaying:", isPlaying, ", mAdContentInfo:", mAdContentInfo);
        // Stopping only restores the animation listener and releases; it fires neither floatAdStop
        // nor floatAdEnd.
        if (!isPlaying) {
            return;
        }

        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).floatAdRestore();
        }

        release();
    }

    @Override
    public void timeOut() {
        LogUtil.i(TAG, "timeOut-adContentInfo:", mAdContentInfo);
        handleVideoFinish(mAdEndRunnable);
    }

    /* 释放所有资源 */
    @Override
    public void release() {
        // The duration log must run before mAdContentInfo is cleared, because getAdReportParam
        // returns null without it.
        reportAdDurationLog();

        mADImageView.setVisibility(View.GONE);

        if (mMyAnimationDrawable != null) {
            mMyAnimationDrawable.stopAnimate();
            mMyAnimationDrawable = null;
        }

        isPlaying = false;
        mHandler.removeCallbacks(mRunnableTimeOut);

        // A null ad makes dispatchKeyEvent ignore keys and stops all further reports.
        mAdContentInfo = null;
        mPlayStartTime = 0;
    }

    /**
     * This drives the frame animation and is null whenever nothing is playing.
     */
    private MyAnimationDrawable mMyAnimationDrawable;

    private void handleFloatAdZipFrame(AdContentInfo adContentInfo) {
        mADImageView.setVisibility(View.VISIBLE);
        // Touch clicks on the image share the key path's click handling.
        mADImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAdClick();
            }
        });
        String filePath = getFilePath(adContentInfo);
        int duration = getDuration(adContentInfo);
        LogUtil.i(TAG, "handleFloatAdZipFrame-filePath:", filePath, ", duration:", duration);
        // A missing path or a duration of 0 or less aborts playback: the view releases, the
        // listener gets floatAdError, and a not-shown log is sent with the ad passed in.
        if (TextUtils.isEmpty(filePath) || duration <= 0) {
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdError();
            }
            // release() has cleared mAdContentInfo, so report with the passed-in info
            if (adContentInfo != null) {
                reportFloatAdNotShowLog(adContentInfo.getAdCode(), "filePath is NULL or duration <= 0, duration = " + duration, adContentInfo.getPolicyId());
            }
            return;
        }
        mMyAnimationDrawable = new MyAnimationDrawable();
        // The start runnable records the start time and reports record type 27. The end runnable
        // finishes through mAdEndRunnable. The error runnable releases the view and reports
        // floatAdError.
        mMyAnimationDrawable.animateDrawableFromFile(filePath, mADImageView, new Runnable() {
            @Override
            public void run() {
                // reportAdDurationLog measures from this value, so until this runnable runs no
                // duration log can be sent.
                mVideoStartTime = SystemClock.uptimeMillis();
                LogUtil.i(TAG, "handleFloatAdZipFrame-floatAdStart, mVideoStartTime = ", mVideoStartTime);
                isVideoStarted = true;
                adLogReport(27);
                if (mFloatAdListener != null) {
                    mFloatAdListener.floatAdStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "handleFloatAdZipFrame-floatAdEnd");
                handleVideoFinish(mAdEndRunnable);
            }
        }, new Runnable() {
            @Override
            public void run() {
                LogUtil.w(TAG, "handleFloatAdZipFrame-floatAdError");
                // release also calls reportAdDurationLog, but hasReportedDurationLog turns that
                // second call into a no-op.
                reportAdDurationLog();
                release();
                if (mFloatAdListener != null) {
                    mFloatAdListener.floatAdError();
                }
            }
        }, duration);
    }

    /**
     * This returns null when no ad is set. String fields that are null become empty strings, and
     * the ad id is copied as is.
     */
    private AdReportParam getAdReportParam() {
        AdReportParam paramLog = null;

        if (mAdContentInfo != null && getContext() != null) {
            final AdContentInfo info = mAdContentInfo;
            paramLog = new AdReportParam();
            paramLog.setPackageName(getContext().getPackageName() != null ?
                    getContext().getPackageName() : "");
            paramLog.setAdCode(info.getAdCode() == null ?
                    "" : info.getAdCode());
            paramLog.setObjectId(info.getObjectId() == null ?
                    "" : info.getObjectId());
            paramLog.setAdId(info.getAdId());
            paramLog.setPolicyId(info.getPolicyId() != null ?
                    info.getPolicyId() : "");
        }
        return paramLog;
    }

    private void reportAdDurationLog() {
        long videoStartTime = mVideoStartTime;
        // For example, a start at uptime 10000 and a release at 16500 report 6500 ms, and only on
        // the first call.
        if (hasReportedDurationLog || videoStartTime <= 0) {
            return;
        }
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        hasReportedDurationLog = true;
        long showDuration = SystemClock.uptimeMillis() - videoStartTime;
        // A negative result is clamped to zero so it is never reported.
        if (showDuration < 0) {
            showDuration = 0;
        }
        paramLog.setCommonAdLog(true);
        paramLog.setBusinessType(1);
        paramLog.setShowDuration(showDuration);
        // mAdContentInfo is non-null here, because getAdReportParam returned a param.
        paramLog.setPlayUrl(mAdContentInfo.getAdUrl());
        paramLog.setExtraMsg(TAG);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
        LogUtil.i(TAG, "reportAdDurationLog paramLog : ", paramLog);
    }

    private void adLogReport(int recordType) {
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        paramLog.setRecordType(recordType);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
        LogUtil.i(TAG, "adLogReport-paramLog:", paramLog);
    }

    private String getFilePath(AdContentInfo adContentInfo) {
        String result = "";
        if (adContentInfo == null) {
            return result;
        }
        // Scale ads play their scale file; all other ads play the regular ad path.
        if (adContentInfo.isValidScaleTrv()) {
            result = adContentInfo.getScaleTrvPath();
        } else {
            result = adContentInfo.getAdPath();
        }
        return result;
    }

    /**
     * A null ad gives 0, which sends handleFloatAdZipFrame down its error path.
     */
    private int getDuration(AdContentInfo adContentInfo) {
        int result = 0;
        if (adContentInfo == null) {
            return result;
        }
        result = adContentInfo.getDuration();
        return result;
    }

    /*动画结束时的处理*/
    private void handleVideoFinish(Runnable runnable) {
        // The duration is logged at once, not after the delay, so the second of scale animation is
        // not counted.
        reportAdDurationLog();
        //先执行缩放动画
        long delay = 0;
        // For scale ads, the listener is told first and mView is animated, and release runs 1000
        // ms later instead of immediately.
        if (mAdContentInfo != null && mAdContentInfo.isValidScaleTrv()) {
            if (mFloatAdListener instanceof FloatAdScaleListener) {
                ((FloatAdScaleListener) mFloatAdListener).floatAdStartScale();
            }
            startScaleAnimation(mView);
            delay = 1000;
        }

        LogUtil.i(TAG, "handleVideoFinish() delay = ", delay, ", ", mAdContentInfo);
        // Removing the runnable first means two finishes close together, such as the end and a
        // timeout, leave only one queued runnable.
        removeCallbacks(runnable);
        postDelayed(runnable, delay);
    }

    private Runnable mRunnableTimeOut = new Runnable() {
        @Override
        public void run() {
            timeOut();
        }
    };

    /**
     * Used for a natural end and for the timeout; it notifies floatAdEnd after releasing.
     */
    private Runnable mAdEndRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdEnd();
            }
        }
    };

    /**
     * Used for user closes and click-through; it notifies floatAdStop after releasing.
     */
    private Runnable mAdStopRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdStop();
            }
        }
    };
}
