/*
 * Adapts an AiRecWatchView to the card-update strategy interface so the template framework can
 * drive it. findStrategyViewTraversal must run first, because it stores the item view as the
 * target. updateView, focusStateChanged and release forward to that view only once the reference
 * is set. The other lifecycle callbacks only log or do nothing.
 */
package com.ju.vod.main.detail.extension.view.cardview;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

public class AiRecWatchCardViewStrategy implements ICompositeViewUpdateStrategy {
    public static final String TAG = "AiRecWatchCardViewStrategy";
    private final int mCardDefaultHeight = ResourceUtils.getDimen(R.dimen.dimen_306);
    private int mRootParentOriginHeight;
    private AiRecWatchView mRootView;

    @Override
    public void findStrategyViewTraversal(View itemView, int cardViewSubIndex) {
        // The cast throws ClassCastException for any other view type. cardViewSubIndex plays no
        // part, so the strategy binds the whole item view.
        mRootView = (AiRecWatchView) itemView;
    }

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo) {
        LogUtil.d(TAG, "updateView, context:", context, ", viewFrame:", viewFrame, ", showInfo:", showInfo);
        // Before findStrategyViewTraversal runs, the reference is null, so the update is skipped
        // with a warning instead of failing.
        if (mRootView != null) {
            mRootView.updateView(showInfo);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
    }

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo, View focusContainer) {
        LogUtil.d(TAG, "updateView, context:", context, ", viewFrame:", viewFrame, ", showInfo:", showInfo
                , ", focusContainer:", focusContainer);
        // Both overloads reach the same view update, so the focus container has no effect on what
        // is drawn.
        updateView(context, viewFrame, showInfo);
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {
    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {
    }

    @Override
    public void onInVisible() {
    }

    @Override
    public void onPageReleased() {
    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void onUnbindViewHolder() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void setIsSmallView(boolean isSmallView) {
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean hasFocus) {
        if (mRootView != null) {
            mRootView.handleFocusChange(hasFocus);
        }
    }

    @Override
    public void attachToWindow() {
        LogUtil.i(TAG, "attachToWindow");
        // This only reports a missing binding; nothing is bound here, so a card attached before
        // binding stays unbound.
        if (null == mRootView) {
            LogUtil.e(TAG, "mRootView is null");
        }
    }

    @Override
    public void detachFromWindow() {
        LogUtil.i(TAG, "detachFromWindow, mCardDefaultHeight:", mCardDefaultHeight
                , ", mRootParentOriginHeight:", mRootParentOriginHeight);
    }

    @Override
    public void release() {
        LogUtil.i(TAG, "release");
        if (mRootView != null) {
            // The reference is kept after release, so a later updateView can make the hidden
            // children visible again where the data allows.
            mRootView.releaseRes();
        }
    }
}
