/*
 * Adapts a HistoryCardView to the composite card update-strategy callbacks.
 * findStrategyViewTraversal must run first to capture the root view. Every later content, focus,
 * visibility and lifecycle callback is forwarded to that view; until the view is set, each of them
 * only logs a warning. The background-loading, small-view and window attach/detach callbacks do
 * nothing.
 */
package com.ju.component.member.imp.template.CompositeCardView.history;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;

/**
 * 历史卡片
 */

public class HistoryCardViewStrategy implements ICompositeViewUpdateStrategy {
    private static final String TAG = "memberImp-HistoryCardViewStrategy";
    /**
     * Set only by findStrategyViewTraversal; until that call happens it stays null and all
     * forwarding is skipped.
     */
    private HistoryCardView mRootView;

    @Override
    public void findStrategyViewTraversal(View view, int position) {
        LogUtil.w(TAG, "findStrategyViewTraversal");
        // The cast throws ClassCastException if the traversed view is not a HistoryCardView;
        // position is not used.
        mRootView = (HistoryCardView) view;
    }



    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo) {
        LogUtil.d(TAG, "updateView, context:", context, ", viewFrame:", viewFrame,
                ", showInfo:", showInfo);
        if (mRootView != null) {
            mRootView.updateView(showInfo);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
    }

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo, View focusViewFrame) {
        LogUtil.d(TAG, "updateView, context:", context, ", viewFrame:", viewFrame,
                ", showInfo:", showInfo, ", focusContainer:", focusViewFrame);
        updateView(context, viewFrame, showInfo);
    }

    @Override
    public void attachToWindow() {
    }

    @Override
    public void detachFromWindow() {
    }

    /**
     * Unlike updateView, this passes the context through to the card view along with the focus
     * flag.
     */
    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isHasFocus) {
        LogUtil.i(TAG, "focusStateChanged, context:", context, ", showInfo:", showInfo,
                ", isHasFocus:", isHasFocus);
        if (mRootView != null) {
            mRootView.focusStateChanged(context, showInfo, isHasFocus);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
    }

    @Override
    public void onVisible() {
        if (mRootView != null) {
            mRootView.onVisible();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

    @Override
    public void onInVisible() {
        if (mRootView != null) {
            mRootView.onInVisible();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

    /**
     * The card view is released but mRootView is kept, so later callbacks still reach the same
     * view.
     */
    @Override
    public void release() {
        if (mRootView != null) {
            mRootView.release();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

    @Override
    public void onPageReleased() {
        if (mRootView != null) {
            mRootView.onPageReleased();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

    @Override
    public void onPageReloaded() {
        if (mRootView != null) {
            mRootView.onPageReloaded();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

    @Override
    public void onUnbindViewHolder() {
        if (mRootView!= null) {
            mRootView.onUnbindViewHolder();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

    /**
     * Size and background-loading requests have no effect on this card.
     */
    @Override
    public void setIsSmallView(boolean isSmallView) {

    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {

    }
}
