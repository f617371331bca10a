/*
 * Shows a player over an anchor container while this view is on screen and removes it on hide.
 * displayPlayView(true) waits 150 ms and calls prepareShow if the view is shown; otherwise it
 * retries once after 500 ms. prepareShow records this view in a static Context-to-weak-reference
 * map and gets an IPlayer from LBContext.freeze. It then hands the player the current data, this
 * view and the log data. displayPlayView(false) unfreezes only when the map still names this view
 * for its Context, and onPageReleased separately clears the anchor's background image.
 */
package com.ju.lb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.lb.LBContext;
import com.ju.lb.interfaces.IPlayer;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LBViewFreeze extends LBBaseView {
    private final String TAG = "LBViewFreeze2";
    protected FrameLayout mAnchorParentView;
    private int mAnchorIndex;
    
    /**
     * 保存当前播放对象。
     */
    protected IPlayer mPlayer;
    private LBLogData mLBLogData;

    /**
     * mContext->LBViewFreeze 映射表
     */
    private static HashMap<Context, WeakReference<LBViewFreeze>> sFreezedViewWRMap = new HashMap<>();
    /**
     * The handler is bound to the main looper, so the delayed show and its retry run on the UI
     * thread. removeCallbacksAndMessages(null) drops every pending task on it together.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int DelayTime = 150;
    private Runnable mRunnable;
    private boolean isPlayViewDiaplayed = false;

    public LBViewFreeze(Context context) {
        super(context);
    }

    public LBViewFreeze(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBViewFreeze(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LBViewFreeze(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getVideoDelay() {
        return 500;
    }

    public void setAnchorParentView(FrameLayout anchorParentView, int anchorIndex) {
        mAnchorParentView = anchorParentView;
        mAnchorIndex = anchorIndex;
    }

    public void setLBLogData(LBLogData logData) {
        mLBLogData = logData;
        // The value is also kept for players obtained later in prepareShow.
        if (mPlayer != null) {
            mPlayer.setLBLogData(logData);
        }
    }

    public void displayPlayView(boolean display, boolean needDelay) {
        displayPlayView(display, false, needDelay);
    }

    public void displayPlayView(boolean display, boolean useParentViewSize, boolean needDelay) {
        LogUtil.i(TAG, "displayPlayView: ", display
                , ", useParentViewSize" , useParentViewSize, ", needDelay = ", needDelay);
        // Any pending show, including its 500 ms retry, is cancelled first, so repeated calls
        // within the 150 ms window collapse into the last one. A hide also cancels a show that has
        // not run yet.
        if (mRunnable != null) {
            mHandler.removeCallbacksAndMessages(null);
            mRunnable = null;
        }
        // The flag becomes true only inside prepareShow, so a second display(true) made before
        // then passes this check and simply reschedules.
        if (display == isPlayViewDiaplayed) {
            LogUtil.i(TAG, "displayPlayView: display == LBStateManager.sFreezed");
            return;
        }
        if (display) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    boolean isShown = isShown();
                    LogUtil.i(TAG, "displayPlayView-display isShown:", isShown);
                    if (isShown) {
                        LogUtil.i(TAG, "displayPlayView-prepareShow");
                        prepareShow(useParentViewSize);
                    } else {
                        // 当前未显示时，延时后重试一次
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.i(TAG, "displayPlayView-prepareShow-retry.");
                                prepareShow(useParentViewSize);
                            }
                        }, 500);
                    }
                }
            };
            mHandler.postDelayed(mRunnable, DelayTime);
        } else {
            isPlayViewDiaplayed = false;
            LBViewFreeze freezedView = null;
            if (getContext() != null && sFreezedViewWRMap.get(getContext()) != null) {
                freezedView = sFreezedViewWRMap.get(getContext()).get();
                
            }
            // Only the view registered for this Context unfreezes it, so hiding a different view
            // that shares the Context leaves the other view's player in place. mPlayer is dropped
            // in both cases.
            if (freezedView == this) {
                LogUtil.i(TAG, "displayPlayView-freezedview-unfreeze-this:", this);
                sFreezedViewWRMap.remove(getContext());
                LBContext.unfreeze(getContext(), true);
            } else {
                LogUtil.i(TAG, "displayPlayView-freezedview-unfreeze-not this:", this, ", freezedView:", freezedView);
            }
            mPlayer = null;
        }
    }

    public void releaseRes() {

    }

    private void prepareShow(boolean useParentViewSize) {
        boolean isShown = isShown();
        LogUtil.i(TAG, "prepareShow-isShown:", isShown);
        if (isShown) {
            WeakReference<LBViewFreeze> lbViewFreezeWeakReference = new WeakReference<>(LBViewFreeze.this);
            if (getContext() != null) {
                // Registering overwrites any earlier view for the same Context, which makes this
                // view the one a later hide will unfreeze.
                sFreezedViewWRMap.put(getContext(), lbViewFreezeWeakReference);
            }
            LogUtil.i(TAG, "prepareShow-freezedview-freeze-this:", this);
            isPlayViewDiaplayed = true;
            // The anchor parent and index come from setAnchorParentView and are passed as they
            // are: null and 0 if that method was never called.
            mPlayer = LBContext.freeze(getContext(), mAnchorParentView, mAnchorIndex, useParentViewSize, true);
            if (mPlayer != null) {
                mPlayer.setLBData(getCurLBData(), false);
                mPlayer.setLBBaseView(this);
                mPlayer.setLBLogData(mLBLogData);
            }
        }
    }

    /**
     * This returns null here, so the player receives null data unless a subclass supplies it.
     */
    protected LBData getCurLBData() {
        return null;
    }

    /**
     * 传递背景图
     */

    protected ICustomTarget<Drawable> mAnchorParentViewTarget;

    protected SimpleTestTarget<Drawable> initAnchorParentViewTarget() {
        // The target copies Glide results onto the anchor parent's background and clears that
        // background when the load is cleared. It checks for a null anchor each time.
        return new SimpleTestTarget<Drawable>(mAnchorParentView) {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                if (mAnchorParentView != null) {
                    mAnchorParentView.setBackground(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (mAnchorParentView != null) {
                    mAnchorParentView.setBackground(null);
                }
            }
        };
    }
    public void onPageReleased() {
        LogUtil.i(TAG, "onPageReleased: ");
        // The pending request is cleared through the anchor's own context. The background is reset
        // even when no target was held.
        if (mAnchorParentViewTarget != null && mAnchorParentView != null) {
            GlideUtils.clear(mAnchorParentView.getContext(), mAnchorParentViewTarget);
            mAnchorParentViewTarget = null;
        }
        if (mAnchorParentView != null) {
            mAnchorParentView.setBackground(null);
        }
        
    }

}
