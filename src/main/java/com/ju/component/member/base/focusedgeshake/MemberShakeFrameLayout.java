/*
 * Frame layout that gives feedback when no descendant can take a focus move, by playing a short
 * translate animation on the focused view or on its chosen inner view. The target is picked from
 * view tags set by MemberBaseActivity.
 */
package com.ju.component.member.base.focusedgeshake;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ju.component.member.ui.history.R;

/**
 * 内部View焦点过界时抖动
 */

public class MemberShakeFrameLayout extends FrameLayout {
    public MemberShakeFrameLayout(Context context) {
        super(context);
    }

    public MemberShakeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberShakeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchUnhandledMove(View oldFocus, int direction) {
        // If a child handled the move, there is no shake. Otherwise all paths return false, so the move
        // stays unhandled.
        if (super.dispatchUnhandledMove(oldFocus, direction)) {
            return true;
        }
        // Without a focused view there is nothing to shake.
        if (oldFocus == null) {
            return false;
        }

        View shakeView = getShakeView(oldFocus);
        if (null == shakeView) {
            return false;
        }

        Animation animation = shakeView.getAnimation();
        // A shake already in progress is left to finish rather than restarted.
        if (null != animation && animation.hasStarted() && !animation.hasEnded()) {
            return false;
        }

        if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
            // Offsets are in pixels; CycleInterpolator(2f) turns the 0 to 4 range into two sine
            // cycles, so the view swings between -4 and +4 over 500 ms and ends at rest.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0f, 0, 4);
            translateAnimation.setInterpolator(new CycleInterpolator(2f));
            translateAnimation.setDuration(500);
            shakeView.startAnimation(translateAnimation);
        } else {
            // Left, right and any other direction shake horizontally with the same curve.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 4f, 0, 0);
            translateAnimation.setInterpolator(new CycleInterpolator(2f));
            translateAnimation.setDuration(500);
            shakeView.startAnimation(translateAnimation);
        }

        return false;
    }

    /**
     * Returns null when shaking is turned off for the focused view; otherwise returns the view to
     * animate.
     */
    private View getShakeView(View v) {
        // 未开启抖动的视图不做抖动
        if (null != v.getTag(R.id.member_edge_shake_enable)) {
            // The enable tag is read from the focused view itself, before any selected item or
            // inner view replaces it.
            if (!(boolean) v.getTag(R.id.member_edge_shake_enable)) {
                return null;
            }
        }

        // For adapter views the currently selected item shakes instead of the whole list.
        if (v instanceof AdapterView) {
            View selectedView = ((AdapterView<?>) v).getSelectedView();
            if (null != selectedView) {
                v = selectedView;
            }
        }

        Object inner = v.getTag(R.id.member_edge_shake_inner_view);
        if (null != inner && inner instanceof Integer) {
            int innerViewId = (int) inner;
            if (-1 != innerViewId) {
                // If no descendant has that id the result is null, and no shake runs.
                v = v.findViewById(innerViewId);
            }
        }
        return v;
    }
}
