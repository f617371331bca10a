/*
 * Plays a floating overlay ad that pairs an interactive web page with a native video player, and
 * reports playback, stall and user-action logs. playFloatAd loads a poster image and the web page
 * and arms a start timeout; once the page signals onH5loadFinish, the native video is created
 * after a short delay. The first video frame cancels the start timeout, arms an end timeout and
 * starts an on-screen countdown. Playback end, errors, timeouts, back/close keys and clicks all go
 * through handleVideoFinish, which posts one runnable that calls release and notifies the
 * FloatAdListener. The main-thread handler, the one-shot report flags and mAdContentInfo are
 * shared by all of these paths, and release clears them.
 */
package com.ju.lib.adhelper.floatad.adlive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.floatad.FloatAdFocusListener;
import com.ju.lib.adhelper.floatad.FloatAdInterface;
import com.ju.lib.adhelper.floatad.FloatAdListener;
import com.ju.lib.adhelper.util.Utils;
import com.ju.lib.adhelper.view.AdJsHook;
import com.ju.lib.adhelper.view.AdWebView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.exception.AbsPlayerCallback;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.vendor.hisense.ad.ADHelper;

import java.util.UUID;

/**
 * @description: <浮层直播Widget>
 */
public class FloatAdLiveView extends FloatAdBaseView implements AdWebView.AdWebViewStatusListener, AdJsHook.Listener, FloatAdInterface {

    private static final String TAG = "FloatAdLiveViewTAG";

    private static final int TIME_TEN_SECOND = 10;
    private static final int TIME_HUNDRED_MILLI_SECOND = 100;
    private static final int TIME_THOUSAND_MILLI_SECOND = 1000;

    /**
     * Message codes handled by mHandler; release removes every pending one at once.
     */
    private static final int MSG_TIME_OUT = 1000;
    private static final int MSG_CHECK_BLOCK = 1003;
    private static final int MSG_SHOW_NATIVE_VIEW = 1004;
    private static final int MSG_COUNT_DOWN = 1005;
    private static final int MSG_STAR_TIME_OUT = 1006;
    private static final int MSG_STAR_REQUEST_FOCUS = 1007;

    // 播放首帧超过该时间，直接结束广告
    private static final int MAX_WAITED_TIME = 5 * 1000;
    /**
     * Start timeout used instead of MAX_WAITED_TIME when isLowPerformanceDevice() is true.
     */
    private static final int MAX_WAITED_TIME_LOW_DEV = 10 * 1000;
    /**
     * Nullable on purpose: while it is unset, isLowPerformanceDevice() treats the device as
     * normal.
     */
    private Boolean isLowPerformanceDevice;

    private static final String BEGIN_ZERO = "0";
    /**
     * Largest finger movement on either axis between down and up that still counts as a tap.
     */
    private static final int TOUCH_SLOP = 10; // 10 pixels

    private AdContentInfo mAdContentInfo;
    private RelativeLayout mAdNativeContainer;
    private AdWebView mAdWebView;
    private ImageView mAdVideoBg;
    private HIVideoView mAdVideoView;
    private LinearLayout mAdTimerLay;
    private TextView mTimerView;
    /**
     * Seconds left on the countdown; proMsgCount decrements it once per tick and lets it go below
     * zero to trigger timeOut.
     */
    private int mCountDown;
    private String mShowTime;
    /**
     * Random id made once per view in initView and sent with every stall report, so all reports
     * from one playback can be grouped.
     */
    private String mUuid;
    private String mAdUrl;
    /**
     * Highest playback position seen so far; reportAdDurationLog resets it to 0 after reporting.
     */
    private int mVideoPlayPosition;
    /**
     * Uptime of the first video frame; it stays 0 until then, and that keeps reportAdDurationLog
     * from reporting an ad that never showed video.
     */
    private long mVideoStartTime;

    /**
     * One-shot guards, so the start record, the duration record and the stop record are each sent
     * at most once, whichever of the many end paths gets there first.
     */
    private boolean hasReportedAdStartLog = false;
    private boolean hasReportedDurationLog = false;
    private boolean hasReportedLagStopLog = false;
    /**
     * Set by the first handleVideoFinish call, so later end events (countdown, timeout, error,
     * key) do not post a second end runnable.
     */
    private boolean isHandleVideoFinish = false;
    private boolean isVideoStarted = false;
    /**
     * Set only by onH5loadFinish; until then any key press or tap closes the ad instead of being
     * passed to the page.
     */
    private boolean isH5loadFinish = false;
    /**
     * Checked by showNaiveAd, onH5loadFinish and the key/touch paths so that delayed messages or
     * page callbacks arriving after release do nothing.
     */
    private boolean isReleased = false;
    private FloatAdFocusListener mFloatAdFocusListener;
    private FloatAdListener mFloatAdListener;

    // 播放器开始播放的时间
    private long mMediaPlayerStartTime;
    // 卡顿开始时间
    private long mVideoBufferingStartTime;
    private boolean isLiveAd;
    private boolean isFirstFrameStart; // 是否第一帧开始
    private boolean isBufferingStart; // 是否处于缓冲中
    /**
     * Read once per playFloatAd from Utils.getAdFtpsConfig(); the value "ftps" makes any key or
     * tap close the ad at once.
     */
    private String mAdFtpsConfig = "";
    /**
     * Position captured when buffering starts; it is sent in the extra message of every stall
     * report.
     */
    private int mLastPosition; //记录bufferingStart里面的postion
    private int mCheckPositionNum;
    private static final int MAX_RETRY_TIME = 3;
    private float mStartX;
    private float mStartY;

    /**
     * Bound to the main looper, so every timeout, countdown tick and view change below runs on the
     * UI thread whatever thread posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIME_OUT:
                    timeOut();
                    break;
                case MSG_STAR_TIME_OUT:
                    onStartTimeOut();
                    break;
                case MSG_CHECK_BLOCK:
                    LogUtil.i(TAG, "handleMessage() MSG_CHECK_BLOCK");
                    // Stall tracking starts only from here, 200 ms after the first frame, so
                    // buffering during start-up is not counted as a stall.
                    isFirstFrameStart = true;
                    if (!isLiveAd) {
                        // 非直播流，首帧后隐藏海报
                        mAdVideoBg.setVisibility(GONE);
                    }
                    break;
                case MSG_SHOW_NATIVE_VIEW:
                    showNaiveAd();
                    break;
                case MSG_COUNT_DOWN:
                    proMsgCount();
                    break;
                case MSG_STAR_REQUEST_FOCUS:
                    proRequestFocus();
                default:
                    break;
            }
        }
    };

    /**
     * Worked example: with mCountDown 10 the ticks show "10", "09" … "01", then at 0 the text is
     * left unchanged and one more tick is scheduled, after which -1 calls timeOut. So timeOut runs
     * about one second after the display reaches its last value. Values below 10 get a leading
     * zero.
     */
    private void proMsgCount() {
        if (mCountDown < 0) {
            //倒计时结束，关闭广告
            timeOut();
        } else {
            if (mCountDown > 0 && mTimerView != null) {
                mShowTime = String.valueOf(mCountDown);
                if (mCountDown < 10) {
                    mShowTime = BEGIN_ZERO + mCountDown;
                }
                mTimerView.setText(mShowTime);
            }
            mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, TIME_THOUSAND_MILLI_SECOND);
        }
        mCountDown--;
    }

    AbsPlayerCallback mPlayerCallback = new AbsPlayerCallback() {
        @Override
        public void onStateChanged(IPlayerController player, int state, ErrorInfo error) {
            // Only two states are handled: 7 takes the normal-end path and -1 the error path;
            // other states are only logged.
            LogUtil.i(TAG, "onStateChanged state:", state);
            if (state == 7) {
                LogUtil.i(TAG, "handle-onVideoEnded");
                // For a non-live ad the end of play counts as having watched the full duration, so
                // the duration report sent by handleVideoFinish carries getDuration() as the play
                // position.
                mVideoPlayPosition = isLiveAd ? mVideoPlayPosition : mAdContentInfo.getDuration();
                reportAdLagStopLog("3");
                handleVideoFinish(mAdEndRunnable);
                // The countdown is stopped here because handleVideoFinish only removes
                // MSG_TIME_OUT.
                mHandler.removeMessages(MSG_COUNT_DOWN);
            } else if (state == -1) {
                LogUtil.e(TAG, "honError-what:", error);
                // Reports are sent before handleVideoError, because release clears mAdContentInfo
                // and after that every report builder returns without sending.
                reportAdDurationLog();
                reportAdLagStopLog("2");
                handleVideoError("onError what = " + error);
            }
        }

        @Override
        public void onBufferingChanged(IPlayerController player, boolean buffering, int percent) {
            // Buffering start and end are paired: handleBlockStart records the start only after
            // the first frame, and addBlockInfo reports only when a start was recorded.
            if (buffering) {
                handleBlockStart();
                mLastPosition = mVideoPlayPosition;
                LogUtil.i(TAG, "onInfo() mLastPosition = ", mLastPosition, ", mVideoBufferingStartTime = ", mVideoBufferingStartTime);
            } else {
                addBlockInfo();
            }
        }

        @Override
        public void onPositionChanged(IPlayerController player, int duration, int position) {
            LogUtil.d(TAG, "onPositionChanged position:", position, ",duration:", duration);
            // Keeps the largest value, so a position callback that goes backwards does not lower
            // the reported play position.
            if (position > mVideoPlayPosition) {
                mVideoPlayPosition = position;
            }
        }

        @Override
        public void onFirstFrameStart(IPlayerController player, boolean first) {
            // isVideoStarted stops onStartTimeOut from ending the ad and makes closeByUser send
            // the start and close records.
            isVideoStarted = true;
            mHandler.removeMessages(MSG_STAR_TIME_OUT);
            // Time from calling start() in showNaiveAd to the first frame, reported as lag action
            // "5".
            long time = SystemClock.uptimeMillis() - mMediaPlayerStartTime;
            //开始首帧出画面上报
            reportAdLagEventLog("1", "5", time, 0, "0");

            mHandler.sendEmptyMessageDelayed(MSG_CHECK_BLOCK, 200);
            mVideoStartTime = SystemClock.uptimeMillis();
            LogUtil.i(TAG, "onFirstFrameStart, duration = ",mAdContentInfo.getDuration());
            hasReportedAdStartLog = true;
            adLogReport(29);
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdStart();
            }
            mHandler.removeMessages(MSG_TIME_OUT);
            // End timeout set to the ad duration plus one second, as a backstop if the countdown
            // or the player's end state never arrives; it replaces the start timeout just removed.
            mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, mAdContentInfo.getDuration() + TIME_THOUSAND_MILLI_SECOND);
            showTimerCount();
        }
    };

    private Runnable mAdEndRunnable = new Runnable() {
        @Override
        public void run() {
            // Normal end: release first, then tell the listener the ad ended.
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdEnd();
            }
        }
    };

    private Runnable mAdStopRunnable = new Runnable() {
        @Override
        public void run() {
            // End by user or click: release first, then report a stop rather than an end.
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdStop();
            }
        }
    };

    public FloatAdLiveView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Each view gets a fresh uuid here, so all stall reports made during its lifetime share
        // one id.
        AdHelperResManager.inflate(getContext(), R.layout.ad_sdk_helper_window_floatad_live_layout, this);
        mAdWebView = findViewById(R.id.ad_web_view);
        mAdNativeContainer = findViewById(R.id.ad_native_container);
        mAdVideoBg = findViewById(R.id.ad_video_bg);
        mAdTimerLay = findViewById(R.id.ad_timer_lay);
        mTimerView = findViewById(R.id.ad_time);
        mUuid = UUID.randomUUID().toString();
    }

    @Override
    public void playFloatAd(AdContentInfo info, FloatAdListener listener, View view) {
        // The listener is stored before the checks so that a failed start can still be reported
        // through floatAdError.
        mFloatAdListener = listener;
        if (!Utils.isBootAnimCompleted()) {
            handleVideoError("isBootAnimCompleted is false");
            return;
        }
        // A missing info, a non-positive duration or a missing web view all count as an error;
        // mAdContentInfo is not yet set, so reportAdErrorLog sends nothing in this case.
        if (info == null || info.getDuration() <= 0 || mAdWebView == null) {
            handleVideoError("AdContentInfo is null");
            return;
        }

        mAdContentInfo = info;
        mAdUrl = getAdUrl(info);
        isLiveAd = info.isLiveAdType();
        // Resets the release flag so that delayed messages from this new playback are processed
        // again.
        isReleased = false;
        mAdFtpsConfig = Utils.getAdFtpsConfig();
        loadImage(getMiniAdUrl(mAdContentInfo));
        loadWebView(getInteractUrl(info.getInteract()));
        mHandler.removeMessages(MSG_STAR_TIME_OUT);
        // Start timeout: if no first frame arrives within 5 s (10 s on low-performance devices),
        // onStartTimeOut ends the ad. Page loading and the delay before the video are counted in
        // this time.
        long time = isLowPerformanceDevice() ? MAX_WAITED_TIME_LOW_DEV : MAX_WAITED_TIME;
        mHandler.sendEmptyMessageDelayed(MSG_STAR_TIME_OUT, time);
    }

    public void setFloatAdFocusListener(FloatAdFocusListener listener) {
        this.mFloatAdFocusListener = listener;
    }

    private void proRequestFocus() {
        if (this.mFloatAdFocusListener != null) {
            this.mFloatAdFocusListener.floatRequestFocus();
        }
    }

    /**
     * With an empty URL nothing is loaded, so onH5loadFinish never fires and the start timeout
     * ends the ad.
     */
    private void loadWebView(String url) {
        LogUtil.i(TAG, "loadWebView url:", url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 禁止滑动
        mAdWebView.setWebViewNoScroll();
        mAdWebView.setWebViewStatusListener(this);
        // The page reaches this view through AdJsHook under the name "cmp" (load finished, close,
        // logs, jumps).
        mAdWebView.addJavascriptInterface(new AdJsHook(this), "cmp");
        mAdWebView.loadUrl(url);
    }

    private void loadImage(String url) {
        LogUtil.i(TAG, "loadImage url:", url);
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "loadImage url is null");
            return;
        }
        // Loads the poster into mAdVideoBg; it shows the poster before the first frame, and the
        // listener only logs.
        GlideUtils.loadImageWithListener(getContext(), url, null, mAdVideoBg, new IRequestListener<String, Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFromResourceSet, boolean isFirstResource) {
                LogUtil.i(TAG, "loadImage onResourceReady!");
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                return false;
            }
        });
    }

    /**
     * Runs from MSG_SHOW_NATIVE_VIEW after the page has loaded; it returns early if a player
     * exists already or the view was released, so repeated page-load signals create only one
     * player.
     */
    private void showNaiveAd() {
        if (mAdVideoView != null) {
            LogUtil.i(TAG, "showNaiveAd has play!");
            return;
        }

        if (isReleased) {
            LogUtil.i(TAG, "showNaiveAd has Released!");
            return;
        }

        LogUtil.i(TAG, "showNaiveAd!");
        mAdVideoBg.setVisibility(VISIBLE);
        mAdTimerLay.setVisibility(VISIBLE);
        mAdNativeContainer.setVisibility(VISIBLE);

        mAdVideoView = new HIVideoView(getContext());
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.license = "AD";
        if(isLiveAd) {
            mediaInfo.type = 1;
        } else {
            mediaInfo.type = 0;
        }
        mediaInfo.putUrl("21", mAdUrl);
        mAdVideoView.setMedia(mediaInfo);
        mAdVideoView.setRatio(6);
        mAdVideoView.setCallback(mPlayerCallback);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Inserted at index 0 so the video sits below the other children of the native container.
        mAdNativeContainer.addView(mAdVideoView, 0, params);
        // Start point for both the first-frame delay and the duration in the stop report; it stays
        // 0 if the video is never created.
        mMediaPlayerStartTime = SystemClock.uptimeMillis();
        reportAdLagEventLog("1", "1", 0, 0, "0");
        mAdVideoView.start();
    }

    private void showTimerCount() {
        mHandler.removeMessages(MSG_COUNT_DOWN);
        // Rounds the duration in ms to whole seconds, moving up only from 900 ms: 15000 gives 15,
        // 14950 gives 15, and 14850 gives 14.
        mCountDown = (mAdContentInfo.getDuration() + TIME_HUNDRED_MILLI_SECOND) / TIME_THOUSAND_MILLI_SECOND;
        mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
        findViewById(R.id.ad_divider).setVisibility(VISIBLE);
        findViewById(R.id.ad_time).setVisibility(VISIBLE);
        findViewById(R.id.text_second).setVisibility(VISIBLE);
        if (isLiveAd) {
            // For a live ad the poster is hidden here at the first frame; for other ads
            // MSG_CHECK_BLOCK hides it 200 ms later.
            mAdVideoBg.setVisibility(GONE);
        }
    }

    private boolean isPositionChanged() {
        LogUtil.i(TAG, "isPositionChanged() mVideoPlayPosition = ", mVideoPlayPosition, ", mLastPosition = ", mLastPosition);
        return mVideoPlayPosition != mLastPosition;
    }

    private void handleBlockStart() {
        // Buffering before MSG_CHECK_BLOCK has run is ignored, and addBlockInfo then finds no
        // start to pair with.
        if (isFirstFrameStart) {
            isBufferingStart = true;
            mVideoBufferingStartTime = SystemClock.uptimeMillis();
            LogUtil.i(TAG, "handleBlockStart VideoBufferingStartTime = ", mVideoBufferingStartTime);
        }
    }

    private void handleVideoError(String msg) {
        // The error log is sent before release because release nulls mAdContentInfo; the listener
        // hears floatAdError only after cleanup.
        LogUtil.e(TAG, "handleVideoError-msg:", msg);
        reportAdErrorLog(msg);
        release();
        if (null != mFloatAdListener) {
            mFloatAdListener.floatAdError();
        }
    }

    @Override
    public void stopFloatAd() {
        // Cleans up without notifying the listener and without going through handleVideoFinish.
        LogUtil.i(TAG, "stopFloatAd");
        release();
    }

    @Override
    public void timeOut() {
        // Reached from the countdown and from MSG_TIME_OUT; end type "0" is sent only if no stop
        // record went out before.
        LogUtil.i(TAG, "timeOut");
        reportAdLagStopLog("0");
        handleVideoFinish(mAdEndRunnable);
    }

    private void onStartTimeOut() {
        LogUtil.i(TAG, "onStartTimeOut isVideoStarted:", isVideoStarted);
        // The first frame already cancels this message, so this check covers the case where it was
        // already being handled.
        if(isVideoStarted) {
            return;
        }
        reportAdErrorLog("onStartTimeOut!");
        handleVideoFinish(mAdEndRunnable);
    }

    @Override
    public void release() {
        // Safe to call more than once: the report calls are one-shot and the null checks skip
        // views already released.
        LogUtil.i(TAG, "release");
        isReleased = true;
        // Reports run before the views are released and mAdContentInfo is cleared, since both
        // report builders need mAdContentInfo.
        reportAdLagStopLog("1");
        reportAdDurationLog();
        // webview和videoview的释放可能抛异常，需要catch住
        try {
            if (null != mAdWebView) {
                mAdWebView.release();
                mAdWebView = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() AdWebView release ===>:exception");
        }
        try {
            if (null != mAdVideoView) {
                mAdVideoView.setVisibility(GONE);
                mAdVideoView.stop();
                mAdVideoView.release();
                mAdVideoView = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() AdVideoView release ===>:exception");
        }
        // Drops every pending timeout, countdown tick and delayed show, so nothing from this
        // playback runs after release.
        mHandler.removeCallbacksAndMessages(null);
        mAdContentInfo = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled here; every key-down handled below is consumed by returning
        // true.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        LogUtil.i(TAG, "dispatchKeyEvent() keyCode = ", event.getKeyCode(),",isH5loadFinish:",isH5loadFinish);

        // ftps测试直接关闭
        if (isFtpsTest()) {
            closeByUser();
            return true;
        }

        // H5界面加载未完成,直接强关广告
        if (!isH5loadFinish) {
            closeByUser();
            return true;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeByUser();
        } else {
            if(mAdWebView != null && !isReleased) {
                // 将按键信息传递给H5页面
                mAdWebView.callJs("window.jsAPI4Native.onKeyDown(" + event.getKeyCode() + ")");
            } else {
                closeByUser();
            }
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtil.i(TAG, "onPageStarted!");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtil.i(TAG, "onPageFinished!");
    }

    @Override
    public void onPageBack(WebView view) {
        LogUtil.i(TAG, "onPageBack!");
    }

    @Override
    public void finishH5Page() {
        LogUtil.i(TAG, "finishH5Page");
        closeByUser();
    }

    @Override
    public void onH5loadFinish() {
        // Ignored after release so that a late page callback does not schedule a video on a
        // torn-down view.
        LogUtil.i(TAG, "onH5loadFinish isReleased:",isReleased);
        if(isReleased) {
            return;
        }

        isH5loadFinish = true;
        //向页面请求焦点
        mHandler.removeMessages(MSG_STAR_REQUEST_FOCUS);
        mHandler.sendEmptyMessage(MSG_STAR_REQUEST_FOCUS);
        //H5加载完成后显示视频,startTimeout仍继续计时
        mHandler.removeMessages(MSG_SHOW_NATIVE_VIEW);
        // The video waits 300 ms (400 ms on low-performance devices) after the page has loaded;
        // the start timeout keeps running meanwhile.
        long time = isLowPerformanceDevice() ? 400 : 300;
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_NATIVE_VIEW, time);
    }

    @Override
    public void reportH5Log(String activityId, String matchId, String type, String successCount, String failCount) {
        // Page log fields are copied onto the report: matchId as item id, type as lag action type,
        // successCount as duration, failCount as extra message, with business type 7.
        LogUtil.i(TAG, "reportH5Log()!");
        AdReportParam adReportParam = new AdReportParam();
        adReportParam.setCommonAdLog(true);
        adReportParam.setActivityId(activityId);
        adReportParam.setItemId(matchId);
        adReportParam.setLagActionType(type);
        adReportParam.setDuration(successCount);
        adReportParam.setExtraMsg(failCount);
        adReportParam.setBusinessType(7);
        AdHelper.getInstance(getContext()).reportLog(adReportParam);
    }

    @Override
    public void jumpForLightInteraction(String apkUrl) {
        // An empty target falls back to the ad's click path through handleAdClick.
        LogUtil.i(TAG, "jumpForLightInteraction() json = ", apkUrl);
        if (TextUtils.isEmpty(apkUrl)) {
            handleAdClick();
            return;
        }

        // 未上报过开始日志时补报
        if (!hasReportedAdStartLog) {
            hasReportedAdStartLog = true;
            adLogReport(29);
        }

        adLogReport(28);

        // The third argument to StartAppUtil.startApp is false when ADHelper.isSuperApp returns
        // true, otherwise true.
        if (ADHelper.isSuperApp(getContext())) {
            //超体直接跳转应用
            StartAppUtil.startApp(getContext(), apkUrl, false);
        }else {
            StartAppUtil.startApp(getContext(), apkUrl, true);
        }
        // The stop runnable, not the end one, so the listener hears floatAdStop after the jump.
        handleVideoFinish(mAdStopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        handleTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private void handleTouchEvent(MotionEvent ev) {
        // Taps are turned into remote-control input; super.dispatchTouchEvent still gets every
        // event.
        if (ev == null) {
            return;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtil.i(TAG, "dispatchTouchEvent() ACTION_DOWN!");
            mStartX = ev.getX();
            mStartY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            LogUtil.i(TAG, "dispatchTouchEvent() ACTION_UP!");
            float dx = Math.abs(ev.getX() - mStartX);
            float dy = Math.abs(ev.getY() - mStartY);
            // Example: down at (100,100) and up at (105,108) is a tap; up at (100,112) moves 12 px
            // and is ignored.
            if (dx > TOUCH_SLOP || dy > TOUCH_SLOP) {
                return;
            }

            // ftps测试直接关闭
            if (isFtpsTest()) {
                closeByUser();
                return;
            }

            // H5界面加载未完成,直接强关广告
            if (!isH5loadFinish) {
                closeByUser();
                return;
            }

            // 小于阈值，认为是点击操作，按下遥控器的OK键
            if (mAdWebView != null && !isReleased) {
                // 将按键信息传递给H5页面
                mAdWebView.callJs("window.jsAPI4Native.onKeyDown(" + KeyEvent.KEYCODE_ENTER + ")");
            }
        }
    }

    private void handleAdClick() {
        // Nothing happens without a click path, so the ad stays on screen.
        if (mAdContentInfo == null || TextUtils.isEmpty(mAdContentInfo.getClickPath())) {
            return;
        }
        // 未上报过开始日志时补报
        if (!hasReportedAdStartLog) {
            hasReportedAdStartLog = true;
            adLogReport(29);
        }
        AdHelper.getInstance(getContext()).performAdClick(mAdContentInfo);
        reportAdLagStopLog("1");
        handleVideoFinish(mAdStopRunnable);
    }

    /**
     * Start and close records (29 and 30) go out only once the first frame has played; the stop
     * record with end type "1" goes out in every case.
     */
    private void closeByUser(){
        // 未上报过开始日志时补报
        if(isVideoStarted) {
            if (!hasReportedAdStartLog) {
                hasReportedAdStartLog = true;
                adLogReport(29);
            }
            adLogReport(30);
        }
        reportAdLagStopLog("1");
        handleVideoFinish(mAdStopRunnable);
    }

    /**
     * Synchronized so that two callers cannot both pass the one-shot check. Only the first call
     * posts the runnable; later calls only clear MSG_TIME_OUT. The runnable is posted rather than
     * run, so release happens on the UI thread after the current callback has returned.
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
        // Drops an earlier pending copy of the same runnable so that it runs only once.
        removeCallbacks(runnable);
        post(runnable);
    }

    private void adLogReport(int infoId) {
        // Does nothing once mAdContentInfo is null, such as after release.
        AdReportParam paramLog = getAdReportParam(mAdContentInfo);
        if (paramLog == null) {
            return;
        }
        // Only record 29 for an ad code starting with "ad_float_" also passes the click path to
        // checkSaveGwpParam.
        if (mAdContentInfo != null && infoId == 29) {
            if (null != mAdContentInfo.getAdCode() && mAdContentInfo.getAdCode().startsWith("ad_float_")) {
                AdHelper.getInstance(getContext()).checkSaveGwpParam(getContext(), mAdContentInfo.getClickPath());
            }
        }
        paramLog.setRecordType(infoId);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
        LogUtil.i(TAG, "adLogReport-paramLog:", paramLog);
    }

    //一次卡顿结束，上报本次卡顿信息
    private void addBlockInfo() {
        // Both reports for a stall are sent when it ends: the buffering time always goes as lag
        // action "3", and as event type "2" only if isValidBlockDuration accepts it.
        if (!isBufferingStart) {
            return;
        }

        // 本次缓冲完毕，获取缓冲结束时间
        isBufferingStart = false;
        long videoBufferingEndTime = SystemClock.uptimeMillis();
        LogUtil.i(TAG, "addBlockInfo() uptimeMillis = ", videoBufferingEndTime);
        // 缓冲时长
        if (mVideoBufferingStartTime > 0) {
            long temp = videoBufferingEndTime - mVideoBufferingStartTime;
            reportAdLagEventLog("1", "3", temp, 0, "0");
            // 本次卡顿时长大于500ms,并且小于90s,才算做一次有效缓冲
            if (isValidBlockDuration(temp)) {
                reportAdLagEventLog("2", "", 0, temp, "");
            } else {
                LogUtil.w(TAG, "block Duration is NOT valid!");
            }
        }
    }

    /**
     * Open range, both ends excluded: 1200 ms counts, 500 ms and 90000 ms do not.
     */
    private boolean isValidBlockDuration(long blockDuration) {
        LogUtil.i(TAG, "isValidBlockDuration ======>> blockDuration = ", blockDuration);
        return blockDuration > 500 && blockDuration < 90000;
    }

    private void reportAdLagStopLog(String reportType) {
        // The first caller's end type wins: "0" timeout, "1" release, user or click, "2" error,
        // "3" player end.
        if (hasReportedLagStopLog) {
            LogUtil.w(TAG, "has reportAdLagStopLog, return!");
            return;
        }

        hasReportedLagStopLog = true;
        long duration = 0;
        // Uses 0 as the duration when the player never started.
        if (mMediaPlayerStartTime > 0) {
            duration = SystemClock.uptimeMillis() - mMediaPlayerStartTime;
        }

        // 浮层视频结束/超时或播放失败后上报
        reportAdLagEventLog("1", "2", duration, 0, reportType);

        // 播放失败时额外上报
        if (TextUtils.equals(reportType, "2")) {
            reportAdLagEventLog("3", "", 0, 0, "");
        }
    }

    /**
     * Builds a stall record of business type 2 from the current ad; nothing is sent once
     * mAdContentInfo is null.
     */
    private void reportAdLagEventLog(String type, String lagAction, long lagActionDuration, long lagEventDuration, String lagEndType) {
        // 卡顿上报,lagActionDuration和lagEventDuration,只能有一个有值
        if (mAdContentInfo != null) {
            AdReportParam paramLog = new AdReportParam();
            paramLog.setAdCode(mAdContentInfo.getAdCode() == null ? "" : mAdContentInfo.getAdCode());
            paramLog.setAdId(mAdContentInfo.getAdId());
            paramLog.setPolicyId(mAdContentInfo.getPolicyId() != null ? mAdContentInfo.getPolicyId() : "");
            paramLog.setCommonAdLog(true);
            paramLog.setBusinessType(2);
            paramLog.setLagPlayerUuid(mUuid);
            paramLog.setPlayUrl(mAdUrl);
            // The extra message carries the position saved at the last buffering start.
            paramLog.setExtraMsg(TAG + ":" + mLastPosition);

            paramLog.setLagReportEventType(type);
            paramLog.setLagActionType(lagAction);
            paramLog.setLagActionDuration(lagActionDuration);
            paramLog.setLagEventDuration(lagEventDuration);
            paramLog.setLagEndType(lagEndType);
            AdHelper.getInstance(getContext()).reportLog(paramLog);
            LogUtil.i(TAG, "reportAdLagEventLog paramLog : ", paramLog);
        } else {
            LogUtil.w(TAG, "reportAdLagEventLog mAdContentInfo is null! ");
        }
    }

    /**
     * Sent only if the first frame has played and a position above 0 was seen; otherwise it can
     * still be sent on a later call.
     */
    private void reportAdDurationLog() {
        if (hasReportedDurationLog) {
            LogUtil.i(TAG, "has reportAdDurationLog!");
            return;
        }

        if (mVideoStartTime <= 0) {
            return;
        }
        if (mVideoPlayPosition <= 0) {
            return;
        }

        AdReportParam paramLog = getAdReportParam(mAdContentInfo);
        if (paramLog == null) {
            return;
        }

        hasReportedDurationLog = true;
        long duration = 0;
        // Elapsed time since the first frame; negative values are clamped to 0.
        if (mVideoStartTime > 0) {
            duration = SystemClock.uptimeMillis() - mVideoStartTime;
        }
        if(duration < 0) {
            duration = 0;
        }
        paramLog.setCommonAdLog(true);
        paramLog.setBusinessType(1);
        paramLog.setPlayUrl(mAdUrl);
        paramLog.setExtraMsg(TAG);
        paramLog.setShowDuration(duration);
        paramLog.setPlayPosition(mVideoPlayPosition);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
        LogUtil.i(TAG, "reportAdDurationLog paramLog = ", paramLog);
        // Both are cleared after reporting, so the one-shot flag and these values agree.
        mVideoPlayPosition = 0;
        mVideoStartTime = 0;
    }

    private void reportAdErrorLog(String message) {
        // Sends nothing when mAdContentInfo is null, as in the early failure checks in
        // playFloatAd.
        AdReportParam paramLog = getAdReportParam(mAdContentInfo);
        if (paramLog == null) {
            return;
        }
        paramLog.setFloatAdLog(true);
        paramLog.setErrormsg(message);
        LogUtil.i(TAG, "reportAdErrorLog message = ", message);
        try {
            AdHelper.getInstance(getContext()).reportLog(paramLog);
        } catch (Exception exception) {
            LogUtil.e(TAG, exception, "reportAdErrorLog ===>:exception");
        }
    }

    /**
     * Shared base for start, click, error and duration records: package, ad code, object id, ad id
     * and policy id, with empty strings for null values.
     */
    private AdReportParam getAdReportParam(AdContentInfo adContentInfo) {
        if (adContentInfo != null) {
            AdReportParam paramLog = new AdReportParam();
            if (null != getContext()) {
                paramLog.setPackageName(getContext().getPackageName() == null ? "" : getContext().getPackageName());
            }
            paramLog.setAdCode(adContentInfo.getAdCode() == null ? "" : adContentInfo.getAdCode());
            paramLog.setObjectId(adContentInfo.getObjectId() == null ? "" : adContentInfo.getObjectId());
            paramLog.setAdId(adContentInfo.getAdId());
            paramLog.setPolicyId(adContentInfo.getPolicyId() != null ? adContentInfo.getPolicyId() : "");
            return paramLog;
        }
        return null;
    }

    /**
     * Compares with the value read in playFloatAd; it is "" before any playback, so no test mode.
     */
    private boolean isFtpsTest() {
        return TextUtils.equals("ftps", mAdFtpsConfig);
    }

    public void setIsLowPerformanceDevice(Boolean isLowPerformanceDevice) {
        LogUtil.i(TAG, "setIsLowPerformanceDevice sIsLowPerformanceDevice = ", isLowPerformanceDevice);
        this.isLowPerformanceDevice = isLowPerformanceDevice;
    }

    private boolean isLowPerformanceDevice() {
        if (null != isLowPerformanceDevice) {
            return isLowPerformanceDevice;
        } else {
            return false;
        }
    }
}
