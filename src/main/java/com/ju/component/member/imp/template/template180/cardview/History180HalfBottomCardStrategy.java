/*
 * Bridges the composite card framework's callbacks to a History180HalfBottomCardView in the same
 * way as the plain history strategy: it stores the anchor, then forwards to it or logs when it is
 * absent. It also implements ISpecialCorners. Background corners depend on focus: all four are
 * rounded while the CompositeCardView parent has focus, otherwise only the bottom ones. Automatic
 * corner clipping and play-bean display are turned off.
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

/**
 * 平面卡
 */
public class History180HalfBottomCardStrategy implements ICompositeViewUpdateStrategy, ISpecialCorners, IPlayBeanCard {

    private static final String TAG = "memberImp-History180FlatCardStrategy";

    /**
     * Null until findStrategyViewTraversal; the forwarding methods and bgCornerType all check it.
     */
    private History180HalfBottomCardView mRootView;

    @Override
    public void findStrategyViewTraversal(View anchorView, int position) {
        LogUtil.w(TAG, "findStrategyViewTraversal");

        // The anchor must be a History180HalfBottomCardView; any other non-null view throws
        // ClassCastException.
        mRootView = (History180HalfBottomCardView) anchorView;
    }


    /**
     * 赋值View Frame
     *
     * @param context   {@link Context}
     * @param viewFrame 所属的ViewFrame
     * @param showInfo  {@link IShowInfo}
     */
    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo) {
        LogUtil.i(TAG, "updateView, context:", context, ", viewFrame:", viewFrame, ", showInfo:", showInfo);
        if (mRootView != null) {
            // Only showInfo is forwarded; context and viewFrame appear in the log alone.
            mRootView.updateView(showInfo);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
    }


    @Override
    public void updateView(Context context, View view, IShowInfo detailShowInfo, View floatContainer) {
        LogUtil.i(TAG, "updateView, context:", context, ", viewFrame:", view, ", showInfo:", detailShowInfo, ", focusContainer:", floatContainer);
        // The float container is ignored, and this overload binds exactly like the three-argument
        // one.
        updateView(context, view, detailShowInfo);
    }


    /**
     * 焦点改变
     *
     * @param context    {@link Context}
     * @param showInfo   主数据
     * @param isHasFocus 是否获取了焦点
     */
    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isHasFocus) {
        LogUtil.i(TAG,
                "focusStateChanged, context:",
                context,
                ", showInfo:",
                showInfo,
                ", isHasFocus:",
                isHasFocus);

        if (mRootView != null) {
            // Focus is forwarded unchanged, but the corner shape is not pushed from here; it is
            // recomputed whenever bgCornerType is queried.
            mRootView.focusStateChanged(context, showInfo, isHasFocus);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
    }

    /**
     * Window attach and detach need no work in this strategy.
     */
    @Override
    public void attachToWindow() {

    }

    @Override
    public void detachFromWindow() {

    }

    // --------------------------------------- 部分更新回调 -----------------------------------------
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

    // --------------------------------------- 内存缓存回调 -----------------------------------------

    /**
     * View被回收缓存时回调，重置卡片显示内容
     */
    @Override
    public void release() {
        // Forwards the pool-recycling reset to the view.
        if (mRootView != null) {
            mRootView.release();
        } else {
            LogUtil.w(TAG, "release, mRootView is null!");
        }
    }

    // --------------------------------------- 整页回调 -----------------------------------------

    @Override
    public void onPageReleased() {
        if (mRootView != null) {
            // Page release and unbind are both passed through to the view's own handlers.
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
        // With no stored view, the bottom-only shape is returned.
        if (mRootView != null) {
            ViewParent viewParent = mRootView.getParent();
            // For example, a focused CompositeCardView parent yields ALL, while an unfocused
            // parent, or a parent of another type, falls through to BOTTOM.
            if (viewParent instanceof CompositeCardView && ((CompositeCardView) viewParent).hasFocus()) {
                return GlideUtils.CornerType.ALL;
            }
        }
        return GlideUtils.CornerType.BOTTOM;
    }

    @Override
    public boolean autoClipCorner() {
        // False tells the framework not to clip corners automatically; the shape comes only from
        // bgCornerType.
        return false;
    }

    @Override
    public boolean canShowPlayBean() {
        // No play bean is offered, and the type 0 reported below goes with that.
        return false;
    }

    @Override
    public int playBeanType() {
        return 0;
    }

    /**
     * Small-view and immediate background-loading hooks are no-ops for this card.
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
