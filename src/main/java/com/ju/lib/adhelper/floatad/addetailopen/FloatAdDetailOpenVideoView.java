/*
 * Plays a float video ad. playFloatAd resolves a playable URL, parses image addresses from the
 * ad's bg JSON, creates a MediaPlayer and loads the background and shelter images with Glide. When
 * the shelter load ends, successful or not, play() adds a SurfaceView; its surfaceCreated callback
 * sets the source and prepares the player, and onPrepared starts it. The first rendered frame
 * cancels the five-second timeout, reports record type 29 and polls the position to hide the
 * shelter. Completion and timeout use mAdEndRunnable, keys may use mAdStopRunnable, errors use
 * handleVideoError, and each path calls release().
 */
package com.ju.lib.adhelper.floatad.addetailopen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdPatchVideoBean;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.floatad.FloatAdInterface;
import com.ju.lib.adhelper.floatad.FloatAdJumpVipListener;
import com.ju.lib.adhelper.floatad.FloatAdListener;
import com.ju.lib.adhelper.floatad.FloatAdScaleListener;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/**
 * 角标视频广告view
 */
public class FloatAdDetailOpenVideoView extends RelativeLayout implements FloatAdInterface, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {

    private static final String TAG = "FloatAdDetailOpenVideoView";

    /**
     * Playback position in milliseconds, as returned by MediaPlayer.getCurrentPosition. The
     * shelter image stays over the video until playback passes it.
     */
    private static final long POSITION_HIDE_SHELTER = 250;

    // 5s后未能及时播放时结束广告
    private static final int MAX_PLAY_TIME = 5 * 1000;

    /**
     * Message codes for mHandler. MSG_TIME_OUT ends the ad when no frame has rendered within
     * MAX_PLAY_TIME, and MSG_CHECK_POSITION drives the shelter-hiding poll.
     */
    private static final int MSG_TIME_OUT = 1000;
    private static final int MSG_CHECK_POSITION = 1001;

    /**
     * Set by playFloatAd and nulled by release(). After release, key handling and log reports
     * therefore do nothing.
     */
    private AdContentInfo mAdContentInfo;

    private FloatAdListener mFloatAdListener;

    /**
     * Created per ad in handlePlayAd and released and nulled in release(). The position poll and
     * surfaceCreated both check it for null.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Created anew in play() and added to mRoot. release() removes it from mRoot.
     */
    private SurfaceView mSurfaceView;

    /**
     * Playable URL chosen by getAdUrl, used later in surfaceCreated as the data source.
     */
    private String mUrl;

    private ImageView mBgImageView;
    private ImageView mShelterImageView;

    private FrameLayout mRoot;

    /**
     * Set by playFloatAd unless setup ended in handleVideoError, and cleared by release().
     * stopFloatAd does nothing while it is false.
     */
    private boolean isPlaying = false;

    /**
     * Keeps record type 29 to a single send. Whichever comes first sets it: the first rendered
     * frame, a key-triggered click or a back-key exit. release() does not clear it.
     */
    private boolean hasReportedAdStartLog = false;

    /**
     * 记录广告开始播放时间
     */
    private long mPlayStartTime;

    /**
     * 标记是否已经取消此广告
     */
    private boolean isHandleVideoFinish;

    /**
     * 标记是否已经开始播放广告视频
     */
    private boolean isVideoStarted;

    /**
     * Runs on the main looper, so the timeout and position checks touch views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MSG_TIME_OUT) {
                LogUtil.i(TAG, "handleMessage() MSG_TIME_OUT");
                timeOut();
            } else if (msg.what == MSG_CHECK_POSITION) {
                // The player may already be released by the time a queued check runs.
                if (mMediaPlayer == null) {
                    return;
                }
                long currentPosition = mMediaPlayer.getCurrentPosition();
                LogUtil.i(TAG, "handleMessage MSG_CHECK_POSITION currentPosition -->> ", currentPosition);
                // Example: at 180 ms the check re-queues itself 20 ms later, and at 260 ms the
                // shelter is hidden and polling stops.
                if (currentPosition >= POSITION_HIDE_SHELTER) {
                    LogUtil.i(TAG, "mCheckVideoPositionRunnable  setVisibility(View.GONE)");
                    if (mShelterImageView != null) {
                        mShelterImageView.setVisibility(GONE);
                    }
                } else {
                    // Removing first keeps at most one poll pending.
                    mHandler.removeMessages(MSG_CHECK_POSITION);
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 20);
                }
            }
        }
    };

    /**
     * Natural end, used for completion and timeout. It tears down, notifies a
     * FloatAdScaleListener, then reports floatAdEnd.
     */
    private Runnable mAdEndRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            notifyFrontAdPlay();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdEnd();
            }
        }
    };

    /**
     * Same teardown as mAdEndRunnable, used for key-triggered exits, but it reports floatAdStop.
     */
    private Runnable mAdStopRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            notifyFrontAdPlay();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdStop();
            }
        }
    };

    public FloatAdDetailOpenVideoView(Context context) {
        super(context);
    }

    public FloatAdDetailOpenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdDetailOpenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These child views must come from the inflated layout. Without these ids the fields stay
        // null.
        mBgImageView = findViewById(R.id.iv_bg);
        mShelterImageView = findViewById(R.id.iv_shelter);
        mRoot = findViewById(R.id.layout_root);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        // Before playFloatAd or after release, the event is neither handled here nor passed to
        // children.
        if (event == null || mAdContentInfo == null) {
            return false;
        }

        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // minDur is compared with the milliseconds elapsed since playFloatAd. Example:
                // with minDur 3000 and back pressed 2000 ms after start, ignorePlayTime is false
                // and the key is swallowed while the ad keeps playing. At 3000 ms or later, or
                // with minDur 0, the ad stops.
                int minDur = mAdContentInfo.getMinDur();
                // 角标广告最短播放的时间
                boolean ignorePlayTime = minDur <= 0 || SystemClock.elapsedRealtime() - mPlayStartTime >= minDur;
                if (ignorePlayTime) {
                    LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad. isVideoStarted = ", isVideoStarted);
                    // Type 30 is only sent once a frame has rendered. Type 29 goes first if no
                    // earlier path sent it.
                    if (isVideoStarted) {
                        if (!hasReportedAdStartLog) {
                            hasReportedAdStartLog = true;
                            adLogReport(29);
                        }
                        adLogReport(30);
                    }
                    handleVideoFinish(mAdStopRunnable);
                }
                // Back is consumed even while the minimum time blocks it, so it never reaches the
                // host.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // OK and Enter try the VIP jump, while Menu always goes to the ad's own click
                // handling.
                handleAdClick(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                handleAdClick(false);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void handleAdClick(boolean isJumpToVip) {
        LogUtil.i(TAG, "handleAdClick() isJumpToVip = ", isJumpToVip);
        // Type 29 is sent first if not yet sent, so a click follows a start record.
        if (!hasReportedAdStartLog) {
            hasReportedAdStartLog = true;
            adLogReport(29);
        }
        // The VIP jump only happens for OK/Enter with a FloatAdJumpVipListener. Otherwise AdHelper
        // handles the click, and the ad is closed only when it has a click path, so a click
        // without one leaves the video playing.
        if (isJumpToVip && mFloatAdListener instanceof FloatAdJumpVipListener) {
            LogUtil.d(TAG, "handleAdClick() jumpToVip");
            ((FloatAdJumpVipListener) mFloatAdListener).jumpToVip();
            handleVideoFinish(mAdStopRunnable);
        } else {
            LogUtil.d(TAG, "handleAdClick() performAdClick");
            AdHelper.getInstance(getContext()).performAdClick(mAdContentInfo);
            if (mAdContentInfo != null && !TextUtils.isEmpty(mAdContentInfo.getClickPath())) {
                handleVideoFinish(mAdStopRunnable);
            }
        }
    }

    @Override
    public void playFloatAd(AdContentInfo adContentInfo, FloatAdListener floatAdListener, View recyclerView) {
        LogUtil.i(TAG, "playFloatAd-adContentInfo:", adContentInfo);
        // Both fields are set before handlePlayAd, because its error path reports with
        // mAdContentInfo and notifies mFloatAdListener.
        this.mAdContentInfo = adContentInfo;
        this.mFloatAdListener = floatAdListener;
        handlePlayAd(adContentInfo);
        // A setup error has already released the view and told the listener.
        if (mAdContentInfo == null) {
            return;
        }

        // The timeout starts after setup and is cancelled only by the first rendered frame or
        // release(). This also ends an ad whose bg JSON fails to parse, since handlePlayAd then
        // returns without an error.
        isPlaying = true;
        mPlayStartTime = SystemClock.elapsedRealtime();
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, MAX_PLAY_TIME);
    }

    @Override
    public void stopFloatAd() {
        LogUtil.d(TAG, "stopFloatAd-isPlaying:", isPlaying, ", mAdContentInfo:", mAdContentInfo);
        // Stopping only tears down. Unlike the finish runnables, it sends no listener callback.
        if (!isPlaying) {
            return;
        }
        release();
    }

    @Override
    public void timeOut() {
        LogUtil.i(TAG, "timeOut-adContentInfo:", mAdContentInfo);
        handleVideoFinish(mAdEndRunnable);
    }

    @Override
    public void release() {
        // Surface removal and player release sit in separate try blocks. A failure in the first,
        // such as no SurfaceView added yet, still lets the player be released.
        try {
            mSurfaceView.setBackgroundColor(Color.TRANSPARENT);
            mRoot.removeView(mSurfaceView);
            setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() removeView Exception");
        }
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() Exception");
        }
        isPlaying = false;
        // Drops the pending timeout and position polls on mHandler.
        mHandler.removeCallbacksAndMessages(null);
        mAdContentInfo = null;
        mPlayStartTime = 0;
    }

    /**
     * 播放广告，下载广告资源
     *
     * @param info AdContentInfo
     */
    private void handlePlayAd(AdContentInfo info) {
        try {
            // An empty URL covers both a missing ad and an unresolvable address. handleVideoError
            // then releases and notifies, which playFloatAd detects through mAdContentInfo being
            // null.
            mUrl = getAdUrl(info);
            if (TextUtils.isEmpty(mUrl)) {
                handleVideoError("handlePlayAd url is empty");
                return;
            }

            // getBgUrl is parsed as JSON into the image addresses, not fetched.
            AdPatchVideoBean adPatchVideoBean = getAdPatchVideoBean(info.getBgUrl());
            // A missing or unparsable bean ends setup with no error and no player. The timeout
            // started in playFloatAd later ends the ad.
            if (adPatchVideoBean == null) {
                return;
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);

            GlideUtils.loadImageView(getContext(), adPatchVideoBean.floatBg, 0, mBgImageView, new ITransformation[0]);
            // Both the success and failure callbacks call play(), so the video proceeds whether or
            // not the shelter image loads.
            GlideUtils.loadImageWithListener(getContext(), adPatchVideoBean.floatShelter, 0, mShelterImageView, new IRequestListener<String, Drawable>() {
                @Override
                public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                    LogUtil.e(TAG, "handlePlayAd() onException");
                    play();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    LogUtil.e(TAG, "handlePlayAd() onResourceReady ");
                    play();
                    return false;
                }
            }, new ITransformation[0]);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "handlePlayAd() error");
            // Any exception during setup becomes a not-show log carrying its message.
            handleVideoError("handlePlayAd Exception " + e.getMessage());
        }
    }

    private void play() {
        // The surface is added 100 ms after the shelter load ends, posted on the shelter view so
        // it runs on the UI thread.
        mShelterImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "play() begin addView");
                mSurfaceView = new SurfaceView(getContext());
                RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                try {
                    mRoot.addView(mSurfaceView, layoutParams);
                } catch (Exception e) {
                    LogUtil.w("FloatAdDetailOpenVideoView", "play() addView exception --->>", e.getMessage());
                }
                // This callback is what continues playback, because surfaceCreated prepares the
                // player once the surface exists. If addView failed, the surface never appears and
                // the timeout ends the ad.
                mSurfaceView.getHolder().addCallback(FloatAdDetailOpenVideoView.this);
            }
        }, 100);
    }

    private void handleVideoError(String message) {
        LogUtil.e(TAG, "handleVideoError-msg:", message);
        // The not-show log is sent before release() because release nulls mAdContentInfo. With no
        // ad info, only teardown and floatAdError happen.
        if (mAdContentInfo != null) {
            reportFloatAdNotShowLog(mAdContentInfo.getAdCode(), message, mAdContentInfo.getPolicyId());
        }
        release();
        notifyFrontAdPlay();
        if (mFloatAdListener != null) {
            mFloatAdListener.floatAdError();
        }
    }

    /**
     * Returns null without an ad or context. Null string fields become empty strings.
     */
    private AdReportParam getAdReportParam() {
        AdReportParam param = null;
        if (mAdContentInfo != null && getContext() != null) {
            param = new AdReportParam();
            AdContentInfo adInfo = mAdContentInfo;
            String packageName = getContext().getPackageName();
            param.setPackageName(packageName == null ? "" : packageName);
            param.setAdCode(adInfo.getAdCode() == null ? "" : adInfo.getAdCode());
            param.setObjectId(adInfo.getObjectId() == null ? "" : adInfo.getObjectId());
            param.setAdId(adInfo.getAdId());
            param.setPolicyId(adInfo.getPolicyId() != null ? adInfo.getPolicyId() : "");
        }
        return param;
    }

    /**
     * 上报广告日志
     */
    private void adLogReport(int recordType) {
        // After release the param is null, so the report is dropped.
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        paramLog.setRecordType(recordType);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
        LogUtil.i(TAG, "adLogReport-paramLog:", paramLog);
    }

    /**
     * Every call hides the view at once, but only the first call posts a finish runnable, since
     * isHandleVideoFinish is never cleared. Posting runs release and the listener callbacks on the
     * UI thread after the current callback returns.
     */
    private synchronized void handleVideoFinish(Runnable runnable) {
        LogUtil.i(TAG, "handleVideoFinish() enter, isHandleVideoFinish--->>", isHandleVideoFinish);
        setVisibility(View.GONE);
        if (isHandleVideoFinish) {
            return;
        }
        isHandleVideoFinish = true;
        LogUtil.d(TAG, "handleVideoFinish() ", mAdContentInfo);
        removeCallbacks(runnable);
        post(runnable);
    }

    private void notifyFrontAdPlay() {
        // Only listeners that also implement FloatAdScaleListener are told, after each finish or
        // error.
        if (mFloatAdListener instanceof FloatAdScaleListener) {
            ((FloatAdScaleListener) mFloatAdListener).floatAdStartScale();
        }
    }

    private String getAdUrl(AdContentInfo currentAdContentInfo) {
        if (currentAdContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return "";
        } else {
            String adUrl = currentAdContentInfo.getAdUrl();
            if (TextUtils.isEmpty(adUrl)) {
                LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
                return "";
            } else {
                // Non-http addresses are looked up as m3u8 variants, and the first key present in
                // the order 41, 31, 21, 11 wins. Example: a map holding 21 and 11 returns the 21
                // entry. A non-empty map with none of these keys returns the raw address, and a
                // null or empty map returns an empty string.
                if (!adUrl.startsWith("http")) {
                    HashMap<String, String> map = AdHelper.getInstance(getContext()).getAdM3u8Url(adUrl);
                    if (map != null && !map.isEmpty()) {
                        if (map.containsKey("41")) {
                            return map.get("41");
                        } else if (map.containsKey("31")) {
                            return map.get("31");
                        } else if (map.containsKey("21")) {
                            return map.get("21");
                        } else if (map.containsKey("11")) {
                            return map.get("11");
                        }
                    } else {
                        LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
                        return "";
                    }
                }
                LogUtil.i("FloatAdDetailOpenVideoView", "getAdUrl-mAdUrl = ", adUrl);
            }
            return adUrl;
        }
    }

    protected void reportFloatAdNotShowLog(String adCode, String message, String policyId) {
        LogUtil.i(TAG, "reportFloatAdNotShowLog() adCode = ", adCode, ", message = ", message, ", policyId = ", policyId);
        AdReportParam reportParam = new AdReportParam();
        // Marks the report as a float-ad log carrying the error message. Reporting failures are
        // only logged.
        reportParam.setFloatAdLog(true);
        reportParam.setAdCode(adCode);
        reportParam.setErrormsg(message);
        reportParam.setPolicyId(policyId);
        try {
            AdHelper.getInstance(getContext()).reportLog(reportParam);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportFloatAdNotShowLog() Exception");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtil.i(TAG, "onCompletion()");
        // Completion takes the natural-end path, which reports floatAdEnd.
        handleVideoFinish(mAdEndRunnable);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtil.i(TAG, "onInfo() what = ", what, ", extra = ", extra);
        // Only the first rendered frame matters here; other info codes are just logged.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            //第一帧已经开始播放
            LogUtil.i(TAG, "onInfo() MEDIA_INFO_VIDEO_RENDERING_START");
            // Polling starts only if the shelter is still showing.
            if (mShelterImageView != null && mShelterImageView.getVisibility() == VISIBLE) {
                mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 20);
            }
            // The first frame cancels the timeout and marks the video started, which back-key
            // exits need for type 30. floatAdStart fires only together with the first type 29, so
            // a click that already sent 29 means floatAdStart is never called.
            mHandler.removeMessages(MSG_TIME_OUT);
            isVideoStarted = true;
            if (!hasReportedAdStartLog) {
                hasReportedAdStartLog = true;
                adLogReport(29);
                if (mFloatAdListener != null) {
                    mFloatAdListener.floatAdStart();
                }
            }
        }
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.e(TAG, "onError() what = ", what, ", extra = ", extra);
        // Only extra goes into the message, and every error code is routed to handleVideoError.
        handleVideoError("onError error = " + extra);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.i(TAG, "onPrepared()");
        // Playback starts as soon as prepareAsync completes.
        mp.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.i(TAG, "surfaceCreated()");
        try {
            // Failures here are only logged, so the pending timeout is what then ends the ad.
            if (mMediaPlayer != null) {
                mMediaPlayer.setDataSource(mUrl);
                mMediaPlayer.setDisplay(holder);
                mMediaPlayer.prepareAsync();
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, throwable, "surfaceCreated Throwable");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    private static AdPatchVideoBean getAdPatchVideoBean(String patchMaterialUrl) {
        try {
            // Returns null for empty input or a parse failure.
            if (!TextUtils.isEmpty(patchMaterialUrl)) {
                return JsonUtil1.fromJson(patchMaterialUrl, AdPatchVideoBean.class);
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "getAdPatchVideoBean Throwable");
        }
        return null;
    }
}
