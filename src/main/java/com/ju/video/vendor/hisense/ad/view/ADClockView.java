/*
 * Shows a small clock in the top-end corner that alternates between the current time text and the
 * first ad image, and ends itself after the ad's duration. show() starts three timers: a
 * one-second CountDownTimer that refreshes the time text, a CloHandler message that starts the
 * first flip after 30 s, and a message that cancels the ad after the duration (60 s when none is
 * given). Each flip is a RotateAnimation whose midpoint swaps text and image, and when it ends the
 * next flip is queued 5 s later. mState (0 default, 1 showing, 2 hidden, 3 cancelled) gates these
 * steps, and cancel() or skip() reports the elapsed show time through the listener, at most once
 * per show().
 */
package com.ju.video.vendor.hisense.ad.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.R;
import com.ju.video.util.ResourceManager;
import com.ju.video.util.RotateAnimation;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.interfaces.IADEventListener;
import com.ju.video.vendor.hisense.ad.models.Image;
import com.ju.video.vendor.hisense.ad.models.ImageADList;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 时钟类广告View<br>
 * 30{@link ADClockView#SILENCE_DURATION}s 切换为广告图片/时钟显示<br>
 */
public class ADClockView extends FrameLayout implements IADImageView {
    private static final String TAG = "ADClockView";

    /** 广告时钟显示控制相关参数 */
    private static final int RE_ROTATE_DURATION = 5 * 1000;// 非展示状态或动画结束后，再次旋转的间隔
    private static final int SILENCE_DURATION = 30 * 1000; // 默认播放30s时钟
    private static final int DEFAULT_DURATION = 60 * 1000; // 默认消息有效时长60s

    /**
     * Cleared on each successful show() and set in proADonEnd, so one showing yields at most one
     * onEnd.
     */
    private boolean isAlreadyReportAdEnd;//防止重复反馈广告结束消息

    /** 时钟、手势描述图布局规则 */
    private static final int CLOCK_HEIGHT = 60;
    private static final int CLOCK_WIDTH = 170;
    private static final int CLOCK_MARGIN_RIGHT = 100;
    private static final int CLOCK_MARGIN_TOP = 64;

    private Context mContext;

    /**
     * Holds the current ad data; show, resume, enter and the flip read its first entry, and it is
     * emptied on a successful cancel or skip and on reset.
     */
    private ImageADList mADList = new ImageADList(5);

    private RelativeLayout mCloRl;
    private ImageView mCloImage;
    private TextView mCloText;

    /**
     * Bound to the main looper, so the rotate and cancel calls its messages trigger run on the UI
     * thread alongside the other view calls.
     */
    private CloHandler mHandler;
    private CountDownTimer mCounter;      // 时钟变化控制器
    private RotateAnimation mAnim;        // 时钟旋转
    private ObjectAnimator oAnim;
    private IADEventListener mlistener;
    // 状态: 0 默认, 1 展示中, 2 隐藏, 3 已取消
    private int mState = 0;

    // 广告起始计时
    private long mShowStartTime;// 收到广告开始时间

    public ADClockView(Context context) {
        this(context, null);
    }

    public ADClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mHandler = new CloHandler(this);
        initView();
    }

    /** 初始化广告控件 */
    private void initView() {
        View view;
        // Falls back to the plain LayoutInflater when ResourceManager has no resources for this
        // context; either way the layout is attached to this view.
        if (ResourceManager.getResources(mContext) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.video_layout_image_clock, this, true);
        } else {
            view = ResourceManager.inflate(mContext, R.layout.video_layout_image_clock, this, true);
        }

        mCloRl = (RelativeLayout) view.findViewById(R.id.video_rl_clock);
        mCloImage = (ImageView) view.findViewById(R.id.video_image_clock);
        // The image starts hidden so the time text is what appears first; the first flip reveals
        // it.
        mCloImage.setVisibility(View.INVISIBLE);
        mCloText = (TextView) view.findViewById(R.id.video_tv_clock);
    }

    @Override
    public void setParameter(ImageADList adList) {
        // The image is resized only when data exists, to the size Tools.getImageSpec derives from
        // the first image's ratio within the 170x60 clock box.
        if (adList != null && adList.hasDetail()) {
            int[] spec = Tools.getImageSpec(adList.get(0).getRatio(),
                                            CLOCK_WIDTH, CLOCK_HEIGHT);
            LogUtil.d(TAG, "clock image setParameter --> w = ", spec[0],
                      ", h = ", spec[1]);
            mCloImage.setLayoutParams(new RelativeLayout.LayoutParams(spec[0], spec[1]));
        }

        // The whole view is a 170x60 box pinned to the top-end corner, 64 from the top and 100
        // from the end edge, whether or not data was given.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CLOCK_WIDTH, CLOCK_HEIGHT, Gravity.END | Gravity.TOP);
        params.setMargins(0, CLOCK_MARGIN_TOP, CLOCK_MARGIN_RIGHT, 0);
        setLayoutParams(params);
    }

    @Override
    public void setEventListener(IADEventListener listener) {
        this.mlistener = listener;
    }

    /**
     * 设置广告数据<br>
     */
    @Override
    public void setData(ImageADList adList) {
        // The log shows the adType held before the new list is stored; setData only stores data
        // and does not show anything.
        LogUtil.d(TAG, "setData --> type = ",
                  Tools.getADTypeString(mADList.adType), ", list = ", adList);

        if (adList != null) {
            mADList.set(adList);
        }
    }

    @Override
    public boolean isShowing() {
        return mState == 1;
    }

    /**
     * 展示广告，更新广告数据<br>
     * @param adList  新广告数据
     * @return true 广告展示成功; false 广告展示失败
     */
    @Override
    public boolean show(ImageADList adList) {
        LogUtil.d(TAG, "show --> type = ", Tools.getADTypeString(mADList.adType),
                  ", isShowing = ", isShowing(),
                  ", pre list = ", mADList, ", new list = ", adList);

        // 若数据有效则刷新当前广告数据
        if (adList != null) {
            // A non-null list replaces the stored data even when the ad is already showing, in
            // which case the method then returns false without restarting anything.
            mADList.set(adList);
        }

        // 若当前广告正展示则不处理
        if (isShowing()) {
            return false;
        }

        // 若有广告数据则展示出来
        if (mADList.hasDetail()) {
            // Setting state 1 first makes isShowing true, so a second show() during this one
            // returns false and the timers below are not doubled.
            mState = 1;
            setVisibility(View.VISIBLE);

            mCloImage.setVisibility(View.INVISIBLE);
            mCloText.setVisibility(View.VISIBLE);
            // resetClock drops any previous counter before a new one starts, and refreshCloText
            // puts the time on screen at once instead of waiting for the first tick.
            resetClock();
            refreshCloText();

            // 启动自动取消时钟
            int dur = mADList.get(0).duration;
            // A missing or non-positive duration falls back to 60 s. With a duration of 15000, the
            // cancel message fires at 15 s, before the 30 s first flip, and its handler removes
            // all pending messages, so the clock never flips.
            if (dur <= 0) {
                dur = DEFAULT_DURATION;
            }
            // The counter runs for the same span as the auto-cancel, ticking once a second.
            startTimePullCounter(dur);

            // 启动自动循环动画
            mHandler.delayRotate(SILENCE_DURATION);
            // 启动自动关闭广告
            mHandler.delayCancel(dur);

            // 记录广告显示起始时间
            mShowStartTime = SystemClock.elapsedRealtime();
            // Re-armed on every show so that proADonEnd can report this showing.
            isAlreadyReportAdEnd = false;

            LogUtil.i(TAG, "-- show done --> type = ",
                      Tools.getADTypeString(mADList.adType), ", state = ",
                      Tools.getADViewStateStr(mState), ", cancel millis = ", dur);

            if (mlistener != null) {
                mlistener.onShow(mADList.get(0));
            }

            return true;
        }

        return false;
    }

    /** 刷新时钟文字 */
    private void refreshCloText() {
        // Leaves the current text in place when Tools.formatDigitTimeAbs returns null or empty.
        String cloTxt = formatClockText();
        if (!TextUtils.isEmpty(cloTxt)) {
            mCloText.setText(cloTxt);
        }
    }

    /** 启动计时器每秒刷新时钟文字 */
    private void startTimePullCounter(long dur) {
        LogUtil.d(TAG, "startTimePullCounter -- mCounter = ", mCounter);
        // Cancelling the old timer first keeps only one counter writing the text.
        if (mCounter != null) {
            mCounter.cancel();
        }

        // total: dur, interval: 1s定时器
        mCounter = new CountDownTimer(dur, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i(TAG, "-- CountDownTimer onTick: ", millisUntilFinished);
                // 若广告取消状态不刷新广告
                if (mState != 3) {
                    refreshCloText();
                }
            }

            @Override
            public void onFinish() {
                LogUtil.i(TAG, "-- CountDownTimer onFinish");
            }
        };

        mCounter.start();
    }

    /** 按固定格式获取表示时间的字符串 */
    private String formatClockText() {
        String text = Tools.formatDigitTimeAbs();
        LogUtil.i(TAG, "formatClockText -- pullClockText = ", text);

        return text;
    }

    /** 重置显示 */
    private void resetClock() {
        // Stops and drops the counter; show() and proADCancel both rely on this so no stale timer
        // keeps ticking.
        if (mCounter != null) {
            mCounter.cancel();
        }
        mCounter = null;
    }

    @Override
    public boolean resume() {
    	 LogUtil.d(TAG, "resume --> type = ", Tools.getADTypeString(mADList.adType),
                   ", state = ", Tools.getADViewStateStr(mState),
                   ", pre list = ", mADList);

        // Only a hidden ad with data can resume. Nothing is restarted here, so the deadline set in
        // show() still applies.
        if (mState == 2 && mADList.hasDetail()) {
            mState = 1;
            setVisibility(View.VISIBLE);

            mCloImage.setVisibility(View.INVISIBLE);
            mCloText.setVisibility(View.VISIBLE);
            // Refreshes straight away because hide() blanked the text.
            refreshCloText();

            LogUtil.i(TAG, "-- resume done --> type = ", Tools.getADTypeString(mADList.adType),
                      ", state = ", Tools.getADViewStateStr(mState));

            if (mlistener != null) {
                mlistener.onResume(mADList.get(0));
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean enter() {
        LogUtil.d(TAG, "enter --> performClick, type = ", Tools.getADTypeString(mADList.adType),
                  ", isShowing = ", isShowing());
        // Requires a showing ad whose first image has a non-empty clickPath; otherwise nothing is
        // clicked and false is returned.
        if (isShowing() && mADList.hasDetail()) {
            Image adImage = mADList.get(0);
            if (adImage != null && !TextUtils.isEmpty(adImage.clickPath)) {
                // Fires this view's own click handling before the listener's onEnter.
                performClick();

                if (mlistener != null) {
                    mlistener.onEnter(adImage);
                }

                return true;
            } else {
                LogUtil.w(TAG, "enter() clickPath is Empty");
            }
        }

        return false;
    }

    @Override
    public boolean hide() {
        LogUtil.d(TAG, "hide --> type = ", Tools.getADTypeString(mADList.adType),
                  ", isShowing = ", isShowing());

        // Hiding leaves the counter and handler messages running, so the auto-cancel still fires
        // at the original time while hidden.
        if (isShowing() && mADList.hasDetail()) {
            mState = 2;
            setVisibility(View.INVISIBLE);

            mCloImage.setVisibility(View.INVISIBLE);
            // The text is blanked while hidden; resume() writes it again.
            mCloText.setText("");
            mCloText.setVisibility(View.INVISIBLE);

            setVisibility(View.GONE);

            LogUtil.i(TAG, "-- hide done --> type = ", Tools.getADTypeString(mADList.adType),
                      ", state = ", Tools.getADViewStateStr(mState));

            if (mlistener != null) {
                mlistener.onHide(mADList.get(0));
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean cancel() {
        LogUtil.d(TAG, "cancel --> type = ", Tools.getADTypeString(mADList.adType),
                  ", state = ", Tools.getADViewStateStr(mState));
        // Plain cancel differs from skip only in that no onSkip is sent.
        return proADCancel(false);
    }

    @Override
    public boolean skip() {
        LogUtil.d(TAG, "skip --> type = ", Tools.getADTypeString(mADList.adType),
                  ", state = ", Tools.getADViewStateStr(mState));
        return proADCancel(true);
    }

    // 取消时钟旋转动画
    private void cancelAnim() {
        // Listeners are detached first, so stopping the animation triggers no midpoint swap or
        // end-of-animation rescheduling through them.
        if (mAnim != null) {
            mAnim.setInterpolatedTimeListener(null);
            mAnim.setAnimationListener(null);
            mAnim.cancel();
            mAnim.reset();
            mAnim = null;
        }
    }

    /**
     * 重置广告状态，清除界面、取消计时、取消动画等<br>
     */
    @Override
    public void reset() {
        LogUtil.d(TAG, "reset --> type = ", Tools.getADTypeString(mADList.adType));

        // State goes to 0 and the listener is cleared before cancel(), so whatever cleanup
        // cancel() performs reaches no listener.
        mState = 0;

        mHandler.removeCallbacksAndMessages(null); // 重置时清除所有消息
        mlistener = null; // clear EventListener

        cancel();

        setVisibility(View.GONE);

        // Data is emptied here as well, because cancel() only resets it when its own state check
        // passes.
        mADList.reset(); // 清除广告数据

        // 重置回初始默认状态
        LogUtil.i(TAG, "-- reset done --> type = ", Tools.getADTypeString(mADList.adType),
                  ", state = ", Tools.getADViewStateStr(mState));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "-- onAttachedToWindow type = ",
                  Tools.getADTypeString(mADList.adType));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "-- onDetachedFromWindow type = ",
                  Tools.getADTypeString(mADList.adType));
    }

    /**
     * 取消广告统一封装<br>
     * {@link ADClockView#cancel()}<br>
     * {@link ADClockView#skip()}<br>
     * @return true 广告取消成功; false 广告取消失败
     */
    private boolean proADCancel(boolean isSkip) {
        // Tools.isADShowbackState decides which states may be cancelled; with no data nothing
        // happens and false is returned.
        if (Tools.isADShowbackState(mState) && mADList.hasDetail()) {
            // 更新状态
            mState = 3;

            // State 3 is already set when the animation and counter stop; rotate(), the tick
            // handler and the animation end all check it and stop rescheduling.
            cancelAnim();

            resetClock();

            // 清除时钟，文字
            mCloImage.setImageDrawable(null);
            mCloImage.setVisibility(View.INVISIBLE);
            mCloText.setText("");
            mCloText.setVisibility(View.INVISIBLE);

            setVisibility(View.GONE);

            LogUtil.i(TAG, "-- cancel done --> type = ", Tools.getADTypeString(mADList.adType),
                    ", state = ", Tools.getADViewStateStr(mState));

            // Only skip() notifies onSkip; both paths then report the end.
            if (mlistener != null && isSkip) {
                mlistener.onSkip(mADList.get(0));
            }

            // The end report reads the first ad entry, so it must run before mADList.reset()
            // clears the data.
            proADonEnd();

            mADList.reset();

            return true;
        }

        return false;
    }

    /**
     * Reports how long the ad was shown. For example, if the ad was shown at elapsed-realtime
     * 100000 ms and cancelled at 160000 ms, showDuration becomes "60000" and onEnd gets
     * extraMsg=ADClockView plus the image url as playUrl.
     */
    private void proADonEnd() {
    	// 统计广告展示时长
        try {
            // mShowStartTime不合法
            if (mShowStartTime <= 0) {
                LogUtil.e(TAG, " proADonEnd mShowStartTime error!");
                return;
            }

            // duration不合法
            long duration = SystemClock.elapsedRealtime() - mShowStartTime;
            if (duration <= 0) {
                LogUtil.e(TAG, " proADonEnd duration error!");
                return;
            }

            // 已经反馈过广告消息
            if (isAlreadyReportAdEnd) {
                LogUtil.e(TAG, " proADonEnd isAlreadyReportAdEnd!");
                return;
            }

            // showDuration is written on the image even without a listener; the flag is set first,
            // so any later call for this showing returns early.
            if (mADList.hasDetail() && mADList.get(0) != null) {
                isAlreadyReportAdEnd = true;
                mADList.get(0).showDuration = String.valueOf(duration);
                if (mlistener != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("extraMsg", TAG);
                    params.put("playUrl", mADList.get(0).url);

                    mlistener.onEnd(mADList.get(0), params);
                }
            } else {
                LogUtil.e(TAG, " proADonEnd mADList no data!");
            }
        } catch (Throwable e) {
            // Any exception from the listener or the data is logged and swallowed, so proADCancel
            // still goes on to clear the data.
            LogUtil.e(TAG, e, "proADonEnd() Throwable");
        }
    }

    private void rotate() {
        LogUtil.d(TAG, "rotate --> type = ", Tools.getADTypeString(mADList.adType),
                ", state = ", Tools.getADViewStateStr(mState));
        // While showing, the cached animation is reused for each flip. In any other state except
        // cancelled, the flip is retried 5 s later, so a hidden clock keeps polling until it is
        // shown or cancelled.
        if (isShowing()) {
            if (mAnim == null) {
                mAnim = getRotateAnimation();
            }

            startAnimation(mAnim);

        } else if (mState != 3) {
            // 等待下次开启动画
            mHandler.reDelayRotate();
        }
    }

    public RotateAnimation getRotateAnimation() {
        if (mContext == null) {
            return null;
        }

        // Each call builds a fresh animation with its own swap flag; rotate() caches the result in
        // mAnim.
        RotateAnimation anim = new RotateAnimation(true);
        anim.setInterpolatedTimeListener(new RotateAnimation.InterpolatedTimeListener() {
            boolean rotateFlag = false;

            @Override
            public void interpolatedTime(float interpolatedTime) {
                // The flag arms during the first half and the swap happens on the first frame at
                // or past 0.5, so each pass swaps the content once, at its midpoint; the next run
                // re-arms it.
                if (interpolatedTime < 0.5f) {
                    rotateFlag = true;
                } else if (rotateFlag && interpolatedTime >= 0.5f) {
                    rotateFlag = false;

                    // 替换内容
                    if (mCloImage.getVisibility() == View.INVISIBLE) {
                        LogUtil.d(TAG, "-- clock interpolatedTime: -- image");

                        mCloImage.setVisibility(View.VISIBLE);
                        mCloText.setVisibility(View.INVISIBLE);

                        if (mContext != null && mADList.hasDetail()) {
                            GlideUtils.loadImageFitCenter(mContext,
                                                                 mADList.get(0).url, 0,
                                                                 mCloImage);
                        }
                    } else {
                        LogUtil.d(TAG, "-- clock interpolatedTime: -- text");

                        mCloImage.setVisibility(View.INVISIBLE);
                        mCloText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtil.d(TAG, "-- clock onAnimationStart: state = ", Tools.getADViewStateStr(mState));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.d(TAG, "-- clock onAnimationEnd: state = ", Tools.getADViewStateStr(mState));
                // Queues the next flip 5 s after this one ends. Counting from show(): the first
                // flip starts at 30 s and ends at 32 s, the next starts at 37 s, so flips repeat
                // every 7 s.
                if (mState == 1 || mState == 2) {
                    // 继续开启动画
                    mHandler.reDelayRotate();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtil.d(TAG, "-- clock onAnimationRepeat: state = ", Tools.getADViewStateStr(mState));
            }
        });

        // Duration 5 * 400 = 2000 ms; fill-after keeps the end transform applied between flips.
        anim.setFillAfter(true);
        anim.setDuration(5 * 400);

        return anim;
    }

    /**
     * Holds the view through a SoftReference and drops messages once it is gone; each message type
     * is removed before being sent, so at most one copy of each is pending.
     */
    private static class CloHandler extends Handler {
        private static final int MSG_DISMISS_CLOCK = 1; // 超时取消
        private static final int MSG_ROTATE_CLOCK = 2;  // 时钟/文字循环播放

        private SoftReference<ADClockView> ref;

        public CloHandler(ADClockView av) {
            super(Looper.getMainLooper());
            ref = new SoftReference<ADClockView>(av);
        }

        // 启动自动取消机制
        private void delayCancel(long delay) {
            removeMessages(MSG_DISMISS_CLOCK);
            sendEmptyMessageDelayed(MSG_DISMISS_CLOCK, delay);
        }

        // 设置首次启动倒计时
        private void delayRotate(long delay) {
            removeMessages(MSG_ROTATE_CLOCK);
            sendEmptyMessageDelayed(MSG_ROTATE_CLOCK, delay);
        }

        // 设置后续倒计时
        private void reDelayRotate() {
            removeMessages(MSG_ROTATE_CLOCK);
            sendEmptyMessageDelayed(MSG_ROTATE_CLOCK, RE_ROTATE_DURATION);
        }

        @Override
        public void handleMessage(Message msg) {
            ADClockView av = ref.get();
            if (av == null) {
                LogUtil.e(TAG, "-- handleMessage return with null ADClockView");
                return;
            }

            switch (msg.what) {
            case MSG_DISMISS_CLOCK:
                LogUtil.d(TAG, "-- MSG_DISMISS_CLOCK");
                // All pending messages, including a queued flip, are removed before the cancel, so
                // nothing fires after the ad ends.
                removeCallbacksAndMessages(null);
                av.cancel();
                break;

            case MSG_ROTATE_CLOCK:
                LogUtil.d(TAG, "-- MSG_ROTATE_CLOCK");
                av.rotate();
                break;

            default:
                LogUtil.d(TAG, "-- MSG_default");
                break;
            }
        }
    }
}
