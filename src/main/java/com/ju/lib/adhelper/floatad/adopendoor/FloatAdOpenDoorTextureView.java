/*
 * Plays a video ad over a host template view, opening it with a horizontal scale animation and
 * then counting down, going full screen or finishing on keys, clicks and errors. playFloatAd
 * validates its inputs and calls initAdView, which sizes the container from the template view and
 * loads a thumbnail; when the image is ready, startOpenAnimation runs the animation and starts the
 * video together. A main-thread Handler drives four timed steps: the start timeout, the 20 ms
 * position poll, the one-second count down and the half-way animation check. Every ending is
 * posted as one of three runnables (end, stop, error), and each of them calls release and then
 * tells the FloatAdListener. Duration, exposure and error reports are built from the current
 * AdContentInfo, so they do nothing once release has cleared it.
 */
package com.ju.lib.adhelper.floatad.adopendoor;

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
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.util.HashMap;

/**
 * Expects to be inflated from a layout that holds the ids looked up in onFinishInflate and the two
 * timer ViewStubs; the ad video view is created in code and added to the video root view.
 */
public class FloatAdOpenDoorTextureView extends FrameLayout implements FloatAdInterface{
    private final String TAG = "FloatAdOpenDoorTextureView";
    /**
     * Prefix that pads a count down below ten to two digits, for example 7 becomes "07".
     */
    private static final String BEGIN_ZERO = "0";
    /**
     * Prefix that marks a URL as a network address; a resolved ad URL without it is handled as
     * something other than a stream URL.
     */
    private static final String BEGIN_HTTP = "http";
    //Maximum time to wait for the video to start
    private static final int MAX_WAITED_TIME = 5000;
    /**
     * The four MSG_ ids are the only message types mHandler handles; release clears all of them at
     * once.
     */
    private static final int MSG_TIME_OUT = 1000;
    private static final int MSG_CHECK_POSITION = 1001;
    private static final int MSG_COUNT_DOWN = 1002;
    private static final int MSG_ANIM = 1003;

    /**
     * Factor that enlarges the ad container over the template view, and that also scales the
     * values logged by initTipShow.
     */
    private static final float SCALE_SIZE = 1.075f;
    /**
     * Length in milliseconds of the open-door scale animation; half of it, 200 ms, is when
     * checkOpenAnimation runs.
     */
    private static final int TRANSLATION_ANIM_DURATION = 400;
    private static final int TIME_TWENTY_MILLI_SECOND = 20;
    private static final int TIME_HUNDRED_MILLI_SECOND = 100;
    private static final int TIME_THOUSAND_MILLI_SECOND = 1000;
    /**
     * Count down values below this are shown with a leading zero.
     */
    private static final int TIME_TEN_SECOND = 10;

    private ImageView mThumbnailView;
    private AdTextureView mAdVideoView;
    private ViewGroup mContainerView;
    private TextView mTimerView;
    private FrameLayout mVideoRootView;
    private LinearLayout mTimerRootView;
    private LinearLayout mFullScreenTimerRootView;
    private String mAdUrl;
    private AdContentInfo mAdContentInfo;

    private int mAdViewWidth;
    private int mAdViewHeight;

    private FloatAdListener mFloatAdListener;

    private View mView;
    private ScaleAnimation mOpenDoorAnimation;

    //Guards against handling several finish events at the same time
    private boolean isHandleAdFinish;
    //Location of the template view, used to validate the open-door animation
    private int mViewLocationX;
    private int mViewLocationY;
    /**
     * Key code that closed the ad and must be passed back to the host on detach; only
     * KEYCODE_DPAD_DOWN is ever stored here.
     */
    private int mSendKeyCode;
    //Offset of the count down layout
    private int mTimeLayoutOffSet;
    /**
     * One-shot flag: set when the first video frame renders and cleared by the next
     * checkVideoPosition, so the thumbnail is hidden and the count down started only once.
     */
    private boolean shouldTimeShow;
    private ImageView mAdTip;
    /**
     * Seconds left in the count down; each MSG_COUNT_DOWN tick decrements it, and a negative value
     * ends the ad.
     */
    private int mCountDown;
    /**
     * Last text written to the timer, reused when the full-screen timer is first inflated; it
     * stays null until the first count down tick.
     */
    private String mShowTime;
    private View mDivider;
    private TextView mSecondText;
    //Last video playback position, used for the H5 continuation
    private int mVideoPlayPosition;
    //Video start timestamp, used to report the play duration
    private long mVideoStartTime;

    /**
     * Last hover pointer position, recorded in dispatchGenericMotionEvent and read by
     * handleTouchModeClick; release resets both to -1.
     */
    private float mTouchX;
    private float mTouchY;
    /**
     * Set once the ad has switched to full screen; from then on any key down or container click
     * stops the ad, and the small timer is no longer shown.
     */
    private boolean isFullScreen;
    /**
     * Bound to the main looper, so every timed step and every UI change made from handleMessage
     * runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_TIME_OUT:
                    mHandler.removeMessages(MSG_TIME_OUT);
                    timeOut();
                    break;
                case MSG_CHECK_POSITION:
                    mHandler.removeMessages(MSG_CHECK_POSITION);
                    checkVideoPosition();
                    break;
                case MSG_COUNT_DOWN:
                    // Example with a 15 s ad: the ticks show 15 down to 01 once per second, the
                    // tick at 0 updates nothing and only reschedules, and the next tick sees -1
                    // and finishes, about 16 s after the first frame unless playback completes
                    // first.
                    if (mCountDown < 0) {//count down finished
                        handleAdFinish(mAdStopRunnable);
                    } else {
                        // The tick at zero leaves the last text on screen; mTimerView may be the
                        // small timer or the full-screen one, depending on which was bound last.
                        if (mCountDown > 0 && mTimerView != null) {
                            mShowTime = String.valueOf(mCountDown);
                            if (mCountDown < TIME_TEN_SECOND) {//shown as 01, 02 ...
                                mShowTime = BEGIN_ZERO + mCountDown;
                            }
                            mTimerView.setText(mShowTime);
                        }
                        //tick every second
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, TIME_THOUSAND_MILLI_SECOND);
                    }
                    // Runs on every tick, the finishing one included, so the value keeps dropping
                    // below zero after the finish.
                    mCountDown--;
                    break;
                case MSG_ANIM:
                    mHandler.removeMessages(MSG_ANIM);
                    checkOpenAnimation();
                    break;
            }
        }
    };

    public FloatAdOpenDoorTextureView(Context context) {
        super(context);
    }

    public FloatAdOpenDoorTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdOpenDoorTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.i(TAG, "onFinishInflate");
        // These three views must exist in the inflated layout; later code dereferences
        // mContainerView and mVideoRootView without null checks.
        mThumbnailView = (ImageView) findViewById(R.id.ad_thumbnail);
        mContainerView = (ViewGroup) findViewById(R.id.ad_container);
        mVideoRootView = (FrameLayout) findViewById(R.id.video_root_view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        // Gives control back to the host when the view leaves the window; if DPAD_DOWN closed the
        // ad, that key is replayed to the host so the user's move is not lost.
        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).floatAdRestore();
            if (mSendKeyCode > 0) {
                ((FloatAdAnimListener) mFloatAdListener).sendKey(mSendKeyCode);
                LogUtil.d(TAG, "=====sendKey");
            }
        }
    }

    private void initAdVideoView() {
        // Builds a new player view on each call; initAdVideoView is reached only from
        // startOpenAnimation, and hideAdView removes and releases the old one.
        mAdVideoView = new AdTextureView(getContext());
        int cornerRadius = AdHelperResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_12);
        // Uses the same dimen_12 corner radius as the thumbnail, so the video lines up with the
        // rounded image it replaces.
        mAdVideoView.setRadius(cornerRadius);
        mAdVideoView.setListener(new VideoPlayerListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.i(TAG, "onPrepared()");
                // Playback starts as soon as the player is prepared; the thumbnail stays visible
                // until the first frame is rendered.
                mp.start();
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Natural completion stops the tick loop and finishes through the end runnable, so
                // the listener gets floatAdEnd rather than floatAdStop.
                mHandler.removeMessages(MSG_COUNT_DOWN);
                handleAdFinish(mAdEndRunnable);
            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {

            }

            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

            }

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "onError() what = ", what, ", extra = ", extra);
                handleVideoError("onError error = " + extra);
                return false;
            }

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The first rendered frame is what cancels the 5 s start timeout, sets the start
                // time for the duration report and begins position polling.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mHandler.removeMessages(MSG_TIME_OUT);
                    //start timestamp, used to report the play duration
                    mVideoStartTime = SystemClock.uptimeMillis();

                    shouldTimeShow = true;
                    LogUtil.i(TAG, "onFirstFrameStart: mVideoStartTime = ", mVideoStartTime);
                    //start checking the playback position
                    mHandler.removeMessages(MSG_CHECK_POSITION);
                    // The first poll after this sees shouldTimeShow set, hides the thumbnail and
                    // starts the count down; later polls only refresh mVideoPlayPosition.
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, TIME_TWENTY_MILLI_SECOND);
                }
                return false;
            }
        });
        mVideoRootView.addView(mAdVideoView);
        mAdVideoView.startVideoPlay(mAdUrl);
    }

    private void checkVideoPosition() {
        // Either null stops the poll for good, because it is not rescheduled; after release
        // mAdContentInfo is null and the handler queue has been cleared.
        if (mAdVideoView == null) {
            return;
        }
        if (mAdContentInfo == null) {
            return;
        }
        // Sampled every 20 ms, this position feeds the H5 continuation on click and the play
        // position in the duration report.
        mVideoPlayPosition = mAdVideoView.getCurrentPosition();
        LogUtil.d(TAG, "checkVideoPosition currentPosition -->> ", mVideoPlayPosition);
        if (shouldTimeShow) {
            LogUtil.i(TAG, "checkVideoPosition shouldTimeShow, currentPosition = ", mVideoPlayPosition);

            if (mThumbnailView != null) {
                mThumbnailView.setVisibility(GONE);
            }
            shouldTimeShow = false;
            //start the count down
            mCountDown = (mAdContentInfo.getDuration() + TIME_HUNDRED_MILLI_SECOND) / TIME_THOUSAND_MILLI_SECOND;
            mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
            // Puts the timer back at its base left offset, undoing the dimen_71 shift that
            // updateBackTip applied at the end of the animation. It assumes initTipShow has
            // already bound mTimerView, mSecondText and mDivider.
            if (!isFullScreen && mTimerRootView != null) {
                mTimerRootView.setVisibility(VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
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

        // Reschedules itself every 20 ms for as long as the video view and ad info exist.
        mHandler.removeMessages(MSG_CHECK_POSITION);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, TIME_TWENTY_MILLI_SECOND);
    }

    private void initAdView(View view) {
        // Every failure in this method goes through handleVideoError, so the listener receives
        // floatAdError and nothing is shown.
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "initAdView adContentInfo is null!");
            handleVideoError("adContentInfo is null");
            return;
        }
        // Resolves the playable URL first; an empty result (no local file, no usable online URL,
        // or an empty m3u8 map) aborts the ad.
        mAdUrl = getAdUrl();

        if (TextUtils.isEmpty(mAdUrl)) {
            handleVideoError("Ad url is null");
            return;
        }
        //location of the template view; the video is shown above it
        int[] position = new int[2];
        // Stores the template view's screen position; checkOpenAnimation compares against it to
        // tell whether the host moved the template as expected.
        view.getLocationOnScreen(position);
        mViewLocationX = position[0];
        mViewLocationY = position[1];
        LogUtil.i(TAG, "=====updateAdView: x = ", mViewLocationX, ", y = ", mViewLocationY);
        int videoAspectratioWidth = mAdContentInfo.getAspectratioWidth();
        int videoAspectratioHeight = mAdContentInfo.getAspectratioHeight();
        if (videoAspectratioWidth <= 0 || videoAspectratioHeight <= 0) {
            handleVideoError("videoSize is invalid");
            return;
        }
        LogUtil.i(TAG, "initAdView: aspectratioWidth = ", videoAspectratioWidth, ", aspectratioHeight = ", videoAspectratioHeight);
        //ad view size from the template height and the video aspect ratio, scaled up
        int clampHeight = view.getHeight();
        // Example: aspect 16:9 and a 200 px template give 16*200/9 = 355 px; scaled by 1.075 the
        // container is 381 x 215.
        int videoWidth = videoAspectratioWidth * clampHeight / videoAspectratioHeight;
        // Int casts truncate the scaled sizes, so a tiny template height or a very narrow aspect
        // can leave a width of zero, which aborts the ad.
        mAdViewHeight = (int) (clampHeight * SCALE_SIZE);
        mAdViewWidth = (int) (videoWidth * SCALE_SIZE);
        if (mAdViewWidth <= 0) {
            handleVideoError("Template view size is not support!");
            return;
        }

        //center the ad view vertically over the template view
        int offsetY = (clampHeight - mAdViewHeight) / 2;
        LogUtil.i(TAG, "initAdView: mViewLocationY = ", mViewLocationY, ", offsetY = ", offsetY, ", height = ", mAdViewHeight);
        // The container must be laid out in a FrameLayout; the size and margin set here are what
        // initTipShow later reads back through getLocationOnScreen.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContainerView.getLayoutParams();
        layoutParams.width = mAdViewWidth;
        layoutParams.height = mAdViewHeight;
        layoutParams.topMargin = mViewLocationY + offsetY;
        mContainerView.setLayoutParams(layoutParams);

        LogUtil.i(TAG, "initAdView mAdViewWidth = ", mAdViewWidth, ", mAdViewHeight = ", mAdViewHeight);
        if (mAdViewWidth <= 0 || mAdViewHeight <= 0) {
            handleVideoError("ContainerView size is invalid.");
            return;
        }
        // The open animation waits for this thumbnail; if loading fails the ad ends with an error,
        // and the video is never created.
        GlideUtils.loadImageWithListener(getContext(), getImageUrl(), 0, mThumbnailView,
                GlideUtils.CornerType.ALL, AdHelperResManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_12),
                new IRequestListener<String, Drawable>() {
                    @Override
                    public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                        LogUtil.e(TAG, "loadImage onException: Exception = ", e);

                        handleVideoError("ThumbnailView show error!");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFirstResource, boolean isMemoryCache) {
                        // Starts the animation and the video only once the thumbnail is ready, so
                        // the door opens onto an image rather than an empty box.
                        startOpenAnimation();
                        return false;
                    }
                }, new ITransformation[0]);
    }

    private void initTipShow() {
        // In full screen the small timer and tip positions do not apply; updateTipShowFullScreen
        // lays out the full-screen versions.
        if (isFullScreen) {
            LogUtil.i(TAG, "initTipShow: isFullScreen !");
            return;
        }
        int[] position = new int[2];
        // Reads the container's on-screen position after it has been made visible, and both tip
        // views are placed relative to it.
        mContainerView.getLocationOnScreen(position);
        int x = position[0];
        int y = position[1];

        int width = (int) (mAdViewWidth * SCALE_SIZE);
        int height = (int) (mAdViewHeight * SCALE_SIZE);
        LogUtil.i(TAG, "initTipShow: y = ", y, ", x = ", x, ", width = ", width, ", height = ", height);

        if (mTimerRootView == null) {
            // The timer layout is inflated from its stub only once; on later calls mTimerRootView
            // is already set and the stub is gone.
            ViewStub viewStub = (ViewStub) findViewById(R.id.timer_content);
            viewStub.inflate();
            mTimerRootView = (LinearLayout) findViewById(R.id.ad_count_down_view);
        }
        int offsetValue = AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_6);
        if (mTimerRootView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
            int timerWidth = AdHelperResManager.getResources(getContext())
                    .getDimensionPixelOffset(R.dimen.dimen_295);
            // Right-aligns the timer inside the container: its left edge is the container's right
            // edge minus the dimen_295 timer width and the dimen_6 inset.
            mTimeLayoutOffSet = mAdViewWidth + x - timerWidth - offsetValue;
            params.topMargin = y + offsetValue;
            params.leftMargin = mTimeLayoutOffSet;
            mTimerRootView.setLayoutParams(params);

            // Binds mTimerView to the small timer; updateTipShowFullScreen rebinds it to the
            // full-screen text, and the count down writes to whichever is bound.
            mTimerView = (TextView) findViewById(R.id.ad_time);
            mSecondText = findViewById(R.id.text_second);
            mDivider = findViewById(R.id.ad_divider);
            //hidden until the first video frame is shown
            mTimerView.setVisibility(GONE);
            mSecondText.setVisibility(GONE);
            mDivider.setVisibility(GONE);
        }

        // The tip sits at the container's top-left corner, inset by dimen_6 on both axes, and
        // stays hidden until the first frame.
        mAdTip = (ImageView) findViewById(R.id.ad_tip_view);
        if (mAdTip != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();
            params.topMargin = y + offsetValue;
            params.leftMargin = x + offsetValue;
            mAdTip.setLayoutParams(params);
        }
    }

    private void updateBackTip() {
        // Runs at the end of the open animation and shifts the timer right by dimen_71 from its
        // base offset; checkVideoPosition resets it at the first frame.
        if (!isFullScreen && mTimerRootView != null) {
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) mTimerRootView.getLayoutParams();
            int padding = AdHelperResManager.getResources(getContext())
                    .getDimensionPixelOffset(R.dimen.dimen_71);
            params.leftMargin = mTimeLayoutOffSet + padding;
            mTimerRootView.setLayoutParams(params);
            mTimerRootView.setVisibility(VISIBLE);
        }
    }

    private void hideTimerShow() {
        // Stopping the tick loop here means the count down cannot finish the ad once the timers
        // are hidden.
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

    private void checkOpenAnimation() {
        //validate the template view position and translation during the open animation
        int[] position = new int[2];
        // Runs 200 ms into the open animation and compares the template view with the position
        // saved in initAdView.
        mView.getLocationOnScreen(position);
        int x = position[0];
        int y = position[1];
        LogUtil.i(TAG, "=====checkOpenAnimation: x = ", x, ", y = ", y, ", TranslationX = ", mView.getTranslationX());
        // Fails if the template has moved vertically, has not moved horizontally, or has no X
        // translation; the ad continues only while the host slides the template sideways on the
        // same row.
        if (y != mViewLocationY || x == mViewLocationX || mView.getTranslationX() == 0) {//invalid position, stop playing
            mContainerView.setVisibility(GONE);
            if (mOpenDoorAnimation != null) {
                mOpenDoorAnimation.cancel();
            }
            handleVideoError("OpenAnimation is invalid.");
        } else {//valid position, show the video area and controls
            mContainerView.setVisibility(VISIBLE);
            mContainerView.requestFocus();
            // A container click only stops the ad in full screen; otherwise it acts as an ad
            // click, which may open the target or switch to full screen.
            mContainerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i(TAG, "mContainerView OnClickListener ===");
                    if (isFullScreen) {
                        handleAdFinish(mAdStopRunnable);
                    } else {
                        handleAdClick();
                    }
                }
            });
            // Clicks that reach this root view check whether the last hover point fell outside the
            // container and, if so, stop the ad.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i(TAG, "Window OnClickListener ===");
                    handleTouchModeClick();
                }
            });
            // Tips are laid out and the exposure reported only after the position check passes, so
            // a failed open is never counted as an exposure.
            initTipShow();
            reportAdExposedLog();
        }

    }

    //Starts the animation that opens the video area
    private void startOpenAnimation() {

        // Scales X from 0 to 1 about the center while Y stays at 1, so the box opens sideways from
        // its middle line like a pair of doors.
        mOpenDoorAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mOpenDoorAnimation.setDuration(TRANSLATION_ANIM_DURATION);
        mOpenDoorAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mFloatAdListener != null) {
                    mFloatAdListener.floatAdStart();
                }
                //check the open animation halfway through
                mHandler.sendEmptyMessageDelayed(MSG_ANIM, TRANSLATION_ANIM_DURATION / 2);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The timer is not visible yet at this point; updateBackTip moves it and makes the
                // root visible, while the time text stays hidden until the first frame.
                updateBackTip();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The video view is created while the animation runs, so playback and the opening overlap
        // instead of running one after the other.
        mContainerView.startAnimation(mOpenDoorAnimation);
        //create the video view and start playing
        initAdVideoView();
        //time out if the video does not start
        mHandler.removeMessages(MSG_TIME_OUT);
        // If no frame renders within 5 s, timeOut finishes through the end runnable; onInfo
        // removes this message at the first frame.
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, MAX_WAITED_TIME);
    }

    private void hideAdView() {
        // Stops the count down before releasing the player, so no tick can fire against a released
        // view.
        hideTimerShow();
        try {
            if (mAdVideoView != null) {
                mAdVideoView.setVisibility(GONE);
                // Stop and release are wrapped together because either may throw on a player in a
                // bad state, and the view must still be removed and hidden below.
                mAdVideoView.stop();
                mAdVideoView.release();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "hideAdView() AdVideoView release ===>:exception");
        }
        // Detaches the player view from its parent; mAdVideoView itself is not cleared here.
        mVideoRootView.removeView(mAdVideoView);
        mContainerView.setVisibility(GONE);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event = ", event);
        // Only hover enter and move record the pointer; the click that follows is judged in
        // handleTouchModeClick against this last hover point.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.dispatchGenericMotionEvent(event);
    }

    private void handleTouchModeClick() {//a click outside the video area stops the ad
        if (mContainerView == null) {
            LogUtil.w(TAG, "handleTouchModeClick mContainerView is null!");
            return;
        }
        int[] positions = new int[2];
        mContainerView.getLocationOnScreen(positions);
        int x = positions[0];
        int y = positions[1];
        int width = mContainerView.getWidth();
        int height = mContainerView.getHeight();
        // Any hover point outside the container's screen rectangle stops the ad; a point inside
        // does nothing, and the container's own click listener handles that case.
        if (mTouchY < y || mTouchY > y + height || mTouchX < x || mTouchX > x + width) {
            LogUtil.w(TAG, "handleTouchModeClick invalid click!");
            handleAdFinish(mAdStopRunnable);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        int keyCode = event.getKeyCode();
        // Only key-down events are handled; key-up and repeats fall through to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen) {
                handleAdFinish(mAdStopRunnable);
                return true;
            }
            // Enter and center do not consume the event: after handleAdClick, the event still goes
            // on to the default dispatch.
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                handleAdClick();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Saved before finishing so onDetachedFromWindow can replay DPAD_DOWN to the host.
                mSendKeyCode = keyCode;
                LogUtil.i(TAG, "dispatchKeyEvent send key mSendKeyCode = ", mSendKeyCode);
                handleAdFinish(mAdStopRunnable);
                return true;
            } else {
                // Back and every other key stop the ad and are consumed.
                LogUtil.i(TAG, "dispatchKeyEvent-stop by user back or dpad.");
                //any other key stops the ad
                handleAdFinish(mAdStopRunnable);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void handleAdClick() {
        // Without ad info there is nothing to open, so the click just stops the ad.
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "handleAdClick adContentInfo = null!");
            handleAdFinish(mAdStopRunnable);
            return;
        }

        String clickPath = mAdContentInfo.getClickPath();
        LogUtil.i(TAG, "handleAdClick mVideoPlayPosition = ", mVideoPlayPosition);
        // Click behaviour depends on the click path: a path with the H5 video start placeholder
        // continues playback in H5 from the polled position, any other path performs a normal ad
        // click, and no path switches to full screen.
        if (!TextUtils.isEmpty(clickPath)) {
            //click path present: perform the ad action and close the ad
            if (clickPath.contains("${CMP_H5_VIDEO_START_TIME}")) {
                //use the original ad url when the resolved one is not an http url
                String adUrl = getAdUrl();
                // A resolved URL without the http prefix (such as a local file path) is swapped
                // for the ad info's own URL before it is handed to the H5 continuation.
                if (!TextUtils.isEmpty(adUrl) && !adUrl.startsWith(BEGIN_HTTP)) {
                    adUrl = mAdContentInfo.getAdUrl();
                }
                // Passes mVideoPlayPosition, the last 20 ms sample, as the start point for the
                // continuation.
                AdHelper.getInstance(getContext()).performH5Continuation(mAdContentInfo,
                        mVideoPlayPosition, adUrl);
            } else {
                AdHelper.getInstance(getContext()).performAdClick(mAdContentInfo);
            }
            handleAdFinish(mAdStopRunnable);
        } else {//no click path: show the ad full screen
            LogUtil.i(TAG, "handleAdClick to show full screen");
            if (mContainerView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContainerView.getLayoutParams();
                // Full screen is reached by stretching the container to match the parent and
                // clearing the margins set in initAdView.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.topMargin = 0;
                params.leftMargin = 0;
                mContainerView.setLayoutParams(params);

                // Dropping focus on the container leaves key events to this view, where in full
                // screen every key down stops the ad.
                mContainerView.setFocusable(false);
                updateTipShowFullScreen();
                // Set after the layout change and tip update, so code that runs from here on sees
                // the ad as full screen.
                isFullScreen = true;
                if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
                    ((FloatAdAnimListener) mFloatAdListener).floatAdRestore();
                }
            } else {
                handleVideoError("FullScreen Position is error!");
            }
        }
    }

    private void updateTipShowFullScreen() {
        // The small timer is hidden, and the full-screen timer inflated below takes over the count
        // down display.
        if (mTimerRootView != null) {
            mTimerRootView.setVisibility(GONE);
        }

        //full screen count down
        if (mFullScreenTimerRootView == null) {
            // The full-screen stub is inflated only on the first switch; the rest of this block,
            // including rebinding mTimerView, runs once.
            ViewStub vs = (ViewStub) findViewById(R.id.full_screen_timer_content);
            vs.inflate();
            mFullScreenTimerRootView = (LinearLayout) findViewById(R.id.ad_count_down_full_screen);
            mFullScreenTimerRootView.setVisibility(VISIBLE);
            // Rebinding mTimerView sends the running count down ticks to the full-screen text from
            // now on.
            mTimerView = (TextView) findViewById(R.id.ad_time_full_screen);
            // If no tick has shown text yet (clicked before the first frame) or the count has
            // reached zero, the value is recomputed from the duration without the 100 ms rounding:
            // 15000 ms gives 15.
            if (TextUtils.isEmpty(mShowTime) || mCountDown == 0) {
                if (mAdContentInfo != null) {
                    mCountDown = mAdContentInfo.getDuration() / TIME_THOUSAND_MILLI_SECOND;
                    mShowTime = String.valueOf(mCountDown);
                }
            }
            mTimerView.setText(mShowTime);
        }
        if (mAdTip == null) {
            mAdTip = (ImageView) findViewById(R.id.ad_tip_view);
        }
        if (mAdTip != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAdTip.getLayoutParams();
            int paddingValue = AdHelperResManager.getResources(getContext())
                    .getDimensionPixelOffset(R.dimen.dimen_40);
            // Moves the tip to a fixed dimen_40 inset from the screen's top-left, since the
            // container now fills the parent.
            params.leftMargin = paddingValue;
            params.topMargin = paddingValue;
            mAdTip.setLayoutParams(params);
            mAdTip.setVisibility(VISIBLE);
        }
    }

    @Override
    public void playFloatAd(AdContentInfo adContentInfo, FloatAdListener floatAdListener, View view) {
        // A null listener keeps the one from an earlier call, so error callbacks below still reach
        // it.
        if (floatAdListener != null) {
            mFloatAdListener = floatAdListener;
        }
        // Each precondition failure here goes through handleVideoError, so the listener receives
        // floatAdError.
        if (!Utils.isBootAnimCompleted()) {
            handleVideoError("isBootAnimCompleted is false");
            return;
        }
        if (view == null) {
            handleVideoError("Template view is null");
            return;
        }
        mView = view;
        if (adContentInfo != null) {
            mAdContentInfo = adContentInfo;
            // Audio focus must be granted before anything is shown; release abandons it with the
            // same listener.
            if (!AudioTools.checkAudioFocus(getContext(), mAudioFocusChangeListener)) {
                handleVideoError("requestAudioFocus is false");
                return;
            }
            if (mAdContentInfo == null) {
                handleVideoError("mCurrentAdContentInfo is null");
                return;
            }
            // The view and ad info are stored before this call, and the whole display path starts
            // from here.
            initAdView(view);
        } else {
            handleVideoError("AdContentInfo is null");
        }
    }

    @Override
    public void stopFloatAd() {
        LogUtil.d(TAG, "stopFloatAd");
        // Hands control back to the host and tears everything down; unlike the runnables, this
        // path does not call floatAdEnd, floatAdStop or floatAdError.
        if (mFloatAdListener != null && mFloatAdListener instanceof FloatAdAnimListener) {
            ((FloatAdAnimListener) mFloatAdListener).floatAdRestore();
        }
        hideAdView();
        release();
    }

    /**
     * The three runnables share one pattern, release and then notify, and they differ only in the
     * listener callback: end for completion or timeout, stop for user actions, error for failures.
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
     * Posted by handleAdFinish for keys, clicks and the count down running out.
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
     * Posted only by handleVideoError.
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

    @Override
    public void timeOut() {
        LogUtil.i(TAG, "timeOut");
        // A start timeout is reported as an end, not an error, and it goes through the
        // single-finish guard.
        handleAdFinish(mAdEndRunnable);
    }

    @Override
    public void release() {
        // Clearing every message first stops the timeout, poll, count down and animation check
        // before the views are torn down.
        mHandler.removeCallbacksAndMessages(null);
        // Usually a no-op here, because handleAdFinish has already reported and zeroed the start
        // time; it still reports when release is reached through the error or stop paths.
        reportAdDurationLog();
        hideAdView();
        // With the ad info cleared, the report builders and checkVideoPosition all do nothing from
        // this point on.
        mAdContentInfo = null;
        JuHoverHelper.sTouchMode = false;
        //invalidate the last touch position
        mTouchX = -1;
        // Resetting the pointer to -1 means the next click test treats the pointer as outside the
        // container unless the container starts left of or above zero.
        mTouchY = -1;
        try {
            AudioTools.abandonAudioFocus(getContext(), mAudioFocusChangeListener);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() abandonAudioFocus ===>:exception");
        }
    }

    private void handleVideoError(String msg) {
        // Reports the error first, while mAdContentInfo is still set, because the error runnable's
        // release clears it.
        LogUtil.e(TAG, "handleVideoError-msg:", msg);
        reportAdErrorLog(msg);
        // Removing before posting keeps at most one pending error runnable; this path is not gated
        // by isHandleAdFinish.
        removeCallbacks(mAdErrorRunnable);
        post(mAdErrorRunnable);
    }

    /**
     * The first finish request wins; later ones, such as completion arriving after the count down,
     * return at once, so the listener is told only once.
     */
    private synchronized void handleAdFinish(Runnable runnable) {
        LogUtil.i(TAG, "handleAdFinish() enter, isHandleAdFinish--->>", isHandleAdFinish);
        if (isHandleAdFinish) {
            return;
        }
        isHandleAdFinish = true;
        // Reports the duration before posting, and this zeroes the start time so the report inside
        // release does nothing.
        reportAdDurationLog();
        // Posting defers the release and the listener call to the UI thread's queue, after the
        // current event has finished dispatching.
        removeCallbacks(runnable);
        post(runnable);
    }
    private String getImageUrl(){
        if (mAdContentInfo == null) {
            return "";
        }
        // Prefers the downloaded thumbnail and falls back to its URL when the file is missing; an
        // empty string is returned without ad info.
        File file = new File(mAdContentInfo.getMiniAdPath());
        if (file.exists()){
            return mAdContentInfo.getMiniAdPath();
        }else {
            return mAdContentInfo.getMiniAdUrl();
        }
    }

    /**
     * Returns a local file path, an http URL, or an entry from the m3u8 map; an empty string means
     * the ad cannot play.
     */
    private String getAdUrl() {
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return "";
        }

        // A local file that exists is played directly, and none of the URL checks below run.
        String url = mAdContentInfo.getAdPath();
        File file = new File(url);
        // Without a local file the online URL is used as is if it starts with http; otherwise it
        // is treated as a key for getAdM3u8Url.
        if (!file.exists()) {//no local file, play the online video
            url = mAdContentInfo.getAdUrl();
            if (!TextUtils.isEmpty(url)) {
                if (!url.startsWith(BEGIN_HTTP)) {
                    // A null or empty map aborts the ad through the empty return.
                    HashMap<String, String> mAdUrlMap = AdHelper.getInstance(getContext()).getAdM3u8Url(url);
                    if (mAdUrlMap == null || mAdUrlMap.isEmpty()) {
                        LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
                        return "";
                    }
                    // The keys are tried in the fixed order 41, 31, 21, 11 and the first present
                    // wins; a map holding none of them falls through and returns the unresolved
                    // URL.
                    if (mAdUrlMap.containsKey("41")) {
                        return mAdUrlMap.get("41");
                    } else if (mAdUrlMap.containsKey("31")) {
                        return mAdUrlMap.get("31");
                    } else if (mAdUrlMap.containsKey("21")) {
                        return mAdUrlMap.get("21");
                    } else if (mAdUrlMap.containsKey("11")) {
                        return mAdUrlMap.get("11");
                    }
                }
            } else {
                LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
                return "";
            }
        }
        LogUtil.i(TAG, "getAdUrl-mAdUrl = ", url);
        return url;
    }

    /**
     * Focus changes are only logged; losing focus does not pause or stop the ad.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    LogUtil.d(TAG, "onAudioFocusChange-focusChange:", focusChange);
                }
            };

    /**
     * Called only from checkOpenAnimation once the open passes, so an exposure is reported only
     * for an ad that actually appeared.
     */
    private void reportAdExposedLog() {
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        // Passes the click path to checkSaveGwpParam before the exposure is sent.
        if (mAdContentInfo != null) {
            AdHelper.getInstance(getContext()).checkSaveGwpParam(getContext(),
                    mAdContentInfo.getClickPath());
        }
        paramLog.setRecordType(29);
        LogUtil.i(TAG, "reportAdExposedLog paramLog:", paramLog);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
    }

    /**
     * Silently skipped when the ad info is already cleared, which is why handleVideoError reports
     * before it posts the release.
     */
    private void reportAdErrorLog(String msg) {
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        //marks the float ad component
        paramLog.setFloatAdLog(true);
        //error message
        paramLog.setErrormsg(msg);
        LogUtil.i(TAG, "reportAdErrorLog message = ", msg);
        try {
            AdHelper.getInstance(getContext()).reportLog(paramLog);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdErrorLog ===>:exception");
        }
    }

    private void reportAdDurationLog() {
        // Both guards must pass: no report before the first frame sets the start time, or before a
        // poll records a position above zero.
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
        //play duration of the ad
        long showDuration = SystemClock.uptimeMillis() - mVideoStartTime;
        // Example: a start at uptime 10000 and a report at 25500 gives 15500 ms; a negative result
        // is clamped to zero.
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
        // Zeroing both values makes any later call return early, so a finish is reported at most
        // once.
        mVideoPlayPosition = 0;
        mVideoStartTime = 0;
    }

    private AdReportParam getAdReportParam() {
        AdReportParam paramLog = null;
        // Returns null without ad info or context, and every caller treats that as "skip the
        // report".
        if (mAdContentInfo != null && getContext() != null) {
            AdContentInfo adContentInfo = mAdContentInfo;
            paramLog = new AdReportParam();
            // Null strings from the context or ad info become empty strings, so the report never
            // carries a null field for these values.
            paramLog.setPackageName(getContext().getPackageName() == null ? "" :
                    getContext().getPackageName());
            paramLog.setAdCode(adContentInfo.getAdCode() == null ? "" :
                    adContentInfo.getAdCode());
            paramLog.setObjectId(adContentInfo.getObjectId() == null ? "" :
                    adContentInfo.getObjectId());
            paramLog.setAdId(adContentInfo.getAdId());
            paramLog.setPolicyId(adContentInfo.getPolicyId() == null ? "" :
                    adContentInfo.getPolicyId());
        }
        return paramLog;
    }
}
