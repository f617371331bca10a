/*
 * Adapts a composite card frame to a VipGroupCardView and forwards the card's callbacks to it.
 * findStrategyViewTraversal casts and stores the frame, and after that the update, focus,
 * visibility and lifecycle calls are passed on to the stored view. Calls that arrive before it is
 * stored are only logged. Corner clipping is always on, and the background corner shape depends on
 * whether the parent CompositeCardView holds focus.
 */
package com.ju.component.rights.ui.uitemplate.cardview.vipcard.vipgroup;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ISpecialCorners;

public class VipGroupCardViewStrategy implements ICompositeViewUpdateStrategy, ISpecialCorners {
    private static final String TAG = "rightImp-VipGroupCardViewStrategy";
    /**
     * Set only by findStrategyViewTraversal and null until then, so every forwarding method checks
     * it first.
     */
    private VipGroupCardView mRootView;

    @Override
    public void findStrategyViewTraversal(View compositeView, int showType) {
        LogUtil.w(TAG, "findStrategyViewTraversal");
        // The cast throws ClassCastException if the frame is not a VipGroupCardView; showType is
        // handed to the view unchanged.
        mRootView = (VipGroupCardView) compositeView;
        mRootView.setShowType(showType);
    }

    @Override
    public boolean autoClipCorner() {
        return true;
    }

    @Override
    public GlideUtils.CornerType bgCornerType() {
        // Example: the parent is a focused CompositeCardView, so the result is ALL; an unfocused
        // parent, a parent of another type, or no stored view yet all give BOTTOM.
        if (mRootView != null) {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof CompositeCardView) {
                // 父容器获得焦点时全部圆角展示
                boolean hasFocus = ((CompositeCardView) parent).hasFocus();
                if (hasFocus) {
                    return GlideUtils.CornerType.ALL;
                }
            }
        }
        return GlideUtils.CornerType.BOTTOM;
    }

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo) {
        LogUtil.i(TAG, "updateView, context:", context, ", viewFrame:", viewFrame, ", showInfo:", showInfo);
        if (mRootView != null) {
            mRootView.updateView(showInfo);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
    }

    /**
     * Small-view mode has no effect on this card.
     */
    @Override
    public void setIsSmallView(boolean isSmallView) {
    }

    /**
     * The focusContainer is only logged; the result is the same as the three-argument overload.
     */
    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo, View focusContainer) {
        LogUtil.i(TAG, "updateView, context:", context, ", viewFrame:", viewFrame, ", showInfo:", showInfo,
                ", focusContainer:", focusContainer);
        updateView(context, viewFrame, showInfo);
    }

    /**
     * Background loading does nothing here; the view's content comes only through updateView.
     */
    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {
    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {
    }

    @Override
    public void attachToWindow() {
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isHasFocus) {
        LogUtil.i(TAG, "focusStateChanged, context:", context, ", showInfo:", showInfo, ", isHasFocus:", isHasFocus);
        if (mRootView != null) {
            // The view receives the context and showInfo along with the new focus state, so it can
            // redraw for that state itself.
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

    /**
     * Detaching does nothing; teardown reaches the view only through release, onPageReleased and
     * onUnbindViewHolder.
     */
    @Override
    public void detachFromWindow() {

    }

    @Override
    public void onUnbindViewHolder() {
        if (mRootView != null) {
            mRootView.onUnbindViewHolder();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

}
