/*
 * Plays a floating video ad inside this FrameLayout. playFloatAd checks the boot animation and
 * audio focus, stores the ad info and calls initAdView. initAdView sizes the video view, loads the
 * thumbnail, reports exposure and arms a five-second timeout. When the thumbnail load succeeds or
 * fails, startAdShow shows the container, queues video playback and lays out the tip and timer.
 * Player callbacks cancel the timeout on the first frame, start a per-second countdown on the
 * first position update, and end the ad at a finishing state; key presses click through, expand to
 * full screen or stop. Finishing goes through handleAdFinish or handleVideoError, which post a
 * runnable that releases everything and tells the FloatAdListener how the ad ended.
 */
package com.ju.lib.adhelper.floatad.adimax;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.floatad.FloatAdAnimListener;
import com.ju.lib.adhelper.floatad.FloatAdInterface;
import com.ju.lib.adhelper.floatad.FloatAdListener;
import com.ju.lib.adhelper.util.AudioTools;
import com.ju.lib.adhelper.util.Utils;
import com.ju.lib.adhelper.view.AdRoundVideoView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SimplePlayerCallback;

import java.io.File;
import java.util.HashMap;

/**
 * Ad view class
 */
public class FloatAdIMaxView extends FrameLayout implements FloatAdInterface {

    /**
     * Pads countdown values below ten to two digits, so 7 is shown as "07".
     */
    private static final String BEGIN_ZERO = "0";
    /**
     * In handleAdClick, if the resolved ad url does not start with this prefix (for example a
     * local file path), the ad info's remote url is passed on instead.
     */
    private static final String BEGIN_HTTP = "http";
    private static final int TIME_TEN_SECOND = 10;
    /**
     * Message codes handled by mHandler; MSG_ANIM only clears pending copies of itself.
     */
    private static final int MSG_TIME_OUT = 1000;
    private static final int MSG_PLAY_VIDEO = 1001;
    private static final int MSG_COUNT_DOWN = 1002;
    private static final int MSG_ANIM = 1003;

    /**
     * Milliseconds from initAdView until timeOut fires, unless onFirstFrameStart removes the
     * message first.
     */
    private static final int MAX_WAITED_TIME = 5000;

    private static final int TIME_THOUSAND_SECOND = 1000;
    private static final int TIME_FIVE_HUNDRED_SECOND = 500;
    private static final int TIME_HUNDRED_SECOND = 100;
    /**
     * Remaining seconds on the timer. Each MSG_COUNT_DOWN tick decrements it, and the ad finishes
     * on the tick that finds it below zero.
     */
    private int mCountDown;
    /**
     * Left margin worked out in initAdTip, applied again when the countdown digits appear.
     */
    private int mTimeLayoutOffSet;
    /**
     * Last text put on the timer, reused when the full-screen timer is inflated.
     */
    private String mShowTime;

    /**
     * Set once the countdown has been set up, so later position updates skip that setup; player
     * state 4 clears it.
     */
    private boolean isVideoShowed;
    private ImageView mThumbnailView;
    private TextView mAdTip;
    private LinearLayout mTimerRootView;
    private LinearLayout mFullScreenTimerRootView;
    private TextView mTimerView;
    private TextView mSecondText;
    private View mDivider;

    private AdRoundVideoView mAdVideoView;
    private ViewGroup mContainerView;
    private boolean isFullScreen;

    /**
     * Set by onFirstFrameStart and consumed by the next position update, which starts the
     * countdown.
     */
    private boolean shouldTimeShow;
    /**
     * 保存当前播放进度
     */
    private int mVideoPlayPosition; // 位置
    /**
     * Uptime when the first frame rendered; a value of 0 or less means no duration report is sent.
     */
    private long mVideoStartTime;

    /**
     * 保存Key键值
     */
    private int mSendKeyCode;

    private AdContentInfo mAdContentInfo;
    /**
     * Read from the ad info before each playback start; a seek is done only when it is positive.
     */
    private int mSeekPosition;
    /**
     * Url resolved at play time, sent with the duration report.
     */
    private String mAdUrl;
    /**
     * Set by the first handleAdFinish call; any later call returns at once, so only one finish
     * runnable is posted.
     */
    private boolean isHandleAdFinish;
    private FloatAdListener mFloatAdListener;

    private final String TAG = "FloatAdIMaxView";

    /**
     * Bound to the main looper, so timeout, playback and countdown handling all run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIME_OUT: {
                    // Pending duplicates are dropped before acting so a second queued copy cannot
                    // run the same step again.
                    mHandler.removeMessages(MSG_TIME_OUT);
                    timeOut();
                    break;
                }
                case MSG_PLAY_VIDEO: {
                    mHandler.removeMessages(MSG_PLAY_VIDEO);
                    handleVideoPlay();
                    break;
                }
                case MSG_COUNT_DOWN: {
                    // With mCountDown at 3, ticks show "03", "02" and "01". The tick at 0 leaves
                    // "01" up and reschedules, and the tick at -1 finishes, so finishing comes one
                    // extra second after "01" appears.
                    if (mCountDown < 0) {
                        handleAdFinish(mAdStopRunnable);
                    } else {
                        if (mCountDown > 0 && mTimerView != null) {
                            mShowTime = String.valueOf(mCountDown);
                            if (mCountDown < TIME_TEN_SECOND) {
                                mShowTime = BEGIN_ZERO + mCountDown;
                            }
                            mTimerView.setText(mShowTime);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, TIME_THOUSAND_SECOND);
                    }
                    // The decrement runs on both branches, including the tick that finishes the
                    // ad.
                    mCountDown--;
                    break;
                }
                case MSG_ANIM: {
                    mHandler.removeMessages(MSG_ANIM);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Player callbacks for mAdVideoView, registered in initAdVideoView.
     */
    private final SimplePlayerCallback mSimplePlayerCallback = new SimplePlayerCallback() {

        @Override
        public void onPositionChanged(IPlayerController controller, int duration, int position) {
            // Kept on every update so a click or a report can use the latest position.
            mVideoPlayPosition = position;
            if (mAdVideoView != null && !isVideoShowed) {
                if (shouldTimeShow) {
                    isVideoShowed = true;
                    shouldTimeShow = false;
                    mAdVideoView.setVisibility(VISIBLE);
                    // Rounds the remaining time to the nearest second. With duration 15000 and
                    // position 1200, (13800 + 500) / 1000 gives 14.
                    mCountDown = (duration - position + TIME_FIVE_HUNDRED_SECOND) / TIME_THOUSAND_SECOND;
                    LogUtil.i(TAG, "onPositionChanged: duration = ", duration, ", position = ", position);
                    mHandler.removeMessages(MSG_COUNT_DOWN);
                    // Removing first and then sending right away keeps one countdown chain, with
                    // its first tick at once.
                    mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
                    // In the small window the timer is moved to mTimeLayoutOffSet, without the
                    // extra dimen_85 shift from initAdTip, and its digits, label and divider,
                    // hidden there, are shown.
                    if (!isFullScreen) {
                        if (mTimerRootView != null) {
                            mTimerRootView.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = mTimerRootView.getLayoutParams();
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                            params.leftMargin = mTimeLayoutOffSet;
                            mTimerRootView.setLayoutParams(params);
                            mTimerView.setVisibility(View.VISIBLE);
                            mSecondText.setVisibility(View.VISIBLE);
                            mDivider.setVisibility(View.VISIBLE);
                        }
                    }
                    if (mAdTip != null) {
                        mAdTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onFirstFrameStart(IPlayerController controller, boolean isFromAutoStart) {
            //已经开始渲染了视频,移除timeOut检测
            mHandler.removeMessages(MSG_TIME_OUT);
            // Start point for the show duration in reportAdDurationLog.
            mVideoStartTime = SystemClock.uptimeMillis();
            // Lets the next onPositionChanged start the countdown.
            shouldTimeShow = true;
            LogUtil.i(TAG, "onFirstFrameStart: mVideoStartTime = ", mVideoStartTime);
        }

        @Override
        public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
            LogUtil.d(TAG, "onVideoSizeChanged: w= ", width, ", h = ", height);
        }

        @Override
        public void onStateChanged(IPlayerController controller, int state, ErrorInfo errorInfo) {
            super.onStateChanged(controller, state, errorInfo);
            LogUtil.i(TAG, "onStateChanged: state = ", state);
            // -1 takes the error path, 7 stops the countdown and finishes with mAdEndRunnable, and
            // 4 clears isVideoShowed so the countdown setup can run again once onFirstFrameStart
            // sets shouldTimeShow.
            switch (state) {
                case -1: {
                    // A fixed message is used when no ErrorInfo comes with the state.
                    String extraInfo = errorInfo != null ? errorInfo.toString() : "media player error";
                    LogUtil.e(TAG, "onError extra:", extraInfo);
                    handleVideoError("onError extra = " + extraInfo);
                    break;
                }
                case 7:
                    //清除播放结束后的广告图片
                    mHandler.removeMessages(MSG_COUNT_DOWN);
                    handleAdFinish(mAdEndRunnable);
                    break;
                case 4:
                    isVideoShowed = false;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passed both when checking and when abandoning audio focus; changes are only logged.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.d(TAG, "onAudioFocusChange-focusChange:", focusChange);
        }
    };

    public FloatAdIMaxView(Context context) {
        super(context);
    }

    public FloatAdIMaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdIMaxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds child views from the inflated layout, which must contain ad_thumbnail, ad_container
     * and ad_video_view. This has to happen before playFloatAd, which uses all three.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.i(TAG, "onFinishInflate");
        mThumbnailView = findViewById(R.id.ad_thumbnail);
        mContainerView = findViewById(R.id.ad_container);
        initAdVideoView();
    }

    /**
     * On detach an animation listener is asked to restore, and the down key kept by
     * dispatchKeyEvent is sent on, but only if a key code greater than 0 was kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).floatAdRestore();
            if (mSendKeyCode > 0) {
                ((FloatAdAnimListener) mFloatAdListener).sendKey(mSendKeyCode);
                LogUtil.d(TAG, "=====sendKey");
            }
        }
    }

    /**
     * The callback is registered once here, so the same player callback serves every ad this view
     * plays.
     */
    private void initAdVideoView() {
        mAdVideoView = findViewById(R.id.ad_video_view);
        mAdVideoView.setCallback(mSimplePlayerCallback);
    }

    /**
     * The video is inset by dimen_2 on each side of a dimen_1550 by dimen_870 box and pushed down
     * by dimen_96 plus the inset. If dimen_2 resolves to 2 px, the width is the box width minus 4.
     */
    private void initAdView() {
        //初始化dimen值
        int containerWidth =
                AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1550);
        int containerHeight =
                AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_870);
        int containerTopPadding =
                AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_96);
        if (mAdVideoView != null) {
            ViewGroup.LayoutParams layoutParams = mAdVideoView.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            int offSet = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_2);
            params.width = containerWidth - (offSet * 2);
            params.height = containerHeight - (offSet * 2);
            params.topMargin = offSet + containerTopPadding;
            mAdVideoView.setLayoutParams(params);
        }
        // Both the success and the failure callback call startAdShow, so a failed thumbnail never
        // blocks video playback.
        GlideUtils.loadImageWithListener(getContext(), getImageUrl(), 0, mThumbnailView, GlideUtils.CornerType.ALL,
                AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12),
                new IRequestListener<String, Drawable>() {
                    @Override
                    public boolean onException(Exception e, String model, ITarget<Drawable> target,
                            boolean isFirstResource) {
                        LogUtil.e(TAG, "onException: Exception = ", e);
                        startAdShow();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target,
                            boolean isFromMemoryCache,
                            boolean isFirstResource) {
                        startAdShow();
                        return false;
                    }
                }, new ITransformation[0]);

        // The start notice and exposure report go out right after the image request, before the
        // image or video arrives.
        if (mFloatAdListener != null) {
            mFloatAdListener.floatAdStart();
        }
        reportAdExposedLog();
        //开启广告超时机制
        mHandler.removeMessages(MSG_TIME_OUT);
        // If no frame renders within MAX_WAITED_TIME, timeOut ends the ad through mAdEndRunnable.
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, MAX_WAITED_TIME);
    }

    /**
     * Playback is queued as a message rather than called directly, so handleVideoPlay runs on a
     * later pass of the main loop after the container is shown.
     */
    private void startAdShow() {
        mContainerView.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessage(MSG_PLAY_VIDEO);
        initAdTip();
    }

    /**
     * Places the timer and tip from the container's on-screen location; full screen skips this. If
     * left is 100, width 1550, dimen_353 is 353 and dimen_12 is 12, then the offset is 100 + 1550
     * - 353 - 12 = 1285.
     */
    private void initAdTip() {
        if (isFullScreen) {
            LogUtil.i(TAG, "updateVideoView: isFullScreen !");
            return;
        }
        int[] location = new int[2];
        mContainerView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int width = mContainerView.getWidth();
        // The timer stub is inflated only once; later calls reuse mTimerRootView.
        if (mTimerRootView == null) {
            ViewStub timerStub = findViewById(R.id.timer_content);
            timerStub.inflate();
            mTimerRootView = findViewById(R.id.ad_count_down_imax_layout);
        }
        int topMargin =
                AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12);
        if (mTimerRootView != null) {
            ViewGroup.LayoutParams layoutParams = mTimerRootView.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            mTimeLayoutOffSet = left + width - AdHelperResManager.getResources(getContext())
                    .getDimensionPixelOffset(R.dimen.dimen_353) - topMargin;
            params.topMargin = top + topMargin;
            params.leftMargin =
                    mTimeLayoutOffSet + AdHelperResManager.getResources(getContext())
                            .getDimensionPixelOffset(R.dimen.dimen_85);
            mTimerRootView.setLayoutParams(params);
            mTimerView = findViewById(R.id.ad_time);
            mSecondText = findViewById(R.id.text_second);
            mDivider = findViewById(R.id.ad_divider);
            // The digits stay hidden until onPositionChanged starts the countdown; only the empty
            // timer frame shows now.
            mTimerView.setVisibility(View.GONE);
            mSecondText.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mTimerRootView.setVisibility(View.VISIBLE);
        }
        mAdTip = findViewById(R.id.ad_tip_view);
        if (mAdTip != null) {
            ViewGroup.LayoutParams layoutParams = mAdTip.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.topMargin = top + topMargin;
            params.leftMargin = left + topMargin;
            mAdTip.setLayoutParams(params);
            setTipShadow();
            mAdTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses a shadow with radius dimen_3, no offset and a resource color, in both the small and the
     * full-screen layout.
     */
    private void setTipShadow() {
        if (mAdTip == null) {
            return;
        }
        mAdTip.setShadowLayer(
                AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_3), 0, 0,
                AdHelperResManager.getResources(getContext()).getColor(R.color.ad_sdk_helper_color_99000000));
    }

    /**
     * Stops the countdown messages too, so a hidden timer no longer ticks toward handleAdFinish.
     */
    private void hideTimerShow() {
        mHandler.removeMessages(MSG_COUNT_DOWN);
        if (mTimerRootView != null) {
            mTimerRootView.setVisibility(View.GONE);
        }
        if (mFullScreenTimerRootView != null) {
            mFullScreenTimerRootView.setVisibility(View.GONE);
        }
        if (mAdTip != null) {
            mAdTip.setVisibility(View.GONE);
        }
    }

    /**
     * Stop and release sit in a try so a failing player still lets the container be hidden. A
     * finish calls this more than once (handleAdFinish, then release), so it must bear repeat
     * calls.
     */
    private void hideAdView() {
        hideTimerShow();
        try {
            if (mAdVideoView != null) {
                mAdVideoView.setVisibility(View.GONE);
                mAdVideoView.stop();
                mAdVideoView.release();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "hideAdView() AdVideoView release ===>:exception");
        }
        mContainerView.setVisibility(View.GONE);
    }

    /**
     * Only ACTION_DOWN is handled. In full screen any key stops the ad. Enter or center clicks and
     * then falls through to super, and any other key stops the ad; a down key is kept to be sent
     * on detach.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        int code = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen) {
                handleAdFinish(mAdStopRunnable);
                return true;
            } else if (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_DPAD_CENTER) {
                handleAdClick();
            } else {
                if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                    //SEND DPAD_DOWN KeyEvent
                    mSendKeyCode = code;
                    LogUtil.i(TAG, "dispatchKeyEvent send key mSendKeyCode = ", mSendKeyCode);
                } else {
                    LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad.");
                }
                handleAdFinish(mAdStopRunnable);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * With a click path, the placeholder decides between an H5 continuation at the current
     * position and a plain click, and the ad then stops. Without one, the video goes full screen
     * and the countdown keeps running.
     */
    private void handleAdClick() {
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "handleAdClick adContentInfo = null!");
            handleAdFinish(mAdStopRunnable);
            return;
        }
        String clickPath = mAdContentInfo.getClickPath();
        LogUtil.i(TAG, "handleAdClick mVideoPlayPosition = ", mVideoPlayPosition);
        if (!TextUtils.isEmpty(clickPath)) {
            if (clickPath.contains("${CMP_H5_VIDEO_START_TIME}")) {
                String adUrl = getAdUrl();
                // A resolved local path is swapped for the remote url, since the continuation
                // needs a network address.
                if (!TextUtils.isEmpty(adUrl) && !adUrl.startsWith(BEGIN_HTTP)) {
                    adUrl = mAdContentInfo.getAdUrl();
                }
                AdHelper.getInstance(getContext()).performH5Continuation(mAdContentInfo, mVideoPlayPosition, adUrl);
            } else {
                AdHelper.getInstance(getContext()).performAdClick(mAdContentInfo);
            }
            handleAdFinish(mAdStopRunnable);
        } else {
            LogUtil.i(TAG, "handleAdClick to show full screen");
            if (mAdVideoView != null) {
                ViewGroup.LayoutParams layoutParams = mAdVideoView.getLayoutParams();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                params.topMargin = 0;
                params.leftMargin = 0;
                mAdVideoView.setLayoutParams(params);
                mAdVideoView.setRatio(1);
                //全屏播放
                mAdVideoView.setVisibility(View.VISIBLE);
                updateTipShowFullScreen();
                isFullScreen = true;
            } else {
                String errorMessage = "FullScreen Position is error!";
                handleVideoError(errorMessage);
            }
        }
    }

    /**
     * Hides the small timer and inflates the full-screen timer once, pointing mTimerView at it so
     * later ticks update it. If no time was shown yet or the count is 0, the ad duration is used:
     * 15000 ms gives "15", without zero padding.
     */
    private void updateTipShowFullScreen() {
        if (mTimerRootView != null) {
            mTimerRootView.setVisibility(View.GONE);
        }
        if (mFullScreenTimerRootView == null) {
            ViewStub timerStub = findViewById(R.id.full_screen_timer_content);
            timerStub.inflate();
            mFullScreenTimerRootView = findViewById(R.id.ad_count_down_full_screen);
            mFullScreenTimerRootView.setVisibility(View.VISIBLE);
            mTimerView = findViewById(R.id.ad_time_full_screen);
            if (TextUtils.isEmpty(mShowTime) || mCountDown == 0) {
                AdContentInfo adContentInfo = mAdContentInfo;
                if (adContentInfo != null) {
                    mCountDown = adContentInfo.getDuration() / TIME_THOUSAND_SECOND;
                    mShowTime = String.valueOf(mCountDown);
                }
            }
            mTimerView.setText(mShowTime);
        }
        if (mAdTip == null) {
            mAdTip = findViewById(R.id.ad_tip_view);
        }
        if (mAdTip != null) {
            ViewGroup.LayoutParams layoutParams = mAdTip.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            int offSet =
                    AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40);
            // The tip moves to a fixed dimen_40 offset from the top-left corner, and its size is
            // set in pixels.
            params.leftMargin = params.topMargin = offSet;
            mAdTip.setLayoutParams(params);
            int textSize = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_15);
            mAdTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            setTipShadow();
            mAdTip.setVisibility(VISIBLE);
        }
    }

    /**
     * A null listener keeps the one set earlier. The boot animation check comes before the audio
     * focus request, and each failure posts the error runnable instead of starting.
     */
    @Override
    public void playFloatAd(AdContentInfo adContentInfo, FloatAdListener floatAdListener, View fromView) {
        if (floatAdListener != null) {
            mFloatAdListener = floatAdListener;
        }
        if (!Utils.isBootAnimCompleted()) {
            String errorMessage = "isBootAnimCompleted is false";
            handleVideoError(errorMessage);
            return;
        }
        if (adContentInfo != null) {
            mAdContentInfo = adContentInfo;
            if (!AudioTools.checkAudioFocus(getContext(), mAudioFocusChangeListener)) {
                String errorMessage = "requestAudioFocus is false";
                handleVideoError(errorMessage);
                return;
            }
            if (mAdContentInfo == null) {
                String errorMessage = "mCurrentAdContentInfo is null";
                handleVideoError(errorMessage);
                return;
            }
            initAdView();
        } else {
            String errorMessage = "AdContentInfo is null";
            handleVideoError(errorMessage);
        }
    }

    /**
     * Restores the animation listener, then hides and releases. No end, stop or error notice is
     * sent from here.
     */
    @Override
    public void stopFloatAd() {
        LogUtil.d(TAG, "stopFloatAd");
        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).floatAdRestore();
        }
        hideAdView();
        release();
    }

    /**
     * Fired by the MSG_TIME_OUT message when no first frame arrived in time.
     */
    @Override
    public void timeOut() {
        LogUtil.i(TAG, "timeOut");
        handleAdFinish(mAdEndRunnable);
    }

    /**
     * Clears every handler message and sends the duration report before the ad info is dropped,
     * since the report needs it. The report resets its fields, so a second call does not send it
     * again.
     */
    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        reportAdDurationLog();
        hideAdView();
        mAdContentInfo = null;
        try {
            AudioTools.abandonAudioFocus(getContext(), mAudioFocusChangeListener);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() abandonAudioFocus ===>:exception");
        }
    }

    /**
     * Resolves the url, stores it under key "21" in a new MediaInfo, starts the player and then
     * seeks to the saved position when it is positive.
     */
    private void handleVideoPlay() {
        if (mAdVideoView != null) {
            mAdUrl = getAdUrl();
            if (TextUtils.isEmpty(mAdUrl)) {
                String errorMessage = "Ad url is null";
                handleVideoError(errorMessage);
                return;
            }
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.license = "AD";
            mediaInfo.type = 0;
            mediaInfo.putUrl("21", mAdUrl);
            mAdVideoView.setMedia(mediaInfo);
            mAdVideoView.setRatio(1);
            mAdVideoView.start();
            //Set ad video show the last position
            if (mAdContentInfo != null) {
                mSeekPosition = mAdContentInfo.getPlayPosition();
            }
            if (mSeekPosition > 0) {
                mAdVideoView.seek(mSeekPosition);
                LogUtil.i(TAG, "handleVideoPlay seek to Position = ", mSeekPosition);
            }
        } else {
            String errorMessage = "AdVideoView is error";
            handleVideoError(errorMessage);
        }
    }

    /**
     * The error is reported before the runnable is posted because the runnable's release clears
     * mAdContentInfo, which the report needs. Removing first keeps only one error runnable
     * pending.
     */
    private void handleVideoError(String msg) {
        LogUtil.e(TAG, "handleVideoError-msg:", msg);
        reportAdErrorLog(msg);
        removeCallbacks(mAdErrorRunnable);
        post(mAdErrorRunnable);
    }

    /**
     * Only the first call hides the view, reports the duration and posts its runnable; the
     * duration is reported here, before the runnable's release.
     */
    private synchronized void handleAdFinish(final Runnable runnable) {
        LogUtil.i(TAG, "handleAdFinish() enter, isHandleAdFinish--->>", isHandleAdFinish);
        if (isHandleAdFinish) {
            return;
        }
        isHandleAdFinish = true;
        hideAdView();
        reportAdDurationLog();
        // Removing before posting leaves one pending copy, run on a later loop pass after the
        // current callback returns.
        removeCallbacks(runnable);
        post(runnable);
    }

    /**
     * Used for the timeout and the player's finishing state; it notifies floatAdEnd after release.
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
     * Used for key presses, clicks, countdown expiry and missing ad info; it notifies floatAdStop.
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
    /**
     * Posted by handleVideoError; it notifies floatAdError after release.
     */
    private Runnable mAdErrorRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdError();
            }
        }
    };

    /**
     * Returns the local mini-ad path when that file exists, otherwise the remote mini-ad url, and
     * an empty string when there is no ad info.
     */
    private String getImageUrl() {
        if (mAdContentInfo == null) {
            return "";
        }
        String mImageUrl = mAdContentInfo.getMiniAdPath();
        File mImageFile = new File(mImageUrl);
        if (!mImageFile.exists()) {
            mImageUrl = mAdContentInfo.getMiniAdUrl();
        }
        return mImageUrl;
    }

    /**
     * Returns the local ad file when it exists and otherwise the remote url. For the m3u8 show
     * type the first key found among the four listed is used; if none matches, the remote url
     * itself is returned.
     */
    private String getAdUrl() {
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return "";
        }
        String mAdUrl = mAdContentInfo.getAdPath();
        File mVideoPlayFile = new File(mAdUrl);
        if (!mVideoPlayFile.exists()) {
            mAdUrl = mAdContentInfo.getAdUrl();
            if (TextUtils.isEmpty(mAdUrl)) {
                LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
                return "";
            }
            if (mAdContentInfo.isM3u8ShowType()) {
                AdHelper adHelper = AdHelper.getInstance(getContext());
                HashMap<String, String> m3u8AdUrl = adHelper.getAdM3u8Url(mAdUrl);
                if (m3u8AdUrl == null || m3u8AdUrl.isEmpty()) {
                    LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
                    return "";
                }
                //优先级：41 > 31 > 21 > 11
                if (m3u8AdUrl.containsKey("41")) {
                    return m3u8AdUrl.get("41");
                } else if (m3u8AdUrl.containsKey("31")) {
                    return m3u8AdUrl.get("31");
                } else if (m3u8AdUrl.containsKey("21")) {
                    return m3u8AdUrl.get("21");
                } else if (m3u8AdUrl.containsKey("11")) {
                    return m3u8AdUrl.get("11");
                }
            }
        }
        LogUtil.i(TAG, "getAdUrl-mAdUrl = ", mAdUrl);
        return mAdUrl;
    }

    /**
     * Report ad exposed log
     */
    private void reportAdExposedLog() {
        // Sent from initAdView with record type 29; nothing is sent without ad info.
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        paramLog.setRecordType(29);
        LogUtil.i(TAG, "reportAdExposedLog paramLog:", paramLog);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
    }

    /**
     * Report ad error log
     *
     * @param msg Error message
     */
    private void reportAdErrorLog(String msg) {
        // A reporting failure is caught so handleVideoError can still post the error runnable.
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        paramLog.setFloatAdLog(true);
        paramLog.setErrormsg(msg);
        LogUtil.i(TAG, "reportAdErrorLog message = ", msg);
        try {
            AdHelper.getInstance(getContext()).reportLog(paramLog);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdErrorLog ===>:exception");
        }
    }

    /**
     * Report ad show duration log
     */
    private void reportAdDurationLog() {
        // Sent only after a first frame and a positive position. The elapsed uptime is kept at 0
        // or more, and both fields reset afterwards so later calls in the same finish send
        // nothing.
        if (mVideoStartTime <= 0) {
            return;
        }
        if (mVideoPlayPosition <= 0) {
            return;
        }
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        long durationTime = SystemClock.uptimeMillis() - mVideoStartTime;
        if (durationTime < 0) {
            durationTime = 0L;
        }
        paramLog.setCommonAdLog(true);
        paramLog.setBusinessType(1);
        paramLog.setPlayUrl(mAdUrl);
        paramLog.setExtraMsg(TAG);
        paramLog.setShowDuration(durationTime);
        paramLog.setPlayPosition(mVideoPlayPosition);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
        LogUtil.i(TAG, "reportAdDurationLog paramLog = ", paramLog);
        //Reset value
        mVideoPlayPosition = 0;
        mVideoStartTime = 0;
    }

    /**
     * Get ad report param
     *
     * @return AdReportParam
     */
    private AdReportParam getAdReportParam() {
        // Returns null when there is no ad info or no context. Null package, ad code, object and
        // policy ids are sent as empty strings.
        AdReportParam paramLog = null;
        if (mAdContentInfo != null) {
            if (getContext() == null) {
                return null;
            }
            paramLog = new AdReportParam();
            AdContentInfo contentInfo = mAdContentInfo;
            paramLog.setPackageName(getContext().getPackageName() == null ? "" : getContext().getPackageName());
            paramLog.setAdCode(contentInfo.getAdCode() == null ? "" : contentInfo.getAdCode());
            paramLog.setObjectId(contentInfo.getObjectId() == null ? "" : contentInfo.getObjectId());
            paramLog.setAdId(contentInfo.getAdId());
            paramLog.setPolicyId(contentInfo.getPolicyId() == null ? "" : contentInfo.getPolicyId());
        }
        return paramLog;
    }
}
