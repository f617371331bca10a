/*
 * Presents the pause ad as an image slide inside a container that fills its parent, using the same
 * numeric states as the corner view (0 reset, 1 showing, 2 hidden, 3 cancelled). show() and
 * resume() hand mADList to the inherited slide through setDatas() and commit(), and hide() and
 * cancel() call stop(). It has no timer, no display-time report and no IADCallback; events go only
 * to IADEventListener. skip() always returns false, so dismissal goes through cancel(), which
 * reports onSkip.
 */
package com.ju.video.vendor.hisense.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.R;
import com.ju.video.util.ResourceManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.interfaces.IADEventListener;
import com.ju.video.vendor.hisense.ad.models.Image;
import com.ju.video.vendor.hisense.ad.models.ImageADList;

/**
 *  ADPauseView行使的方法效果：
 *   1、	show:视图显示
 *   2、	resume:视图从暂停状态恢复视图显示
 *   3、	 hide:视图隐藏，状态为暂停状态
 *   4、	 cancel:视图隐藏，状态为取消状态
 *   5、	reset:视图重置
 *   6、	 isShowing:视图是否正在显示
 */
public class ADPauseView extends ImageSlideView<Image> implements IADImageView {
    private static final String TAG = "IADImageView2";

    private static final int PAUSE_WIDTH_1153 = 1153;

    private static final int PAUSE_HEIGHT_1153 = 559;

    private static final int PAUSE_WIDTH_680 = 680;

    private static final int PAUSE_HEIGHT_680 = 680;

    //页面距页面顶部的margin
    private static final int PAUSE_MARGIN_TOP_1153 = 218;
    private static final int PAUSE_MARGIN_TOP_680 = 162;

    //页面距页面左边的margin
    private static final int PAUSE_MARGIN_LEFT_1153 = 384;
    private static final int PAUSE_MARGIN_LEFT_680 = 620;



    /**
     * Cleared by reset(), so every notification checks it for null first.
     */
    private IADEventListener mlistener;

    private ImageADList mADList = new ImageADList(3);

    //0:重置 1:显示中 2:已隐藏 3:已取消
    private int mState = 0;

    private Context mContext;



    public ADPauseView(Context context) {
        this(context, null);
    }

    public ADPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

    }

    @Override
    public void setParameter(ImageADList list) {
        // The view itself fills its FrameLayout parent, centred; the ad's own size is applied only
        // to the inner container below.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        RelativeLayout.LayoutParams lp = null;
        if (null != list && list.hasDetail()) {
            Image ad = list.get(0);
            LogUtil.i(TAG, "pause setParameter --> ratio = ", ad.getRatio(), ", specWidth = ", ad.specWidth,
                    ", specHeight = ", ad.specHeight);
            // Size comes straight from the first image's specWidth and specHeight in pixels; the
            // ratio is only logged.
            lp = new RelativeLayout.LayoutParams(ad.specWidth, ad.specHeight);
        } else {
            LogUtil.e(TAG, "setParameter() adList is NULL or size is 0");
            // Without detail the size falls back to the dimen_1153 by dimen_559 resources, read as
            // pixel offsets.
            lp = new RelativeLayout.LayoutParams(ResourceManager.getDimensionPixelOffset(mContext, R.dimen.dimen_1153)
                    ,ResourceManager.getDimensionPixelOffset(mContext, R.dimen.dimen_559));
        }
        if (null != vp) {
            vp.setLayoutParams(lp);
        }
    }

    @Override
    public void setEventListener(IADEventListener listener) {
        this.mlistener = listener;
    }

    @Override
    public void setData(ImageADList adImages) {
        LogUtil.d(TAG, "setData --> type = ", Tools.getADTypeString(mADList.adType), ", list = ", adImages);
        if (null != adImages) {
            // A null list keeps the previous data; the view's state is not changed here.
            mADList.set(adImages);
        }
    }

    @Override
    public boolean isShowing() {
        return 1 == mState;
    }

    @Override
    public boolean show(ImageADList adImages) {
        LogUtil.d(TAG, "show --> type = ", Tools.getADTypeString(mADList.adType), ", isShowing = ", isShowing(), ", list = ", adImages);
        if (null != adImages) {
            // Stored before the showing check, as in the corner view, so a rejected call still
            // replaces the data.
            mADList.set(adImages);
        }

        if (isShowing()) {
            return false;
        } else if (mADList.hasDetail()) {
            mState = 1;
            setVisibility(View.VISIBLE);
            // The data is handed over before commit(), and both run on every show and resume, so a
            // resume sets the slide up again from mADList.
            setDatas(mADList);
            commit();
            LogUtil.i(TAG, "-- show done --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
            if (null != mlistener) {
                mlistener.onShow(mADList.get(0));
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean resume() {
        LogUtil.d(TAG, "resume --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState)
                , ", pre list = ", mADList);
        // Only a view in state 2, after hide(), can resume; unlike show(), no new list is accepted
        // here.
        if (2 == mState && mADList.hasDetail()) {
            mState = 1;
            setVisibility(View.VISIBLE);
            setDatas(mADList);
            commit();
            LogUtil.i(TAG, "-- resume done --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
            if (null != mlistener) {
                mlistener.onResume(mADList.get(0));
            }

            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean enter() {
        LogUtil.d(TAG, "enter --> performClick, type = ", Tools.getADTypeString(mADList.adType),
                ", isShowing = ", isShowing());
        if (isShowing() && mADList.hasDetail()) {
            Image ad = mADList.get(0);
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
            // The slide is stopped on hide, and resume() sets it up again through setDatas() and
            // commit().
            stop();
            LogUtil.i(TAG, "-- hide done --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
            if (null != mlistener) {
                mlistener.onHide(mADList.get(0));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 行使此方法，暂停广告视图将取消
     */
    @Override
    public boolean cancel() {
        LogUtil.d(TAG, "cancel --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
        // Same guard as the corner view: a failed state check or a list without detail returns
        // false with no side effects.
        if (!Tools.isADShowbackState(mState) || !mADList.hasDetail()) {
            return false;
        } else {
            mState = 3;
            stop();
            setVisibility(View.GONE);
            LogUtil.i(TAG, "-- cancel done --> type = ", Tools.getADTypeString(mADList.adType), ", state = ", Tools.getADViewStateStr(mState));
            if (null != mlistener) {
                // Cancelling here reports onSkip, while skip() below does nothing; the notice
                // comes before mADList.reset() because it reads the first image.
                mlistener.onSkip(mADList.get(0));
            }
            mADList.reset();
            return true;
        }
    }

    @Override
    public boolean skip() {
        return false;
    }

    @Override
    public void reset() {
        LogUtil.d(TAG, "reset --> type = ", Tools.getADTypeString(mADList.adType));
        // State is set to 0 and the listener cleared before cancel(), so no onSkip from this path
        // reaches the old listener.
        mState = 0;
        mlistener = null;
        cancel();
        // releaseResource() runs after cancel() has had its chance to stop the slide.
        releaseResource();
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
}
