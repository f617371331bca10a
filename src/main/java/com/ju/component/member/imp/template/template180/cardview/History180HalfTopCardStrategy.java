/*
 * Implements the composite-card update strategy for one child card. findStrategyViewTraversal
 * captures the child view, and each later update, focus and lifecycle call is passed on to it; if
 * no view has been captured, the call only logs a warning. The strategy also reports corner and
 * play-bean settings: corner type ALL while the parent CompositeCardView has focus and TOP
 * otherwise, no automatic corner clipping, and no play bean. The window, size and
 * background-loading hooks are empty.
 */
package com.ju.component.member.imp.template.template180.cardview;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ISpecialCorners;
import com.ju.middleware.ui.uitemplate.cardview.playbean.IPlayBeanCard;

public class History180HalfTopCardStrategy implements ICompositeViewUpdateStrategy, ISpecialCorners, IPlayBeanCard {

    private static final String TAG = "memberImp-History180HalfBottomCardStrategy";
    /**
     * Set only in findStrategyViewTraversal; until then every forwarding method only logs.
     */
    private History180HalfTopCardView mRootView;

    @Override
    public void findStrategyViewTraversal(View view, int indexChild) {
        LogUtil.w(TAG, "findStrategyViewTraversal");

        // The cast requires a History180HalfTopCardView and throws ClassCastException for any
        // other view. indexChild is ignored, so each call replaces the captured view.
        mRootView = ((History180HalfTopCardView)view);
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

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo, View focusContainer) {
        LogUtil.i(TAG, "updateView, context:", context, ", viewFrame:", viewFrame, ", showInfo:", showInfo, ", focusContainer:", focusContainer);
        // The focus container is ignored, and the call reduces to the three-argument form.
        updateView(context, viewFrame, showInfo);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isHasFocus) {
        LogUtil.i(TAG, "focusStateChanged, context:", context, ", showInfo:", showInfo, ", isHasFocus:", isHasFocus);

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
        if (mRootView != null) {
            mRootView.onUnbindViewHolder();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

    @Override
    public GlideUtils.CornerType bgCornerType() {

        // Gives ALL only when the captured view's direct parent is a CompositeCardView that has
        // focus itself or in a descendant. No captured view, another parent type or no focus all
        // give TOP.
        if (mRootView != null) {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof CompositeCardView) {
                CompositeCardView compositeCardView = (CompositeCardView) parent;
                if (compositeCardView.hasFocus()) {
                    return GlideUtils.CornerType.ALL;
                }
            }
        }

        return GlideUtils.CornerType.TOP;
    }

    @Override
    public boolean autoClipCorner() {
        // Returns false, so no automatic corner clipping is requested for this card.
        return false;
    }

    @Override
    public boolean canShowPlayBean() {
        // This card never offers a play bean, and playBeanType returns 0 to match.
        return false;
    }

    @Override
    public int playBeanType() {
        return 0;
    }

    /**
     * No work is done when the card attaches to or detaches from a window.
     */
    @Override
    public void attachToWindow() {

    }

    @Override
    public void detachFromWindow() {

    }

    /**
     * The small-view flag is ignored, so the card looks the same at either size.
     */
    @Override
    public void setIsSmallView(boolean isSmall) {

    }

    /**
     * Background loading does nothing here, so no image is loaded through this strategy, either
     * immediately or as a small background.
     */
    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {

    }
}
