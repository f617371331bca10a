/*
 * Plays a floating video ad inside a rounded container: it loads a thumbnail, then plays the video
 * on a newly created texture view, and shows a countdown and an ad tip once frames render.
 * playFloatAd is the entry point. It checks boot state, content and audio focus, then initAdView
 * resolves the video source, starts the image load and arms a timeout, and startAdShow runs once
 * the image load ends, whether it succeeded or failed. A main-thread handler drives the timeout, a
 * one-second countdown and a 20 ms position poll, which share mCountDown, mVideoPlayPosition and
 * shouldTimeShow. Apart from the click that expands the ad to full screen, keys, clicks, hover
 * taps, completion, errors and the timeout end the ad through handleAdFinish or handleVideoError,
 * which post runnables that release resources and notify the listener.
 */
package com.ju.lib.adhelper.floatad.adimax;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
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
import com.ju.lib.adhelper.view.AdTextureView;
import com.ju.lib.adhelper.view.VideoPlayerListener;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 浮层广告容器类
 */
public class FloatAdIMaxTextureView extends FrameLayout implements FloatAdInterface {
    private static final String TAG = "FloatAdIMaxTextureView";

    /**
     * Message codes handled by mHandler; release clears all three at once.
     */
    private static final int MSG_TIME_OUT = 1000;
    private static final int MSG_COUNT_DOWN = 1001;
    private static final int MSG_CHECK_POSITION = 1002;
    /**
     * Half a second, added before dividing by 1000 so the remaining time rounds to the nearest
     * whole second.
     */
    private static final int TIME_FIVE_HUNDRED_SECOND = 500;
    private static final int TIME_THOUSAND_SECOND = 1000;
    private static final int TIME_HUNDRED_SECOND = 100;
    /**
     * Interval of the position poll in checkVideoPosition.
     */
    private static final int TIME_TWENTY_MILLI_SECOND = 20;
    /**
     * Counts below this are shown with a leading zero.
     */
    private static final int TIME_TEN_SECOND = 10;

    /**
     * Timeout armed in initAdView and cancelled when the first video frame renders; if it fires,
     * the ad ends with the end runnable.
     */
    private static final int MAX_WAITED_TIME = 5 * 1000;

    /**
     * A resolved ad URL that does not start with this prefix is treated as a local file in
     * handleAdClick.
     */
    private static final String BEGIN_HTTP = "http";
    private static final String BEGIN_ZERO = "0";

    /**
     * Stays visible until checkVideoPosition hides it after playback has started.
     */
    private ImageView mThumbnailView; // 停留时用来展示的图片
    private FrameLayout mVideoRootView; // 停留后用于展示video
    private AdTextureView mAdVideoView; // 停留时用来展示的视频view
    private ViewGroup mContainerView;
    private TextView mTimerView;
    private LinearLayout mFullScreenTimerRootView;
    private LinearLayout mTimerRootView;
    private TextView mSecondText;
    private View mDivider;
    private TextView mAdTip;

    /**
     * Last hover position, from dispatchGenericMotionEvent; handleTouchModeClick tests it against
     * the container bounds, and release resets it to -1.
     */
    private float mTouchX;
    private float mTouchY;
    private String mAdUrl;
    /**
     * Last countdown text shown; full-screen mode reuses it so the timer does not restart.
     */
    private String mShowTime;
    /**
     * Remaining seconds; the countdown message decrements it on every tick and ends the ad once it
     * has gone below zero.
     */
    private int mCountDown;
    /**
     * Left margin for the small timer, computed in initAdTip from the container's right edge.
     */
    private int mTimeLayoutOffSet;
    /**
     * Uptime at the first rendered frame; zero means there is nothing to report as a show
     * duration.
     */
    private long mVideoStartTime;
    private boolean isFullScreen;
    /**
     * Playback position in ms, sampled by the 20 ms poll, used for the H5 continuation and the
     * duration report.
     */
    private int mVideoPlayPosition;

    /**
     * Set on the first handleAdFinish and not cleared in this class, so only the first finish on
     * an instance takes effect.
     */
    private boolean isHandleAdFinish;
    private int mSeekPosition;
    /**
     * Raised when the first frame renders, so that the next poll starts the countdown and shows
     * the timer exactly once.
     */
    private boolean shouldTimeShow;
    /**
     * Key remembered on a DPAD_DOWN exit and forwarded to the listener once the view is detached.
     */
    private int mSendKeyCode;
    private AdContentInfo mAdContentInfo;
    private FloatAdListener mFloatAdListener;
    /**
     * Runs on the main looper, so the countdown, the poll and the timeout all touch views on the
     * UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIME_OUT:
                    mHandler.removeMessages(MSG_TIME_OUT);
                    timeOut();
                    break;
                // Example: with mCountDown at 15, the ticks show 15 down to 01, the tick at 0
                // leaves the text unchanged and reschedules, and the tick at -1 stops the ad
                // without rescheduling.
                case MSG_COUNT_DOWN:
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
                    // The decrement happens after the check, so the value tested on the next tick
                    // is one lower.
                    mCountDown--;
                    break;
                case MSG_CHECK_POSITION:
                    checkVideoPosition();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only logs focus changes; playback does not react to losing focus.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener
            = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.d(TAG, "onAudioFocusChange" + "-focusChange:", focusChange);
        }
    };

    /**
     * Each of these runnables releases everything and then tells the listener how the ad ended:
     * naturally here, stopped by the user below, or failed.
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
    private Runnable mAdStopRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdStop();
            }
        }
    };
    private Runnable mAdErrorRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdError();
            }
        }
    };

    public FloatAdIMaxTextureView(Context context) {
        super(context);
    }

    public FloatAdIMaxTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdIMaxTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The other methods depend on these three child views, so the view is expected to be inflated
     * from a layout that defines these ids.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.i(TAG, "onFinishInflate");
        mThumbnailView = (ImageView) findViewById(R.id.ad_thumbnail);
        mContainerView = (ViewGroup) findViewById(R.id.ad_container);
        mVideoRootView = (FrameLayout) findViewById(R.id.video_root_view);
    }

    /**
     * Returns the anim listener to its previous state and forwards a DPAD_DOWN that ended the ad,
     * so that the key takes effect after the overlay is gone.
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
     * Samples the playback position every 20 ms until release clears the handler; the first sample
     * after rendering starts the countdown and shows the timer.
     */
    private void checkVideoPosition() {
        if (mAdVideoView == null) {
            return;
        }

        if (mAdContentInfo == null) {
            return;
        }
        mVideoPlayPosition = mAdVideoView.getCurrentPosition();
        LogUtil.d(TAG, "checkVideoPosition currentPosition -->> ", mVideoPlayPosition);
        if (shouldTimeShow) {
            LogUtil.i(TAG, "checkVideoPosition shouldTimeShow, currentPosition = ", mVideoPlayPosition);
            if (mThumbnailView != null) {
                mThumbnailView.setVisibility(View.GONE);
            }
            shouldTimeShow = false;
            // Rounds the remaining time to the nearest second: a duration of 15000 at position 200
            // gives (15000 - 200 + 500) / 1000 = 15.
            mCountDown = (mAdContentInfo.getDuration() - mVideoPlayPosition + TIME_FIVE_HUNDRED_SECOND)
                    / TIME_THOUSAND_SECOND;
            mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
            if (!isFullScreen && mTimerRootView != null) {
                mTimerRootView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params
                        = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
                // Uses the offset without the extra dimen_85 that initAdTip added, so the timer
                // moves left once its digits and divider appear.
                params.leftMargin = mTimeLayoutOffSet;
                mTimerRootView.setLayoutParams(params);
                mTimerView.setVisibility(View.VISIBLE);
                mSecondText.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
            }
            if (mAdTip != null) {
                mAdTip.setVisibility(View.VISIBLE);
            }
        }
        mHandler.removeMessages(MSG_CHECK_POSITION);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, TIME_TWENTY_MILLI_SECOND);
    }

    /**
     * The timeout is armed after the image load starts, so a slow or failing video still ends the
     * ad after five seconds unless a frame renders first.
     */
    private void initAdView() {
        mAdUrl = getAdUrl();
        if (TextUtils.isEmpty(mAdUrl)) {
            handleVideoError("Ad url is null");
            return;
        }
        GlideUtils.loadImageWithListener(getContext(), getImageUrl(), 0, mThumbnailView,
                GlideUtils.CornerType.ALL, AdHelperResManager.getResources(
                        getContext()).getDimensionPixelOffset(R.dimen.dimen_12),
                new IRequestListener<String, Drawable>() {
                    @Override
                    public boolean onException(Exception e, String model, ITarget<Drawable> target,
                                               boolean isFirstResource) {
                        LogUtil.e(TAG, "loadImage onException: Exception = ", e);
                        // A failed thumbnail load does not stop the ad; the video still starts.
                        startAdShow();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        startAdShow();
                        return false;
                    }
                });

        if (mFloatAdListener != null) {
            mFloatAdListener.floatAdStart();
        }

        reportAdExposedLog();
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, MAX_WAITED_TIME);
    }

    /**
     * Creates a new AdTextureView on each call and adds it under mVideoRootView; hideAdView stops
     * it and removes it again.
     */
    private void startAdShow() {
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "startAdShow mCurrentAdContentInfo == null");
            handleVideoError("mCurrentAdContentInfo is null");
            return;
        }
        mContainerView.setVisibility(View.VISIBLE);
        mContainerView.requestFocus();
        // In full-screen mode a click on the container closes the ad; otherwise it is handled as
        // an ad click.
        mContainerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "mAdVideoView OnClickListener ===");
                if (isFullScreen) {
                    handleAdFinish(mAdStopRunnable);
                } else {
                    handleAdClick();
                }
            }
        });

        // Clicks on the outer view only close the ad when the last hover point lies outside the
        // container.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "Window OnClickListener ===");
                handleTouchModeClick();
            }
        });
        // Resume position taken from the content info and applied in onPrepared after start.
        mSeekPosition = mAdContentInfo.getPlayPosition();
        mAdVideoView = new AdTextureView(getContext());
        mAdVideoView.setRadius(AdHelperResManager.getResources(
                getContext()).getDimensionPixelOffset(R.dimen.dimen_12));
        mAdVideoView.setListener(new VideoPlayerListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {

            }

            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.i(TAG, "onPrepared()");
                try {
                    mp.start();
                    if (mSeekPosition > 0) {
                        mp.seekTo(mSeekPosition);
                        LogUtil.i(TAG, "onPrepared() seekTo ", mSeekPosition);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e, "onPrepared() Exception");
                }
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the countdown so that a late tick cannot finish the ad with the stop
                // runnable instead of the end runnable.
                mHandler.removeMessages(MSG_COUNT_DOWN);
                handleAdFinish(mAdEndRunnable);
            }

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "onError() what = ", what, ", extra = ", extra);
                handleVideoError("onError error = " + extra);
                return false;
            }

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The first rendered frame cancels the timeout, starts the show-duration clock and
                // starts the position poll that reveals the timer.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mHandler.removeMessages(MSG_TIME_OUT);
                    mVideoStartTime = SystemClock.uptimeMillis();
                    shouldTimeShow = true;
                    LogUtil.i(TAG, "onFirstFrameStart: mVideoStartTime = ", mVideoStartTime);
                    mHandler.removeMessages(MSG_CHECK_POSITION);
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, TIME_TWENTY_MILLI_SECOND);
                }
                return false;
            }
        });
        mVideoRootView.addView(mAdVideoView);
        mAdVideoView.startVideoPlay(mAdUrl);
        initAdTip();
    }

    /**
     * Places the small timer and the ad tip over the container's top corners, using its screen
     * coordinates directly as margins within this layout; skipped in full-screen mode.
     */
    private void initAdTip() {
        if (isFullScreen) {
            LogUtil.i(TAG, "updateVideoView: isFullScreen !");
            return;
        }
        int[] location = new int[2];
        mContainerView.getLocationOnScreen(location);
        int locationX = location[0];
        int locationY = location[1];
        int mPicWidth = mContainerView.getWidth();

        // The timer stub is inflated only on the first call; afterwards the existing layout is
        // reused.
        if (mTimerRootView == null) {
            ViewStub timerViewStub = (ViewStub) findViewById(R.id.timer_content);
            timerViewStub.inflate();
            mTimerRootView = (LinearLayout) findViewById(R.id.ad_count_down_imax_layout);
        }

        int marginTopAndRight = AdHelperResManager.getResources(
                getContext()).getDimensionPixelOffset(R.dimen.dimen_12);

        if (mTimerRootView != null) {
            FrameLayout.LayoutParams timerLp
                    = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();

            int timerLayoutWidth = AdHelperResManager.getResources(
                    getContext()).getDimensionPixelOffset(R.dimen.dimen_353);

            // Example: with the container at x 100 and 800 px wide, and the dimensions resolving
            // to 353, 12 and 85 px, the offset is 100 + 800 - 353 - 12 = 535 and the first left
            // margin is 620.
            mTimeLayoutOffSet = locationX + mPicWidth - timerLayoutWidth - marginTopAndRight;
            timerLp.topMargin = locationY + marginTopAndRight;
            int leftOffset = AdHelperResManager.getResources(
                    getContext()).getDimensionPixelOffset(R.dimen.dimen_85);
            timerLp.leftMargin = mTimeLayoutOffSet + leftOffset;
            mTimerRootView.setLayoutParams(timerLp);
            mTimerView = (TextView) findViewById(R.id.ad_time);
            mSecondText = (TextView) findViewById(R.id.text_second);
            mDivider = findViewById(R.id.ad_divider);
            // The digits, the unit and the divider stay hidden until checkVideoPosition shows them
            // once playback starts.
            mTimerView.setVisibility(View.GONE);
            mSecondText.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mTimerRootView.setVisibility(View.VISIBLE);
        }
        mAdTip = (TextView) findViewById(R.id.ad_tip_view);
        if (mAdTip != null) {
            FrameLayout.LayoutParams adInfoLp
                    = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();

            adInfoLp.topMargin = locationY + marginTopAndRight;
            adInfoLp.leftMargin = locationX + marginTopAndRight;
            mAdTip.setLayoutParams(adInfoLp);
            setTipShadow();
            mAdTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a soft shadow with zero offset behind the tip text, with a blur radius from dimen_3.
     */
    private void setTipShadow() {
        if (mAdTip == null) {
            return;
        }
        int tipRadius = AdHelperResManager.getResources(
                getContext()).getDimensionPixelOffset(R.dimen.dimen_3);
        mAdTip.setShadowLayer(tipRadius, 0, 0, AdHelperResManager.getResources(
                getContext()).getColor(R.color.ad_sdk_helper_color_99000000));
    }

    /**
     * Cancels the countdown as well as hiding the views, so no further tick updates or ends the
     * ad.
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
     * Errors while stopping or releasing the player are only logged; the player is still removed
     * and the container is hidden.
     */
    private void hideAdView() {
        hideTimerShow();
        try {
            if (mAdVideoView != null) {
                mAdVideoView.setVisibility(GONE);
                mAdVideoView.stop();
                mAdVideoView.release();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() Exception");
        }
        mVideoRootView.removeView(mAdVideoView);
        mContainerView.setVisibility(View.GONE);
    }

    /**
     * Only key-down events are acted on; key-up and other actions go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);

        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen) { // 按详情广告全屏显示则按任意键均退出
                handleAdFinish(mAdStopRunnable);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                handleAdClick();
                return super.dispatchKeyEvent(event);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Remembered so that onDetachedFromWindow can forward it to the listener after the
                // ad closes.
                mSendKeyCode = keyCode;
                LogUtil.i(TAG, "dispatchKeyEvent"
                        + " send key mSendKeyCode = ", mSendKeyCode);
            } else {
                LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad.");
            }
            // DPAD_DOWN, back and any other key close the ad with the stop runnable and consume
            // the event.
            handleAdFinish(mAdStopRunnable);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Hover enter and move switch the shared hover helper into touch mode and record the pointer
     * for handleTouchModeClick.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE
                || event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            JuHoverHelper.sTouchMode = true;
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.dispatchGenericMotionEvent(event);
    }

    private void handleTouchModeClick() {
        if (mContainerView == null) {
            LogUtil.w(TAG, "handleTouchModeClick mContainerView is null!");
            return;
        }
        int[] location = new int[2];
        mContainerView.getLocationOnScreen(location);
        int locationX = location[0];
        int locationY = location[1];
        int mWidth = mContainerView.getWidth();
        int mHeight = mContainerView.getHeight();

        // A point exactly on the container's edge counts as inside; only points strictly outside
        // close the ad.
        if (mTouchY < locationY || mTouchY > locationY + mHeight
                || mTouchX < locationX || mTouchX > locationX + mWidth) {
            LogUtil.w(TAG, "handleTouchModeClick invalid click!");
            handleAdFinish(mAdStopRunnable);
        }
    }

    /**
     * A non-empty click path opens the target and closes the ad; an empty one expands the video to
     * full screen and keeps it playing.
     */
    private void handleAdClick() {
        AdContentInfo adContentInfo = mAdContentInfo;
        if (adContentInfo == null) {
            LogUtil.e(TAG, "handleAdClick adContentInfo = null!");
            handleAdFinish(mAdStopRunnable);
            return;
        }
        String clickPath = adContentInfo.getClickPath();
        LogUtil.i(TAG, "handleAdClick mVideoPlayPosition = ", mVideoPlayPosition);
        if (!TextUtils.isEmpty(clickPath)) {
            // For this placeholder the H5 page continues the video from the current playback
            // position rather than opening a plain click target.
            if (clickPath.contains("${CMP_H5_VIDEO_START_TIME}")) {
                String adUrl = getAdUrl();
                // local file path: hand the remote url to the H5 page instead
                if (!TextUtils.isEmpty(adUrl) && !adUrl.startsWith(BEGIN_HTTP)) {
                    adUrl = mAdContentInfo.getAdUrl();
                }
                AdHelper.getInstance(getContext())
                        .performH5Continuation(mAdContentInfo, mVideoPlayPosition, adUrl);
            } else {
                AdHelper.getInstance(getContext()).performAdClick(mAdContentInfo);
            }
            handleAdFinish(mAdStopRunnable);
        } else { //需要二跳广告
            LogUtil.i(TAG, "handleAdClick to show full screen");
            if (mContainerView != null) {
                FrameLayout.LayoutParams startTimeRootView
                        = (FrameLayout.LayoutParams) mContainerView.getLayoutParams();
                startTimeRootView.width = ViewGroup.LayoutParams.MATCH_PARENT;
                startTimeRootView.height = ViewGroup.LayoutParams.MATCH_PARENT;
                startTimeRootView.topMargin = 0;
                startTimeRootView.leftMargin = 0;
                mContainerView.setLayoutParams(startTimeRootView);
                // Once full screen, any key or container click closes the ad through the
                // isFullScreen branches.
                mContainerView.setFocusable(false);
                updateTipShowFullScreen();
                isFullScreen = true;
            } else {
                handleVideoError("FullScreen Position is error!");
            }
        }
    }

    /**
     * Swaps the small timer for the full-screen one and moves the tip to a fixed corner margin
     * with larger text.
     */
    private void updateTipShowFullScreen() {
        if (mTimerRootView != null) {
            mTimerRootView.setVisibility(View.GONE);
        }

        // The full-screen stub is inflated only once; mTimerView is redirected to the full-screen
        // text so later countdown ticks update it.
        if (mFullScreenTimerRootView == null) {
            ViewStub fullScreenViewStub = (ViewStub) findViewById(R.id.full_screen_timer_content);
            fullScreenViewStub.inflate();
            mFullScreenTimerRootView = (LinearLayout) findViewById(R.id.ad_count_down_full_screen);
            mFullScreenTimerRootView.setVisibility(View.VISIBLE);
            mTimerView = (TextView) findViewById(R.id.ad_time_full_screen);
            // If the countdown has not shown yet, it starts from the full duration, e.g. 15000 ms
            // gives 15.
            if (TextUtils.isEmpty(mShowTime) || mCountDown == 0) {
                if (mAdContentInfo != null) {
                    mCountDown = mAdContentInfo.getDuration() / TIME_THOUSAND_SECOND;
                    mShowTime = String.valueOf(mCountDown);
                }
            }
            mTimerView.setText(mShowTime);
        }
        if (mAdTip == null) {
            mAdTip = (TextView) findViewById(R.id.ad_tip_view);
        }

        if (mAdTip != null) {
            FrameLayout.LayoutParams adInfoLp = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();

            int margin = AdHelperResManager.getResources(
                    getContext()).getDimensionPixelOffset(R.dimen.dimen_40);
            adInfoLp.topMargin = margin;
            adInfoLp.leftMargin = margin;
            mAdTip.setLayoutParams(adInfoLp);
            int textPadding = AdHelperResManager.getResources(
                    getContext()).getDimensionPixelOffset(R.dimen.dimen_15);
            // The pixel offset is applied as a size in pixels.
            mAdTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPadding);
            setTipShadow();
            mAdTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null listener keeps the previous one, so an error raised before this point still reaches
     * an earlier listener.
     */
    @Override
    public void playFloatAd(AdContentInfo info, FloatAdListener listener, View focusView) {
        if (listener != null) {
            mFloatAdListener = listener;
        }

        // Errors raised before mAdContentInfo is set post the error runnable but send no error
        // report, because getAdReportParam returns null without content info.
        if (!Utils.isBootAnimCompleted()) {
            handleVideoError("isBootAnimCompleted is false");
            return;
        }

        if (info != null) {
            mAdContentInfo = info;
        } else {
            handleVideoError("AdContentInfo is null");
            return;
        }
        // 申请系统焦点，暂停其他播放器
        if (!AudioTools.checkAudioFocus(getContext(), mAudioFocusChangeListener)) {
            handleVideoError("requestAudioFocus is false");
            return; // 失败
        }

        if (mAdContentInfo == null) {
            handleVideoError("mCurrentAdContentInfo is null");
            return;
        }

        initAdView();
    }

    /**
     * Restores the anim listener and tears down immediately without posting a runnable, so the
     * listener gets no end, stop or error callback.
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

    @Override
    public void timeOut() {
        LogUtil.i(TAG, "timeOut");
        handleAdFinish(mAdEndRunnable);
    }

    /**
     * Reports the duration before mAdContentInfo is cleared, because the report needs the content
     * info; removing all messages stops the countdown, the poll and the timeout together.
     */
    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        reportAdDurationLog();
        hideAdView();
        mAdContentInfo = null;
        JuHoverHelper.sTouchMode = false;
        mTouchX = -1;
        mTouchY = -1;
        try {
            AudioTools.abandonAudioFocus(getContext(), mAudioFocusChangeListener);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() abandonAudioFocus ===>:exception");
        }
    }

    /**
     * Removing before posting collapses repeated errors within one frame into a single error
     * callback; this path does not check or set isHandleAdFinish.
     */
    private void handleVideoError(String message) {
        LogUtil.e(TAG, "handleVideoError-msg:", message);
        reportAdErrorLog(message);
        removeCallbacks(mAdErrorRunnable);
        post(mAdErrorRunnable);
    }

    /**
     * Hides the ad and reports the duration at once, but posts the listener callback, so it runs
     * after the current event; the second duration report inside release returns early because the
     * fields have already been zeroed.
     */
    private synchronized void handleAdFinish(Runnable runnable) {
        LogUtil.i(TAG, "handleAdFinish() enter, isHandleAdFinish--->>", isHandleAdFinish);
        if (isHandleAdFinish) {
            return;
        }
        isHandleAdFinish = true;
        hideAdView();
        reportAdDurationLog();
        removeCallbacks(runnable);
        post(runnable);
    }

    /**
     * Prefers the downloaded thumbnail when its file exists, otherwise the remote image URL.
     */
    private String getImageUrl() {
        if (mAdContentInfo != null) {
            File file = new File(mAdContentInfo.getMiniAdPath());
            if (file.exists()) {
                return mAdContentInfo.getMiniAdPath();
            } else {
                return mAdContentInfo.getMiniAdUrl();
            }
        } else {
            return "";
        }
    }

    /**
     * Uses the local video when its file exists; otherwise it uses the remote URL, resolved for
     * m3u8 content through the variant map from AdHelper.
     */
    private String getAdUrl() {
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return "";
        }
        String mVideoUrl = mAdContentInfo.getAdPath();
        if (!(new File(mVideoUrl).exists())) {
            mVideoUrl = mAdContentInfo.getAdUrl();
            if (TextUtils.isEmpty(mVideoUrl)) {
                LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
                return "";
            }
            if (mAdContentInfo.isM3u8ShowType()) {
                HashMap<String, String> mMap = AdHelper.getInstance(getContext())
                        .getAdM3u8Url(mVideoUrl);

                if (mMap == null || mMap.isEmpty()) {
                    LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
                    return "";
                }
                // pick the first available quality in order of preference
                if (mMap.containsKey("41")) {
                    return mMap.get("41");
                }

                if (mMap.containsKey("31")) {
                    return mMap.get("31");
                }

                if (mMap.containsKey("21")) {
                    return mMap.get("21");
                }

                // When none of the listed keys is present, the method falls through and returns
                // the remote URL unchanged.
                if (mMap.containsKey("11")) {
                    return mMap.get("11");
                }
            }
        }
        LogUtil.i(TAG, "getAdUrl-mAdUrl = ", mVideoUrl);
        return mVideoUrl;
    }

    /**
     * Before the exposure report is sent, the click path is passed to checkSaveGwpParam.
     */
    private void reportAdExposedLog() {
        AdReportParam reportParam = getAdReportParam();
        if (reportParam == null) {
            return;
        }
        if (mAdContentInfo != null) {
            AdHelper.getInstance(getContext())
                    .checkSaveGwpParam(getContext(), mAdContentInfo.getClickPath());
        }
        reportParam.setRecordType(29);
        LogUtil.i(TAG, "reportAdExposedLog paramLog:", reportParam);
        AdHelper.getInstance(getContext()).reportLog(reportParam);
    }

    /**
     * Failures while sending are only logged, so reporting an error never interrupts the error
     * handling.
     */
    private void reportAdErrorLog(String errorMsg) {
        AdReportParam reportParam = getAdReportParam();
        if (reportParam == null) {
            return;
        }
        reportParam.setFloatAdLog(true);
        reportParam.setErrormsg(errorMsg);
        LogUtil.i(TAG, "reportAdErrorLog message = ", errorMsg);
        try {
            AdHelper.getInstance(getContext()).reportLog(reportParam);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdErrorLog ===>:exception");
        }
    }

    /**
     * Sends only when a frame has rendered and a position has been sampled, then zeroes both
     * fields so that the same play is reported once. Example: a start at uptime 10000 reported at
     * 18500 gives a show duration of 8500 ms.
     */
    private void reportAdDurationLog() {
        if (mVideoStartTime <= 0) {
            return;
        }

        if (mVideoPlayPosition <= 0) {
            return;
        }

        AdReportParam reportParam = getAdReportParam();
        if (reportParam == null) {
            return;
        }
        long showDuration = SystemClock.uptimeMillis() - mVideoStartTime;
        // Clamped so that a negative difference is reported as zero.
        if (showDuration < 0) {
            showDuration = 0;
        }
        reportParam.setCommonAdLog(true);
        reportParam.setBusinessType(1);
        reportParam.setPlayUrl(mAdUrl);
        reportParam.setExtraMsg("FloatAdIMaxTextureView");
        reportParam.setShowDuration(showDuration);
        reportParam.setPlayPosition(mVideoPlayPosition);
        AdHelper.getInstance(getContext()).reportLog(reportParam);

        LogUtil.i(TAG, "reportAdDurationLog paramLog = ", reportParam);
        mVideoPlayPosition = 0;
        mVideoStartTime = 0;
    }

    /**
     * Builds the common report fields from the current content info, replacing null strings with
     * empty ones; returns null when there is no content info or context, which callers treat as
     * "do not report".
     */
    private AdReportParam getAdReportParam() {
        if (mAdContentInfo == null || getContext() == null) {
            return null;
        }
        AdReportParam paramLog = new AdReportParam();
        AdContentInfo adContentInfo = mAdContentInfo;
        String juPkgName = getContext().getPackageName() == null ? "" : getContext().getPackageName();
        paramLog.setPackageName(juPkgName);
        String adCode = adContentInfo.getAdCode() == null ? "" : adContentInfo.getAdCode();
        paramLog.setAdCode(adCode);
        String adUid = adContentInfo.getObjectId() == null ? "" : adContentInfo.getObjectId();
        paramLog.setObjectId(adUid);
        paramLog.setAdId(adContentInfo.getAdId());
        String policyId = adContentInfo.getPolicyId() == null ? "" : adContentInfo.getPolicyId();
        paramLog.setPolicyId(policyId);
        return paramLog;
    }
}
