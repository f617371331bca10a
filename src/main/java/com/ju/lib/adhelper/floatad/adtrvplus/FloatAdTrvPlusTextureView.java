/*
 * Shows a carousel of float ads in a horizontal grid and plays the focused ad's video in a fixed
 * frame above it, with a countdown and an ad tip laid over the video. playFloatAd loads and
 * rotates the ad list, binds it to the grid and schedules the video layout. Each time the adapter
 * reports a newly focused ad through onAdChanged, that ad's video starts; on completion, error or
 * a five-second wait for the first frame, mAdLoopRunnable scrolls to the next item until the set
 * number of full rounds has played. Keys, swipes and clicks move the selection, open the ad's
 * click path, enlarge the video to full screen or end the ad. All timing runs on one main-thread
 * Handler that polls the play position, ticks the countdown and forwards keys. handleAdFinish,
 * handleVideoError and stopFloatAd all end in release, which frees the player and audio focus.
 */
package com.ju.lib.adhelper.floatad.adtrvplus;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.common.system.PageStatus;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.leanback.opensource.widget.HorizontalGridView;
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
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FloatAdTrvPlusTextureView extends FrameLayout implements FloatAdInterface, AdAdapter.Callback {
    private static final String TAG = "FloatAdTrvPlusTextureView";

    /**
     * Message codes for mHandler. Every code except MSG_COUNT_DOWN removes its own pending copies
     * before it is handled, so repeats queued in the meantime collapse into one run.
     */
    private static final int MSG_UPDATE_VIDEO = 1000;

    private static final int MSG_PLAY_VIDEO = 1001;

    /**
     * MSG_COUNT_DOWN is not deduplicated: each tick queues the next one a second later, and only
     * hideTimerShow, the onCompletion callback or release stop the chain.
     */
    private static final int MSG_COUNT_DOWN = 1002;

    private static final int MSG_CHECK_POSITION = 1003;

    /**
     * Sent after a horizontal swipe, so the matching D-pad key is forwarded from the Handler
     * rather than from inside the touch callback.
     */
    private static final int MSG_MOVE = 1004;

    private static final int TIME_TWENTY_MILLI_SECOND = 20;

    private static final int TIME_HUNDRED_MILLI_SECOND = 100;

    private static final int TIME_THOUSAND_MILLI_SECOND = 1000;

    /**
     * Countdown values below this get a leading zero, so 7 is shown as "07".
     */
    private static final int TIME_TEN_SECOND = 10;

    private static final int TRANSLATION_ANIM_DURATION = 400;

    /**
     * Used twice: as the wait for a video's first frame before mAdLoopRunnable skips ahead, and as
     * the wait after a grid scroll starts before timeOut ends the ad.
     */
    private static final int MAX_WAITED_TIME = 5000;

    /**
     * Key read from the ad's ext JSON to get the number of carousel rounds.
     */
    private static final String KEY_ROUNDS = "rounds";

    /**
     * URLs starting with this prefix are played as they are; other non-empty URLs are resolved
     * through AdHelper.getAdM3u8Url.
     */
    private static final String BEGIN_HTTP = "http";

    private static final String BEGIN_ZERO = "0";

    /**
     * Replaced in playFloatAd by the list for the ad code, then rotated in place by sortAdList and
     * handed to the adapter, so the grid and the click-index math read the same order.
     */
    private List<AdContentInfo> mAdInfoList = new ArrayList<>();

    /**
     * Ads reported through onAdChanged since the current round began; compared with mAdInfoList to
     * detect that every ad has played once.
     */
    private List<AdContentInfo> mAdPlayList = new ArrayList<>();

    /**
     * URL of the last video started, kept so reportAdDurationLog can attach it.
     */
    private String mAdUrl;

    private int videoWidth;

    private int videoHeight;

    /**
     * Number of full passes over mAdInfoList before the ad ends; 1 unless the ext JSON supplies a
     * value.
     */
    private int mReplayRounds;

    /**
     * Passes completed so far; reset to 0 when the user moves with left or right keys, so rounds
     * restart after manual browsing.
     */
    private int mCurrentRound;

    /**
     * Guard set on the first handleAdFinish; nothing in this class resets it, so only the first
     * finish request takes effect.
     */
    private boolean isHandleAdFinish;

    /**
     * Key to forward to a FloatAdAnimListener; 0 means none, and sendKey clears it after
     * forwarding.
     */
    private int mSendKeyCode;

    /**
     * Set when D-pad down ends the ad, so the stored key is forwarded once the view leaves the
     * window.
     */
    private boolean shouldSendKey = false;

    private FrameLayout mVideoRootView;

    private AdTextureView mAdVideoView;

    private LinearLayout mTimerRootView;

    /**
     * Timer layout for full-screen mode, inflated from its ViewStub on first use in updateTipShow.
     */
    private LinearLayout mFullScreenTimerRootView;

    /**
     * Once true, errors, timeouts and completion end the ad instead of advancing the carousel, and
     * any key or click stops it.
     */
    private boolean isFullScreen;

    private ImageView mAdTip;

    /**
     * Points at the small timer text at first and is switched to the full-screen one in
     * updateTipShow, so the countdown ticks update whichever is on screen.
     */
    private TextView mTimerView;

    private TextView mSecondText;

    private View mDivider;

    private FloatAdListener mFloatAdListener;

    /**
     * Whole seconds left; the tick handler counts it down below zero and treats a negative value
     * as completion.
     */
    private int mCountDown;

    /**
     * Last text put in the timer, reused when the full-screen timer is first inflated.
     */
    private String mShowTime;

    /**
     * Set at the first rendered frame, cleared by the next position poll, which then starts the
     * countdown and shows the timer.
     */
    private boolean shouldTimeShow;

    /**
     * Latest player position from the 20 ms poll; reused when the ad is opened or enlarged, and 0
     * means the video restarts from the beginning.
     */
    private int mVideoPlayPosition;

    /**
     * Uptime at the first rendered frame; with mVideoPlayPosition it gates and measures the
     * duration report, and both are zeroed once reported.
     */
    private long mVideoStartTime;

    /**
     * Stops checkVideoPosition from rescheduling itself after playback is stopped.
     */
    private boolean isVideoStop;

    /**
     * Left margin that puts the timer at the video frame's right edge; updateBackTip shifts past
     * it and checkVideoPosition puts it back.
     */
    private int mTimeLayoutOffSet;

    private HorizontalGridView mHorizontalGridView;

    /**
     * Ad being played or last focused; report parameters, the video URL and click handling all
     * read it, and release clears it.
     */
    private AdContentInfo mCurrentAdContentInfo;

    /**
     * Touch coordinates shared by the grid's intercept and item-touch handlers to measure
     * horizontal swipes and vertical drags.
     */
    private float mInitialMotionX;

    private float mInitialMotionY;

    private float mLastMotionX;

    /**
     * Horizontal distance of the last finished item touch; positive means the finger moved right.
     */
    private float mMoveDx;

    /**
     * Runs on the main looper, so the view, player and all state fields are only changed on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_VIDEO:
                    mHandler.removeMessages(MSG_UPDATE_VIDEO);
                    updateVideoView();
                    break;
                case MSG_PLAY_VIDEO:
                    mHandler.removeMessages(MSG_PLAY_VIDEO);
                    updateBackTip();
                    handleVideoPlay();
                    break;
                case MSG_COUNT_DOWN:
                    // Trace for a start of 3: ticks show "03", "02", "01", then at 0 the text is
                    // left as it is and one more tick is queued, so completion comes at the tick
                    // after 0, about four seconds after the first.
                    if (mCountDown < 0) {
                        handleVideoComplete();
                    } else {
                        if (mCountDown > 0 && mTimerView != null) {
                            mShowTime = String.valueOf(mCountDown);
                            if (mCountDown < TIME_TEN_SECOND) {
                                mShowTime = BEGIN_ZERO + mCountDown;
                            }
                            mTimerView.setText(mShowTime);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, TIME_THOUSAND_MILLI_SECOND);
                    }
                    // Decremented after both branches, so the completing tick leaves the value at
                    // -2.
                    mCountDown--;
                    break;

                case MSG_CHECK_POSITION:
                    mHandler.removeMessages(MSG_CHECK_POSITION);
                    checkVideoPosition();
                    break;

                case MSG_MOVE:
                    mHandler.removeMessages(MSG_MOVE);
                    sendKey();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only logs; it is kept as a field so the same instance is passed to both checkAudioFocus and
     * abandonAudioFocus.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.d(TAG, "onAudioFocusChange-focusChange:", focusChange);
        }
    };

    /**
     * Normal end: posted by handleAdFinish after the last round, a timeout or full-screen
     * completion; releases first, then calls floatAdEnd.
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
     * Stop requested by the user or caused by bad adapter data; releases, then calls floatAdStop.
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

    private Runnable mRunnableTimeOut = new Runnable() {
        @Override
        public void run() {
            timeOut();
        }
    };

    /**
     * Moves the carousel on. It runs after a video completes, right away when there is no URL to
     * play, or as the five-second watchdog that handleVideoPlay posts and the first rendered frame
     * cancels.
     */
    private Runnable mAdLoopRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(mAdLoopRunnable);
            // In full screen there is no next item to move to, so a missing first frame there ends
            // the ad as an error.
            if (isFullScreen) {
                handleVideoError("Full screen video time out");
                return;
            }
            boolean isCompleteRound = isCompleteRound(mAdInfoList, mAdPlayList);
            if (isCompleteRound) {
                mCurrentRound += 1;
                LogUtil.i(TAG, " check isCompleteRound mCurrentRound = ", mCurrentRound);
                // With mReplayRounds 2 and three ads, the first full pass gives round 1 and
                // continues, the second gives round 2 and ends. A value of 0 or less ends after
                // the first pass.
                if (mCurrentRound > mReplayRounds - 1) {
                    handleAdFinish(mAdEndRunnable);
                    return;
                }
                // Starts collecting the next pass from empty; this needs isCompleteRound to have
                // compared the full lists first.
                mAdPlayList.clear();
            }
            handleVideoStop();
            hideTimerShow();
            int selectedPosition = mHorizontalGridView.getSelectedPosition();
            LogUtil.i(TAG, "mAdLoopRunnable getSelectedPosition = ", selectedPosition);
            // Moves to the next grid position; the adapter's focus change is then expected to
            // report the new ad through onAdChanged.
            mHorizontalGridView.scrollToPosition(selectedPosition + 1);
        }
    };

    public FloatAdTrvPlusTextureView(Context context) {
        super(context);
    }

    public FloatAdTrvPlusTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdTrvPlusTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The video root must be found here because updateVideoView, initAdVideoView and release use
     * it without a null check.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.i(TAG, "onFinishInflate");
        mVideoRootView = findViewById(R.id.video_root_view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        // A D-pad down that ended the ad is forwarded only after detachment, so it reaches the
        // listener once the float ad is gone.
        if (shouldSendKey) {
            sendKey();
            shouldSendKey = false;
        }
    }

    /**
     * Forwards only to a FloatAdAnimListener and only for a non-zero key, then clears the key, so
     * one stored key is sent at most once.
     */
    private void sendKey() {
        if (mSendKeyCode > 0 && mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).sendKey(mSendKeyCode);
            LogUtil.i(TAG, "=====sendKey KeyCode = ", mSendKeyCode);
            mSendKeyCode = 0;
        }
    }

    /**
     * Builds the video view once and adds it to the video root; later calls keep the existing
     * view, and handleVideoStop resets it between ads.
     */
    private void initAdVideoView() {
        if (mAdVideoView == null) {
            mAdVideoView = new AdTextureView(getContext());
            mAdVideoView.setRadius(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
            mAdVideoView.init();
            mAdVideoView.setListener(new VideoPlayerListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The countdown may still be running, so it is cancelled before completing;
                    // otherwise the tick at -1 would complete the ad a second time.
                    mHandler.removeMessages(MSG_COUNT_DOWN);
                    handleVideoComplete();
                }

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // First rendered frame: the five-second watchdog is cancelled, playback counts
                    // as started, and position polling begins.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mHandler.removeCallbacks(mAdLoopRunnable);
                        isVideoStop = false;
                        // Uptime is used, so the shown duration is not affected by changes to the
                        // wall clock.
                        mVideoStartTime = SystemClock.uptimeMillis();
                        shouldTimeShow = true;
                        LogUtil.i(TAG, "onFirstFrameStart: mVideoStartTime = ", mVideoStartTime);
                        mHandler.removeMessages(MSG_CHECK_POSITION);
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, TIME_TWENTY_MILLI_SECOND);
                        mAdVideoView.setVisibility(View.VISIBLE);
                        if (isFullScreen) {
                            updateTipShow();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.e(TAG, "onError() what = ", what, ", extra = ", extra);
                    // In full screen a playback error ends the whole ad; in the carousel it is
                    // reported and treated as completion, which moves to the next ad.
                    if (isFullScreen) {
                        handleVideoError("Full screen video is error");
                        return false;
                    }
                    reportAdErrorLog("onError extra = " + extra);
                    handleVideoComplete();
                    return false;
                }

                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtil.i(TAG, "onPrepared()");
                    // Playback starts as soon as the source is prepared; the view stays invisible
                    // until the first frame arrives in onInfo.
                    mp.start();
                }

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }

                @Override
                public void onSeekComplete(MediaPlayer mp) {
                }
            });
            // mVideoRootView must already be set by onFinishInflate, since it is used here without
            // a check.
            mVideoRootView.addView(mAdVideoView);
        }

    }

    /**
     * Polls every 20 ms while a video plays, storing the position for clicks and duration reports.
     * The first poll after a rendered frame also starts the countdown and shows the timer and tip.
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

        if (shouldTimeShow) {
            LogUtil.i(TAG, "checkVideoPosition shouldTimeShow, currentPosition = ", currentPosition);
            shouldTimeShow = false;
            // Adds 100 ms before the integer division, so durations within 100 ms under a whole
            // second round up: 14950 gives 15, while 14850 gives 14.
            mCountDown = (mCurrentAdContentInfo.getDuration() + TIME_HUNDRED_MILLI_SECOND) / TIME_THOUSAND_MILLI_SECOND;
            mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
            if (!isFullScreen && mTimerRootView != null) {
                mTimerRootView.setVisibility(View.VISIBLE);
                // Moves the timer back to its base offset, undoing the shift made by updateBackTip
                // while the video loaded.
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
                lp2.leftMargin = mTimeLayoutOffSet;
                mTimerRootView.setLayoutParams(lp2);
                mTimerView.setVisibility(View.VISIBLE);
                mSecondText.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
            }
            if (mAdTip != null) {
                mAdTip.setVisibility(View.VISIBLE);
            }
        }
        // Reschedules itself; the chain stops once isVideoStop is set or the ad is cleared.
        mHandler.removeMessages(MSG_CHECK_POSITION);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, TIME_TWENTY_MILLI_SECOND);
    }

    /**
     * Sets up the grid: hover takes focus, items are centred, the adapter is bound to mAdInfoList,
     * and the grid fades in over 400 ms. The video frame is laid out afterwards through
     * MSG_UPDATE_VIDEO.
     */
    private void updateTrvPlusView() {
        mHorizontalGridView = findViewById(R.id.ad_recycler_view);
        JuHoverHelper.bindHoverEventOnView(getContext(), mHorizontalGridView, false, new JuPointControlHoverListener() {
            @Override
            public void onActionHoverEnter(View v, boolean hovering, MotionEvent event) {
                // A pointer hovering over the grid takes focus in touch mode, so the selection and
                // key handling keep working under pointer input.
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                }
            }

        });
        mHorizontalGridView.setWindowAlignment(3);
        mHorizontalGridView.setEnableFocusAlignCenterInTouchMode(true);
        setRecyclerViewAlignCenter(true);
        mHorizontalGridView.setAdapter(new AdAdapter(mAdInfoList, this));
        // Starts in the middle of the int range so the user can scroll both ways. sortAdList
        // rotated mAdInfoList so that index (Integer.MAX_VALUE / 2) % size holds the list's
        // original first ad.
        mHorizontalGridView.scrollToPosition(Integer.MAX_VALUE / 2);
        mHorizontalGridView.setAlpha(0f);

        mHorizontalGridView.animate().alpha(1f).setDuration(TRANSLATION_ANIM_DURATION)
           .setInterpolator(new AccelerateInterpolator()).start();

        // Posted instead of called directly, so the video layout runs after this setup has
        // finished.
        mHandler.sendEmptyMessage(MSG_UPDATE_VIDEO);
    }

    private void setRecyclerViewAlignCenter(boolean alignCenter) {
        if (mHorizontalGridView != null) {
            mHorizontalGridView.setFocusViewAlignCenterRecyclerView(alignCenter);
            // Strategy 0 when centring is wanted, 3 otherwise; it is only set when it differs,
            // which avoids needless calls each time the scroll goes idle.
            int focusScrollStrategy = alignCenter ? 0 : 3;
            if (mHorizontalGridView.getFocusScrollStrategy() != focusScrollStrategy) {
                mHorizontalGridView.setFocusScrollStrategy(focusScrollStrategy);
            }
        }
    }

    private float mTouchX;

    private float mTouchY;

    /**
     * Records the hover position for every hover enter and move; the click handlers later compare
     * these values with the focused item's bounds.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() ==
                MotionEvent.ACTION_HOVER_MOVE) {
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Places the video frame at fixed resource sizes and offsets, then builds the player, the
     * timer overlay and the grid's scroll and touch listeners.
     */
    private void updateVideoView() {
        LogUtil.i(TAG, "====updateVideoView PageStatus.sPageVisibile = ", PageStatus.sPageVisibile);
        videoWidth = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_690);
        videoHeight = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_388);
        int marginLeft = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_615);
        int marginTop = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_180);
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mVideoRootView.getLayoutParams();
        lp1.width = videoWidth;
        lp1.height = videoHeight;
        lp1.topMargin = marginTop;
        lp1.leftMargin = marginLeft;
        mVideoRootView.setLayoutParams(lp1);

        initAdVideoView();
        initTimeDisplay(marginLeft, marginTop);
        setRecyclerViewAlignCenter(true);
        // Any scroll that is not idle stops the current video and reports its duration. It also
        // restarts a five-second timeout, which the next handleVideoPlay cancels; if no new ad
        // starts by then, the ad ends.
        mHorizontalGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle scroll only restores centred alignment; the next video starts from
                // onAdChanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setRecyclerViewAlignCenter(true);
                } else {
                    // The pending watchdog is dropped so it cannot skip ahead while the user is
                    // scrolling.
                    mHandler.removeCallbacks(mAdLoopRunnable);
                    handleVideoStop();
                    hideTimerShow();
                    reportAdDurationLog();
                    mHandler.removeCallbacks(mRunnableTimeOut);
                    mHandler.postDelayed(mRunnableTimeOut, MAX_WAITED_TIME);
                }
            }

        });
        addItemTouchListener();
    }

    /**
     * Routes grid touches to handleInterceptTouchEvent and handleItemTouchEvent, where swipes
     * become key presses and taps become clicks.
     */
    private void addItemTouchListener() {
        if (mHorizontalGridView != null) {
            mHorizontalGridView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    return handleInterceptTouchEvent(e);
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    handleItemTouchEvent(e);
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            });
        }
    }

    private float mWindowInitialX;

    private float mWindowInitialY;

    private boolean mIsBeingDragged;

    /**
     * Reports a drag to the grid once the pointer moves at all, so the rest of the gesture goes to
     * handleItemTouchEvent instead of the item views.
     */
    private boolean handleInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                return false;
            case MotionEvent.ACTION_DOWN:
                /*
                 * Remember location of down touch.
                 * ACTION_DOWN always refers to pointer index 0.
                 */
                mLastMotionX = mInitialMotionX = event.getX();
                mInitialMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                final float dx = x - mLastMotionX;
                final float yDiff = Math.abs(event.getY() - mInitialMotionY);
                // A purely horizontal move updates the last X; any vertical change also counts as
                // a drag.
                if (dx != 0 && yDiff == 0) {
                    mIsBeingDragged = true;
                    mLastMotionX = x;
                } else if (yDiff != 0) {
                    mIsBeingDragged = true;
                }
                break;
        }
        return mIsBeingDragged;

    }

    /**
     * Turns a finished item touch into an action: a horizontal swipe becomes a D-pad key, a tap
     * becomes a click, and a long vertical drag stops the ad.
     */
    private void handleItemTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        // Touches that begin at a screen edge are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return;
        }
        float xDiff = 0;
        float yDiff = 0;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionX = mInitialMotionX = event.getX();
                mInitialMotionY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                float dx = event.getX() - mInitialMotionX;
                float dy = Math.abs(event.getY() - mInitialMotionY);
                mMoveDx = dx;
                LogUtil.i(TAG, "addOnItemTouchListener mMoveDx = ", mMoveDx, ", yDiff = ", dy);
                // Swiping right by more than 10 px sends LEFT and swiping left sends RIGHT, so the
                // content follows the finger: dx 40 sends KEYCODE_DPAD_LEFT.
                if (mMoveDx > 10) {
                    mSendKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
                    mHandler.sendEmptyMessage(MSG_MOVE);
                } else if (mMoveDx < -10) {
                    mSendKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
                    mHandler.sendEmptyMessage(MSG_MOVE);
                } else if (Math.abs(mMoveDx) <= 10 && dy < 10) {
                    handleTouchModeClick();
                } else if (dy > 100){
                    mSendKeyCode = 0;
                    mHandler.removeMessages(MSG_MOVE);
                    handleAdFinish(mAdStopRunnable);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                xDiff = x - mLastMotionX;
                yDiff = Math.abs(y - mInitialMotionY);
                if (xDiff != 0 && yDiff == 0) {
                    mLastMotionX = x;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Maps a tap in touch mode to an ad by comparing the last hover position with the focused item
     * on screen. The item itself opens the current ad, and the areas beyond the item spacing to
     * its left or right open the neighbouring ad. Errors, including having no focused child, are
     * caught and logged.
     */
    private void handleTouchModeClick() {
        try {
            View focusedItemView = mHorizontalGridView.getFocusedChild();
            int[] locationInt = new int[2];
            focusedItemView.getLocationOnScreen(locationInt);
            int itemViewLeft = locationInt[0];
            int itemViewTop = locationInt[1];
            int itemViewWidth = focusedItemView.getWidth();
            int itemViewHeight = focusedItemView.getHeight();

            int itemSpaceSize = AdHelperResManager.getResources(getContext())
                                                  .getDimensionPixelOffset(R.dimen.dimen_24);

            // A tap outside the focused item's vertical span stops the ad.
            if (mTouchY < itemViewTop || mTouchY > itemViewTop + itemViewHeight) {
                // Above or below the focused item
                LogUtil.w(TAG, "handleTouchModeClick invalid click!");
                handleAdFinish(mAdStopRunnable);
                return;
            }
            // Neighbours are found modulo the list size: with four ads and selected position
            // 1073741823, the left index is 1073741822 % 4 = 2 and the right is 1073741824 % 4 =
            // 0.
            int selectedPosition = mHorizontalGridView.getSelectedPosition();
            if (mTouchX >= itemViewLeft && mTouchX <= itemViewLeft + itemViewWidth) {
                // On the focus view
                handleAdClick(mCurrentAdContentInfo);
            } else if (mTouchX > 0 && mTouchX < itemViewLeft - itemSpaceSize) {
                // On the left side
                int index = (selectedPosition - 1) % mAdInfoList.size();
                LogUtil.i(TAG, "handleTouchModeClick index = ", index);
                handleAdClick(mAdInfoList.get(index));
            } else if (mTouchX < AdHelperResManager.getResources(getContext())
                                                   .getDimensionPixelOffset(R.dimen.dimen_1920) && mTouchX >
                    itemViewLeft + itemSpaceSize) {
                // On the right side
                int index = (selectedPosition + 1) % mAdInfoList.size();
                LogUtil.i(TAG, "handleTouchModeClick index = ", index);
                handleAdClick(mAdInfoList.get(index));
            }

        } catch (Throwable throwable) {
            LogUtil.e(TAG, "handleTouchModeClick error = ", throwable);
        }
    }

    /**
     * Handles taps and drags that reach this view itself: a drag over 100 px vertically stops the
     * ad, and a tap goes to handleContentClick. It returns true so the whole gesture stays here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null || (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0)) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mWindowInitialX = event.getX();
                mWindowInitialY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mWindowInitialX;
                float dy = event.getY() - mWindowInitialY;
                LogUtil.i(TAG, "onTouchEvent dx = ", dx, ", dy =", dy);
                // A move over 10 px with a vertical part of 100 px or less does nothing.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    if (Math.abs(dy) > 100) {
                        handleAdFinish(mAdStopRunnable);
                        break;
                    }
                } else {
                    handleContentClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Inflates the timer stub once and positions the timer and the ad tip relative to the video
     * frame; it needs videoWidth from updateVideoView.
     */
    private void initTimeDisplay(int marginLeft, int marginTop) {
        if (mTimerRootView == null) {
            ViewStub viewStub = findViewById(R.id.timer_content);
            viewStub.inflate();
            mTimerRootView = findViewById(R.id.ad_count_down_view);
        }
        int edgeMargin = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_6);
        if (mTimerRootView != null) {
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
            int timeLayoutWidth = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen
                    .dimen_295);
            // Right edge of the timer = videoWidth + marginLeft - edgeMargin, so the timer sits
            // inside the frame's right edge, inset by edgeMargin.
            mTimeLayoutOffSet = videoWidth + marginLeft - timeLayoutWidth - edgeMargin;
            lp2.topMargin = marginTop + edgeMargin;
            lp2.leftMargin = mTimeLayoutOffSet;
            mTimerRootView.setLayoutParams(lp2);
            mTimerView = findViewById(R.id.ad_time);
            mSecondText = findViewById(R.id.text_second);
            mDivider = findViewById(R.id.ad_divider);
        }
        mAdTip = findViewById(R.id.ad_tip_view);
        if (mAdTip != null) {
            FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();
            lp3.topMargin = marginTop + edgeMargin;
            lp3.leftMargin = marginLeft + edgeMargin;
            mAdTip.setLayoutParams(lp3);
        }

    }

    /**
     * While the next video loads, the timer is shifted right by dimen_71 and its countdown text,
     * seconds label and divider are hidden, so only the rest of that layout shows.
     */
    private void updateBackTip() {
        if (mTimerRootView != null) {
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
            int offsetX = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_71);
            lp2.leftMargin = mTimeLayoutOffSet + offsetX;
            mTimerRootView.setLayoutParams(lp2);
            mTimerRootView.setVisibility(View.VISIBLE);
            mTimerView.setVisibility(View.GONE);
            mSecondText.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
    }

    /**
     * In full screen, completion ends the ad; in the carousel it reports the duration and posts
     * mAdLoopRunnable to move to the next ad.
     */
    private void handleVideoComplete() {
        handleVideoStop();
        hideTimerShow();
        if (isFullScreen) {
            handleAdFinish(mAdEndRunnable);
        } else {
            reportAdDurationLog();
            mHandler.post(mAdLoopRunnable);
        }
    }

    /**
     * Stops polling and any pending start, then stops and resets the player so it can be reused
     * for the next ad rather than released.
     */
    private void handleVideoStop() {
        isVideoStop = true;
        mHandler.removeMessages(MSG_CHECK_POSITION);
        mHandler.removeMessages(MSG_PLAY_VIDEO);
        if (mAdVideoView != null) {
            mAdVideoView.setVisibility(View.INVISIBLE);
            mAdVideoView.stop();
            mAdVideoView.reset();
        }
    }

    /**
     * Cancels the countdown chain and hides both timers and the tip.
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
     * In full screen any key down stops the ad. Left and right reset the round count and stop the
     * video before the grid moves focus. Enter and centre reach the focused item, and every other
     * key stops the ad.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen) {
                handleAdFinish(mAdStopRunnable);
                return true;
            }
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Enter and center keys are left to the focused item
                if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Only D-pad down is stored for sending on detach; back and the other keys
                    // just stop.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        mSendKeyCode = keyCode;
                        shouldSendKey = true;
                        LogUtil.i(TAG, "dispatchKeyEvent send key mSendKeyCode = ", keyCode);
                    } else {
                        LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad.");
                    }
                    handleAdFinish(mAdStopRunnable);
                    return true;
                }
            } else {
                int selectedPosition = mHorizontalGridView.getSelectedPosition();
                LogUtil.i(TAG, "dispatchKeyEvent-keyCode = ", keyCode, ", SelectedPosition = ", selectedPosition);
                // Manual browsing restarts counting of rounds and played ads.
                mCurrentRound = 0;
                mAdPlayList.clear();
                mHandler.removeCallbacks(mAdLoopRunnable);
                handleVideoStop();
                hideTimerShow();
                reportAdDurationLog();
            }
        }
        // Returns the parent's result, so left, right, enter and centre still reach the grid.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles a tap on this view outside the grid items: in full screen it stops the ad, and
     * outside the focused row's vertical span it also stops. A tap inside the row does nothing
     * here.
     */
    private void handleContentClick() {
        try {
            if (isFullScreen) {
                LogUtil.i(TAG, "handleContentClick isFullScreen click!");
                handleAdFinish(mAdStopRunnable);
                return;
            }
            // Without a focused child, the whole grid's bounds are used for the check.
            View focusedItemView = mHorizontalGridView.getFocusedChild();
            if (focusedItemView == null) {
                focusedItemView = mHorizontalGridView;
            }
            int[] locationInt = new int[2];
            focusedItemView.getLocationOnScreen(locationInt);
            int itemViewTop = locationInt[1];
            int itemViewHeight = focusedItemView.getHeight();

            if (mTouchY < itemViewTop || mTouchY > itemViewTop + itemViewHeight) {
                // Above or below the focused item
                LogUtil.i(TAG, "handleContentClick invalid click!");
                handleAdFinish(mAdStopRunnable);
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "handleContentClick error = ", throwable);
        }
    }

    /**
     * Opens an ad: a click path is launched through AdHelper and the ad stops, otherwise the video
     * is enlarged to full screen. A clicked ad that is not the current one becomes current and
     * starts at position 0.
     */
    private void handleAdClick(AdContentInfo adContentInfo) {
        if (adContentInfo == null) {
            LogUtil.e(TAG, "handleAdClick adContentInfo = null!");
            return;
        }
        int position = mVideoPlayPosition;
        // Ads are matched by id; a different ad means the stored play position does not apply to
        // it.
        if (mCurrentAdContentInfo != null && mCurrentAdContentInfo.getAdId() != adContentInfo.getAdId()) {
            LogUtil.w(TAG, "handleAdClick Clicked AD is not focused AD !");
            mCurrentAdContentInfo = adContentInfo;
            position = 0;
        }
        String clickPath = adContentInfo.getClickPath();
        LogUtil.i(TAG, "handleAdClick mVideoPlayPosition = ", position);
        if (!TextUtils.isEmpty(clickPath)) {
            // A click path with this placeholder continues in H5 from the current play position;
            // other click paths use the plain ad click.
            if (clickPath.contains("${CMP_H5_VIDEO_START_TIME}")) {
                String adUrl = getAdUrl();
                // Only a non-http result is swapped for the ad's raw URL; an empty result is
                // passed on as it is.
                if (!TextUtils.isEmpty(adUrl) && !adUrl.startsWith(BEGIN_HTTP)) {
                    adUrl = adContentInfo.getAdUrl();
                }
                AdHelper.getInstance(getContext()).performH5Continuation(adContentInfo, position, adUrl);
            } else {
                AdHelper.getInstance(getContext()).performAdClick(adContentInfo);
            }
            handleAdFinish(mAdStopRunnable);
        } else {
            LogUtil.i(TAG, "handleAdClick to show full screen");
            if (mVideoRootView != null) {
                // Position 0 means nothing of this ad has played yet, so its video is restarted
                // before enlarging; otherwise the running video is enlarged in place.
                if (position == 0) {
                    handleVideoStop();
                    hideTimerShow();
                    reportAdDurationLog();
                    handleVideoPlay();
                    handleVideoFullScreen();
                } else {
                    handleVideoFullScreen();
                    updateTipShow();
                }
                // The grid is hidden in full screen, so later keys and clicks end the ad instead
                // of browsing.
                mHorizontalGridView.setVisibility(GONE);
            } else {
                handleVideoError("FullScreen Position is error!");
            }
        }
    }

    /**
     * Sets the video root to fill this view and switches to full-screen rules.
     */
    private void handleVideoFullScreen() {
        if (mVideoRootView != null) {
            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mVideoRootView.getLayoutParams();
            lp1.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp1.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp1.topMargin = 0;
            lp1.leftMargin = 0;
            mVideoRootView.setLayoutParams(lp1);
            isFullScreen = true;
        }
    }

    /**
     * Swaps the small timer for the full-screen timer, inflated once, and moves the tip to the
     * top-left corner.
     */
    private void updateTipShow() {
        if (mTimerRootView != null) {
            mTimerRootView.setVisibility(View.GONE);
        }
        if (mFullScreenTimerRootView == null) {
            ViewStub viewStub = findViewById(R.id.full_screen_timer_content);
            viewStub.inflate();
            mFullScreenTimerRootView = findViewById(R.id.ad_count_down_full_screen);
            mFullScreenTimerRootView.setVisibility(View.VISIBLE);
            mTimerView = findViewById(R.id.ad_time_full_screen);
            // With no earlier text or a countdown at 0, the seconds come from the duration by
            // truncation: 14950 ms shows 14.
            if (TextUtils.isEmpty(mShowTime) || mCountDown == 0) {
                if (mCurrentAdContentInfo != null) {
                    mCountDown = mCurrentAdContentInfo.getDuration() / TIME_THOUSAND_MILLI_SECOND;
                    mShowTime = String.valueOf(mCountDown);
                }
            }
            mTimerView.setText(mShowTime);
        }

        if (mAdTip != null) {
            FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();
            int offsetX = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40);
            // Top and left margins are set to the same offset.
            lp3.topMargin = lp3.leftMargin = offsetX;
            mAdTip.setLayoutParams(lp3);
            mAdTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playFloatAd(AdContentInfo adContentInfo, FloatAdListener floatAdListener, View view) {
        // The listener is set first, so every failure below still reaches floatAdError.
        mFloatAdListener = floatAdListener;
        // No ad is shown until the boot animation has finished.
        if (!Utils.isBootAnimCompleted()) {
            handleVideoError("isBootAnimCompleted is false");
            return;
        }
        if (adContentInfo != null) {
            mReplayRounds = getFloatAdPlayRounds(adContentInfo);
            LogUtil.i(TAG, "playFloatAd Rounds = ", mReplayRounds);

            // The given ad is used for its ad code and round count; the carousel plays the whole
            // list for that code.
            mAdInfoList = AdHelper.getInstance(getContext()).getAdContentInfoList(adContentInfo.getAdCode());
            // Audio focus is requested before any view work; failing to get it ends the ad as an
            // error.
            boolean requestAudioFocusSuccess = AudioTools.checkAudioFocus(getContext(), mAudioFocusChangeListener);
            if (!requestAudioFocusSuccess) {
                handleVideoError("requestAudioFocusSuccess is false");
                return;
            }
            if (mAdInfoList != null && !mAdInfoList.isEmpty()) {
                sortAdList();
                updateTrvPlusView();
            } else {
                handleVideoError("AdInfoList is null");
            }
        } else {
            handleVideoError("AdContentInfo is null");
        }
    }

    /**
     * Rotates mAdInfoList left by size - (Integer.MAX_VALUE / 2 % size), so the element at the
     * grid's start index is the list's original first ad.
     */
    private void sortAdList() {
        try {
            int size = mAdInfoList.size();
            // For four ads: 1073741823 % 4 = 3, so one element is moved and [A,B,C,D] becomes
            // [B,C,D,A], with A at index 3. For three ads the index is 0, so three moves leave the
            // list unchanged.
            int index = Integer.MAX_VALUE / 2 % mAdInfoList.size();
            int removeIndex = size - index;
            for (int i = 0; i < removeIndex; i++) {
                AdContentInfo temp = mAdInfoList.remove(0);
                mAdInfoList.add(temp);
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "sortAdList ===>:exception");
        }

    }

    /**
     * Calls floatAdRestore instead of floatAdStop or floatAdEnd, and releases at once without
     * going through handleAdFinish.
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
     * Ends through handleAdFinish, so it does nothing if a finish was already requested.
     */
    @Override
    public void timeOut() {
        LogUtil.i(TAG, "timeOut");
        handleAdFinish(mAdEndRunnable);
    }

    /**
     * Cancels every pending message and runnable on mHandler, reports the duration, frees the
     * player and its view, hides the timers and gives up audio focus. Runnables posted through
     * View.post are not cancelled by this.
     */
    @Override
    public void release() {
        // Done first, so no countdown tick, poll or watchdog runs against a player that is being
        // released.
        mHandler.removeCallbacksAndMessages(null);
        reportAdDurationLog();
        try {
            if (mAdVideoView != null) {
                mAdVideoView.setVisibility(GONE);
                mAdVideoView.stop();
                mAdVideoView.release();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() AdVideoView release ===>:exception");
        }
        mVideoRootView.removeView(mAdVideoView);
        hideTimerShow();
        mCurrentAdContentInfo = null;
        // -1 marks that no hover position has been seen.
        mTouchX = -1;
        mTouchY = -1;

        try {
            AudioTools.abandonAudioFocus(getContext(), mAudioFocusChangeListener);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() abandonAudioFocus ===>:exception");
        }

    }

    /**
     * Starts the current ad's video and the five-second first-frame watchdog; floatAdStart is sent
     * for every attempt, even when there is no URL.
     */
    private void handleVideoPlay() {
        if (mAdVideoView != null) {
            mHandler.removeCallbacks(mRunnableTimeOut);
            mAdUrl = getAdUrl();
            if (TextUtils.isEmpty(mAdUrl)) {
                // With no playable URL the carousel moves on at once.
                mHandler.post(mAdLoopRunnable);
            } else {
                mAdVideoView.startVideoPlay(mAdUrl);
                mHandler.postDelayed(mAdLoopRunnable, MAX_WAITED_TIME);
            }

            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdStart();
            }
        }
    }

    /**
     * The error is reported before release, because release clears mCurrentAdContentInfo and the
     * report would then be skipped.
     */
    private void handleVideoError(String msg) {
        LogUtil.e(TAG, "handleVideoError-msg:", msg);
        reportAdErrorLog(msg);
        release();
        if (mFloatAdListener != null) {
            mFloatAdListener.floatAdError();
        }
    }

    /**
     * Ends the ad once: it reports the duration and posts the runnable with View.post, so
     * mHandler's cleanup in release does not cancel it.
     */
    private synchronized void handleAdFinish(final Runnable runnable) {
        LogUtil.i(TAG, "handleAdFinish() enter, isHandleAdFinish--->>", isHandleAdFinish);
        if (isHandleAdFinish) {
            return;
        }
        isHandleAdFinish = true;
        reportAdDurationLog();
        // Removing first keeps the runnable from being queued twice.
        removeCallbacks(runnable);
        post(runnable);
    }

    /**
     * Adapter callback for a newly focused ad: records it for round counting, makes it current,
     * reports exposure, and starts its video 100 ms later. A null ad stops the ad.
     */
    @Override
    public void onAdChanged(AdContentInfo adContentInfo) {
        if (adContentInfo != null) {
            LogUtil.i(TAG, "onAdChanged: adContentInfo = ", adContentInfo.getAdId());
            mAdPlayList.add(adContentInfo);
            mCurrentAdContentInfo = adContentInfo;
            reportAdExposedLog();
            setRecyclerViewAlignCenter(true);
            // Delayed and deduplicated, so quick focus changes start only the last ad.
            mHandler.sendEmptyMessageDelayed(MSG_PLAY_VIDEO, TIME_HUNDRED_MILLI_SECOND);
        } else {
            LogUtil.e(TAG, "onAdChanged: adContentInfo is null!");
            handleAdFinish(mAdStopRunnable);
        }
    }

    @Override
    public void onAdClick(AdContentInfo adContentInfo) {
        if (adContentInfo != null) {
            LogUtil.i(TAG, "onAdClick: adContentInfo = ", adContentInfo.getAdId());
            handleAdClick(adContentInfo);
        } else {
            LogUtil.e(TAG, "onAdClick: adContentInfo is null!");
            handleAdFinish(mAdStopRunnable);
        }
    }

    /**
     * A failing item stops the whole ad; it is reported only when the item is known.
     */
    @Override
    public void onAdError(AdContentInfo adContentInfo) {
        if (adContentInfo != null) {
            LogUtil.w(TAG, "onAdError: adContentInfo = ", adContentInfo.getAdId());
            reportAdErrorLog("FloatAdTrvPlusView onError, adContentInfo = " + adContentInfo);
        }
        handleAdFinish(mAdStopRunnable);
    }

    /**
     * Picks the video source for the current ad: a local file if one exists, then an http URL,
     * then a variant from the m3u8 map. It returns an empty string when there is no current ad, no
     * URL or no map.
     */
    private String getAdUrl() {
        String adUrl = "";
        if (mCurrentAdContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return adUrl;
        }
        // A local copy takes precedence over any remote URL.
        adUrl = mCurrentAdContentInfo.getAdPath();
        File localFile = new File(adUrl);
        if (localFile.exists()) {
            LogUtil.i(TAG, "getAdUrl-mAdUrl = ", adUrl);
            return adUrl;
        }
        adUrl = mCurrentAdContentInfo.getAdUrl();
        if (TextUtils.isEmpty(adUrl)) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
            return "";
        }
        if (adUrl.startsWith(BEGIN_HTTP)) {
            LogUtil.i(TAG, "getAdUrl-mAdUrl = ", adUrl);
            return adUrl;
        }
        HashMap<String, String> urlMap = AdHelper.getInstance(getContext()).getAdM3u8Url(adUrl);
        if (urlMap == null || urlMap.isEmpty()) {
            LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
            return "";
        }
        // Keys are tried in the fixed order 41, 31, 21, 11, and the first one present wins.
        if (urlMap.containsKey("41")) {
            return urlMap.get("41");
        } else if (urlMap.containsKey("31")) {
            return urlMap.get("31");
        } else if (urlMap.containsKey("21")) {
            return urlMap.get("21");
        } else if (urlMap.containsKey("11")) {
            return urlMap.get("11");
        }

        // If the map holds none of those keys, the unresolved URL is returned.
        LogUtil.i(TAG, "getAdUrl-mAdUrl = ", adUrl);
        return adUrl;
    }

    /**
     * True when the played list holds exactly the same ads as the full list, in any order; both
     * lists must be non-empty.
     */
    private boolean isCompleteRound(List<AdContentInfo> oldList, List<AdContentInfo> newList) {
        if (oldList == null || newList == null || oldList.isEmpty() || newList.isEmpty()) {
            return false;
        }
        // A played list that outgrows the full list, for example [A,B,A,C] against three ads, is
        // cleared so counting restarts.
        if (oldList.size() != newList.size()) {
            if (oldList.size() < newList.size()) {
                LogUtil.i(TAG, "isCompleteRound newList.size() = ", newList.size());
                mAdPlayList.clear();
            }
            return false;
        }
        // Orders by ad id so both copies line up: [A1,B2,C3] against played [C3,A1,B2] sorts to
        // the same order and counts as a full round.
        Comparator<AdContentInfo> comparator = new Comparator<AdContentInfo>() {
            @Override
            public int compare(AdContentInfo adContentInfo1, AdContentInfo adContentInfo2) {
                return (int) (adContentInfo1.getAdId() - adContentInfo2.getAdId());
            }
        };
        // Copies of both lists are sorted, so the order of mAdInfoList stays as it is.
        // List.equals then compares the elements pairwise with AdContentInfo.equals.
        List<AdContentInfo> sortedOldList = new ArrayList<>(oldList);
        List<AdContentInfo> sortedNewList = new ArrayList<>(newList);
        Collections.sort(sortedOldList, comparator);
        Collections.sort(sortedNewList, comparator);
        boolean isEqual = sortedOldList.equals(sortedNewList);
        LogUtil.i(TAG, "isCompleteRound = ", isEqual);
        return isEqual;
    }

    /**
     * Defaults to 1; only ad type 51 reads the round count from the ext JSON.
     */
    private int getFloatAdPlayRounds(AdContentInfo adContentInfo) {
        int rounds = 1;
        if (adContentInfo != null && adContentInfo.getAdType() == 51) {
            try {
                JSONObject jsonObject = new JSONObject(adContentInfo.getExt());
                String roundOfStr = jsonObject.optString(KEY_ROUNDS);
                // A missing key gives "" from optString, and parseInt then throws, so the default
                // of 1 is kept; a parsed 0 or negative value is kept as it is.
                rounds = Integer.parseInt(roundOfStr);
                if (rounds > 0) {
                    LogUtil.i(TAG, "getFloatAdPlayRounds: rounds = ", rounds);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e, "getFloatAdPlayRounds ===>:exception");
            }
        }
        return rounds;
    }

    /**
     * Reports exposure of the current ad as record type 29, after passing its click path to
     * checkSaveGwpParam.
     */
    private void reportAdExposedLog() {

        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        if (mCurrentAdContentInfo != null) {
            AdHelper.getInstance(getContext())
                    .checkSaveGwpParam(getContext(), mCurrentAdContentInfo.getClickPath());
        }

        paramLog.setRecordType(29);
        LogUtil.i(TAG, "reportAdExposedLog paramLog:", paramLog);
        AdHelper.getInstance(getContext()).reportLog(paramLog);

    }

    /**
     * Sends an error report flagged as a float-ad log; failures while reporting are logged and
     * swallowed.
     */
    private void reportAdErrorLog(String msg) {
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
     * Reports only after a first frame and at least one position poll, then zeroes both values, so
     * the many callers (scroll, keys, finish, release) report each playback once.
     */
    private void reportAdDurationLog() {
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
        // Shown time is measured from the first rendered frame, clamped to 0.
        long showDuration = SystemClock.uptimeMillis() - mVideoStartTime;
        if (showDuration < 0) {
            showDuration = 0;
        }
        paramLog.setCommonAdLog(true);
        paramLog.setBusinessType(1);
        paramLog.setPlayUrl(mAdUrl);
        paramLog.setExtraMsg(TAG);
        paramLog.setShowDuration(showDuration);
        paramLog.setPlayPosition(mVideoPlayPosition);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
        LogUtil.i(TAG, "reportAdDurationLog paramLog = ", paramLog);
        mVideoPlayPosition = 0;
        mVideoStartTime = 0;
    }

    /**
     * Returns null without a current ad or context, which makes every report method skip; null
     * fields become empty strings.
     */
    private AdReportParam getAdReportParam() {
        if (mCurrentAdContentInfo == null || getContext() == null) {
            return null;
        }
        AdReportParam paramLog = new AdReportParam();
        AdContentInfo adContentInfo = mCurrentAdContentInfo;
        paramLog.setPackageName(getContext().getPackageName() != null ? getContext().getPackageName() : "");
        paramLog.setAdCode(adContentInfo.getAdCode() != null ? adContentInfo.getAdCode() : "");
        paramLog.setObjectId(adContentInfo.getObjectId() != null ? adContentInfo.getObjectId() : "");
        paramLog.setAdId(adContentInfo.getAdId());
        paramLog.setPolicyId(adContentInfo.getPolicyId() != null ? adContentInfo.getPolicyId() : "");
        return paramLog;
    }
}
