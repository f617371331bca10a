/*
 * Focus and unfocus scale animations for views through ViewCompat, each lasting 250 ms; a null
 * target is ignored.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

public class AnimateUtils {
    public static final int DURATION_ANIMATION = 250;
    public static void smoothScaleViewFocused(View target) {
        if (target != null) {
            // Uses the literal 250, equal to DURATION_ANIMATION, so changing the constant does not
            // change these animations.
            ViewCompat.animate(target).scaleX(1.1F).scaleY(1.1F).setDuration(250).start();
        }
    }

    public static void smoothScaleViewFocused(View target, float scayRXY) {
        if (target != null) {
            ViewCompat.animate(target).scaleX(scayRXY).scaleY(scayRXY).setDuration(250).start();
        }
    }

    /**
     * Returns the view to scale 1.0, undoing any of the focused scales.
     */
    public static void smoothScaleViewNormal(View target) {
        if (target != null) {
            ViewCompat.animate(target).scaleX(1.0F).scaleY(1.0F).setDuration(250).start();
        }
    }

    /**
     * Same as the focused scale, but to 1.02 on both axes.
     */
    public static void smoothScaleLargeViewFocused(View target) {
        if (target != null) {
            ViewCompat.animate(target).scaleX(1.02F).scaleY(1.02F).setDuration(250).start();
        }
    }
}
