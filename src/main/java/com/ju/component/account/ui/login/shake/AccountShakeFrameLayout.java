/*
 * Adds an edge shake to focus navigation: when a key move finds no view to take focus, the focused
 * view, or a part of it picked through view tags, jolts a few pixels along the move's axis. Two
 * tags on the focused view steer this: account_tag_edge_shake_enable turns the shake off when it
 * is set to false, and account_tag_edge_shake_inner_view names a child id to shake instead.
 */
package com.ju.component.account.ui.login.shake;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.component.account.ui.R;

public class AccountShakeFrameLayout extends FrameLayout {
    public AccountShakeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AccountShakeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountShakeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A move a child handled returns true. Otherwise this returns false, so the move still counts
     * as unhandled for the parent after any shake.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        if (super.dispatchUnhandledMove(focused, direction)) {
            return true;
        }

        if (null == focused) {
            return false;
        }

        // Only an explicit Boolean false disables the shake; a missing tag leaves it on.
        Object object = focused.getTag(com.ju.component.account.ui.R.id.account_tag_edge_shake_enable);

        if (null != object) {
            boolean enable = (Boolean) object;

            if (!enable) {
                return false;
            }
        }

        // In lists and grids the selected child shakes, not the whole AdapterView; with nothing
        // selected, the AdapterView itself is used.
        if (focused instanceof AdapterView) {
            View selectedView = ((AdapterView) focused).getSelectedView();
            if (null != selectedView) {
                focused = selectedView;
            }
        }

        Object tag = focused.getTag(com.ju.component.account.ui.R.id.account_tag_edge_shake_inner_view);

        // An Integer tag of -1 keeps the current view. Any other id is searched within it, and if
        // no such child exists nothing shakes.
        if (null != tag && tag instanceof Integer) {
            int viewId = (int) tag;

            if (-1 != viewId) {
                focused = focused.findViewById(viewId);
            }
        }

        if (null == focused) {
            return false;
        }

        Animation animation = focused.getAnimation();

        // A shake already in progress is left to finish instead of being restarted.
        if (null != animation && animation.hasStarted() && !animation.hasEnded()) {
            //动画在执行的过程中，就无需去抖动
            return false;
        }

        shakeSelectedView(direction, focused);

        return false;
    }
    private void shakeSelectedView(int direction, View view) {
        // Up and down moves shake vertically, and every other direction shakes horizontally. The
        // offset is 4 px, and CycleInterpolator(2) swings it through two full back-and-forth
        // cycles in 500 ms, ending where it started.
        if ((View.FOCUS_DOWN == direction) || (View.FOCUS_UP == direction)) {
            //上下的抖动
            TranslateAnimation scaleHorizontal = new TranslateAnimation(0, 0, 0, 4);
            scaleHorizontal.setInterpolator(new CycleInterpolator(2));
            scaleHorizontal.setDuration(500);
            view.startAnimation(scaleHorizontal);
        } else {
            TranslateAnimation scaleHorizontal = new TranslateAnimation(0, 4, 0, 0);
            scaleHorizontal.setInterpolator(new CycleInterpolator(2));
            scaleHorizontal.setDuration(500);
            view.startAnimation(scaleHorizontal);
        }
    }
}
