/*
 * Static helpers that scale views with ViewCompat animations and skip null views. Enlargement goes
 * to 1.06 or 1.02 over 250 ms, button enlargement to 1.1 over 200 ms, and the reset back to 1.0.
 * setViewSize chooses between button enlargement and normal size, from either the view's own focus
 * or a flag passed in. isActivityDestroyed counts a null, finishing or destroyed activity as
 * destroyed.
 */
package com.ju.uilib.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;

public class UIHelp {
    /**
     * The first three methods use the literal 250L rather than this constant, so changing it does
     * not change their timing.
     */
    public static final int DURATION_ANIMA = 250;

    public static void setViewBigger(View view) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(1.06f).scaleY(1.06f).setDuration(250L).start();
        }
    }

    public static void setBigPosterViewBigger(View view) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(1.02f).scaleY(1.02f).setDuration(250L).start();
        }
    }

    public static void setViewSmall(View view) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(250L).start();
        }
    }

    public static void setViewSize(View view) {
        if (view == null) {
            return;
        }
        // hasFocus is also true when a descendant holds focus, so a container with a focused child
        // is enlarged too.
        if (view.hasFocus()) {
            setViewBtnBigger(view);
        } else {
            setViewNormal(view);
        }
    }

    public static void setViewSize(View view, boolean isFocused) {
        if (view == null) {
            return;
        }
        if (isFocused) {
            setViewBtnBigger(view);
        } else {
            setViewNormal(view);
        }
    }

    public static void setViewBtnBigger(View view) {
        if (view == null) {
            return;
        }
        // Runs over 200 ms, shorter than DURATION_ANIMA, and setViewNormal matches it so both
        // directions take the same time.
        ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setDuration(200L).start();
    }

    public static void setViewNormal(View view) {
        if (view == null) {
            return;
        }
        ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
    }

    @Deprecated
    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so callers can skip work without their own null
        // check.
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        if (activity.isDestroyed()) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        return false;
    }
}
