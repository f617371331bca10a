/*
 * Frame layout that plays a short shake animation on the focused view when a directional move
 * finds no view to move focus to. Children get the first chance through super. After that, the
 * tags set by FocusEdgeShakeActivity decide whether to shake and which view to shake: an
 * AdapterView's selected item, and a tagged inner descendant when an inner-view id is set.
 */
package com.ju.component.common.membership.base.focusedgeshake;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ju.component.common.imp.R;

public class FocusEdgeShakeFrameLayout extends FrameLayout {

    public FocusEdgeShakeFrameLayout(Context context) {
        super(context);
    }

    public FocusEdgeShakeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusEdgeShakeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // True means a descendant handled the move, so there is no shake.
        if (super.dispatchUnhandledMove(focused, direction)) {
            return true;
        }

        if (focused == null) {
            return false;
        }

        Object object = focused.getTag(R.id.common_imp_tag_edge_shake_enable);
        // Only an explicit false turns shaking off. A missing tag counts as enabled.
        if (object != null && false == (Boolean) object) {
            return false;
        }

        View view = focused;
        if (view instanceof AdapterView<?>) {
            view = ((AdapterView<?>) view).getSelectedView();
            if (view == null) {
                view = focused;
            }
        }

        object = view.getTag(R.id.common_imp_tag_edge_shake_inner_view);
        // findViewById searches this view and its descendants. If the id is not found, view
        // becomes null and nothing shakes.
        if (object instanceof Integer && -1 != ((Integer) object)) {
            view = view.findViewById((Integer) object);
        }

        if (view == null) {
            return false;
        }

        Animation anim = view.getAnimation();
        // A shake that is still running is not restarted, so repeated key presses do not jump it
        // back to the start.
        if (anim == null || !anim.hasStarted() || anim.hasEnded()) {
            startShakeAnimation(view, direction);
        }

        // It returns false even after shaking, so the move is still reported as unhandled.
        return false;
    }

    private void startShakeAnimation(View view, int direction) {
        if (view == null) {
            return;
        }

        Animation translate = null;
        // Vertical moves shake along Y and all others along X, with a 4-pixel amplitude.
        if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
            translate = new TranslateAnimation(0, 0, 0, 4);
        } else {
            translate = new TranslateAnimation(0, 4, 0, 0);
        }
        // With 2 cycles over 500 ms, the offset swings between +4 and -4 pixels twice, 250 ms per
        // cycle, and ends at 0.
        Interpolator interpolator = new CycleInterpolator(2);
        translate.setInterpolator(interpolator);
        translate.setDuration(500);
        view.startAnimation(translate);
    }
}
