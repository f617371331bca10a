/*
 * Shows one banner ad, the first image of an ImageADList, at the bottom-right of the player and
 * moves it through the idle, visible, hide and gone states. show() loads the picture, starts a
 * main-thread timer that auto-cancels after the image's duration, records the start time, and
 * notifies both the event listener and the corner-ad callback. resume() redisplays only from the
 * hidden state. hide() keeps the data so resume() can reuse it, while cancel and skip clear the
 * image and the list. Both paths report the elapsed display time once through proADonEnd() and
 * then send onCornerADHidden.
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
import android.widget.ImageView;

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

/**
 * Extends GifImageView so that GIF drawables from GifShowUtils and Glide-loaded images can share
 * this one view.
 */
public class ADSceneView extends GifImageView implements IADImageView {
    private final String TAG = "ADSceneView";

    /**
     * Used in milliseconds (30000) whenever the image's own duration is zero or negative.
     */
    private final int DEFAULT_DURATION = 30*1000; // 默认时长
    /**
     * The fixed pixel size applied by setParameter, whatever list is passed.
     */
    private final int SCENE_WIDTH = 1920;      // 氛围贴宽
    private final int SCENE_HEIGHT = 300;      // 氛围贴高

    private Context mContext;
    private SceneHandler mHandler;
    private ImageADList mADList;
    /**
     * Holds one of the IADImageView STATE_ constants; show, resume, enter, hide and proADCancel
     * all check it before acting.
     */
    private int mState;
    private IADEventListener mlistener;
    private IADCallback mADCallback;
    /**
     * Set only when onCornerADShown is actually sent, and cleared when onCornerADHidden is sent.
     */
    private boolean mShownCalled;
    /**开始播放时刻*/
    private long mShowStartTime;
    /**上报广告结束标签 */
    private boolean isAlreadyReportAdEnd;

    public ADSceneView(Context context) {
        this(context, null);
    }

    public ADSceneView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public ADSceneView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        // This list object is kept for the view's lifetime: setData and show fill it through
        // set(), and cancel and reset empty it with reset().
        mADList = new ImageADList(6);
        mState = IADImageView.STATE_IDLE;
        this.mContext = mContext;
        // The handler runs on the main looper, so the auto-dismiss in handleMessage touches the
        // view on the UI thread.
        mHandler = new SceneHandler(this);
        this.mShownCalled = false;
    }

    public void setmADCallback(IADCallback callback) {
        this.mADCallback = callback;
    }

    @Override
    public void setParameter(ImageADList list) {
        // The list argument is not read. FrameLayout.LayoutParams is used so that the bottom-end
        // gravity takes effect inside a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SCENE_WIDTH, SCENE_HEIGHT, Gravity.BOTTOM | Gravity.END);
        setLayoutParams(params);

        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void setEventListener(IADEventListener listener) {
        mlistener = listener;
    }

    @Override
    public void setData(ImageADList list) {
        LogUtil.d(TAG, "setData --> type = ",
                Tools.getADTypeString(mADList.adType),
                ", list = ", list);
        // A null list keeps the data set earlier.
        if (list != null) {
            mADList.set(list);
        }
    }

    @Override
    public boolean isShowing() {
        return mState == IADImageView.STATE_VISIBLE;
    }

    @Override
    public boolean show(ImageADList list) {
        LogUtil.d(TAG, "show --> type = ",
                Tools.getADTypeString(mADList.adType),
                ", isShowing = ", isShowing(),
                ", pre list = ", mADList,
                ", new list = ", list);

        // The new data is stored even when the ad is already visible, but the method then returns
        // false without redrawing it.
        if (list != null) {
            mADList.set(list);
        }

        if (isShowing()) {  // 弹出前判断
            return false;
        }

        // Only index 0 is ever displayed, so a list without detail or without a first image is
        // refused.
        if (!mADList.hasDetail() || mADList.size() <= 0
                || mADList.get(0) == null) {
            return false;
        }

        mState = STATE_VISIBLE;
        setVisibility(View.VISIBLE);
        String picUrl = mADList.get(0).url;
        LogUtil.i(TAG, "show() picUrl = ", picUrl);
        // The suffix check ignores case, so a URL ending in ".GIF" goes to GifShowUtils; an empty
        // or null URL falls through to Glide.
        if (!TextUtils.isEmpty(picUrl) && picUrl.toLowerCase().endsWith(".gif")) {
            GifShowUtils.loadGifImage(picUrl, this, mContext , null);
        } else {
            GlideUtils.loadImageView(mContext, picUrl, 0, this);
        }

        // For example, a duration of 5000 dismisses the ad after 5 s, while 0 dismisses it after
        // DEFAULT_DURATION, 30 s.
        mHandler.delayCancel(mADList.get(0).duration);
        // Starts timing for proADonEnd and re-arms its one-shot report flag.
        mShowStartTime = SystemClock.elapsedRealtime();
        isAlreadyReportAdEnd = false;

        LogUtil.i(TAG, "-- show done --> "
                + "type = ", Tools.getADTypeString(mADList.adType),
                ", state = ", Tools.getADViewStateStr(mState));

        if (mlistener != null) {
            mlistener.onShow(mADList.get(0));
        }

        // The callback is notified only when the image has a non-empty clickPath.
        invokeADShown();

        return true;
    }

    @Override
    public boolean resume() {
        LogUtil.d(TAG, "resume --> type = ",
                Tools.getADTypeString(mADList.adType),
                ", state = ",
                Tools.getADViewStateStr(mState),
                ", pre list = ", mADList);


        // Only a hidden ad can resume; after cancel the state is STATE_GONE and show() is needed
        // instead.
        if (mState != IADImageView.STATE_HIDE) {
            return false;
        }

        if (!mADList.hasDetail()) {
            return false;
        }

        mState = STATE_VISIBLE;
        setVisibility(View.VISIBLE);

        // No new dismiss timer is started here, and neither mShowStartTime nor
        // isAlreadyReportAdEnd is reset. After a hide has reported, a later hide or cancel reports
        // nothing until the next show().
        GlideUtils.loadGifImageView(mContext, mADList.get(0).url, 0, this);

        LogUtil.i(TAG, "-- resume done --> "
                + "type = ", Tools.getADTypeString(mADList.adType),
                ", state = ", Tools.getADViewStateStr(mState));

        if (mlistener != null) {
            mlistener.onResume(mADList.get(0));
        }

        invokeADShown();

        return true;
    }

    /**
     * Reads index 0 without a null check; every caller has already passed hasDetail(). An empty
     * clickPath returns early, leaving mShownCalled false.
     */
    private void invokeADShown() {
        LogUtil.i(TAG," invoke ad shown,mADCallback="+mADCallback);
        if(mADCallback != null) {
            int countDown = mADList.get(0).duration;
            String clickUrl = mADList.get(0).clickPath;
            int clickType = mADList.get(0).clickType;
            String clickPkgName = mADList.get(0).clickPkgName;
            LogUtil.i(TAG," resume adcallback, duration="+countDown+" url="+clickUrl);

            if(TextUtils.isEmpty(clickUrl)) {
                LogUtil.i(TAG," clickUrl is null, return ");
                return;
            }
            mShownCalled=true;
            mADCallback.onCornerADShown(clickType,clickUrl,clickPkgName);
        }
    }

    /**
     * Sends onCornerADHidden whenever a callback is set, even if onCornerADShown was skipped for
     * an empty clickPath.
     */
    private void invokeADHide() {
        LogUtil.i(TAG," invoke AD Hide");
        if(mADCallback != null) {
            LogUtil.i(TAG," adcallback, onadhide");
            mADCallback.onCornerADHidden();
            mShownCalled = false;
        }
    }

    @Override
    public boolean enter() {
        LogUtil.d(TAG, "enter --> performClick, type = ",
                Tools.getADTypeString(mADList.adType),
                ", isShowing = ", isShowing());
        if (!isShowing()) {
            return false;
        }

        if (!mADList.hasDetail()) {
            return false;
        }

        Image image = mADList.get(0);
        if (image == null || TextUtils.isEmpty(image.clickPath)) {
            LogUtil.w(TAG, "enter() clickPath is Empty");
            return false;
        }

        // Fires any OnClickListener attached to this view before the event listener hears onEnter.
        this.performClick();

        IADEventListener listener = mlistener;
        if (listener != null) {
            listener.onEnter(image);
        }

        return true;
    }

    @Override
    public boolean hide() {
        LogUtil.d(TAG, "hide --> type = ",
                Tools.getADTypeString(mADList.adType),
                ", isShowing = ",
                isShowing());
        if (!isShowing()) {
            return false;
        }

        if (!mADList.hasDetail()) {
            return false;
        }

        // INVISIBLE keeps the image and layout space. The pending dismiss message is not removed,
        // so it can still call cancel() while the ad is hidden.
        mState = STATE_HIDE;
        setVisibility(View.INVISIBLE);

        LogUtil.i(TAG, "-- hide done --> "
                + "type = ", Tools.getADTypeString(mADList.adType),
                ", state = ", Tools.getADViewStateStr(mState));

        if (mlistener != null) {
            mlistener.onHide(mADList.get(0));
        }

        // 统计体验时长
        proADonEnd();

        invokeADHide();

        return true;
    }

    @Override
    public boolean cancel() {
        LogUtil.d(TAG, "cancel --> type = ",
                Tools.getADTypeString(mADList.adType),
                ", state = ",
                Tools.getADViewStateStr(mState));

        return proADCancel(false);
    }

    @Override
    public boolean skip() {
        LogUtil.d(TAG, "skip --> type = ",
                Tools.getADTypeString(mADList.adType),
                ", state = ",
                Tools.getADViewStateStr(mState));

        return proADCancel(true);
    }

    @Override
    public void reset() {
        LogUtil.d(TAG, "reset --> type = ",
                Tools.getADTypeString(mADList.adType));
        // The listener is cleared before cancel(), so no onSkip or onEnd from that cancel reaches
        // it. setVisibility and mADList.reset() run whether or not cancel succeeded.
        mState = STATE_IDLE;
        mHandler.removeCallbacksAndMessages(null);
        mlistener = null;
        cancel();
        setVisibility(View.GONE);
        mADList.reset();
        LogUtil.i(TAG, "-- reset done --> "
                + "type = ", Tools.getADTypeString(mADList.adType),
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
     * valid is true only when called from skip(), and it alone decides whether onSkip is sent.
     */
    private boolean proADCancel(boolean valid) {

        // Which states allow cancelling is decided by Tools.isADShowbackState.
        if (!Tools.isADShowbackState(mState)) {
            return false;
        }

        if (!mADList.hasDetail()) {
            return false;
        }

        mState = STATE_GONE;
        // Drops the pending dismiss, so a manual cancel is not followed later by a timer-driven
        // one.
        mHandler.removeCallbacksAndMessages(null);
        // Stops any Glide load still in flight and releases the shown drawable.
        GlideUtils.clear(mContext, this);
        setImageDrawable(null);
        setVisibility(View.GONE);

        LogUtil.i(TAG, "-- proADCancel done --> "
                + "type = ", Tools.getADTypeString(mADList.adType),
                ", state = ", Tools.getADViewStateStr(mState));

        if (mlistener != null && valid) {
            mlistener.onSkip(mADList.get(0));
        }

        // 统计体验时长
        proADonEnd();

        invokeADHide();

        // The list is emptied only after proADonEnd, which still needs index 0 to report.
        mADList.reset();

        return true;
    }

    /**
     * 本次广告结束，统计时长，上报播放结束进度
     */
    private void proADonEnd() {
        try {
            // mShowStartTime stays 0 until the first show(), so hiding or cancelling before that
            // reports nothing.
            if (mShowStartTime <= 0) {
                LogUtil.e(TAG, " proADonEnd mShowStartTime error!");
                return;
            }

            // elapsedRealtime is monotonic. For example, a show at 100000 and an end at 112500
            // store showDuration "12500" (ms).
            long duration = SystemClock.elapsedRealtime() - mShowStartTime;

            if (duration <= 0) {
                LogUtil.e(TAG, " proADonEnd duration error!");
                return;
            }


            // 重复检查，
            if (isAlreadyReportAdEnd) {
                LogUtil.e(TAG, " proADonEnd isAlreadyReportAdEnd!");
                return;
            }

            if (!mADList.hasDetail() || mADList.get(0) == null) {
                LogUtil.e(TAG, " proADonEnd mADList no data!");
                return;
            }


            // Set before reporting and cleared in show(), so onEnd fires at most once per shown
            // ad.
            isAlreadyReportAdEnd = true;

            // 统计体验时长并告诉上层
            mADList.get(0).showDuration = String.valueOf(duration);
            // The listener is read once into a local, so the null check and the call use the same
            // reference.
            IADEventListener listener = mlistener;
            if (listener != null) {
                Map<String, String> params = new HashMap<>();
                params.put("playUrl", mADList.get(0).url);
                params.put("extraMsg", "ADSceneView");
                listener.onEnd(mADList.get(0), params);
            }

        } catch (Throwable e) {
            // Catching Throwable keeps a failing listener from aborting the hide or cancel that
            // called this method.
            LogUtil.e(TAG, e, "proADonEnd() Throwable");
        }

    }

    /**
     * An inner class, so it uses TAG and DEFAULT_DURATION from the enclosing view.
     */
    private class SceneHandler extends Handler {
        private final int MSG_DISMISS_SCENE = 1; // 删除标示
        private SoftReference<ADSceneView> ref;

        public SceneHandler(ADSceneView view) {
            super(Looper.getMainLooper());
            ref = new SoftReference<ADSceneView>(view);
        }

        /**
         * A zero or negative delay falls back to DEFAULT_DURATION.
         */
        private void delayCancel(int delay) {
            LogUtil.i(TAG, " delayCancel delayMs=", delay, " ms");
            if(delay<=0) {
                sendEmptyMessageDelayed(MSG_DISMISS_SCENE, DEFAULT_DURATION);
            }else {
                sendEmptyMessageDelayed(MSG_DISMISS_SCENE, delay);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // The soft reference can be cleared under memory pressure; the dismiss is then
            // dropped.
            ADSceneView view = ref.get();
            if (view == null) {
                LogUtil.e(TAG, "-- handleMessage return with null ADCornerView");
                return;
            }
            switch (msg.what) {
                case MSG_DISMISS_SCENE:
                    LogUtil.d(TAG, "-- MSG_DISMISS_SCENE");
                    // Calls cancel() rather than skip(), so an expired timer never triggers
                    // onSkip.
                    view.cancel();
                    break;
                default:
                    LogUtil.d(TAG, "-- MSG_default");
                    break;
            }
        }
    }
}
