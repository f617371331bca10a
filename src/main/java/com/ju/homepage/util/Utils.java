/*
 * Focus-animation helpers that scale a View up, or back to normal size, over DURATION_ANIMA
 * milliseconds, plus a null-or-empty check for lists.
 */
package com.ju.homepage.util;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.List;

public class Utils {
    public static final int DURATION_ANIMA = 250;

    /**
     * 放大view(默认放大1.1)
     * @param view
     */
    public static void smoothScaleViewFocused(View view) {
        // Default focus scale of 1.1, so a view 100 px wide animates to a visual width of 110 px
        // around its pivot.
        smoothScaleViewFocused(view, 1.1f);
    }

    /**
     * 放大View
     * @param view
     */
    public static void smoothScaleViewFocused(View view, float focusedScale) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(focusedScale).scaleY(focusedScale).setDuration(DURATION_ANIMA).start();
        }
    }

    /**
     * view正常化
     * @param view
     */
    public static void smoothScaleViewNormal(View view) {
        if (view != null) {
            // Returns both axes to scale 1 over the same 250 ms; a null view is ignored.
            ViewCompat.animate(view).scaleX(1).scaleY(1).setDuration(DURATION_ANIMA).start();
        }
    }

    public static boolean isArrayEmpty(List list) {
        // Treats null the same as an empty list.
        return list == null || list.size() == 0;
    }
}
