/*
 * Frame layout that gives feedback when a focus move finds no target. If no child handles the
 * move, it shakes the focused view, or an inner view chosen by tag, with a short translate
 * animation. The tags come from FocusEdgeShakeActivity inflation or its enableViewShake methods.
 */
package com.ju.middleware.mvp.focusedgeshake;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ju.frame.mvp.util.ViewTagUtil;

public class FocusEdgeShakeFrameLayout extends FrameLayout {

    public static final String TAG_EDGE_SHAKE_ENABLE = "tag_edge_shake_enable";
    /**
     * 标记需要执行震动动画的内部View的ID
     */
    public static final String TAG_EDGE_SHAKE_INNER_VIEW = "tag_edge_shake_inner_view";

    public FocusEdgeShakeFrameLayout(Context context) {
        super(context);
    }

    public FocusEdgeShakeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusEdgeShakeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        View v = focused;
        // A move a child handled returns true. Otherwise this returns false, even after a shake,
        // so the move is still reported as unhandled.
        if (super.dispatchUnhandledMove(focused, direction)) {
            return true;
        }
        if (v == null) {
            return false;
        }
        Object tag_edge_shake_enable = v.getTag(ViewTagUtil.getViewTagValue(TAG_EDGE_SHAKE_ENABLE));
        // Only an explicit false disables the shake, so a missing tag means enabled. This check
        // uses the focused view itself, before an AdapterView is replaced by its selected item.
        if (tag_edge_shake_enable != null && !(boolean) tag_edge_shake_enable) { // enable 优先级最高
            return false;
        }
        if (v instanceof AdapterView) {
            View selectedView = ((AdapterView) v).getSelectedView();
            if (selectedView != null) {
                v = selectedView;
            }
        }
        // An inner view id tag moves the shake onto a descendant. If findViewById finds nothing, v
        // becomes null and no shake runs.
        Object tag_edge_shake_inner_view = v.getTag(ViewTagUtil.getViewTagValue(TAG_EDGE_SHAKE_INNER_VIEW));
        if (tag_edge_shake_inner_view != null && tag_edge_shake_inner_view instanceof Integer) {
            int idRes = (int) tag_edge_shake_inner_view;
            if (-1 != idRes) {
                v = v.findViewById(idRes);
            }
        }
        if (v == null) {
            return false;
        }
        Animation animation = v.getAnimation();
        // Skipping while a shake is still running keeps repeated key presses from restarting it.
        if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
            //当前动画没有执行完
            return false;
        }
        // Up and down moves shake vertically and all other directions shake horizontally. The view
        // moves 4 pixels and CycleInterpolator(2) swings it back and forth twice within 500 ms.
        if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
            animation = new TranslateAnimation(0, 0, 0, 4);
            animation.setInterpolator(new CycleInterpolator(2));
            animation.setDuration(500);
            v.startAnimation(animation);
        } else {
            animation = new TranslateAnimation(0, 4, 0, 0);
            animation.setInterpolator(new CycleInterpolator(2));
            animation.setDuration(500);
            v.startAnimation(animation);
        }
        return false;
    }


}
