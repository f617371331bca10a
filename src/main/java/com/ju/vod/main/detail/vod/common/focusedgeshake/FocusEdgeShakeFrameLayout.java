/*
 * Gives feedback when a directional focus move reaches an edge: if no child consumes the move, the
 * focused view is shaken with a short translate animation. The target can be the focused view, the
 * selected item of a focused AdapterView, or a descendant whose id is stored in the inner view
 * tag. Views whose enable tag is false are skipped. In touch mode the layout also refuses to pass
 * focus requests down to its children.
 */
package com.ju.vod.main.detail.vod.common.focusedgeshake;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ju.focus.JuHoverHelper;
import com.ju.vod.imp.R;

public class FocusEdgeShakeFrameLayout extends FrameLayout {
    public FocusEdgeShakeFrameLayout(Context context) {
        super(context);
    }

    public FocusEdgeShakeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusEdgeShakeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The shake is feedback only: whether or not it plays, an unconsumed move is still reported as
     * unhandled by returning false.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // 子视图无法处理该移动时，对焦点视图做边缘震荡
        if (!super.dispatchUnhandledMove(focused, direction)) {
            if (focused == null) {
                return false;
            }
            Object defaultEnable = focused.getTag(R.id.vod_imp_tag_edge_shake_enable);
            // Only an explicit false disables the shake; a view with no tag is shaken.
            if (defaultEnable != null && !((Boolean) defaultEnable)) {
                return false;
            }

            Animation animation;
            View shakeView = focused;
            // For a list or grid, the selected row shakes rather than the whole container; with no
            // selection the container itself shakes.
            if (shakeView instanceof AdapterView) {
                View selectedItemView = ((AdapterView) shakeView).getSelectedView();
                if (selectedItemView != null) {
                    shakeView = selectedItemView;
                }
            }
            Object tag = shakeView.getTag(R.id.vod_imp_tag_edge_shake_inner_view);
            // The instanceof test already rules out null.
            if (tag != null && (tag instanceof Integer)) {
                int viewId = (Integer) tag;
                if (-1 != viewId) {
                    // findViewById searches shakeView and its descendants; a miss yields null, and
                    // the check below catches it.
                    shakeView = shakeView.findViewById(viewId);
                }
            }
            if (shakeView == null) {
                return false;
            }
            animation = shakeView.getAnimation();
            // 如果已经开始震荡了则等待
            if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
                return false;
            }
            // Vertical moves shake on Y; left, right and any other direction shake on X.
            if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
                // Offsets are in pixels. CycleInterpolator(2) runs two sine periods over 500 ms,
                // so the view swings between -4 and +4; at 62.5 ms sin(π/2) = 1 gives +4 px.
                animation =
                        new TranslateAnimation(0f, 0f, 0f, 4);
                ((TranslateAnimation) animation).setInterpolator(new CycleInterpolator(2));
                animation.setDuration(500);
                shakeView.startAnimation(animation);
            } else {
                animation =
                        new TranslateAnimation(0f, 4, 0f, 0f);

                ((TranslateAnimation) animation).setInterpolator(new CycleInterpolator(2));
                animation.setDuration(500);
                shakeView.startAnimation(animation);
            }

            return false;
        }
        // A child handled the move, so no shake is played.
        return true;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // 触摸模式下不在子视图中请求焦点
        if (JuHoverHelper.sTouchMode) {
            // Returning false means no descendant takes focus while the static touch-mode flag is
            // set.
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
