/*
 * Shows and hides the playing overlay on a card as its focus changes. onFocusChanged records the
 * style, focus and layout params, then gets the overlay from PlayBeanHelper and shows it at once,
 * or 400 ms later during a long scroll; on focus loss it hides it. While shown, the overlay view
 * is drawn above the focus box of a FocusAnmiReleativeLayout parent and follows its focus
 * animation. setParentView must be called before onFocusChanged or cancel, which both use the
 * parent.
 */
package com.ju.middleware.ui.uitemplate.cardview.playbean;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.view.playbean.IPlayBean;
import com.ju.view.playbean.PlayBeanHelper;

/**
 * 正在播放或预约浮层
 */
public class PlayBeanController {

    public static final int SHOW_TYPE_COMMON = 1;//正常样式
    public static final int SHOW_TYPE_DYNAMIC = 2;//动态样式

    private final static String TAG = "PlayBeanController";

    private IPlayBean mPlayBeanView = null;

    private ViewGroup mParentView;
    private int mShowType;
    private boolean mGainFocus;
    private ViewGroup.LayoutParams mLayoutParams;

    private static final int SCROLL_DELAY = 400;

    /**
     * Focus is checked again when this runs, so a delayed show does nothing if focus was lost in
     * the meantime.
     */
    private final Runnable mPlayBeanRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGainFocus) {
                togglePlayBean(true);
            }
        }
    };

    public void setParentView(ViewGroup parent) {
        mParentView = parent;
    }

    public void onFocusChanged(boolean hasFocus, ViewGroup.LayoutParams layoutParams) {
        onFocusChanged(hasFocus, layoutParams, SHOW_TYPE_COMMON);
    }

    public void onFocusChanged(boolean hasFocus, ViewGroup.LayoutParams layoutParams, int showType) {
        LogUtil.d(TAG, "onFocusChanged: ", hasFocus, mParentView);
        // Dropping any pending delayed show keeps an older focus event from showing the overlay
        // after a newer one.
        cancel();

        this.mShowType = showType;
        this.mGainFocus = hasFocus;
        this.mLayoutParams = layoutParams;

        if (hasFocus) {
            if (ScrollStatusUtils.isLongScrollStatus()) {
                mParentView.postDelayed(mPlayBeanRunnable, SCROLL_DELAY);
            } else {
                togglePlayBean(true);
            }
        } else {
            togglePlayBean(false);
        }
    }

    private void togglePlayBean(boolean show) {
        if (show) {
            // Without layout params nothing is shown, and a null result from PlayBeanHelper
            // likewise leaves the overlay hidden.
            if (mLayoutParams == null) {
                return;
            }
            mPlayBeanView = PlayBeanHelper.getInstance().getPlayTips(mParentView, mLayoutParams);
            if (mPlayBeanView == null) {
                return;
            }
            changeOrder(true);
            // The dynamic style plays the prepare state and then the playing state. Any other
            // value, including SHOW_TYPE_COMMON, uses the plain playing state.
            if (mShowType == SHOW_TYPE_DYNAMIC) {
                mPlayBeanView.showPrepareBean();
                mPlayBeanView.showPlayingBean();
            } else {
                mPlayBeanView.showPlayBean();
            }
        } else {
            if (mPlayBeanView != null) {
                // Draw priority is removed before hiding, and the reference is cleared, so a
                // second hide does nothing.
                changeOrder(false);
                mPlayBeanView.hidePlayBean();
                mPlayBeanView = null;
            }
        }
    }

    /**
     * This only acts when the overlay is a View whose direct parent is a FocusAnmiReleativeLayout;
     * otherwise priority and animation are left untouched.
     */
    private void changeOrder(boolean up) {
        if (!(mPlayBeanView instanceof  View)) {
            return;
        }

        ViewParent parent = ((View) mPlayBeanView).getParent();
        if (!(parent instanceof FocusAnmiReleativeLayout)) {
            return;
        }
        FocusAnmiReleativeLayout layout = (FocusAnmiReleativeLayout) parent;
        View view = (View) mPlayBeanView;
        if (up) {
            layout.addChildDrawPriority(view,
                    FocusRelativeLayout.ChildDrawPriority.HIGHER_FOCUS_BOX);
        } else {
            layout.removeChildDrawPriority(view);
        }

        //补齐正在播放跟随卡片移动的帧动画
        if (!up || layout.getAnimationHelper() == null) {
            mPlayBeanView.setFocusAnimation(null);
        } else {
            mPlayBeanView.setFocusAnimation(layout.getAnimationHelper().getFocus());
        }
    }

    public void cancel() {
        mParentView.removeCallbacks(mPlayBeanRunnable);
    }
}
