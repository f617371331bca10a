/*
 * Template-card strategy that forwards data updates and focus changes to the VodSubscribeView
 * captured during view traversal. findStrategyViewTraversal must run before updates, or they are
 * logged and dropped. The remaining lifecycle hooks do nothing beyond logging.
 */
package com.ju.vod.main.detail.extension.view;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

public class SubscribeCardViewStrategy implements ICompositeViewUpdateStrategy {
    public static final String TAG = "SubscribeCardViewStrategy";

    /** 卡片根view */
    private VodSubscribeView mRootView;

    private int mRootParentOriginHeight;

    private final int mCardDefaultHeight = ResourceUtils.getDimen(R.dimen.dimen_306);

    @Override
    public void findStrategyViewTraversal(View view, int index) {
        // The index is ignored. Any view that is not a VodSubscribeView throws ClassCastException
        // here.
        this.mRootView = (VodSubscribeView) view;
    }

    /**
     * 用展示数据刷新根view
     */
    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfos) {
        LogUtil.d(TAG, "updateView, context:", context, ", viewFrame:", viewFrame, ", showInfo:", showInfos);
        // Updates that arrive before traversal has captured the root view are dropped with a
        // warning.
        if (this.mRootView != null) {
            this.mRootView.updateView(showInfos);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
    }

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfos, View viewHolder) {
        LogUtil.d(TAG, "updateView, context:", context, ", viewFrame:", viewFrame,
                ", showInfo:", showInfos, ", focusContainer:", viewHolder);
        // The focus container is ignored; this overload delegates to the three-argument form.
        updateView(context, viewFrame, showInfos);
    }

    @Override
    public void attachToWindow() {

    }

    @Override
    public void detachFromWindow() {

    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfos, boolean hasFocus) {
        // Focus changes are ignored while no root view has been captured.
        if (mRootView != null) {
            mRootView.handleFocusChange(hasFocus);
        }
    }

    @Override
    public void setIsSmallView(boolean isVip) {

    }

    @Override
    public void onVisible() {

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
    public void release() {
        // Only logs; mRootView is left set, so later updates still reach the view.
        LogUtil.d(TAG, "release, mCardDefaultHeight:", mCardDefaultHeight, ", mRootParentOriginHeight:", mRootParentOriginHeight);
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfos) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfos) {

    }
}
