/*
 * Static focus-scrolling helpers. One switches a leanback grid between centered and non-centered
 * focus alignment. The other keeps the shared JuPointControlHoverListener.isScrolling flag in step
 * with a RecyclerView's scroll state.
 */
package com.ju.lb.view;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.lib.utils.log.LogUtil;

public class ViewUtils2 {
    private static final String TAG = "ViewUtils-6";

    public static void setGridViewAlign(final BaseGridView mBaseGridView, boolean align) {
        if (mBaseGridView != null) {
            LogUtil.d(TAG, "setGridViewAlign: ", mBaseGridView.getFocusScrollStrategy());
            // 居中对齐时使用策略0，否则使用策略3
            final int focusScrollStrategy = (align ? 0 : 3);
            // Nothing is reset when the strategy already matches. For example, align true on a
            // grid at strategy 3 sets center alignment and strategy 0, and a second identical call
            // then does nothing.
            if (focusScrollStrategy != mBaseGridView.getFocusScrollStrategy()) {
                mBaseGridView.setFocusViewAlignCenterRecyclerView(align);
                mBaseGridView.setFocusScrollStrategy(focusScrollStrategy);
            }
        }
    }

    /**
     * 触摸模式下根据滑动状态更新滚动标记，滑动中临时禁止控件聚焦。
     */
    public static void setPointControlScrollState(RecyclerView mRecyclerView, int state, JuPointHoverControl pointControl) {
        // Outside touch mode, the idle state still clears the static flag before the early return
        // below, so a flag left true by touch scrolling does not persist. Other states outside
        // touch mode leave the flag as it is.
        if (state == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) return;//不是触摸模式不处理
        if (mRecyclerView == null || pointControl == null) return;
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            JuPointControlHoverListener.isScrolling = false;//停止滑动了
        } else if (state == RecyclerView.SCROLL_STATE_SETTLING || state == RecyclerView.SCROLL_STATE_DRAGGING) {
            JuPointControlHoverListener.isScrolling = true;//正在滑动
            pointControl.setTempViewFocuseState(mRecyclerView, true);//滑动时临时禁止聚焦
        }
    }
}
