/*
 * Card strategy that binds to a NewVipCardView and forwards data updates, focus changes and
 * release to it. findStrategyViewTraversal has to run first, because it stores the root view that
 * updateView, focusStateChanged and release delegate to. Until it runs, those calls only log a
 * warning. The visibility, lifecycle, small-view and background-loading callbacks do nothing here.
 * For corners, the strategy reports all corners for the background with automatic clipping turned
 * off.
 */
package com.ju.component.rights.ui.uitemplate.cardview.newvipcard;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ISpecialCorners;

public class NewVipCardViewStrategy implements ICompositeViewUpdateStrategy, ISpecialCorners {

    private static final String TAG = "RightsJuui-VipCardViewStrategy";

    /**
     * Set only by findStrategyViewTraversal and null before that call, which is why each
     * delegating method checks it first.
     */
    private NewVipCardView mRootView;

    @Override
    public void findStrategyViewTraversal(View view, int index) {
        LogUtil.w(TAG, "findStrategyViewTraversal");
        // The cast has no type check, so passing a view of any other class throws
        // ClassCastException.
        mRootView = (NewVipCardView) view;
    }

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo) {
        LogUtil.d(TAG, "updateView, context:", context, ", viewFrame:", viewFrame,
                ", showInfo:", showInfo);
        if (null != mRootView) {
            mRootView.updateView(showInfo);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
    }

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo, View contentView) {
        LogUtil.d(TAG, "updateView, context:", context, ", viewFrame:", viewFrame,
                ", showInfo:", showInfo, ", focusContainer:", contentView);
        // The content view is only logged, so this overload behaves exactly like the
        // three-argument updateView.
        updateView(context, viewFrame, showInfo);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isHasFocus) {
        LogUtil.d(TAG, "focusStateChanged, context:", context, ", showInfo:", showInfo,
                ", isHasFocus:", isHasFocus);
        if (null != mRootView) {
            mRootView.focusStateChanged(context, showInfo, isHasFocus);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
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
    public void release() {
        if (null != mRootView) {
            mRootView.release();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

    @Override
    public void setIsSmallView(boolean isSmallView) {

    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {

    }

    @Override
    public GlideUtils.CornerType bgCornerType() {
        // Asks for all four background corners to be rounded, while autoClipCorner below returns
        // false to leave automatic corner clipping off.
        return GlideUtils.CornerType.ALL;
    }

    @Override
    public boolean autoClipCorner() {
        return false;
    }

    @Override
    public void attachToWindow() {

    }

    @Override
    public void detachFromWindow() {

    }

    @Override
    public void onUnbindViewHolder() {

    }

    @Override
    public void onPageReloaded() {

    }
}
