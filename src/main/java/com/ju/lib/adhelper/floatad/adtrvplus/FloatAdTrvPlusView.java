/*
 * Runs a horizontal carousel of video float ads and plays a video over whichever item has focus,
 * cycling through the ads for a configured number of rounds. playFloatAd loads the ad list for the
 * given ad code, rotates it and hands it to the grid through AdAdapter, which reports focus
 * changes, clicks and errors back through the Callback methods. Timed steps run on one main-looper
 * Handler: a focus change schedules playback, the player callback reveals the video and drives a
 * once-per-second countdown, and completion or a five-second stall posts mAdLoopRunnable to scroll
 * to the next item. A click either leaves through the ad's click path or enlarges the video to
 * full screen. Leaving goes through handleAdFinish, handleVideoError or stopFloatAd, each of which
 * ends in release(), which cancels pending work, stops the player and gives up audio focus.
 */
package com.ju.lib.adhelper.floatad.adtrvplus;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.common.system.PageStatus;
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
import com.ju.lib.adhelper.view.AdRoundVideoView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SimplePlayerCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatAdTrvPlusView extends FrameLayout implements FloatAdInterface, AdAdapter.Callback {
    private final String TAG = "FloatAdTrvPlusView";
    /**
     * recycler view
     **/
    private HorizontalGridView mHorizontalGridView;
    /**
     * 视频加载过时 定时 等待时间
     **/
    private static final int MAX_WAITED_TIME = 5 * 1000;
    /**
     * 视频播放view
     **/
    private AdRoundVideoView mAdVideoView;
    /**
     * Countdown overlay for the small video, placed at the video's top-right corner; inflated
     * lazily from a ViewStub in initTimeDisplay.
     */
    private LinearLayout mTimerRootView;
    /**
     * Full-screen countdown overlay, inflated once in updateTipShow; after that mTimerView points
     * at its text view, so countdown ticks write there.
     */
    private LinearLayout mFullScreenTimerRootView;
    private TextView mTimerView;
    private TextView mSecondText;
    private View mDivider;
    private ImageView mAdTip;
    private String mAdUrl;
    /**
     * Last two-digit text written to the timer; updateTipShow reuses it when switching to full
     * screen.
     */
    private String mShowTime;
    /**
     * Seconds left, set when playback passes 100 ms and decremented on every MSG_COUNT_DOWN; a
     * value below zero makes the next tick treat the video as complete.
     */
    private int mCountDown;

    private FloatAdListener mFloatAdListener;
    /**
     * Every ad for the ad code, rotated by sortAdList and given to AdAdapter; replaced on each
     * playFloatAd call.
     */
    private List<AdContentInfo> mAdInfoList = new ArrayList<>();

    /**
     * 轮播广告播放列表，记录轮播数
     **/
    private List<AdContentInfo> mAdPlayList = new ArrayList<>();
    /**
     * 轮播次数
     **/
    private int mReplayRounds;
    /**
     * 记录当前轮播次数
     **/
    private int mCurrentRound;

    private int videoWidth;
    private int videoHeight;
    private int mTimeLayoutOffSet;
    /**
     * 当前广告对象
     **/
    private AdContentInfo mCurrentAdContentInfo;
    /**
     * handleAdFinish()方法，对GridView逻辑的互斥处理
     **/
    private boolean isHandleAdFinish;
    /**
     * 视频是否已显示
     **/
    private boolean isVideoShowed;
    private static final int TRANSLATION_ANIM_DURATION = 400;
    /**
     * 全/小屏幕标识
     **/
    private boolean isFullScreen;
    /**
     * 记录播放的Video position
     **/
    private int mVideoPlayPosition;
    /**
     * Uptime of the first frame; zero means no duration report is due.
     */
    private long mVideoStartTime;

    private static final int MSG_UPDATE_VIDEO = 1000;
    private static final int MSG_PLAY_VIDEO = 1001;
    private static final int MSG_COUNT_DOWN = 1002;

    /**
     * 记录退出时需要转发的按键
     **/
    private int mSendKeyCode;

    /**
     * All messages and mAdLoopRunnable go through this one handler, so release() can cancel every
     * pending step with a single removeCallbacksAndMessages(null).
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_VIDEO:
                    // The message being handled is already off the queue; this drops any other
                    // copies so bursts of requests collapse into one layout pass.
                    mHandler.removeMessages(MSG_UPDATE_VIDEO);
                    updateVideoView();
                    break;
                case MSG_PLAY_VIDEO:
                    // Dropping queued copies means rapid focus changes start playback only for the
                    // last one.
                    mHandler.removeMessages(MSG_PLAY_VIDEO);
                    updateBackTip();
                    handleVideoPlay();
                    break;
                // Worked example: with mCountDown 15 the ticks show 15 down to 01 one second
                // apart, the tick at 0 leaves the text and reschedules, and the tick at -1
                // completes, about 16 s after start unless player state 7 arrives first and
                // removes this message.
                case MSG_COUNT_DOWN:
                    if (mCountDown < 0) {//有可能播放回调更新时长慢于倒计时
                        handleVideoComplete();
                    } else {
                        if (mCountDown > 0 && mTimerView != null) {
                            mShowTime = String.valueOf(mCountDown);
                            // Pads single digits, so 7 is shown as "07".
                            if (mCountDown < 10) {
                                mShowTime = "0" + mCountDown;
                            }
                            mTimerView.setText(mShowTime);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                    }
                    mCountDown--;
                    break;
            }
        }
    };

    /**
     * Player events drive the carousel: errors and completion move on or finish, and position
     * updates reveal the video and start the countdown.
     */
    private final SimplePlayerCallback mSimplePlayerCallback = new SimplePlayerCallback() {
        @Override
        public void onStateChanged(IPlayerController controller, int state, ErrorInfo extra) {
            super.onStateChanged(controller, state, extra);
            LogUtil.i(TAG, "onStateChanged: state = ", state);
            switch (state) {
                case -1: //error
                    LogUtil.e(TAG, "onError extra:", extra);
                    // 广告全屏错误 以广告流程结束处理
                    if (isFullScreen) {
                        handleVideoError("Full screen video is error");
                    } else {
                        // In the small view an error is logged and then treated like a completion,
                        // so the carousel advances instead of ending.
                        reportAdErrorLog("onError extra = " + extra.toString());
                        handleVideoComplete();
                    }
                    break;
                case 7: //complete
                    // Removing the countdown first stops a later tick at -1 from calling
                    // handleVideoComplete a second time.
                    mHandler.removeMessages(MSG_COUNT_DOWN);
                    handleVideoComplete();
                    break;
                case 4:
                    isVideoShowed = false;
                    break;
                case 5:
                    // Cancels the five-second stall timeout posted by handleVideoPlay.
                    mHandler.removeCallbacks(mAdLoopRunnable);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPositionChanged(IPlayerController controller, int duration, int position) {
            mVideoPlayPosition = position;
            if (mAdVideoView != null && !isVideoShowed && position >= 100) {  // 播放超过100ms后才显示视频及过表层
                // Playback has clearly started, so the stall timeout that would skip to the next
                // ad is cancelled.
                mHandler.removeCallbacks(mAdLoopRunnable);
                isVideoShowed = true;
                mAdVideoView.setVisibility(VISIBLE);
                // For example, a duration of 14950 ms gives (14950 + 100) / 1000 = 15 seconds.
                mCountDown = (duration + 100) / 1000;// 多加100ms后取整秒
                LogUtil.i(TAG, "onPositionChanged: mCountDown = ", mCountDown, ", isFullScreen = ", isFullScreen);
                mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
                // 不在处于全屏下，才显示视频过表层
                if (!isFullScreen && mTimerRootView != null) {
                    // Restores the left margin that updateBackTip shifted right, then shows the
                    // time, seconds label and divider it had hidden.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
                    params.leftMargin = mTimeLayoutOffSet;
                    mTimerRootView.setLayoutParams(params);
                    mTimerRootView.setVisibility(VISIBLE);
                    mTimerView.setVisibility(VISIBLE);
                    mSecondText.setVisibility(VISIBLE);
                    mDivider.setVisibility(VISIBLE);
                }
                if (mAdTip != null) {
                    mAdTip.setVisibility(VISIBLE);
                }
            }
        }

        @Override
        public void onFirstFrameStart(IPlayerController controller, boolean fromResume) {
            LogUtil.i(TAG, "onFirstFrameStart: ");
            // Uptime is used so the reported show duration is not affected by wall-clock changes.
            mVideoStartTime = SystemClock.uptimeMillis();
        }

        @Override
        public void onVideoSizeChanged(IPlayerController controller, int w, int h) {
            LogUtil.i(TAG, "onVideoSizeChanged: w= ", w, ", h = ", h);
        }

    };
    /**
     * Only logs; focus is requested in playFloatAd and abandoned in release().
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.d(TAG, "onAudioFocusChange-focusChange:", focusChange);
        }
    };

    /**
     * Natural end of the ad flow: releases and reports floatAdEnd. It runs through handleAdFinish,
     * which lets it run only once.
     */
    private Runnable mAdEndRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            if (null != mFloatAdListener) {
                mFloatAdListener.floatAdEnd();
            }
        }
    };

    /**
     * User-driven end (keys, clicks, adapter errors): releases and reports floatAdStop instead of
     * floatAdEnd.
     */
    private Runnable mAdStopRunnable = new Runnable() {
        @Override
        public void run() {
            release();
            if (null != mFloatAdListener) {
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
     * Moves on to the next ad, or ends the flow after the configured rounds. Example with 3 ads
     * and 2 rounds: after three different ads the play list matches, mCurrentRound becomes 1, 1 >
     * 1 is false so the list is cleared; after three more it becomes 2 and the flow ends.
     */
    private Runnable mAdLoopRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(mAdLoopRunnable);
            // In full screen there is no next ad to move to, so a stall or skip here ends the flow
            // as an error.
            if (isFullScreen) {
                handleVideoError("Full screen video time out");
            } else {
                if (isCompleteRound(mAdInfoList, mAdPlayList)) {
                    mCurrentRound++;

                    LogUtil.i(TAG, " check isCompleteRound mCurrentRound = ", mCurrentRound);
                    if (mCurrentRound > mReplayRounds - 1) {
                        handleAdFinish(mAdEndRunnable);
                        return;
                    }

                    mAdPlayList.clear();
                }
                // Advancing is done only by scrolling one position; playback of the next ad then
                // starts from onAdChanged, which schedules MSG_PLAY_VIDEO.
                int currentPosition = mHorizontalGridView.getSelectedPosition();
                LogUtil.i(TAG, "mAdLoopRunnable getSelectedPosition = ", currentPosition);
                mHorizontalGridView.scrollToPosition(currentPosition + 1);

                // 隐藏视频播放View
                if (mAdVideoView != null) {
                    // The current player is hidden and released before the next ad starts, so two
                    // videos never overlap.
                    mAdVideoView.setVisibility(View.INVISIBLE);
                    mAdVideoView.release();
                }
                hideTimerShow();
            }
        }
    };


    public FloatAdTrvPlusView(Context context) {
        super(context);
    }

    public FloatAdTrvPlusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdTrvPlusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.i(TAG, "onFinishInflate");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        // The key is forwarded only when the listener is a FloatAdAnimListener and only after
        // detaching, so it reaches the page under the ad rather than this view.
        if (mSendKeyCode > 0 && mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).sendKey(mSendKeyCode);
            LogUtil.d(TAG, "=====sendKey");
        }
    }

    /**
     * Looks the video view up once and attaches the player callback only on that first lookup.
     */
    private void initAdVideoView() {
        if (mAdVideoView == null) {
            mAdVideoView = findViewById(R.id.video_surface);
            mAdVideoView.setCallback(mSimplePlayerCallback);
        }
    }

    private void updateTrvPlusView() {
        // 无限轮播 定位到中间点
        mHorizontalGridView = findViewById(R.id.ad_recycler_view);
        mHorizontalGridView.setWindowAlignment(3);
        mHorizontalGridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);
        mHorizontalGridView.setAdapter(new AdAdapter(mAdInfoList, this));
        // Integer.MAX_VALUE / 2 is 1073741823, the same start position that sortAdList rotates the
        // list for, so scrolling works in both directions from the start.
        mHorizontalGridView.scrollToPosition(Integer.MAX_VALUE / 2);

        mHorizontalGridView.setAlpha(0);
        // Fades the grid in over TRANSLATION_ANIM_DURATION, the same 400 ms that onAdChanged waits
        // before starting playback.
        mHorizontalGridView.animate().alpha(1).setDuration(TRANSLATION_ANIM_DURATION).setInterpolator(new AccelerateInterpolator()).start();
        // Sent as a message rather than called directly so the positioning runs on a later loop
        // pass; if the grid still has no focused child then, updateVideoView ends the flow with an
        // error.
        mHandler.sendEmptyMessage(MSG_UPDATE_VIDEO);
    }

    /**
     * Centres a fixed-size video frame on the grid's focused item using its on-screen position.
     * Example: an item at x = 100 with width 400 has its centre at 300, so a 600 px wide video
     * gets a left margin of 300 - 300 = 0.
     */
    private void updateVideoView() {
        LogUtil.i(TAG, "====updateVideoView PageStatus.sPageVisibile = ", PageStatus.sPageVisibile);
        View findView = mHorizontalGridView.getFocusedChild();
        if (findView == null) {
            handleVideoError("HorizontalGridView Focused view is null");
            return;
        }
        int[] xy = new int[2];
        findView.getLocationOnScreen(xy);
        int x = xy[0];
        int y = xy[1];
        int width = findView.getWidth();
        int height = findView.getHeight();

        // The video size comes from resources and does not depend on the focused item's size.
        videoWidth = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_688);
        videoHeight = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_387);
        // 视频居中于获焦条目
        int offsetX = (x + width / 2) - videoWidth / 2;
        int offsetY = (y + height / 2) - videoHeight / 2;
        initAdVideoView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAdVideoView.getLayoutParams();
        LogUtil.i(TAG, "updateVideoView: x = ", x, ", y = ", y, ", offsetX = ", offsetX, ", offsetY = ", offsetY);
        params.width = videoWidth;
        params.height = videoHeight;
        params.topMargin = offsetY;
        params.leftMargin = offsetX;
        mAdVideoView.setLayoutParams(params);

        initTimeDisplay(offsetX, offsetY);
    }

    /**
     * 初始化视频过表层View 右上角时间，过表层
     */
    private void initTimeDisplay(int offsetX, int offsetY) {
        // After inflate the ViewStub is replaced in the hierarchy, so looking up its id again
        // would return null; the null check on mTimerRootView makes sure inflate runs only once.
        if (mTimerRootView == null) {
            ViewStub stub = findViewById(R.id.timer_content);
            stub.inflate();
            mTimerRootView = findViewById(R.id.ad_count_down_view);
        }
        int dimen6 = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_6);
        if (mTimerRootView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
            int timerRootW = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_295);
            // Right-aligns the timer inside the video with a dimen_6 inset: left margin = video
            // left + video width - timer width - inset.
            mTimeLayoutOffSet = offsetX + videoWidth - timerRootW - dimen6;
            params.topMargin = offsetY + dimen6;
            params.leftMargin = mTimeLayoutOffSet;
            mTimerRootView.setLayoutParams(params);
            mTimerView = findViewById(R.id.ad_time);
            mSecondText = findViewById(R.id.text_second);
            mDivider = findViewById(R.id.ad_divider);
        }
        mAdTip = findViewById(R.id.ad_tip_view);
        if (mAdTip != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();
            params.topMargin = offsetY + dimen6;
            params.leftMargin = offsetX + dimen6;
            mAdTip.setLayoutParams(params);
        }
    }

    /**
     * Shows a narrow version of the timer before the video starts: shifted right by dimen_71, with
     * time, seconds label and divider hidden until onPositionChanged restores them.
     */
    private void updateBackTip() {
        if (mTimerRootView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
            int dimen71 = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_71);
            params.leftMargin = mTimeLayoutOffSet + dimen71;
            mTimerRootView.setLayoutParams(params);
            mTimerRootView.setVisibility(VISIBLE);
            // 隐藏时间、秒文案和分割线
            mTimerView.setVisibility(GONE);
            mSecondText.setVisibility(GONE);
            mDivider.setVisibility(GONE);
        }
    }

    /**
     * Ends one video: in full screen the whole flow ends, otherwise the duration is reported and
     * the carousel advances through mAdLoopRunnable.
     */
    private void handleVideoComplete() {
        // 隐藏视频播放View
        if (mAdVideoView != null) {
            mAdVideoView.setVisibility(View.INVISIBLE);
        }
        hideTimerShow();
        if (isFullScreen) {
            handleAdFinish(mAdEndRunnable);
            return;
        }
        reportAdDurationLog();
        mHandler.post(mAdLoopRunnable);
    }

    private void hideTimerShow() {//default state
        // Cancelling MSG_COUNT_DOWN here means every path that hides the overlay also stops the
        // countdown.
        mHandler.removeMessages(MSG_COUNT_DOWN);
        if (mTimerRootView != null) {
            mTimerRootView.setVisibility(GONE);
        }
        if (mFullScreenTimerRootView != null) {
            mFullScreenTimerRootView.setVisibility(GONE);
        }
        if (mAdTip != null) {
            mAdTip.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        // In full screen any key event, including key-up, ends the ad as a user stop, and the
        // event is consumed.
        if (isFullScreen) { //全屏播放状态，按任意键退出
            handleAdFinish(mAdStopRunnable);
            return true;
        }
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Left and right restart the round count and play list, cancel pending playback
                // and stall timeout, and release the player, then fall through to super so the
                // grid moves and a new focus change starts the next ad.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    //滑动过程中重新计次
                    mCurrentRound = 0;
                    mAdPlayList.clear();
                    mHandler.removeCallbacks(mAdLoopRunnable);
                    mHandler.removeMessages(MSG_PLAY_VIDEO);
                    hideTimerShow();
                    if (mAdVideoView != null) {
                        // 隐藏视频播放View
                        mAdVideoView.setVisibility(View.INVISIBLE);
                        mAdVideoView.release();
                    }
                    reportAdDurationLog();
                    break;
                // Center and Enter are passed to super unchanged.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    break;
                default:
                    // Any other key-down stops the ad and is consumed; only DPAD_DOWN is also
                    // remembered for forwarding on detach.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        mSendKeyCode = keyCode;
                        LogUtil.i(TAG, "dispatchKeyEvent send key mSendKeyCode = ", keyCode);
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
     * 广告点击
     */
    private void handleAdClick(AdContentInfo adContentInfo) {
        if (null == adContentInfo) {
            LogUtil.e(TAG, "handleAdClick adContentInfo = null!");
            return;
        }
        int videoPlayPosition = mVideoPlayPosition;
        // When the clicked ad is not the one playing, it becomes current and its play position is
        // taken as 0, since mVideoPlayPosition belongs to another video.
        if (null != mCurrentAdContentInfo && mCurrentAdContentInfo.getAdId() != adContentInfo.getAdId()) {
            LogUtil.w(TAG, "handleAdClick Clicked AD is not focused AD !");
            mCurrentAdContentInfo = adContentInfo;
            videoPlayPosition = 0;
        }
        String clickPath = adContentInfo.getClickPath();
        LogUtil.i(TAG, "handleAdClick mVideoPlayPosition = ", videoPlayPosition);
        if (!TextUtils.isEmpty(clickPath)) {
            //增加H5发送全屏消息
            if (clickPath.contains("${CMP_H5_VIDEO_START_TIME}")) {
                // getAdUrl reads mCurrentAdContentInfo, which was switched to the clicked ad above
                // when they differed.
                String url = getAdUrl();
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    // 非http地址时使用广告原始地址
                    url = adContentInfo.getAdUrl();
                }
                AdHelper.getInstance(getContext()).performH5Continuation(adContentInfo, videoPlayPosition, url);
            } else {
                AdHelper.getInstance(getContext()).performAdClick(adContentInfo);
            }
            // After handing off to the click target the float ad stops, whichever call was made.
            handleAdFinish(mAdStopRunnable);
        } else {
            // No click path: the current video view is stretched to fill the view and the grid is
            // hidden.
            LogUtil.i(TAG, "handleAdClick to show full screen");
            if (mAdVideoView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAdVideoView.getLayoutParams();
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                params.topMargin = 0;
                params.leftMargin = 0;
                mAdVideoView.setLayoutParams(params);
                mHorizontalGridView.setVisibility(GONE);
                mAdVideoView.setRatio(1);
                mAdVideoView.setVisibility(VISIBLE);
                updateTipShow();
                // The flag is set last; from here on keys, player errors, stalls and completion
                // take their full-screen branches.
                isFullScreen = true;
            } else {
                handleVideoError("FullScreen Position is error!");
            }
        }
    }

    private void updateTipShow() {
        if (mTimerRootView != null) {
            mTimerRootView.setVisibility(GONE);
        }
        //全屏过表层计时显示
        if (mFullScreenTimerRootView == null) {
            ViewStub stub = findViewById(R.id.full_screen_timer_content);
            stub.inflate();
            mFullScreenTimerRootView = findViewById(R.id.ad_count_down_full_screen);
            mFullScreenTimerRootView.setVisibility(VISIBLE);
            mTimerView = findViewById(R.id.ad_time_full_screen);
            // 无倒计时文案时按广告时长显示
            if (TextUtils.isEmpty(mShowTime) || mCountDown == 0) {
                if (mCurrentAdContentInfo != null) {
                    // Example: an ad duration of 30000 ms gives 30 seconds.
                    mCountDown = mCurrentAdContentInfo.getDuration() / 1000;
                    mShowTime = String.valueOf(mCountDown);
                }
            }

            mTimerView.setText(mShowTime);
        }
        if (mAdTip != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();
            int dimen40 = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40);
            // Moves the ad tip to a fixed dimen_40 inset at the top-left of the full-screen video.
            params.leftMargin = params.topMargin = dimen40;
            mAdTip.setLayoutParams(params);
            mAdTip.setVisibility(VISIBLE);
        }

    }

    @Override
    public void playFloatAd(final AdContentInfo adContentInfo, final FloatAdListener floatAdListener, final View oriView) {
        mFloatAdListener = floatAdListener;
        if (!Utils.isBootAnimCompleted()) {
            handleVideoError("isBootAnimCompleted is false");
            return;
        }
        if (adContentInfo == null) {
            handleVideoError("AdContentInfo is null");
            return;
        }
        // 广告轮播次数
        mReplayRounds = getFloatAdPlayRounds(adContentInfo);
        LogUtil.i(TAG, "playFloatAd Rounds = ", mReplayRounds);

        // mFloatAdListener is assigned first, so the two early exits above notify this caller's
        // listener.
        mAdInfoList = AdHelper.getInstance(getContext()).getAdContentInfoList(adContentInfo.getAdCode());
        // Playback proceeds only if audio focus is granted; the same listener is used to abandon
        // focus in release().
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
    }

    /**
     * Rotates the list left so the ad that was first lands at index 1073741823 % size, the index
     * of the grid's start position. Example with 4 ads: 1073741823 % 4 = 3, so moveCounts = 4 - 3
     * = 1 and [a, b, c, d] becomes [b, c, d, a], with a at index 3. When the size divides
     * 1073741823, moveCounts equals the size and the list comes back unchanged.
     */
    private void sortAdList() {
        try {
            //1073741823 开始位置需要是真实有效数据的开始
            int moveCounts = mAdInfoList.size() - 1073741823 % mAdInfoList.size();
            AdContentInfo info;
            for (int i = 0; i < moveCounts; i++) {
                info = mAdInfoList.remove(0);
                mAdInfoList.add(info);
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, throwable, "sortAdList ===>:exception");
        }
    }

    @Override
    public void stopFloatAd() {
        LogUtil.d(TAG, "stopFloatAd ");
        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).floatAdRestore();
        }
        release();
    }

    @Override
    public void timeOut() {
        LogUtil.i(TAG, "timeOut");
        handleAdFinish(mAdEndRunnable);
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        // The report must come before mCurrentAdContentInfo is cleared below, because
        // getAdReportParam returns null without it.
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

        hideTimerShow();

        mCurrentAdContentInfo = null;

        try {
            AudioTools.abandonAudioFocus(getContext(), mAudioFocusChangeListener);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() abandonAudioFocus ===>:exception");
        }

    }


    /**
     * Starts the current ad's video hidden and arms a stall timeout; the video is revealed later
     * by onPositionChanged.
     */
    private void handleVideoPlay() {
        if (mAdVideoView == null) return;
        // Stored in the field so reportAdDurationLog can include the played URL.
        mAdUrl = getAdUrl();

        if (TextUtils.isEmpty(mAdUrl)) {
            // An ad with no playable URL is skipped by moving straight to the next one.
            mHandler.post(mAdLoopRunnable);
        } else {
            MediaInfo info = new MediaInfo();
            info.license = "AD";
            info.type = 0;
            info.putUrl("21", mAdUrl);
            mAdVideoView.setMedia(info);
            mAdVideoView.setRatio(1);
            mAdVideoView.start();

            // Kept invisible until playback passes 100 ms, so no empty or black frame shows over
            // the grid.
            mAdVideoView.setVisibility(View.INVISIBLE);
            // 超时仍未开始播放则切换到下一个广告
            mHandler.postDelayed(mAdLoopRunnable, MAX_WAITED_TIME);
        }
        // 通知广告开始
        if (mFloatAdListener != null) {
            // floatAdStart is sent for every ad handled here, including one skipped for lacking a
            // URL.
            mFloatAdListener.floatAdStart();
        }
    }

    /**
     * Reports first, while the current ad is still set, then releases and tells the listener about
     * the error.
     */
    private void handleVideoError(String msg) {
        LogUtil.e(TAG, "handleVideoError-msg:", msg);
        reportAdErrorLog(msg);
        release();
        if (null != mFloatAdListener) {
            mFloatAdListener.floatAdError();
        }
    }

    /**
     * The flag makes this run once per instance. The runnable is posted through the View rather
     * than mHandler, so the removeCallbacksAndMessages(null) in release() cannot cancel it.
     */
    private synchronized void handleAdFinish(Runnable adFinishRunnable) {
        LogUtil.i(TAG, "handleAdFinish() enter, isHandleAdFinish--->>", isHandleAdFinish);
        if (isHandleAdFinish) return;
        isHandleAdFinish = true;
        reportAdDurationLog();
        removeCallbacks(adFinishRunnable);
        post(adFinishRunnable);
    }

    @Override
    public void onAdChanged(AdContentInfo adContentInfo) {
        if (null == adContentInfo) {
            LogUtil.e(TAG, "onAdChanged: adContentInfo is null!");
            handleAdFinish(mAdStopRunnable);
        } else {
            LogUtil.i(TAG, "onAdChanged: adContentInfo = ", adContentInfo.getAdId());
            // 当前轮播列表
            mAdPlayList.add(adContentInfo);
            mCurrentAdContentInfo = adContentInfo;
            reportAdExposedLog();
            mHandler.sendEmptyMessageDelayed(MSG_PLAY_VIDEO, TRANSLATION_ANIM_DURATION);
        }

    }

    @Override
    public void onAdClick(AdContentInfo adContentInfo) {
        if (null == adContentInfo) {
            LogUtil.e(TAG, "onAdClick: adContentInfo is null!");
            handleAdFinish(mAdStopRunnable);
        } else {
            LogUtil.i(TAG, "onAdClick: adContentInfo = ", adContentInfo.getAdId());
            handleAdClick(adContentInfo);
        }
    }

    @Override
    public void onAdError(AdContentInfo adContentInfo) {
        if (adContentInfo != null) {
            LogUtil.w(TAG, "onAdError: adContentInfo = ", adContentInfo.getAdId());
            reportAdErrorLog("FloatAdTrvPlusView onError, adContentInfo = " + adContentInfo);
        }

        handleAdFinish(mAdStopRunnable);
    }

    /**
     * Picks the video source for the current ad: an existing local file first, then an http URL as
     * given, then for other URLs the m3u8 map looked up by key in the order "41", "31", "21",
     * "11". The local variable shadows the field, so the field is not changed here.
     */
    private String getAdUrl() {
        String mAdUrl = "";
        if (mCurrentAdContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return mAdUrl;
        }

        mAdUrl = mCurrentAdContentInfo.getAdPath();
        File adPathFile = new File(mAdUrl);
        if (adPathFile.exists()) {
            LogUtil.i(TAG, "getAdUrl-" + "mAdUrl = ", mAdUrl);
            return mAdUrl;
        }
        //本地文件不存在时使用广告地址，http开头的地址不用加载m3u8
        mAdUrl = mCurrentAdContentInfo.getAdUrl();
        if (TextUtils.isEmpty(mAdUrl)) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
            return "";
        }

        if (!mAdUrl.startsWith("http")) {
            HashMap<String, String> url = AdHelper.getInstance(getContext()).getAdM3u8Url(mAdUrl);
            if (url == null || url.isEmpty()) {
                LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
                return "";
            }

            if (url.containsKey("41")) {
                return url.get("41");
            }
            if (url.containsKey("31")) {
                return url.get("31");
            }
            if (url.containsKey("21")) {
                return url.get("21");
            }
            if (url.containsKey("11")) {
                return url.get("11");
            }
        }
        LogUtil.i(TAG, "getAdUrl-" + "mAdUrl = ", mAdUrl);
        return mAdUrl;
    }

    /**
     * 轮播播放完成一轮
     *
     * @param adInfoList 广告总列表
     * @param playList 广告播放列表
     */
    private boolean isCompleteRound(List<AdContentInfo> adInfoList, List<AdContentInfo> playList) {
        if (adInfoList != null && playList != null) {
            if (adInfoList.size() != playList.size()) {
                return false;
            }

            Comparator<AdContentInfo> comparator = new Comparator<AdContentInfo>() {
                @Override
                public int compare(AdContentInfo o1, AdContentInfo o2) {
                    // Orders by ad id difference, so both lists line up by id before comparison.
                    return (int) (o1.getAdId() - o2.getAdId());
                }
            };
            // A copy of the ad list and the play list are sorted by ad id. The list handed to
            // AdAdapter is not reordered, so the rotation made by sortAdList is kept. Sizes
            // must match first, so a round is complete only when the play list holds exactly the
            // same ads, compared with List.equals.
            List<AdContentInfo> sortedInfoList = new ArrayList<>(adInfoList);
            Collections.sort(sortedInfoList, comparator);
            // This sorts mAdPlayList in place; its order is not used elsewhere, since it is only
            // compared and cleared.
            Collections.sort(playList, comparator);

            boolean isEqual = sortedInfoList.equals(playList);
            LogUtil.i(TAG, "isCompleteRound = ", isEqual);
            return isEqual;
        }

        return false;
    }

    /**
     * 解析广告扩展字段ext json串， 获取GridView控件的height数值
     */
    private int getGridViewHeight(AdContentInfo adContentInfo) {
        int height = 700;
        if (adContentInfo != null && adContentInfo.getAdType() == 51) {
            try {
                String ext = adContentInfo.getExt();
                JSONObject jsonObject = new JSONObject(ext);
                String str = jsonObject.optString("height");
                int tempHeight = Integer.parseInt(str);
                if (tempHeight > 0) {
                    LogUtil.i(TAG, "getGridViewHeight: height = ", tempHeight);
                    height = tempHeight;
                }
            } catch (JSONException e) {
                LogUtil.e(TAG, e, "getGridViewHeight ===>:exception");
            }
        }
        return height;
    }

    /**
     * 解析广告扩展字段ext json串， 获取广告轮播播放的次数
     */
    private int getFloatAdPlayRounds(AdContentInfo adContentInfo) {
        int rounds = 1;
        if (adContentInfo != null && adContentInfo.getAdType() == 51) {
            try {
                String ext = adContentInfo.getExt();
                JSONObject jsonObject = new JSONObject(ext);
                String str = jsonObject.optString("rounds");
                rounds = Integer.parseInt(str);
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
     * 上报广告曝光日志
     */
    private void reportAdExposedLog() {
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        paramLog.setRecordType(29); // 广告曝光
        LogUtil.i(TAG, "reportAdExposedLog paramLog:", paramLog);
        AdHelper.getInstance(getContext()).reportLog(paramLog);

    }

    /**
     * 上报错误日志
     */
    private void reportAdErrorLog(String msg) {
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        paramLog.setFloatAdLog(true); // 浮层打点标志
        paramLog.setErrormsg(msg);
        LogUtil.i(TAG, "reportAdErrorLog message = ", msg);
        try {
            AdHelper.getInstance(getContext()).reportLog(paramLog);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdErrorLog ===>:exception");
        }
    }

    /**
     * 上报持续时间
     */
    private void reportAdDurationLog() {
        if (mVideoStartTime <= 0) { //仅在视频开始播放后才上报
            return;
        }
        // Both a first frame and a positive position are required, so a video that never advanced
        // is not reported.
        if (mVideoPlayPosition <= 0) {
            return;
        }
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        // Example: a first frame at uptime 50000 and a call at 58200 give a shown duration of 8200
        // ms.
        long duration = SystemClock.uptimeMillis() - mVideoStartTime;
        if (duration < 0) {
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
        // Resetting both values makes later calls from release(), handleAdFinish or key handling
        // report nothing until a new video starts, so each playback is reported once.
        mVideoPlayPosition = 0;
        mVideoStartTime = 0;
    }

    /**
     * Builds the common report fields from the current ad, with null strings replaced by "";
     * returns null when there is no current ad or no context, and every report method then skips.
     */
    private AdReportParam getAdReportParam() {
        if (mCurrentAdContentInfo == null || getContext() == null) {
            return null;
        }

        AdReportParam param = new AdReportParam();
        AdContentInfo adInfo = mCurrentAdContentInfo;
        param.setPackageName(getContext().getPackageName() == null ? "" : getContext().getPackageName());
        param.setAdCode(adInfo.getAdCode() == null ? "" : adInfo.getAdCode());
        param.setObjectId(adInfo.getObjectId() == null ? "" : adInfo.getObjectId());
        param.setAdId(adInfo.getAdId());
        param.setPolicyId((adInfo.getPolicyId() == null ? "" : adInfo.getPolicyId()));
        return param;
    }
}
