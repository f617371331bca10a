/*
 * Plays a video ad in a FrameLayout laid over a host view, opening it with a horizontal "door"
 * animation. playFloatAd checks its preconditions, updateAdView sizes the container from the host
 * view and the ad's aspect ratio and loads a thumbnail, and the thumbnail's ready callback starts
 * the animation. A main-looper Handler then sequences the work: a validity check 200 ms in, video
 * start at animation end, a one-second countdown and a 5 s timeout. Player callbacks, key presses,
 * the timeout and errors all end in a posted Runnable that calls release() and notifies the
 * FloatAdListener. End and stop requests pass through handleAdFinish, which lets only the first
 * through; errors post their own runnable.
 */
package com.ju.lib.adhelper.floatad.adopendoor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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
 * 浮层--开门广告Ad
 */
public class FloatAdOpenDoorView extends FrameLayout implements FloatAdInterface {
    /**
     * Prefix that marks a network address; in getAdUrl a remote value without it is resolved
     * through the m3u8 lookup instead of being played directly.
     */
    private static final String BEGIN_HTTP = "http";
    /**
     * Pads one-digit countdown values, so 7 is shown as "07".
     */
    private static final String BEGIN_ZERO = "0";

    /** 开门动画开始后允许的最大等待时间(单位:毫秒) */
    private static final int MAX_WAITED_TIME = 5000;

    /**
     * Applied twice: updateAdView enlarges the container's layout size by it and also sets it as
     * the view scale, and updateVideoView multiplies the layout size by it again for the video
     * view.
     */
    private static final float SCALE_SIZE = 1.075f;

    /**
     * Minimum playback position in ms before the video counts as shown; also added to the duration
     * before rounding the countdown to seconds.
     */
    private static final int TIME_HUNDRED_SECOND = 100;

    private static final int TIME_THOUSAND_SECOND = 1000;
    private static final int TIME_TEN_SECOND = 10;

    /**
     * Handler message codes; they share a number space only with each other, so MSG_TIME_OUT
     * equalling TIME_THOUSAND_SECOND has no effect.
     */
    private static final int MSG_TIME_OUT = 1000;
    private static final int MSG_PLAY_VIDEO = 1001;
    private static final int MSG_COUNT_DOWN = 1002;
    private static final int MSG_ANIM = 1003;

    /** 开门广告动画时间 */
    private static final int TRANSLATION_ANIM_DURATION = 400;

    /** 广告缩略图 */
    private ImageView mThumbnailView;

    /** 广告容器*/
    private ViewGroup mContainerView;

    /** 广告视频播放View */
    private AdRoundVideoView mAdVideoView;

    /** 广告依附的View */
    private View mView;

    /**
     * Countdown views stay null until updateVideoView inflates the timer stub and looks them up.
     */
    private View mDivider;
    private LinearLayout mTimerRootView;
    /**
     * Inflated only on the first switch to full screen, in updateTipShowFullScreen.
     */
    private LinearLayout mFullScreenTimerRootView;
    private TextView mTimerView;
    private TextView mSecondText;
    private ImageView mAdTip;

    /** 广告URL */
    private String mAdUrl;
    /**
     * Also sent as the extra message of the duration report.
     */
    private String TAG = "FloatAdOpenDoorView";
    private ScaleAnimation mOpenDoorAnimation;

    /**
     * Set by the first handleAdFinish call; every later end or stop request then returns at once.
     */
    private boolean isHandleAdFinish;

    private FloatAdListener mFloatAdListener;

    /** 广告已开始播放 */
    private boolean isVideoShowed;

    /** 广告容器View的宽、高、X、Y值 */
    private int mAdViewWidth;
    private int mAdViewHeight;
    /**
     * Host position captured before the animation; checkOpenAnimation compares the live position
     * against it to decide whether the door opened.
     */
    private int mViewLocationX;
    private int mViewLocationY;

    /** 广告视频播放开始时的时间 */
    private long mVideoStartTime;

    /** 广告视频当前播放位置 */
    private int mVideoPlayPosition;

    /**
     * Set when a click has no click path. From then on, updateVideoView and updateBackTip return
     * early and any key press stops the ad.
     */
    private boolean isFullScreen;

    /** 广告播放时间字符串 */
    private String mShowTime;

    /** 广告播放时间 */
    private int mCountDown;

    /** 广告对应的内容信息 */
    private AdContentInfo mAdContentInfo;

    /**
     * Bound to the main looper so every step it runs touches views on the UI thread, whichever
     * thread sent the message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIME_OUT:
                    mHandler.removeMessages(MSG_TIME_OUT);
                    timeOut();
                    break;
                case MSG_PLAY_VIDEO:
                    mHandler.removeMessages(MSG_PLAY_VIDEO);
                    handleVideoPlay();
                    break;

                case MSG_COUNT_DOWN:
                    // One tick per second. Example with duration 5000: mCountDown = 5, so ticks at
                    // 0 to 4 s show "05" to "01". At 5 s the value is 0, so no text is shown but
                    // one more tick is queued. At 6 s it is -1 and the ad finishes through the
                    // stop runnable.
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
                    // Runs on both branches, so after the finishing tick the value keeps falling,
                    // but no further message is queued.
                    mCountDown--;
                    break;
                case MSG_ANIM:
                    mHandler.removeMessages(MSG_ANIM);
                    checkOpenAnimation();
                    break;
                default:
            }
        }
    };

    /** 广告时间布局的左边距 */
    private int mTimeLayoutOffSet;

    /**
     * Player events drive what is shown: the first position update reveals the video and starts
     * the countdown, and later states finish or fail the ad.
     */
    private final SimplePlayerCallback mSimplePlayerCallback = new SimplePlayerCallback() {
        @Override
        public void onVideoSizeChanged(IPlayerController listenerPlayer, int w, int h) {
            LogUtil.d(TAG, "onVideoSizeChanged: w= ", w, ", h = ", h);

        }

        @Override
        public void onStateChanged(IPlayerController listenerPlayer, int state, ErrorInfo error) {
            super.onStateChanged(listenerPlayer, state, error);
            LogUtil.i(TAG, "onStateChanged: state = ", state);
            switch (state) {
                case 4:
                    // Clearing the flag before the countdown is running lets the next position
                    // update of at least 100 ms run the show logic and start the countdown.
                    if (!mHandler.hasMessages(MSG_COUNT_DOWN)) {
                        isVideoShowed = false;
                    }
                    break;

                // Player state 7 cancels the countdown and finishes through the end runnable. If
                // the countdown already finished the ad, handleAdFinish ignores this call.
                case 7:
                    mHandler.removeMessages(MSG_COUNT_DOWN);
                    handleAdFinish(mAdEndRunnable);
                    break;

                // Player state -1 is handled as an error, using the ErrorInfo text when one is
                // given.
                case -1:
                    String msg = "media player error";
                    if (error != null) {
                        msg = error.toString();
                    }
                    LogUtil.e(TAG, "onError extra:", msg);
                    handleVideoError("onError extra = " + msg);
                    break;
                default:
            }
        }

        @Override
        public void onPositionChanged(IPlayerController listenerPlayer, int duration, int position) {
            // Kept for the duration report and for the H5 continuation on click.
            mVideoPlayPosition = position;
            // Acts only once per showing, on the first update at 100 ms or later. It cancels the 5
            // s timeout and derives whole seconds with rounding: 14950 ms gives 15050 / 1000 = 15,
            // and 14850 ms gives 14.
            if (mAdVideoView != null && !isVideoShowed && position >= TIME_HUNDRED_SECOND) {
                mHandler.removeMessages(MSG_TIME_OUT);
                isVideoShowed = true;
                mAdVideoView.setVisibility(VISIBLE);
                mCountDown = (duration + TIME_HUNDRED_SECOND) / TIME_THOUSAND_SECOND;
                LogUtil.i(TAG, "onPositionChanged: mCountDown = ", mCountDown);
                mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
                // In windowed mode this sets the left margin back to mTimeLayoutOffSet, undoing
                // the dimen_71 shift from updateBackTip. The three text views are non-null here
                // because updateVideoView looks them up in the same step that sets mTimerRootView.
                if (!isFullScreen && mTimerRootView != null) {
                    mTimerRootView.setVisibility(VISIBLE);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mTimerRootView.getLayoutParams();
                    params.leftMargin = mTimeLayoutOffSet;
                    mTimerRootView.setLayoutParams(params);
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
        public void onFirstFrameStart(IPlayerController listenerPlayer, boolean fromSwitch) {
            // 记录视频首帧开始时间
            mVideoStartTime = SystemClock.uptimeMillis();
            LogUtil.i(TAG, "onFirstFrameStart: mVideoStartTime = ", mVideoStartTime);
        }
    };

    /**
     * Only logs. The same instance must be passed both to checkAudioFocus and to abandonAudioFocus
     * in release.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
        new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                LogUtil.d(TAG, "onAudioFocusChange-focusChange:", focusChange);
            }
        };

    public FloatAdOpenDoorView(Context context) {
        super(context);
    }

    public FloatAdOpenDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdOpenDoorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.i(TAG, "onFinishInflate");
        mThumbnailView = findViewById(R.id.ad_thumbnail);
        mContainerView = findViewById(R.id.ad_container);
        // 初始化广告播放View
        initAdVideoView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener)mFloatAdListener).floatAdRestore();
            if (mSendKeyCode > 0) {
                ((FloatAdAnimListener)mFloatAdListener).sendKey(mSendKeyCode);
                LogUtil.d(TAG, "=====sendKey");
            }

        }
    }

    private void initAdVideoView() {
        mAdVideoView = findViewById(R.id.ad_video_view);
        mAdVideoView.setCallback(mSimplePlayerCallback);
    }

    /**
     * 计算和更新缩略图的大小
     *
     * @param view 广告对应的View
     */
    private void updateAdView(View view) {
        // Example: a host at y = 300 with height 200 and a 16:9 ratio gives fitWidth = 3200 / 9 =
        // 355, a height of 215, a width of (int) 381.6 = 381, an offset of (200 - 215) / 2 = -7
        // and a topMargin of 293, so the container is centred vertically on the host. Only the top
        // margin is set.
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "updateAdView adContentInfo is null!");
            handleVideoError("adContentInfo is null");
            return;
        }

        // 获取View的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mViewLocationX = location[0];
        mViewLocationY = location[1];
        LogUtil.i(TAG, "=====updateAdView: x = ", mViewLocationX, ", y = ", mViewLocationY);
        // 获取视频的比例
        int videoWidth = mAdContentInfo.getAspectratioWidth();
        int videoHeight = mAdContentInfo.getAspectratioHeight();
        if (videoWidth <= 0 || videoHeight <= 0) {
            handleVideoError("videoSize is invalid");
            return;
        }
        LogUtil.i(TAG, "updateAdView: aspectratioWidth = ", videoWidth, ", aspectratioHeight = ", videoHeight);

        // 计算图片最终的宽度和高度
        int orginHeight = view.getHeight();
        int fitWidth = videoWidth * orginHeight / videoHeight;
        mAdViewHeight = (int)(orginHeight * SCALE_SIZE);
        mAdViewWidth = (int)(fitWidth * SCALE_SIZE);

        // 最终宽高有异常直接结束
        if (mAdViewWidth <= 0) {
            handleVideoError("Template view size is not support!");
            return;
        }
        // 最终调整的top值
        int offset = (orginHeight - mAdViewHeight) / 2;
        LogUtil.i(TAG, "updateAdView: mViewLocationY = ", mViewLocationY, ", offsetY = ", offset,
            ", height = ", mAdViewHeight);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mContainerView.getLayoutParams();
        params.width = mAdViewWidth;
        params.height = mAdViewHeight;
        params.topMargin = mViewLocationY + offset;
        mContainerView.setScaleX(SCALE_SIZE);
        mContainerView.setScaleY(SCALE_SIZE);
        mContainerView.setLayoutParams(params);
        LogUtil.i(TAG, "updateAdView mAdViewWidth = ", mAdViewWidth, ", mAdViewHeight = ", mAdViewHeight);
        if (mAdViewWidth <= 0 || mAdViewHeight <= 0) {
            handleVideoError("ContainerView size is invalid.");
            return;
        }
        // 加载广告缩略图
        GlideUtils.loadImageWithListener(getContext(), getImageUrl(), 0, mThumbnailView, GlideUtils.CornerType.ALL,
            AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_13), new IRequestListener<String, Drawable>() {
                @Override
                public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                    LogUtil.e(TAG, "onException: Exception = ", e);
                    handleVideoError("ThumbnailView show error!");
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFirstResource,
                                               boolean isFromMemoryCache) {
                    startOpenAnimation();
                    return false;
                }
            }, new ITransformation[0]);
    }

    /**
     * 更新广告播放View的位置和大小，以及广告计时的位置
     */
    private void updateVideoView() {
        // In full screen the video fills the parent, so the windowed geometry must not be
        // reapplied.
        if (isFullScreen) {
            LogUtil.i(TAG, "updateVideoView: isFullScreen !");
            return;
        }

        int[] location = new int[2];
        mContainerView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Places the video over the container's on-screen position at the scaled size. Continuing
        // the example, 381 becomes (int) 409.5 = 409 and 215 becomes 231.
        int width = (int)(mAdViewWidth * SCALE_SIZE);
        int height = (int)(mAdViewHeight * SCALE_SIZE);

        LogUtil.i(TAG, "updateVideoView: y = ", y, ", x = ", x, ", width = ", width,
            ", height = ", height);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mAdVideoView.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = y;
        mAdVideoView.setLayoutParams(params);
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the cached
        // root is used to skip inflating again.
        if (mTimerRootView == null) {
            ViewStub stub = findViewById(R.id.timer_content);
            stub.inflate();
            mTimerRootView = findViewById(R.id.ad_count_down_view);
        }
        int dimen6 = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_6);
        if (mTimerRootView != null) {
            LayoutParams timerRootParams = (LayoutParams)mTimerRootView.getLayoutParams();
            mTimeLayoutOffSet = AdHelperResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_295);
            // Positions the timer dimen_295 plus dimen6 to the left of the video's right edge (x +
            // width). The text views start hidden and become visible only once playback is shown.
            mTimeLayoutOffSet = width + x - mTimeLayoutOffSet - dimen6;
            timerRootParams.topMargin = y + dimen6;
            timerRootParams.leftMargin = mTimeLayoutOffSet;
            mTimerRootView.setLayoutParams(timerRootParams);
            // 获取倒计时相关的View
            mTimerView = findViewById(R.id.ad_time);
            mSecondText = findViewById(R.id.text_second);
            mDivider = findViewById(R.id.ad_divider);
            mTimerView.setVisibility(GONE);
            mSecondText.setVisibility(GONE);
            mDivider.setVisibility(GONE);
        }
        // The ad tip sits at the video's top-left corner, inset by dimen6 on both axes.
        mAdTip = findViewById(R.id.ad_tip_view);
        if (mAdTip != null) {
            LayoutParams tipParams = (LayoutParams)mAdTip.getLayoutParams();
            tipParams.topMargin = y + dimen6;
            tipParams.leftMargin = x + dimen6;
            mAdTip.setLayoutParams(tipParams);
        }
    }

    /**
     * 开门动画结束的时候，修改时间提示UI
     */
    private void updateBackTip() {
        if (isFullScreen) {
            return;
        }

        // Moves the timer root dimen_71 further right and shows it, while its text views stay
        // hidden until the first position update.
        if (mTimerRootView != null) {
            LayoutParams params = (LayoutParams)mTimerRootView.getLayoutParams();
            int offsetX = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_71);
            params.leftMargin =  mTimeLayoutOffSet + offsetX;
            mTimerRootView.setLayoutParams(params);
            mTimerRootView.setVisibility(VISIBLE);
        }
    }


    /**
     * 隐藏时间提示UI
     */
    private void hideTimerShow() {
        // Removing the tick message stops the countdown, so no finish can come from it afterwards.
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


    /**
     * Runs 200 ms into the animation. The door counts as open only if the host is still on the
     * same row, has moved horizontally and has a non-zero translationX. Otherwise the container is
     * hidden, the animation cancelled and the error path taken.
     */
    private void checkOpenAnimation() {
        // 获取View的位置
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        LogUtil.i(TAG, "=====checkOpenAnimation: x = ", x, ", y = ", y,
            ", TranslationX = ", mView.getTranslationX());
        if (y == mViewLocationY && x != mViewLocationX && mView.getTranslationX() != 0) {
            mContainerView.setVisibility(VISIBLE);
            updateVideoView();
            reportAdExposedLog();
            return;
        }

        mContainerView.setVisibility(GONE);
        if (mOpenDoorAnimation != null) {
            mOpenDoorAnimation.cancel();
        }
        handleVideoError("OpenAnimation is invalid.");
    }

    private void startOpenAnimation() {
        // 创建开门动画
        float pivotValueX = 0.5f;
        float pivotValueY = 0.5f;
        // Scales X from 0 to 1 with Y fixed, around the centre, so the container widens outward
        // from its middle over 400 ms, on top of the static scale set in updateAdView.
        mOpenDoorAnimation = new ScaleAnimation(0, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF,
            pivotValueX, Animation.RELATIVE_TO_SELF, pivotValueY);
        mOpenDoorAnimation.setDuration(TRANSLATION_ANIM_DURATION);
        mOpenDoorAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mFloatAdListener != null) {
                    mFloatAdListener.floatAdStart();
                }
                // Halfway through the 400 ms animation, the listener has had floatAdStart and time
                // to move the host, which checkOpenAnimation then verifies.
                mHandler.sendEmptyMessageDelayed(MSG_ANIM, 200);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The timer tip is shifted and the video started only after the animation ends.
                updateBackTip();
                mHandler.sendEmptyMessage(MSG_PLAY_VIDEO);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContainerView.startAnimation(mOpenDoorAnimation);
        // The timeout counts from the animation start; onPositionChanged clears it once playback
        // is seen, and if it fires the ad ends through timeOut.
        mHandler.removeMessages(MSG_TIME_OUT);
        // 最大等待开门动画耗时
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT,MAX_WAITED_TIME);

    }

    /**
     * 开门广告View的显示内容隐藏和释放资源
     */
    private void hideAdView() {
        // Stops the countdown before stopping the player. Stop and release are wrapped in a try so
        // an exception there cannot keep the container from being hidden.
        hideTimerShow();
        try {
            if (null != mAdVideoView) {
                mAdVideoView.setVisibility(GONE);
                mAdVideoView.stop();
                mAdVideoView.release();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "hideAdView() AdVideoView release ===>:exception");
        }
        mContainerView.setVisibility(GONE);
    }



    // ********************播放浮窗广告接口 begin********************

    @Override
    public void timeOut() {
        // A timeout finishes through the end runnable, not the error runnable.
        LogUtil.i(TAG, "timeOut");
        handleAdFinish(mAdEndRunnable);
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Clears all pending handler messages first so no tick, play or check runs afterwards. The
        // duration is reported before mAdContentInfo is cleared because the report parameters need
        // it. release can run more than once (stopFloatAd calls hideAdView and then release), but
        // the duration report resets its fields, so it is sent once.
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
     * 播放开门广告视频
     */
    private void handleVideoPlay() {
        // Plays only while the host view is still visible.
        if (mView != null && mView.getVisibility() == VISIBLE && mAdVideoView != null) {
            mAdUrl = getAdUrl();
            if (TextUtils.isEmpty(mAdUrl)) {
                handleVideoError("Ad url is null");
                return;
            }
            // 构造播放的地址信息
            MediaInfo mediaInfo = new MediaInfo();
            // license类型
            mediaInfo.license = "AD";
            mediaInfo.type = 0;
            // 播放地址
            mediaInfo.putUrl("21", mAdUrl);
            // 设置媒体文件的基本信息
            mAdVideoView.setMedia(mediaInfo);
            mAdVideoView.setRatio(1);

            mAdVideoView.start();
        } else {
            handleVideoError("AdVideoView is error");
        }
    }

    /**
     * 处理广告异常的情况
     *
     * @param errorMsg: 错误消息
     */
    private void handleVideoError(String errorMsg) {
        // The error is reported while mAdContentInfo is still held. Removing any pending copy
        // first collapses several errors raised before the runnable runs into one callback. This
        // path does not check isHandleAdFinish.
        LogUtil.e(TAG, "handleVideoError-msg:", errorMsg);
        reportAdErrorLog(errorMsg);
        removeCallbacks(mAdErrorRunnable);
        post(mAdErrorRunnable);
    }

    /**
     * Reports the duration before posting, and removes a pending copy of the same runnable so it
     * cannot be queued twice.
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
     * Prefers the downloaded thumbnail file when it exists on disk, otherwise the remote URL;
     * returns an empty string without content info.
     */
    private String getImageUrl() {
        String url = "";
        if (mAdContentInfo != null) {
            boolean isExist = new File(mAdContentInfo.getMiniAdPath()).exists();
            if (isExist) {
                url = mAdContentInfo.getMiniAdPath();
            } else {
                url = mAdContentInfo.getMiniAdUrl();
            }
        }
        return url;
    }

    /**
     * Resolution order: existing local file, then a remote URL starting with http, then an m3u8
     * lookup that prefers keys "41", "31", "21" and "11" in that order. For example, a map of
     * {21:a, 11:b} yields a. If the map holds none of these keys, the unresolved value is returned
     * as is.
     */
    private String getAdUrl() {
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return "";
        }
        String adPath = mAdContentInfo.getAdPath();
        boolean isExist = new File(adPath).exists();
        if (!isExist) {
            adPath = mAdContentInfo.getAdUrl();
            if (TextUtils.isEmpty(adPath)) {
                LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
                return "";
            }
            if (!adPath.startsWith(BEGIN_HTTP)) {
                AdHelper adHelper = AdHelper.getInstance(getContext());
                HashMap<String, String> adUrlMap = adHelper.getAdM3u8Url(adPath);
                if (adUrlMap == null || adUrlMap.isEmpty()) {
                    LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
                    return "";
                }
                if (adUrlMap.containsKey("41")) {
                    return adUrlMap.get("41");
                } else if (adUrlMap.containsKey("31")) {
                    return adUrlMap.get("31");
                } else if (adUrlMap.containsKey("21")) {
                    return adUrlMap.get("21");
                } else if (adUrlMap.containsKey("11")) {
                    return adUrlMap.get("11");
                }
            }
        }
        LogUtil.i(TAG, "getAdUrl-mAdUrl = ", adPath);
        return adPath;
    }

    // ********************播放浮窗广告 end********************

    /**
     * 上报广告曝光日志
     */
    private void reportAdExposedLog() {
        // Sent only from checkOpenAnimation, when the door is seen to have opened.
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        // 记录类型：29-浮层广告播放成功
        paramLog.setRecordType(29);

        LogUtil.i(TAG, "reportAdExposedLog paramLog:", paramLog);
        // 广告日志上报
        AdHelper adHelper = AdHelper.getInstance(getContext());
        adHelper.reportLog(paramLog);

    }

    /**
     * 上报广告播放异常日志
     */
    private void reportAdErrorLog(String errorMsg) {
        // Marked as a float-ad log. The send is wrapped in a try because it runs inside error
        // handling.
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        // 浮层广告
        paramLog.setFloatAdLog(true);
        paramLog.setErrormsg(errorMsg);
        LogUtil.i(TAG, "reportAdErrorLog message = ", errorMsg);
        // 广告日志上报
        try {
            AdHelper adHelper = AdHelper.getInstance(getContext());
            adHelper.reportLog(paramLog);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdErrorLog ===>:exception");
        }

    }

    /**
     * 上报广告播放时长日志
     */
    private void reportAdDurationLog() {
        // Sent only after a first frame and a position above 0. The duration is clamped at 0, and
        // both fields are reset afterwards, so each playback is reported once.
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
        long showDuration = SystemClock.uptimeMillis() - mVideoStartTime;
        if (showDuration < 0) {
            showDuration = 0;
        }

        // 普通广告
        paramLog.setCommonAdLog(true);
        // 业务类型
        paramLog.setBusinessType(1);
        // 播放地址
        paramLog.setPlayUrl(mAdUrl);
        // 附加字段-记录广告类型
        paramLog.setExtraMsg(TAG);
        // 广告播放时长
        paramLog.setShowDuration(showDuration);
        // 广告播放位置
        paramLog.setPlayPosition(mVideoPlayPosition);

        // 广告日志上报
        AdHelper adHelper = AdHelper.getInstance(getContext());
        adHelper.reportLog(paramLog);
        LogUtil.i(TAG, "reportAdDurationLog paramLog = ", paramLog);
        // 上报后，清空视频播放开始时间、位置
        mVideoPlayPosition = 0;
        mVideoStartTime = 0;
    }

    /**
     * 获取AdReportParam
     *
     * @return AdReportParam对象
     */
    private AdReportParam getAdReportParam() {
        // Returns null when there is no content info or context, and every report method then
        // sends nothing. Null strings are sent as empty strings.
        AdReportParam paramLog = null;
        if (null != mAdContentInfo && getContext() != null) {
            paramLog = new AdReportParam();
            final AdContentInfo info = mAdContentInfo;
            // 包名
            String packageName = getContext().getPackageName();
            String policyId = info.getPolicyId();
            paramLog.setPackageName(packageName == null ? "" : packageName);
            String adCode = info.getAdCode() == null ? "" : info.getAdCode();
            // 广告位ID
            paramLog.setAdCode(adCode);
            // 广告展位ID
            String objectId = info.getObjectId() == null ? "" : info.getObjectId();
            paramLog.setObjectId(objectId);
            // 广告ID
            paramLog.setAdId(info.getAdId());
            // 广告策略ID
            paramLog.setPolicyId(policyId != null ? policyId : "");
        }
        return paramLog;
    }

    @Override
    public void playFloatAd(AdContentInfo adContentInfo, FloatAdListener floatAdListener, View view) {
        // A null listener keeps the previous one. The listener is set before the checks so that
        // their error callbacks reach it.
        if (floatAdListener != null) {
            mFloatAdListener = floatAdListener;
        }

        // 判断是不是开机动画是否播放完成
        if (!Utils.isBootAnimCompleted()) {
            handleVideoError("isBootAnimCompleted is false");
            return;
        }

        // 判断是不是依附的View为空
        if (view == null) {
            handleVideoError("Template view is null");
            return;
        }
        mView = view;

        // 判断是不是广告资源为空
        if (adContentInfo == null) {
            handleVideoError("AdContentInfo is null");
            return;
        }
        mAdContentInfo = adContentInfo;
        // requestAudioFocus
        if (!AudioTools.checkAudioFocus(getContext(), mAudioFocusChangeListener)) {
            handleVideoError("requestAudioFocus is false");
            return;
        }

        // 判断是不是广告资源为空
        if (mAdContentInfo == null) {
            handleVideoError("mCurrentAdContentInfo is null");
            return;
        }

        // 更新并显示
        updateAdView(view);
    }

    @Override
    public void stopFloatAd() {
        // Stops synchronously without posting a runnable, so the listener gets no end, stop or
        // error callback, only the restore.
        LogUtil.d(TAG, "stopFloatAd");
        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener)mFloatAdListener).floatAdRestore();
        }
        hideAdView();
        release();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen) {
                handleAdFinish(mAdStopRunnable);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // handle click
                handleAdClick();
                return super.dispatchKeyEvent(event);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                mSendKeyCode = keyCode;
                LogUtil.i(TAG, "dispatchKeyEvent send key mSendKeyCode = ", mSendKeyCode);
            } else {
                LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad.");
            }
            handleAdFinish(mAdStopRunnable);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * With a click path, this performs either an H5 continuation (when the path holds the
     * start-time placeholder) or a plain ad click, then stops. Without one, it expands the video
     * to full screen and the countdown keeps running.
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
                // 跳转H5页面，带上当前的播放位置
                String url = getAdUrl();
                // The H5 page gets a network URL: if the resolved address is a local file or an
                // m3u8 result without http, the remote ad URL is used instead.
                if (!TextUtils.isEmpty(url) && !url.startsWith(BEGIN_HTTP)) {
                    url = mAdContentInfo.getAdUrl();
                }
                AdHelper adHelper = AdHelper.getInstance(getContext());
                adHelper.performH5Continuation(mAdContentInfo, mVideoPlayPosition, url);
            } else {
                // 跳转普通的广告点击事件
                AdHelper adHelper = AdHelper.getInstance(getContext());
                adHelper.performAdClick(mAdContentInfo);
            }
            handleAdFinish(mAdStopRunnable);
        } else {
            LogUtil.i(TAG, "handleAdClick to show full screen");
            if (mAdVideoView != null) {
                LayoutParams params = (LayoutParams)mAdVideoView.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                params.height = LayoutParams.MATCH_PARENT;
                params.topMargin = 0;
                params.leftMargin = 0;
                mAdVideoView.setLayoutParams(params);
                mAdVideoView.setRatio(1);
                mAdVideoView.setVisibility(VISIBLE);
                updateTipShowFullScreen();
                // Set after the tip update. From now on, countdown ticks write to the full-screen
                // text, because updateTipShowFullScreen rebinds mTimerView.
                isFullScreen = true;
                if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
                    ((FloatAdAnimListener)mFloatAdListener).floatAdRestore();
                }
            } else {
                handleVideoError("FullScreen Position is error!");
            }
        }
    }

    /**
     * Hides the windowed timer and inflates the full-screen one once. If the countdown has not
     * shown a value yet, it is derived from the ad duration, for example 15000 ms gives 15, shown
     * here without zero padding.
     */
    private void updateTipShowFullScreen() {
        if (mTimerRootView != null) {
            mTimerRootView.setVisibility(GONE);
        }

        // 全屏广告的倒计时提示UI
        if (mFullScreenTimerRootView == null) {
            ViewStub stub = findViewById(R.id.full_screen_timer_content);
            stub.inflate();
            mFullScreenTimerRootView = findViewById(R.id.ad_count_down_full_screen);
            mFullScreenTimerRootView.setVisibility(VISIBLE);
            mTimerView = findViewById(R.id.ad_time_full_screen);
            // 倒计时耗时
            if (TextUtils.isEmpty(mShowTime) || mCountDown == 0) {
                if (mAdContentInfo != null) {
                    mCountDown = mAdContentInfo.getDuration() / TIME_THOUSAND_SECOND;
                    mShowTime = String.valueOf(mCountDown);
                }
            }
            mTimerView.setText(mShowTime);
        }


        // The tip may not have been looked up yet if updateVideoView never ran. It is moved to a
        // dimen_40 inset from the top-left.
        if (mAdTip == null) {
            mAdTip = findViewById(R.id.ad_tip_view);
        }
        if (mAdTip != null) {
            LayoutParams params = (LayoutParams)mAdTip.getLayoutParams();
            int margin = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40);
            params.topMargin = margin;
            params.leftMargin = margin;
            mAdTip.setLayoutParams(params);
            mAdTip.setVisibility(VISIBLE);
        }
    }

    /** 广告结束后需要转发的按键值 */
    private int mSendKeyCode;

    /**
     * Releases before notifying, so the listener sees a stopped player. Used by the timeout and by
     * player state 7.
     */
    private final Runnable mAdEndRunnable = new Runnable() {
        @Override
        public void run() {
            // 播放完成时回调
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdEnd();
            }
        }
    };

    /**
     * Used for key presses, clicks and the countdown reaching below 0; the listener gets
     * floatAdStop.
     */
    private final Runnable mAdStopRunnable = new Runnable() {
        @Override
        public void run() {
            // 播放停止时回调
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdStop();
            }
        }
    };

    /**
     * Posted by handleVideoError; the listener gets floatAdError after release.
     */
    private final Runnable mAdErrorRunnable = new Runnable() {
        @Override
        public void run() {
            // 播放出错时回调
            release();
            if (mFloatAdListener != null) {
                mFloatAdListener.floatAdError();
            }
        }
    };
}
