/*
 * Shows a single corner image ad at the bottom-right of a FrameLayout parent and tracks it with
 * the numeric states in mState (0 reset, 1 showing, 2 hidden, 3 cancelled). show() loads the first
 * image of mADList, starts a main-thread dismiss timer in CorHandler, records the start time and
 * notifies both the event listener and the IADCallback. hide(), cancel(), skip() and the timer's
 * expiry all lead to proADonEnd, which reports the elapsed display time to the listener's onEnd at
 * most once per show. Every method reads mADList, so proADCancel clears it only after all reports
 * are sent.
 */
package com.ju.video.vendor.hisense.ad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.util.GifShowUtils;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.interfaces.IADEventListener;
import com.ju.video.vendor.hisense.ad.models.Image;
import com.ju.video.vendor.hisense.ad.models.ImageADList;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ADCornerView extends GifImageView implements IADImageView{

    private static final String TAG = "ADCornerView";

    /**
     * Base box for the corner image, used as the target for the ratio-based size and as the
     * fallback size when no ad detail is present.
     */
    private static final int CORNER_WIDTH = 385;
    private static final int CORNER_HEIGHT = 155;

    //角标距父布局右下边缘的margin
    private static final int CORNER_MARGIN_RIGHT = 100;
    private static final int CORNER_MARGIN_BOTTOM = 55;

    private static final int DEFAULT_DURATION = 30 * 1000;		//默认的角标显示时长(毫秒)

    /**
     * Set by proADonEnd on its first report and cleared by show(). While it is true, every later
     * end report for the same ad returns early.
     */
    private boolean isAlreadyReportAdEnd=false;//防止多次上报
    /**
     * elapsedRealtime() at the last successful show(). It stays 0 until the first show, and
     * proADonEnd refuses to report while it is 0 or less.
     */
    private long mShowStartTime;

    /**
     * Receives the show, resume, hide, skip, enter and end events; reset() sets it to null, so
     * every notification checks it first.
     */
    private IADEventListener mlistener;

    private ImageADList mADList = new ImageADList(4);

    //0:重置 1:显示中 2:已隐藏 3:已取消
    private int mState = 0;

    private Context mContext;

    private CorHandler mHandler;

    /**
     * Kept apart from mlistener: it is told only when the corner becomes visible with a click
     * path, and when the corner is hidden or cancelled.
     */
    private IADCallback mADCallback;


    public ADCornerView(Context context) {
        this(context, null);
    }

    public ADCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The handler binds to the main looper no matter which thread builds the view.
        mHandler = new CorHandler(this);
        mShownCalled = false;
    }

    public void setmADCallback(IADCallback IADCallback) {
        this.mADCallback = IADCallback;
    }

    @Override
    public void setParameter(ImageADList list) {
        if (null != list && list.hasDetail()) {//如果包含广告素材并解析出广告内容
            // The first image's ratio is fitted into the 385x155 box by Tools.getImageSpec, whose
            // result holds the width at index 0 and the height at index 1.
            int[] widthAndHeight = Tools.getImageSpec(list.get(0).getRatio(), CORNER_WIDTH, CORNER_HEIGHT);
            LogUtil.d(TAG, "corner setParameter --> w = ", widthAndHeight[0], ", h = ", widthAndHeight[1]);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthAndHeight[0], widthAndHeight[1], Gravity.BOTTOM | Gravity.END);
            // Margins and centre-crop are applied only when ad detail is known; the fallback
            // branch below keeps the plain default box with no margins and the default scale type.
            lp.setMargins(0, 0, CORNER_MARGIN_RIGHT, CORNER_MARGIN_BOTTOM);
            setLayoutParams(lp);
            setScaleType(ScaleType.CENTER_CROP);
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(CORNER_WIDTH, CORNER_HEIGHT, Gravity.BOTTOM | Gravity.END);
            setLayoutParams(lp);
        }
    }

    @Override
    public void setEventListener(IADEventListener listener) {
        this.mlistener = listener;
    }

    @Override
    public void setData(ImageADList list) {
        LogUtil.d(TAG, "setData --> type = ", Tools.getADTypeString(mADList.adType), ", list = ", list);
        if (null != list) {
            // A null list keeps the previous data; a non-null one replaces it without changing
            // state or visibility.
            mADList.set(list);
        }

    }

    @Override
    public boolean isShowing() {
        return 1 == mState;
    }

    @Override
    public boolean show(ImageADList list) {
        LogUtil.d(TAG, "show --> type = ", Tools.getADTypeString(mADList.adType), ", isShowing = ", isShowing(),
                ", pre list = ", mADList, ", new list = ", list);
        if (null != list) {
            // The new list is stored before the showing check, so a call made while already
            // showing still replaces the data even though it returns false.
            mADList.set(list);
        }
        if (isShowing()) {//正在显示返回操作失败
            return false;
        } else if (mADList.hasDetail() && mADList.size() > 0 && mADList.get(0) != null) {
            mState = 1;

            setVisibility(View.VISIBLE);
            String url = mADList.get(0).url;
            LogUtil.i(TAG, "show() picUrl = ", url);

            // GIFs are detected by a case-insensitive ".gif" suffix, e.g. "a/B.GIF" goes to
            // GifShowUtils, while an empty or any other URL goes to Glide.
            if ( ! TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
                GifShowUtils.loadGifImage(url, this, mContext, null);
            } else {
                GlideUtils.loadImageView(mContext, url, 0, this);
            }

            // hide() does not remove this message, so the timer keeps counting while the view is
            // hidden. reset(), cancel() and skip() clear it.
            mHandler.delayCancel(mADList.get(0).duration);

            // Start time and report flag are reset together so the next end report measures this
            // display and is allowed once.
            mShowStartTime= SystemClock.elapsedRealtime();
            isAlreadyReportAdEnd = false;

            LogUtil.i(TAG, "-- show done --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
            if (null != mlistener) {
                mlistener.onShow(mADList.get(0));
            }
            // Runs after onShow, so the event listener hears of the show before the IADCallback
            // does.
            invokeADShown();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean resume() {
        LogUtil.d(TAG, "resume --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState)
                , ", pre list = ", mADList);
        // Only a view hidden by hide() can resume; cancelled or reset views return false. Start
        // time and report flag are left as they are, so an end already reported by hide() is not
        // reported again before the next show().
        if (2 == mState && mADList.hasDetail()) {
            mState = 1;
            setVisibility(View.VISIBLE);
            GlideUtils.loadGifImageView(mContext, mADList.get(0).url, 0, this);
            LogUtil.i(TAG, "-- resume done --> type = ", Tools.getADTypeString(mADList.adType), ", ",
                    "state = " + Tools.getADViewStateStr(mState));
            if (null != mlistener) {
                mlistener.onResume(mADList.get(0));
            }
            invokeADShown();
            return true;
        } else {
            return false;
        }
    }


    private boolean mShownCalled;
    /**
     * Passes the first image's click target to IADCallback; nothing is sent when the callback is
     * null or clickPath is empty, so an ad without a click target is never announced there.
     */
    private void invokeADShown() {
        LogUtil.i(TAG, " invoke ad shown,mADCallback=", mADCallback);
        if (null != mADCallback) {

            int duration = mADList.get(0).duration;
            String clickPath = mADList.get(0).clickPath;
            int clickType = mADList.get(0).clickType;
            String clickPkgName = mADList.get(0).clickPkgName;

            LogUtil.i(TAG, " resume adcallback, duration=", duration, " url=", clickPath);
            if (TextUtils.isEmpty(clickPath)) {
                LogUtil.i(TAG, " clickUrl is null, return ");
            } else {
                mShownCalled = true;
                mADCallback.onCornerADShown(clickType, clickPath, clickPkgName);
            }
        }
    }

    /**
     * Sent on every hide and cancel while a callback is set, whether or not onCornerADShown was
     * sent before.
     */
    private void invokeADHide() {
        LogUtil.i(TAG, " invoke AD Hide");
        if (null != mADCallback) {
            LogUtil.i(TAG, " adcallback, onadhide");
            mADCallback.onCornerADHidden();
            mShownCalled = false;
        }
    }


    @Override
    public boolean enter() {
        LogUtil.d(TAG, "enter --> performClick, type = ", Tools.getADTypeString(mADList.adType),
                ", isShowing = ", isShowing());
        if (isShowing() && mADList.hasDetail()) {
            Image ad = mADList.get(0);
            // Only a showing ad with a non-empty clickPath counts as entered; performClick runs
            // any click listener on this view before the listener's onEnter.
            if (null != ad && ! TextUtils.isEmpty(ad.clickPath)) {
                performClick();
                if (null != mlistener) {
                    mlistener.onEnter(ad);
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
        LogUtil.d(TAG, "hide --> type = ", Tools.getADTypeString(mADList.adType), ", isShowing = ", isShowing());
        if (isShowing() && mADList.hasDetail()) {
            mState = 2;
            setVisibility(View.INVISIBLE);
            LogUtil.i(TAG, "-- hide done --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
            if (null != mlistener) {
                mlistener.onHide(mADList.get(0));
            }

            // The end report comes before the hide callback. Since isAlreadyReportAdEnd stays true
            // afterwards, a later cancel or timer expiry after this hide sends no second onEnd.
            proADonEnd();
            invokeADHide();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean cancel() {
        LogUtil.d(TAG, "cancel --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
        // cancel() and skip() differ only in whether onSkip is sent.
        return proADCancel(false);
    }

    @Override
    public boolean skip() {
        LogUtil.d(TAG, "skip --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
        return proADCancel(true);
    }

    @Override
    public void reset() {
        LogUtil.d(TAG, "reset --> type = ", Tools.getADTypeString(mADList.adType));
        mState = 0;
        // Pending dismiss messages are dropped first so the timer cannot call cancel() on a view
        // being reset.
        mHandler.removeCallbacksAndMessages(null);
        // The listener is cleared before cancel(), so any onEnd produced inside it reaches no
        // listener.
        mlistener = null;
        cancel();

        setVisibility(View.GONE);
        mADList.reset();
        LogUtil.i(TAG, "-- reset done --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "-- onAttachedToWindow type = ", Tools.getADTypeString(mADList.adType));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "-- onDetachedFromWindow type = ", Tools.getADTypeString(mADList.adType));
    }

    /**
     * Shared by cancel(), skip() and the timer. The state check is left to
     * Tools.isADShowbackState; a list without detail also returns false with no side effects.
     */
    private boolean proADCancel(boolean isSkip) {
        if ( ! Tools.isADShowbackState(mState) || !mADList.hasDetail()){
            return false;
        }
        mState = 3;
        // Removing the pending dismiss keeps the timer from running a second cancel after a manual
        // one.
        mHandler.removeMessages(CorHandler.MSG_DISMISS_CORNER);
        // Glide's pending work for this view is cleared and the drawable dropped, so the view no
        // longer holds the ad image.
        GlideUtils.clear(mContext, this);
        setImageDrawable(null);

        setVisibility(View.GONE);
        LogUtil.i(TAG, "-- skip done --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
        if (null != mlistener) {
            if (isSkip) {
                mlistener.onSkip(mADList.get(0));
            }
        }

        // The end report and the hide callback read mADList.get(0), so the list is reset only
        // after them.
        proADonEnd();
        invokeADHide();
        mADList.reset();
        return true;
    }



    //角标结束上报
    private void proADonEnd() {
        // Any Throwable from the report is caught and logged, so the hide or cancel that called it
        // still finishes.
        try {
            // Four guards in order: no show yet, non-positive elapsed time, already reported, no
            // first image. Each skips the report without setting the flag.
            if (0 >= mShowStartTime) {
                LogUtil.e(TAG, " proADonEnd mShowStartTime error!");
                return;
            }

			/* 播放时长(毫秒) */
            long mAdPlayDuration = SystemClock.elapsedRealtime() - mShowStartTime;
            if (0 >= mAdPlayDuration) {
                LogUtil.e(TAG, " proADonEnd duration error!");
                return;
            }

            if (isAlreadyReportAdEnd) {
                LogUtil.e(TAG, " proADonEnd isAlreadyReportAdEnd!");
                return;
            }

            if (!mADList.hasDetail() || mADList.get(0) == null) {
                LogUtil.e(TAG, " proADonEnd mADList no data!");
                return;
            }

            // Example: shown at elapsedRealtime 120000 and ended at 135500, showDuration becomes
            // "15500" (milliseconds), stored on the image before onEnd reads it.
            isAlreadyReportAdEnd=true;
            mADList.get(0).showDuration = String.valueOf(mAdPlayDuration);

            if (null != mlistener) {
                Map<String, String> extraMap = new HashMap<String, String>();
                extraMap.put("extraMsg", "ADCornerView");
                extraMap.put("playUrl", mADList.get(0).url);
                mlistener.onEnd(mADList.get(0), extraMap);
            }

        } catch (Throwable e) {
            LogUtil.e(TAG, e, "proADonEnd() Throwable");
        }
    }

    /**
     * Runs on the main looper, so the dismiss message is handled on the UI thread. It holds the
     * view only through a SoftReference; if the view has been collected, the message is logged and
     * dropped.
     */
    private static class CorHandler extends Handler {

        private static final int MSG_DISMISS_CORNER = 0x00000001;

        private SoftReference<ADCornerView> ref;

        public CorHandler(ADCornerView adView) {
            super(Looper.getMainLooper());
            ref = new SoftReference<ADCornerView>(adView);
        }

        private void delayCancel(int duration) {
            LogUtil.i(TAG, " delayCancel delayMs=", duration, " ms");
            // A non-positive ad duration falls back to DEFAULT_DURATION: a duration of 0 or -1
            // dismisses after 30000 ms, while 8000 dismisses after 8000 ms.
            if (0 >= duration) {
                sendEmptyMessageDelayed(MSG_DISMISS_CORNER, DEFAULT_DURATION);
            } else {
                sendEmptyMessageDelayed(MSG_DISMISS_CORNER, duration);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            final ADCornerView aadView = ref.get();

            if (null == aadView) {
                LogUtil.e(TAG, "-- handleMessage return with null ADCornerView");
                return;
            }
            switch (msg.what) {
                case MSG_DISMISS_CORNER:
                    LogUtil.d(TAG, "-- MSG_DISMISS_CORNER");
                    // Expiry goes through the public cancel(), so it sends onEnd and the hide
                    // callback but not onSkip.
                    aadView.cancel();
                    break;
                default:
                    LogUtil.d(TAG, "-- MSG_default");
                    break;
            }
        }
    }
}
