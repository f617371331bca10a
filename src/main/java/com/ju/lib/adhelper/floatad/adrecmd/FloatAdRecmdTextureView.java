/*
 * Shows three ad thumbnails in a row and plays the selected ad's video in a small overlay placed
 * over whichever thumbnail has focus. The whole float ad ends on the first close, click,
 * completion, timeout or error. playFloatAd fetches the ad list for the given ad code, and
 * initAdView loads entries 0 to 2 into the left, center and right slots; a successful center image
 * load schedules the first playback. Focus changes and the main-looper handler drive playback: a
 * focus change stops the current video and schedules MSG_AD_DISPLAY, which places the overlay and
 * starts the video. Once the first frame renders, the handler polls the play position and runs a
 * one-second countdown. Touch, hover and key handlers all lead into handleAdClick, handleAdFinish
 * or handleVideoError, which share the one-way isHandleAdFinish flag, so the listener receives at
 * most one of floatAdEnd, floatAdStop or floatAdError.
 */
package com.ju.lib.adhelper.floatad.adrecmd;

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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.common.system.PageStatus;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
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
import com.ju.lib.adhelper.view.AdAnimFrameLayout;
import com.ju.lib.adhelper.view.AdTextureView;
import com.ju.lib.adhelper.view.VideoPlayerListener;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Child views are looked up by id in onFinishInflate, so this view must be inflated from a layout
 * that contains them; the timer layouts come from ViewStubs and are inflated only when first
 * needed.
 */
public class FloatAdRecmdTextureView extends FrameLayout implements FloatAdInterface {

    private final String TAG = "FloatAdRecmdTextureView";

    /**
     * Parent of the video overlay. updateVideoView sizes and moves it over the focused thumbnail
     * through its layout params, and handleAdClick stretches it to fill this view for full screen.
     */
    private FrameLayout mVideoRootView;

    private AdAnimFrameLayout mLeftAdContainer;
    private ImageView mLeftImageView;
    private AdAnimFrameLayout mCenterAdContainer;
    private ImageView mCenterImageView;
    private AdAnimFrameLayout mRightAdContainer;
    private ImageView mRightImageView;
    /**
     * Looked up in initTimeDisplay, so it stays null until the first display runs; every use
     * checks for null.
     */
    private ImageView mAdTip;

    /**
     * Created on the first display and added to mVideoRootView, then reused for every slot, which
     * is why handleVideoStop resets it rather than building a new one.
     */
    private AdTextureView mAdVideoView;

    private LinearLayout mTimerRootView;
    /**
     * Starts as the small timer's text. updateTipShow points it at the full-screen text, so the
     * same countdown ticks update whichever timer is showing.
     */
    private TextView mTimerView;
    private LinearLayout mFullScreenTimerRootView;

    /**
     * The slot whose ad is playing or scheduled to play. Clicks, URL lookup and every report read
     * it, and release clears it to null.
     */
    private AdContentInfo mCurrentAdContentInfo;
    private AdContentInfo mLeftAdContentInfo;
    private AdContentInfo mCenterAdContentInfo;
    private AdContentInfo mRightAdContentInfo;

    /**
     * Replaced in playFloatAd with the list AdHelper returns for the ad code, which may be null;
     * initAdView checks for that.
     */
    private List<AdContentInfo> mAdInfoList = new ArrayList<AdContentInfo>();
    private int videoWidth, videoHeight;
    private FloatAdListener mFloatAdListener;
    /**
     * True only while the left thumbnail has focus, and likewise couldRightClose for the right.
     * dispatchKeyEvent reads it before the key moves focus, so a left press closes the ad only
     * when focus is already on the leftmost slot.
     */
    private boolean couldLeftClose = false;
    private boolean couldRightClose = false;
    private float mWindowInitialX;
    private float mWindowInitialY;
    /**
     * Refreshed every 20 ms by checkVideoPosition while a video plays. It feeds the H5
     * continuation and the duration report, and reportAdDurationLog zeroes it after reporting.
     */
    private int mVideoPlayPosition; //播放位置
    private String mAdUrl; //播放链接
    private String mShowTime;
    /**
     * Seconds left on the countdown. MSG_COUNT_DOWN lowers it by one per tick, and a value below
     * zero ends the ad.
     */
    private int mCountDown;
    /**
     * Uptime in ms of the first rendered frame. A value of zero or less makes reportAdDurationLog
     * skip, so a duration is reported once per playback.
     */
    private long mVideoStartTime; //视频开始时间
    private float mCenterTouchX;
    private float mCenterTouchY;
    private float mLeftTouchX;
    private float mLeftTouchY;
    private float mRightTouchX;
    private float mRightTouchY;
    private boolean isVideoStop; //视频是否已经停止
    /**
     * Left margin that lines the countdown's right edge up with the video; set in initTimeDisplay,
     * then shifted by updateBackTip and restored by startTimeDisplay.
     */
    private int mTimeLayoutOffSet; //时间view需要平移的距离
    private View mDivider;
    private TextView mSecondText;
    /**
     * Zero means no key to forward. When set, onDetachedFromWindow passes this key code to the
     * listener after the ad closes.
     */
    private int mSendKeyCode; //是否需要发送按键

    /**
     * Added before dividing by 1000 so a duration a little under a whole second still counts it:
     * 14950 ms gives 15050 / 1000 = 15 seconds, not 14.
     */
    private static final int TIME_HUNDRED_MILLI_SECOND = 100; //广告时长余量
    private static final int TIME_TWO_HUNDRED_MILLI_SECOND = 200; //200ms
    private static final int TIME_THOUSAND_MILLI_SECOND = 1000;
    private static final int TIME_TEN_SECOND = 10;
    private static final int TIME_TWENTY_MILLI_SECOND = 20;
    private static final int MAX_WAITED_TIME = 5000; //5s
    private static final String BEGIN_ZERO = "0";
    /**
     * Message ids for the four handler jobs: start timeout, delayed display, countdown tick and
     * position poll.
     */
    private static final int MSG_TIME_OUT = 1000;
    private static final int MSG_AD_DISPLAY = MSG_TIME_OUT + 1;
    private static final int MSG_COUNT_DOWN = MSG_TIME_OUT + 2;
    private static final int MSG_CHECK_POSITION = MSG_TIME_OUT + 3;

    /**
     * Set when the first frame renders. checkVideoPosition clears it on its first poll and starts
     * the countdown then, so the countdown starts once per playback.
     */
    private boolean shouldTimeShow; //是否已经可以显示倒计时
    private boolean isFullScreen; //是否是全屏
    /**
     * One-way guard shared by handleAdFinish and handleVideoError; nothing in this class resets
     * it.
     */
    private boolean isHandleAdFinish; //是否已经执行过handleAdFinish
    /**
     * The thumbnail container the overlay sits on. It starts as the center slot, and the left and
     * right touch handlers compare against it to tell a selecting tap from a clicking tap.
     */
    private View mFocusedView; //视频显示在哪个view的上面

    /**
     * Bound to the main looper, so every message and the view updates they make run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_TIME_OUT:
                    mHandler.removeMessages(MSG_TIME_OUT);
                    timeOut();
                    break;
                case MSG_AD_DISPLAY:
                    // Clearing queued copies means only this display runs, even if several focus
                    // changes were queued.
                    mHandler.removeMessages(MSG_AD_DISPLAY);
                    updateVideoView();
                    updateBackTip();
                    handleVideoPlay();
                    break;
                case MSG_COUNT_DOWN:
                    // Trace for mCountDown = 15: ticks show "15" down to "09" and "01", then a
                    // silent tick at 0, and the tick after that (value -1, about 16 s after start)
                    // ends the ad unless the video completed first.
                    if (mCountDown < 0) {
                        handleVideoComplete();
                    } else {
                        if (mCountDown > 0 && mTimerView != null) {
                            mShowTime = String.valueOf(mCountDown);
                            if (mCountDown < TIME_TEN_SECOND) {
                                // Pads single digits so the timer always shows two characters, for
                                // example 9 becomes "09".
                                mShowTime = BEGIN_ZERO + mCountDown;
                            }
                            mTimerView.setText(mShowTime);
                        }
                        // Each tick schedules the next one, so hideTimerShow or
                        // handleVideoComplete must remove MSG_COUNT_DOWN to stop the chain.
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, TIME_THOUSAND_MILLI_SECOND);
                    }
                    mCountDown--;
                    break;
                case MSG_CHECK_POSITION:
                    mHandler.removeMessages(MSG_CHECK_POSITION);
                    checkVideoPosition();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passed to the audio-focus request and abandon calls; focus changes are only logged and do
     * not pause or stop playback.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    LogUtil.d(TAG, "onAudioFocusChange-focusChange:", focusChange);
                }
    };

    /**
     * Used for natural ends (video complete, countdown run out, start timeout): releases the
     * player and reports floatAdEnd.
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
     * Used when the user closes or leaves the ad: releases the player and reports floatAdStop.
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

    public FloatAdRecmdTextureView(Context context) {
        super(context);
    }

    public FloatAdRecmdTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdRecmdTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.i(TAG, "onFinishInflate");
        // Runs after the layout's children exist, so the findViewById lookups in initViews can
        // succeed.
        initViews();
    }

    private void initViews() {
        mVideoRootView = (FrameLayout) findViewById(R.id.video_root_view);
        mLeftAdContainer = (AdAnimFrameLayout) findViewById(R.id.ad_container_left);
        mCenterAdContainer = (AdAnimFrameLayout) findViewById(R.id.ad_container_center);
        mRightAdContainer = (AdAnimFrameLayout) findViewById(R.id.ad_container_right);
        mLeftImageView = (ImageView) findViewById(R.id.ad_thumbnail_left);
        mCenterImageView = (ImageView) findViewById(R.id.ad_thumbnail_center);
        mRightImageView = (ImageView) findViewById(R.id.ad_thumbnail_right);
        // The center container is set up first because it takes initial focus and becomes
        // mFocusedView before the side handlers exist.
        initCenterAdContainer();
        initLeftAdContainer();
        initRightAdContainer();
    }

    private void initCenterAdContainer() {
        if (mCenterAdContainer != null) {
            // A pointer hovering over a container makes it focusable in touch mode and focuses it,
            // so hovering selects a slot just as D-pad focus does.
            JuHoverHelper.bindHoverEventOnView(getContext(), mCenterAdContainer, false,
                    new JuPointControlHoverListener() {
                        @Override
                        public void onActionHoverEnter(View v, boolean isVisibleInWindow, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                                v.setFocusableInTouchMode(true);
                                v.requestFocus();
                            }
                        }
                    });
            // Initial focus is on the center slot. Its listener is attached only below, so this
            // request does not schedule a display; the first display comes from the center image
            // load in initAdView.
            mCenterAdContainer.requestFocus();
            mFocusedView = mCenterAdContainer;
            mCenterAdContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // In full screen the overlay no longer follows focus, so focus moves must not
                    // stop or switch the playing video.
                    if (isFullScreen) {
                        return;
                    }
                    if (hasFocus) {
                        // Focus on the center means neither edge is focused, so left and right
                        // keys should move focus rather than close.
                        couldLeftClose = false;
                        couldRightClose = false;
                        if (mCenterAdContentInfo != null) {
                            mFocusedView = mCenterAdContainer;
                            // Stopping first also removes any pending MSG_AD_DISPLAY, so quick
                            // focus moves across slots end with only the last slot's display, 200
                            // ms after its focus.
                            handleVideoStop(); //停止播放一个
                            hideTimerShow();
                            mCurrentAdContentInfo = mCenterAdContentInfo;
                            mHandler.sendEmptyMessageDelayed(MSG_AD_DISPLAY, TIME_TWO_HUNDRED_MILLI_SECOND);
                        }
                    }
                }
            });
            mCenterAdContainer.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // An ACTION_DOWN with edge flags set is not consumed (returns false); every
                    // other event is consumed and handled below.
                    if (event != null && (event.getAction() != MotionEvent.ACTION_DOWN || event.getEdgeFlags() == 0)) {
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                float dx = event.getX() - mCenterTouchX;
                                float dy = event.getY() - mCenterTouchY;
                                LogUtil.i(TAG, "mCenterAdContainer onTouchEvent dx = ", dx, ", dy =", dy);
                                // A tap is an up within 10 px of the down point on both axes: in
                                // full screen it closes the ad, otherwise it clicks the ad.
                                if (Math.abs(dx) <= 10 && Math.abs(dy) <= 10) {
                                    if (isFullScreen) {
                                        handleAdFinish(mAdStopRunnable);
                                    } else {
                                        handleAdClick();
                                    }
                                } else if (Math.abs(dy) > 100) { //只有垂直方向滑动有效
                                    handleAdFinish(mAdStopRunnable);
                                }
                                break;
                            case MotionEvent.ACTION_DOWN:
                                // Records the down point that the matching ACTION_UP measures its
                                // distance from.
                                mCenterTouchX = event.getX();
                                mCenterTouchY = event.getY();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void initLeftAdContainer() {
        if (mLeftAdContainer != null) {
            JuHoverHelper.bindHoverEventOnView(getContext(), mLeftAdContainer, false,
                    new JuPointControlHoverListener() {
                        @Override
                        public void onActionHoverEnter(View v, boolean isVisibleInWindow, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                                v.setFocusableInTouchMode(true);
                                v.requestFocus();
                            }
                        }
                    });
            mLeftAdContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (isFullScreen) {
                        return;
                    }
                    if (hasFocus) {
                        // Set even when the left slot has no ad info, so a left press from here
                        // still closes the ad.
                        couldLeftClose = true;
                        if (mLeftAdContentInfo != null) {
                            mFocusedView = mLeftAdContainer;
                            handleVideoStop(); //停止播放一个
                            hideTimerShow();
                            mCurrentAdContentInfo = mLeftAdContentInfo;
                            mHandler.sendEmptyMessageDelayed(MSG_AD_DISPLAY, TIME_TWO_HUNDRED_MILLI_SECOND);
                        }
                    } else {
                        couldLeftClose = false;
                    }
                }
            });
            mLeftAdContainer.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same tap and swipe rules as the center container, except that a tap on an
                    // unselected container first selects it and plays its ad.
                    if (event != null && (event.getAction() != MotionEvent.ACTION_DOWN || event.getEdgeFlags() == 0)) {
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                float dx = event.getX() - mLeftTouchX;
                                float dy = event.getY() - mLeftTouchY;
                                LogUtil.i(TAG, "mLeftAdContainer onTouchEvent dx = ", dx, ", dy =", dy);
                                if (Math.abs(dx) <= 10 && Math.abs(dy) <= 10) {
                                    if (isFullScreen) {
                                        handleAdFinish(mAdStopRunnable);
                                    } else if (mFocusedView != mLeftAdContainer) {
                                        // Focusing the slot runs its focus listener, which
                                        // switches the overlay to this slot; a second tap then
                                        // clicks it.
                                        v.setFocusableInTouchMode(true);
                                        v.requestFocus();
                                    } else {
                                        handleAdClick();
                                    }
                                } else if (Math.abs(dy) > 100) { //只有垂直方向滑动有效
                                    handleAdFinish(mAdStopRunnable);
                                }
                                break;
                            case MotionEvent.ACTION_DOWN:
                                mLeftTouchX = event.getX();
                                mLeftTouchY = event.getY();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void initRightAdContainer() {
        if (mRightAdContainer != null) {
            JuHoverHelper.bindHoverEventOnView(getContext(), mRightAdContainer, false,
                    new JuPointControlHoverListener() {
                        @Override
                        public void onActionHoverEnter(View v, boolean isVisibleInWindow, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                                v.setFocusableInTouchMode(true);
                                v.requestFocus();
                            }
                        }
                    });
            mRightAdContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (isFullScreen) {
                        return;
                    }
                    if (hasFocus) {
                        // Set even when the right slot has no ad info, so a right press from here
                        // still closes the ad.
                        couldRightClose = true;
                        if (mRightAdContentInfo != null) {
                            mFocusedView = mRightAdContainer;
                            handleVideoStop(); //停止播放一个
                            hideTimerShow();
                            mCurrentAdContentInfo = mRightAdContentInfo;
                            mHandler.sendEmptyMessageDelayed(MSG_AD_DISPLAY, TIME_TWO_HUNDRED_MILLI_SECOND);
                        }
                    } else {
                        couldRightClose = false;
                    }
                }
            });
            mRightAdContainer.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same tap and swipe rules as the center container, except that a tap on an
                    // unselected container first selects it and plays its ad.
                    if (event != null && (event.getAction() != MotionEvent.ACTION_DOWN || event.getEdgeFlags() == 0)) {
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                float dx = event.getX() - mRightTouchX;
                                float dy = event.getY() - mRightTouchY;
                                LogUtil.i(TAG, "mRightAdContainer onTouchEvent dx = ", dx, ", dy =", dy);
                                if (Math.abs(dx) <= 10 && Math.abs(dy) <= 10) {
                                    if (isFullScreen) {
                                        handleAdFinish(mAdStopRunnable);
                                    } else if (mFocusedView != mRightAdContainer) {
                                        v.setFocusableInTouchMode(true);
                                        v.requestFocus();
                                    } else {
                                        handleAdClick();
                                    }
                                } else if (Math.abs(dy) > 100) { //只有垂直方向滑动有效
                                    handleAdFinish(mAdStopRunnable);
                                }
                                break;
                            case MotionEvent.ACTION_DOWN:
                                mRightTouchX = event.getX();
                                mRightTouchY = event.getY();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        // Forwards a key recorded in dispatchKeyEvent after the ad view is gone, so the key acts
        // on whatever is underneath; it is sent only if the listener is a FloatAdAnimListener.
        if (mSendKeyCode > 0) {
            if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
                ((FloatAdAnimListener) mFloatAdListener).sendKey(mSendKeyCode);
                LogUtil.d(TAG, "=====sendKey");
            }
        }
    }

    private void initAdVideoView() {
        // Builds the player once with rounded corners; later displays reuse it and only move its
        // parent.
        if (mAdVideoView == null) {
            mAdVideoView = new AdTextureView(getContext());
            mAdVideoView.setRadius(AdHelperResManager.getResources(getContext())
                    .getDimensionPixelOffset(R.dimen.dimen_12));
            mAdVideoView.init();
            mAdVideoView.setListener(new VideoPlayerListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The countdown is stopped here so its own tick cannot run handleVideoComplete
                    // a second time.
                    mHandler.removeMessages(MSG_COUNT_DOWN);
                    handleVideoComplete();
                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.e(TAG, "onError() what = ", what, ", extra = ", extra);
                    // In full screen an error ends the ad as an error; in the small overlay it is
                    // logged and treated like a completion, which ends the ad through
                    // mAdEndRunnable.
                    if (isFullScreen) {  //是否全屏
                        handleVideoError("Full screen video is error");
                    } else {
                        reportAdErrorLog("onError extra = " + extra);
                        handleVideoComplete();
                    }
                    return false;
                }

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // First frame on screen: cancel the 5 s start timeout, mark the start time for
                    // the duration report, start the 20 ms position poll and reveal the player,
                    // which handleVideoStop had hidden.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mHandler.removeMessages(MSG_TIME_OUT);
                        isVideoStop = false;
                        mVideoStartTime = SystemClock.uptimeMillis();
                        shouldTimeShow = true;
                        LogUtil.i(TAG, "onFirstFrameStart: mVideoStartTime = ", mVideoStartTime);
                        mHandler.removeMessages(MSG_CHECK_POSITION);
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, TIME_TWENTY_MILLI_SECOND);
                        mAdVideoView.setVisibility(View.VISIBLE);
                    }
                    return false;
                }

                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtil.i(TAG, "onPrepared()");
                    // Playback starts as soon as the player is prepared; visibility waits for the
                    // first rendered frame.
                    mp.start();
                }

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                }

                @Override
                public void onSeekComplete(MediaPlayer mp) {
                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int i) { //浮窗广告暂不处理
                }
            });
            mVideoRootView.addView(mAdVideoView);
        }
    }

    /**
     * Polls the player every 20 ms while a video plays. It stops when there is no player, no
     * current ad, or isVideoStop is set by handleVideoStop.
     */
    private void checkVideoPosition() {
        if (mAdVideoView == null) {
            return;
        }
        if (mCurrentAdContentInfo == null) {
            return;
        }
        if (isVideoStop) {
            return;
        }
        int currentPosition = mAdVideoView.getCurrentPosition();
        mVideoPlayPosition = currentPosition;
        // On the first poll after the first frame, starts the countdown with the ad tip visible.
        if (shouldTimeShow) {
            LogUtil.i(TAG, "checkVideoPosition shouldTimeShow, currentPosition = ", currentPosition);
            shouldTimeShow = false;
            startTimeDisplay(true);
        }
        mHandler.removeMessages(MSG_CHECK_POSITION);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, TIME_TWENTY_MILLI_SECOND);
    }

    private void startTimeDisplay(boolean showTip) {
        // Duration is in ms. Example: 30000 gives (30000 + 100) / 1000 = 30 seconds; the first
        // tick is sent at once and shows "30".
        mCountDown = (mCurrentAdContentInfo.getDuration() + TIME_HUNDRED_MILLI_SECOND) / TIME_THOUSAND_MILLI_SECOND;
        mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
        // In full screen only the full-screen timer set up by updateTipShow shows time, so the
        // small timer stays hidden.
        if (!isFullScreen) {
            if (mTimerRootView != null) {
                mTimerRootView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams paramsBack = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
                // Moves the timer back from the collapsed offset that updateBackTip applied and
                // shows its time, divider and seconds label.
                paramsBack.leftMargin = mTimeLayoutOffSet;
                mTimerRootView.setLayoutParams(paramsBack);
                mTimerView.setVisibility(View.VISIBLE);
                mSecondText.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
            }
        }
        if (mAdTip != null) {
            mAdTip.setVisibility(showTip ? View.VISIBLE : View.GONE);
        }
    }

    private void updateVideoView() {
        LogUtil.i(TAG, "====updateVideoView PageStatus.sPageVisibile = ", PageStatus.sPageVisibile);
        // The overlay follows mFocusedView. If it is null the ad cannot be placed and ends with an
        // error.
        final View videoInfoView = getFocusedView();
        if (videoInfoView == null) {
            handleVideoError("updateVideoView Focused view is null");
            return;
        }

        int[] location = new int[2];
        // Screen coordinates of the thumbnail are written below as the overlay's margins, so the
        // overlay's top-left corner matches the thumbnail's.
        videoInfoView.getLocationOnScreen(location);
        final int x = location[0]; //视频区域距离左边界的距离
        final int y = location[1]; //视频区域距离上边界的距离
        final int viewWidth = videoInfoView.getWidth(); //视频区域的宽
        final int viewHeight = videoInfoView.getHeight(); //视频区域的高

        // The overlay uses a fixed size from resources, whatever size the thumbnail is.
        videoWidth = AdHelperResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_585);
        videoHeight = AdHelperResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_329);

        final int offsetX = x + viewWidth / 2 - videoWidth / 2;
        final int offsetY = y + viewHeight / 2 - videoHeight / 2;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoRootView.getLayoutParams();
        LogUtil.i(TAG, "updateVideoView: x = ", x, ", y = ", y, ", offsetX = ", offsetX,
                ", offsetY = ", offsetY, ", width = ", viewWidth, ", height = ",
                viewHeight, ", videoWidth = ", videoWidth, ", videoHeight = ", videoHeight);
        params.width = videoWidth;
        params.height = videoHeight;
        params.topMargin = y;
        params.leftMargin = x;
        mVideoRootView.setLayoutParams(params);

        // The player is created only after its parent has been sized and placed, and is added to
        // that parent on the first call.
        initAdVideoView();

        // Lines the timer and ad tip up with the overlay just placed.
        initTimeDisplay(x, y);
    }

    private View getFocusedView() {
        return mFocusedView;
    }

    private void initTimeDisplay(int x, int y) {
        // The timer stub can be inflated only once, so it is inflated on the first display and the
        // root is kept for later calls.
        if (mTimerRootView == null) {
            ViewStub timeStub = (ViewStub) findViewById(R.id.timer_content);
            timeStub.inflate();
            mTimerRootView = (LinearLayout) findViewById(R.id.ad_count_down_view);
        }
        int offSetMargin = AdHelperResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_6);
        if (mTimerRootView != null) {
            FrameLayout.LayoutParams paramsBack = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
            final int TIME_VIEW_WIDTH = AdHelperResManager.getResources(getContext())
                    .getDimensionPixelOffset(R.dimen.dimen_295);
            // Right-aligns the timer inside the video. Example: x = 200, video width 600, timer
            // width 300, margin 10 gives 200 + 600 - 300 - 10 = 490, so the timer ends 10 px
            // inside the video's right edge at 800.
            mTimeLayoutOffSet = videoWidth + x - TIME_VIEW_WIDTH - offSetMargin;
            paramsBack.topMargin = y + offSetMargin;
            paramsBack.leftMargin = mTimeLayoutOffSet;
            mTimerRootView.setLayoutParams(paramsBack);

            mTimerView = (TextView) findViewById(R.id.ad_time);
            mSecondText = (TextView) findViewById(R.id.text_second);
            mDivider = findViewById(R.id.ad_divider);
        }

        // The ad tip sits at the video's top-left corner, inset by the same margin as the timer.
        mAdTip = (ImageView) findViewById(R.id.ad_tip_view);
        if (mAdTip != null) {
            FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();
            tipParams.topMargin = y + offSetMargin;
            tipParams.leftMargin = x + offSetMargin;
            mAdTip.setLayoutParams(tipParams);
        }
    }

    /**
     * Shows the timer collapsed while a new video loads: it is shifted right by dimen_71 and shows
     * only its non-time part, until startTimeDisplay expands it.
     */
    private void updateBackTip() { //收回倒计时布局
        if (mTimerRootView != null) {
            FrameLayout.LayoutParams paramsBack = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
            int deltaWidth = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_71);
            paramsBack.leftMargin = mTimeLayoutOffSet + deltaWidth;
            mTimerRootView.setLayoutParams(paramsBack);
            mTimerRootView.setVisibility(View.VISIBLE);
            mTimerView.setVisibility(View.GONE);
            mSecondText.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A natural end: the video stops, the timers hide, and the ad finishes through mAdEndRunnable
     * (floatAdEnd).
     */
    private void handleVideoComplete() {
        handleVideoStop();
        hideTimerShow();
        handleAdFinish(mAdEndRunnable);
    }

    /**
     * Reports the duration before reset, because the start time and position it reads describe the
     * playback being stopped; the flag and message removals end the position poll and any pending
     * display.
     */
    private void handleVideoStop() {
        isVideoStop = true;
        reportAdDurationLog(); //先把广告时长log打出去
        mHandler.removeMessages(MSG_CHECK_POSITION);
        mHandler.removeMessages(MSG_AD_DISPLAY);
        if (mAdVideoView != null) {
            mAdVideoView.setVisibility(View.INVISIBLE);
            mAdVideoView.stop();
            mAdVideoView.reset();
        }
    }

    /**
     * Stops the countdown chain and hides both timers and the ad tip; it does not reset mCountDown
     * or mShowTime.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach this root view rather than a thumbnail: a tap or a vertical swipe
        // over 100 px closes the ad, with the same edge-flag rule as the containers.
        if (event != null && (event.getAction() != MotionEvent.ACTION_DOWN || event.getEdgeFlags() == 0)) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    float dx = event.getX() - mWindowInitialX;
                    float dy = event.getY() - mWindowInitialY;
                    LogUtil.d(TAG, "onTouchEvent dx = ", dx, ", dy =", dy);
                    if (Math.abs(dx) <= 10 && Math.abs(dy) <= 10) {
                        LogUtil.w(TAG, "onTouchEvent invalid click,close!");
                        handleAdFinish(mAdStopRunnable);
                    } else if (Math.abs(dy) > 100) { //只有垂直方向滑动有效
                        handleAdFinish(mAdStopRunnable);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    mWindowInitialX = event.getX();
                    mWindowInitialY = event.getY();
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        int keyCode = event.getKeyCode();
        // Only key downs are handled here; key ups and unhandled left or right presses go to
        // super, which moves focus between slots.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // In full screen any key closes the ad, including D-pad keys and Enter.
            if (isFullScreen) {
                handleAdFinish(mAdStopRunnable);
                return true;
            }
            // Any key press cancels the video start timeout, so a slow start after user input no
            // longer ends the ad.
            mHandler.removeMessages(MSG_TIME_OUT);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (couldLeftClose) {
                        // Leaving past the left edge closes the ad and forwards KEYCODE_MENU on
                        // detach; leaving past the right edge forwards KEYCODE_DPAD_DOWN.
                        mSendKeyCode = KeyEvent.KEYCODE_MENU;
                        handleAdFinish(mAdStopRunnable);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (couldRightClose) {
                        mSendKeyCode = KeyEvent.KEYCODE_DPAD_DOWN;
                        handleAdFinish(mAdStopRunnable);
                    }
                    break;
                // Enter and D-pad center act like a tap on the focused slot.
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    handleAdClick();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down closes the ad and forwards the same key on detach.
                    mSendKeyCode = keyCode;
                    LogUtil.i(TAG, "dispatchKeyEvent send key mSendKeyCode = ", keyCode);
                    handleAdFinish(mAdStopRunnable);
                    return true;
                default:
                    // Any other key, such as back, closes the ad without forwarding a key.
                    LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad.");
                    handleAdFinish(mAdStopRunnable);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles a confirmed click on the current slot: jump to the click target, switch to full
     * screen, or close the ad.
     */
    private void handleAdClick() { //视频点击跳转
        if (mCurrentAdContentInfo == null) {
            LogUtil.e(TAG, "handleAdClick adContentInfo = null!");
            return;
        }
        int videoTime = mVideoPlayPosition; //广告视频播放位置
        String adClickPath = mCurrentAdContentInfo.getClickPath();
        LogUtil.i(TAG, "handleAdClick mVideoPlayPosition = ", videoTime);
        if (!TextUtils.isEmpty(adClickPath)) {
            // A click path containing this placeholder hands over to an H5 page with the current
            // play position so the video can continue there; other click paths go through
            // performAdClick.
            if (adClickPath.contains("${CMP_H5_VIDEO_START_TIME}")) { // jump for h5
                String url;
                // For type 4 the raw ad URL is passed; other types use getAdUrl, which may pick an
                // m3u8 variant.
                if (mCurrentAdContentInfo.getAdType() == 4) {
                    url = mCurrentAdContentInfo.getAdUrl();
                } else {
                    url = getAdUrl();
                }
                AdHelper.getInstance(getContext()).performH5Continuation(mCurrentAdContentInfo, videoTime, url);
            } else {
                AdHelper.getInstance(getContext()).performAdClick(mCurrentAdContentInfo);
            }
            // After either jump the ad view closes as a user stop.
            handleAdFinish(mAdStopRunnable);
        } else { //展示全屏
            // With no click path, only types 4 and 14 expand to full screen; any other type just
            // closes.
            if ((mCurrentAdContentInfo.getAdType() == 4) ||
                    (mCurrentAdContentInfo.getAdType() == 14)) {
                LogUtil.i(TAG, "handleAdClick to show full screen");
                FrameLayout.LayoutParams params;
                if (mVideoRootView != null) {
                    params = (FrameLayout.LayoutParams) mVideoRootView.getLayoutParams();
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    params.topMargin = 0;
                    params.leftMargin = 0;
                    mVideoRootView.setLayoutParams(params);
                    updateTipShow(); //判断并显示全屏时的提示
                    // Set only after the layout and tip are updated; from here on, focus changes
                    // are ignored, and taps and keys close the ad.
                    isFullScreen = true;
                } else {
                    handleVideoError("FullScreen Position is error!");
                }
            } else {
                LogUtil.i(TAG, "handleAdClick, no need show full screen, return!");
                handleAdFinish(mAdStopRunnable);
            }
        }
    }

    /**
     * Hides the small timer, shows the full-screen countdown and moves the ad tip to a fixed
     * inset.
     */
    private void updateTipShow() { //收回倒计时布局，显示“广告”提示
        if (mTimerRootView != null) {
            mTimerRootView.setVisibility(View.GONE);
        }
        if (mFullScreenTimerRootView == null) {
            ViewStub timeStub = (ViewStub) findViewById(R.id.full_screen_timer_content);
            timeStub.inflate();
            mFullScreenTimerRootView = (LinearLayout) findViewById(R.id.ad_count_down_full_screen);
            mFullScreenTimerRootView.setVisibility(View.VISIBLE);
            // Repointing mTimerView makes the running MSG_COUNT_DOWN ticks update the full-screen
            // text from now on.
            mTimerView = (TextView) findViewById(R.id.ad_time_full_screen);
            // If no tick has shown a time yet, or the count reached 0, the text is seeded from the
            // duration without the 100 ms margin: 9900 ms gives 9, shown as "9" without padding
            // until the next tick.
            if (TextUtils.isEmpty(mShowTime) || mCountDown == 0) {
                if (mCurrentAdContentInfo != null) {
                    mCountDown = mCurrentAdContentInfo.getDuration() / TIME_THOUSAND_MILLI_SECOND;
                    mShowTime = String.valueOf(mCountDown);
                }
            }
            mTimerView.setText(mShowTime);
        }
        if (mAdTip != null) {
            FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();
            tipParams.topMargin = AdHelperResManager.getResources(getContext())
                    .getDimensionPixelOffset(R.dimen.dimen_40);
            tipParams.leftMargin = tipParams.topMargin;
            mAdTip.setLayoutParams(tipParams);
            mAdTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playFloatAd(AdContentInfo info, FloatAdListener listener, View videoInfoView) {
        // Stored first so the error paths below can report floatAdError.
        mFloatAdListener = listener;
        // No ad is shown before the boot animation has finished.
        if (!Utils.isBootAnimCompleted()) {
            handleVideoError("isBootAnimCompleted is false");
            return;
        }
        if (info != null) {
            // The list comes from the ad code of the given info. The given info is not displayed
            // itself; only entries 0 to 2 of this list are.
            mAdInfoList = AdHelper.getInstance(getContext()).getAdContentInfoList(info.getAdCode());

            // Playback requires audio focus; without it the ad ends with an error before any image
            // loads.
            boolean requestAudioFocusSuccess =
                    AudioTools.checkAudioFocus(getContext(), mAudioFocusChangeListener);
            if (!requestAudioFocusSuccess) {
                handleVideoError("requestAudioFocusSuccess is false");
            } else if (mAdInfoList == null || mAdInfoList.isEmpty()) {
                handleVideoError("AdInfoList is null");
            } else {
                initAdView();
            }
        } else {
            handleVideoError("AdContentInfo is null");
        }
    }

    private void initAdView() {
        // Entries 0, 1 and 2 fill the left, center and right slots, and further entries are
        // ignored. With fewer than three, nothing loads and the ad ends with an error.
        if (mAdInfoList == null || mAdInfoList.size() < 3) {
            handleVideoError("AdInfoList size is less than 3");
            return;
        }

        // Slot order is fixed: list position 0 left, 1 center, 2 right.
        mLeftAdContentInfo = mAdInfoList.get(0);
        mCenterAdContentInfo = mAdInfoList.get(1);
        mRightAdContentInfo = mAdInfoList.get(2);

        GlideUtils.loadImageWithListener(getContext(), getImageUrl(mLeftAdContentInfo), 0, mLeftImageView,
                GlideUtils.CornerType.ALL,
                AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12),
                new IRequestListener<String, Drawable>() {
                    @Override
                    public boolean onException(Exception e, String model,
                                               ITarget<Drawable> target, boolean isFirstResource) {
                        LogUtil.e(TAG, "loadLeftImage onException: Exception = ", e);
                        handleVideoError("mLeftImageView show error!");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, String model,
                                                   ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // A side slot is reported as exposed when its image loads; its video plays
                        // only after it gains focus.
                        reportAdExposedLog(mLeftAdContentInfo);
                        return false;
                    }
                });

        GlideUtils.loadImageWithListener(getContext(), getImageUrl(mCenterAdContentInfo), 0, mCenterImageView,
                GlideUtils.CornerType.ALL,
                AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12),
                new IRequestListener<String, Drawable>() {
            @Override
            public boolean onException(Exception e, String model,
                                       ITarget<Drawable> target, boolean isFirstResource) {
                LogUtil.e(TAG, "loadCenterImage onException: Exception = ", e);
                handleVideoError("mCenterImageView show error!");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, String model,
                                           ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // If the ad already finished or failed, for example because another image failed
                // first, the center load must not start playback.
                if (isHandleAdFinish) {
                    return false;
                }
                // The center slot is the first to play, which matches its initial focus.
                mCurrentAdContentInfo = mCenterAdContentInfo; //第一个显示的设它为当前
                mHandler.sendEmptyMessageDelayed(MSG_AD_DISPLAY, TIME_TWO_HUNDRED_MILLI_SECOND);
                reportAdExposedLog(mCenterAdContentInfo);
                return false;
            }
        });

        GlideUtils.loadImageWithListener(getContext(), getImageUrl(mRightAdContentInfo), 0, mRightImageView,
                GlideUtils.CornerType.ALL,
                AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12),
                new IRequestListener<String, Drawable>() {
            @Override
            public boolean onException(Exception e, String model,
                                       ITarget<Drawable> target, boolean isFirstResource) {
                LogUtil.e(TAG, "loadRightImage onException: Exception = ", e);
                handleVideoError("mRightImageView show error!");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, String model,
                                           ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                reportAdExposedLog(mRightAdContentInfo);
                return false;
            }
        });
    }

    /**
     * Picks the thumbnail source: picture ads use the ad URL itself, and video ads use the local
     * mini file if it exists, otherwise the mini URL.
     */
    private String getImageUrl(AdContentInfo info) {
        if (info != null) {
            if (isPicAd(info)) {
                return info.getAdUrl();
            } else {
                if (new File(info.getMiniAdPath()).exists()) {
                    return info.getMiniAdPath();
                } else {
                    return info.getMiniAdUrl();
                }
            }
        }
        // A null info yields an empty string, which still reaches the image loader.
        return "";
    }

    /**
     * Types 5 and 11 are picture ads: they play no video and only run the countdown.
     */
    private boolean isPicAd(AdContentInfo info) {
        return (info != null) && (info.getAdType() == 5
                || info.getAdType() == 11);
    }

    /**
     * An external stop: tells a FloatAdAnimListener to restore, then releases. It does not set
     * isHandleAdFinish and does not call floatAdStop.
     */
    @Override
    public void stopFloatAd() {
        LogUtil.d(TAG, "stopFloatAd");
        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).floatAdRestore();
        }
        release();
    }

    /**
     * Called when the 5 s start timeout fires; it ends the ad as a natural end.
     */
    @Override
    public void timeOut() {
        LogUtil.i(TAG, "timeOut");
        handleAdFinish(mAdEndRunnable);
    }

    /**
     * Tears down playback: drops every pending handler message, reports any open duration, stops
     * and releases the player, detaches it, hides the timers, clears the current ad and gives up
     * audio focus.
     */
    @Override
    public void release() {
        // A null token removes all messages and callbacks, so no countdown, poll, display or
        // timeout can run after release.
        mHandler.removeCallbacksAndMessages(null);
        reportAdDurationLog();
        try {
            if (mAdVideoView != null) {
                mAdVideoView.setVisibility(View.GONE);
                mAdVideoView.stop();
                mAdVideoView.release();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() AdVideoView release ===>:exception");
        }
        // Runs outside the try so the player is detached from its parent even if stopping it
        // threw.
        mVideoRootView.removeView(mAdVideoView);
        hideTimerShow();
        mCurrentAdContentInfo = null;
        try {
            AudioTools.abandonAudioFocus(getContext(), mAudioFocusChangeListener);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() abandonAudioFocus ===>:exception");
        }
    }

    /**
     * Starts the current slot's content after the overlay has been placed.
     */
    private void handleVideoPlay() {
        // Picture ads skip the player and start the countdown at once with the tip hidden, and
        // floatAdStart is not called for them.
        if (isPicAd(mCurrentAdContentInfo)) {
            startTimeDisplay(false);
            return;
        } else if (mAdVideoView != null) {
            mAdUrl = getAdUrl();
            if (TextUtils.isEmpty(mAdUrl)) {
                handleVideoError("video url is null!");
            } else {
                mAdVideoView.startVideoPlay(mAdUrl);
                // If no first frame arrives within 5 s, MSG_TIME_OUT ends the ad; onInfo removes
                // it when rendering starts.
                mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, MAX_WAITED_TIME);
            }
        }
        if (mFloatAdListener != null) {
            mFloatAdListener.floatAdStart();
        }
    }

    /**
     * Ends the ad as an error. Unlike handleAdFinish it reports the error and releases at once
     * instead of posting, and it sets the same flag, so nothing else finishes afterward.
     */
    private void handleVideoError(String msg) {
        LogUtil.e(TAG, "handleVideoError-msg:", msg);
        if (isHandleAdFinish) {
            return;
        }
        isHandleAdFinish = true;
        reportAdErrorLog(msg);
        release();
        if (mFloatAdListener != null) {
            mFloatAdListener.floatAdError();
        }
    }

    /**
     * Only the first finish request ever runs. The flag is set here and in handleVideoError and
     * never cleared in this class, so later taps, keys, errors or timeouts that reach this method
     * are dropped. The
     * runnable is posted rather than run, so release and the listener callback happen on a later
     * main-loop turn, after the current touch or key handler has returned.
     */
    private synchronized void handleAdFinish(Runnable runnable) {
        LogUtil.i(TAG, "handleAdFinish() enter, isHandleAdFinish--->>", isHandleAdFinish);
        if (isHandleAdFinish) {
            return;
        }
        isHandleAdFinish = true;
        reportAdDurationLog();
        removeCallbacks(runnable);
        post(runnable);
    }

    /**
     * Resolves the URL to play for the current slot; an empty string means there is nothing to
     * play and handleVideoPlay turns it into an error.
     */
    private String getAdUrl() {
        if (mCurrentAdContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return "";
        }
        String adUrl = mCurrentAdContentInfo.getAdUrl();
        if (TextUtils.isEmpty(adUrl)) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
            return "";
        }
        // For m3u8 ads, AdHelper maps the URL to variant URLs keyed by string codes; the first key
        // present in the fixed order 41, 31, 21, 11 wins.
        if (mCurrentAdContentInfo.isM3u8ShowType()) {
            HashMap<String, String> m3u8AdUrlsMap =
                    AdHelper.getInstance(getContext()).getAdM3u8Url(adUrl);
            if (m3u8AdUrlsMap == null || m3u8AdUrlsMap.isEmpty()) {
                LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
                return "";
            }
            if (m3u8AdUrlsMap.containsKey("41")) {
                return m3u8AdUrlsMap.get("41");
            } else if (m3u8AdUrlsMap.containsKey("31")) {
                return m3u8AdUrlsMap.get("31");
            } else if (m3u8AdUrlsMap.containsKey("21")) {
                return m3u8AdUrlsMap.get("21");
            } else if (m3u8AdUrlsMap.containsKey("11")) {
                return m3u8AdUrlsMap.get("11");
            }
        } else if (mCurrentAdContentInfo.getAdType() == 4) {
            // For type 4, a local file at the ad path is played instead of the URL when it exists.
            String localPath = mCurrentAdContentInfo.getAdPath();
            if (new File(localPath).exists()) { //如果有本地文件优先使用
                return localPath;
            }
        }
        LogUtil.i(TAG, "getAdUrl-mAdUrl = ", adUrl);
        return adUrl;
    }

    /**
     * Reports that a slot's image was shown, record type 29, and first passes the slot's click
     * path to checkSaveGwpParam; nothing is reported for a null info.
     */
    private void reportAdExposedLog(AdContentInfo adContentInfo) {
        AdReportParam params = getAdReportParam(adContentInfo);
        if (params == null) {
            return;
        }
        if (adContentInfo != null) {
            AdHelper.getInstance(getContext()).checkSaveGwpParam(getContext(), adContentInfo.getClickPath());
        }
        params.setRecordType(29); //显示成功
        AdHelper.getInstance(getContext()).reportLog(params);
    }

    private void reportAdErrorLog(String msg) {
        AdReportParam params = getAdReportParam(mCurrentAdContentInfo);
        if (params == null) {
            return;
        }
        // Error reports are flagged as float-ad logs and carry the error message; an exception
        // from reporting is logged so it does not break the error path.
        params.setFloatAdLog(true);
        params.setErrormsg(msg);
        try {
            AdHelper.getInstance(getContext()).reportLog(params);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdErrorLog ===>:exception");
        }
    }

    /**
     * Called from handleVideoStop, handleAdFinish and release; the zero checks plus the reset at
     * the end make one playback report at most once.
     */
    private void reportAdDurationLog() {
        if (mVideoStartTime <= 0) {
            return;
        }
        if (mVideoPlayPosition <= 0) {
            return;
        }
        AdReportParam params = getAdReportParam(mCurrentAdContentInfo);
        if (params == null) {
            return;
        }
        // Measured from the first rendered frame to now: start at uptime 10000 and report at 17500
        // gives a duration of 7500 ms.
        long duration = SystemClock.uptimeMillis() - mVideoStartTime; //广告时长
        if (duration < 0) { //防止出现负数
            duration = 0;
        }
        params.setCommonAdLog(true);
        params.setBusinessType(1);
        params.setPlayUrl(mAdUrl);
        params.setExtraMsg(TAG);
        params.setShowDuration(duration);
        params.setPlayPosition(mVideoPlayPosition);
        AdHelper.getInstance(getContext()).reportLog(params);
        // Resets both values so later calls for the same playback skip until the next first frame.
        mVideoPlayPosition = 0;
        mVideoStartTime = 0;
    }

    /**
     * Builds the shared report fields from an ad, replacing null strings with empty ones; a null
     * ad yields null, and every report method then skips.
     */
    private AdReportParam getAdReportParam(AdContentInfo adContentInfo) {
        AdReportParam params = null;
        if (adContentInfo != null) {
            params = new AdReportParam();
            if (getContext() != null) {
                params.setPackageName(getContext().getPackageName() == null ? "" : getContext().getPackageName());
            }
            params.setAdCode((adContentInfo.getAdCode() == null) ? "" : adContentInfo.getAdCode());
            params.setObjectId((adContentInfo.getObjectId() == null) ? "" : adContentInfo.getObjectId());
            params.setAdId(adContentInfo.getAdId());
            params.setPolicyId((adContentInfo.getPolicyId() == null) ? "" : adContentInfo.getPolicyId());
        }
        return params;
    }
}
