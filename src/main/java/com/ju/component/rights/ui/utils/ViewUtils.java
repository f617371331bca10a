/*
 * Static helpers for TV-style focus effects and partner-entry parsing: animated scaling of a view,
 * short horizontal or vertical shakes, a vertical pink gradient painted into a TextView's text,
 * and parsing and classifying a ThirdPartnerEntry from a parameter string. The methods are
 * independent of each other and share no state beyond the log tag.
 */
package com.ju.component.rights.ui.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.component.rights.baseui.R;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;

/**
 * Final with a private constructor, so it is only used through its static methods.
 */
public final class ViewUtils {
    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    /**
     * PRESS -> scale large
     *
     * @param view          view
     * @param isFocused     Whether get focus
     * @param focusXYScale  focus scale in X and Y
     * @param normalScale   normal scale
     */
    public static void scaleView(final View view, boolean isFocused, final float focusXYScale, final float normalScale) {
        if (view == null) {
            return;
        }

        // The view's animator is given target values, not start values, so a call made
        // mid-animation continues from the current scale. For example, with focusXYScale 1.1 and
        // normalScale 1.0, focusing animates to 1.1 over 250 ms.
        ViewCompat.animate(view)
                .scaleX(isFocused ? focusXYScale : normalScale)
                .scaleY(isFocused ? focusXYScale : normalScale)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(250)
                .start();
    }

    public static void beginShakeHorAnimaiton(View view) {
        if (view == null) {
            return;
        }

        Animation animation = view.getAnimation();
        if (animation != null) {
            // A shake that is still running is left alone rather than restarted; an animation that
            // has ended or has not started yet is replaced.
            if (animation.hasStarted() && !animation.hasEnded()) {
                LogUtil.d(TAG, "beginShakeHorAnimaiton  has start");

                return;
            }
        }

        // The offsets are absolute pixels. CycleInterpolator(2) makes the 0-to-4 offset swing
        // through two full sine cycles, so over 500 ms the view moves between +4 and -4 px twice
        // and ends back at 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 4, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
    }

    public static void beginShakeVerAnimation(View view) {
        if (view == null) {
            return;
        }

        Animation animation = view.getAnimation();
        if (animation != null) {
            if (animation.hasStarted() && !animation.hasEnded()) {
                LogUtil.d(TAG, "beginShakeVerAnimation  has start");

                return;
            }
        }

        // Same shake as the horizontal version, with the 4 px swing applied on the Y axis instead.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 4);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
    }

    public static void smoothScaleViewFocused(final View view) {
        if (view == null) {
            return;
        }

        // No interpolator is set, so the animator's default easing applies, unlike scaleView.
        ViewCompat.animate(view)
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(250)
                .start();
    }

    public static void smoothScaleViewNormal(final View view) {
        if (view == null) {
            return;
        }

        ViewCompat.animate(view)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(250)
                .start();
    }


    /**
     * The view must not be null. Measuring with UNSPECIFIED gives the text its natural height even
     * before layout, and that height sets where the gradient ends.
     */
    public static void gradientPinkColor(TextView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int startColor = view.getContext().getResources().getColor(R.color.color_ffff684e);
        int endColor = view.getContext().getApplicationContext().getResources().getColor(R.color.color_ffee32a4);
        int[] colors = new int[]{startColor, endColor};
        float[] position = new float[]{0.0f, 1.0f};

        // The gradient runs top to bottom only. CLAMP keeps the end color for any pixels below the
        // measured height, for example when the view is later laid out taller.
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0.0f, view.getMeasuredHeight(), colors, position, Shader.TileMode.CLAMP);
        view.getPaint().setShader(gradient);
        view.invalidate();
    }

    public static ThirdPartnerEntry getThirdPartnerEntry(String params) {
        // Returns whatever the parser yields for the extracted parameter, without further checks.
        ThirdPartnerEntry entry = JsonUtil.parse(ParseSuperAppParamUtil.getSuperAppParam(params), ThirdPartnerEntry.class);
        return entry;
    }

    /**
     * typeCode == 1010 或者 typeCode == 8027
     * 都属于特殊页面
     */
    public static boolean isSpecialPage(ThirdPartnerEntry entry) {
        // A null entry or an empty type code gives false. Only the exact strings "1010" or "8027"
        // match, so "1010 " with a trailing space does not.
        return null != entry
                && !TextUtils.isEmpty(entry.getTypeCode())
                && ("1010".equals(entry.getTypeCode())
                || "8027".equals(entry.getTypeCode()));
    }
}
