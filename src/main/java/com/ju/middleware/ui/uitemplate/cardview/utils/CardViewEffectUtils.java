/*
 * Provides focus effects for views. onFocusChanged scales a view to BUTTON_FOCUS_SCALE on focus
 * and back to 1.0 on blur, using a 250 ms accelerate-decelerate animation with an optional start
 * delay. setFocusExtend reads two dimension resources as pixel sizes and passes them to an
 * IViewAnimation that is also a View.
 */
package com.ju.middleware.ui.uitemplate.cardview.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.ViewCompat;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;

public class CardViewEffectUtils {
    public static final float BUTTON_FOCUS_SCALE = 1.15F; // 获焦放大系数

    public static void onFocusChanged(View view, boolean hasFocus) {
        // Starts with no delay.
        onFocusChanged(view, hasFocus, 0);
    }

    public static void onFocusChanged(View view, boolean hasFocus, long delay) {
        if (view == null) {
            return;
        }
        // Cancelling first stops a running grow or shrink from finishing after focus has flipped;
        // the new animation starts from the current scale. For example, a blur at scale 1.08
        // shrinks from 1.08 to 1.0.
        ViewCompat.animate(view).cancel();
        float focusScale = hasFocus ? BUTTON_FOCUS_SCALE : 1.0f;
        ViewCompat.animate(view).setStartDelay(delay)
                .scaleX(focusScale)
                .scaleY(focusScale)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(250)
                .start();
    }

    /**
     * 设置获焦扩展宽高
     */
    public static void setFocusExtend(IViewAnimation iViewAnimation, int focus_extend_width_resid,
                                      int focus_extend_height_resid) {

        // A Context is needed to get Resources, so implementations that are not Views are skipped
        // without changing anything.
        if (!(iViewAnimation instanceof View)) {
            return;
        }
        Resources resources = MdUiResourceManager.getResources(((View)
                iViewAnimation).getContext());

        // getDimensionPixelOffset truncates the dimension to whole pixels.
        int focusExtendWidth = resources.getDimensionPixelOffset(focus_extend_width_resid);

        int focusExtendHeight = resources.getDimensionPixelOffset(focus_extend_height_resid);

        iViewAnimation.setFocusExtend(focusExtendWidth, focusExtendHeight);
    }
}
