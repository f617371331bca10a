/*
 * Static helpers that set up AnimationDrawHelper instances for focus effects on detail-page views:
 * each picks a config id, then overrides the focus scale and, for some, the shadow padding factor
 * or corner radius. The two methods that return a helper construct a new one with the config id.
 * The void ones reconfigure a caller's helper in place via setConfig and do nothing when the
 * context or the helper is null. Each override is guarded by a null check on getFocus, getShadow
 * or getCorner, so a config lacking that part is left as it is.
 */
package com.ju.vod.main.detail.focus.ui.detail;

import android.content.Context;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.jurapple.anim.beans.Shadow;
import com.ju.vod.imp.R;

public class VodFocusAnimationFactory {
    public static AnimationDrawHelper getDetailButtonHelper(Context context) {
        // Builds a fresh helper on each call, so each caller gets its own instance; the config id,
        // scale and shadow padding match setDetailHeaderButtonConfig, which applies them to an
        // existing helper instead.
        AnimationDrawHelper drawHelper = new AnimationDrawHelper(context, 5);
        FocusAnimation focusAnimation = drawHelper.getFocus();
        if (focusAnimation != null) focusAnimation.setFocusScale(1.15f);
        Shadow shadow = drawHelper.getShadow();
        if (shadow != null) shadow.padding_fact = 1.4f;
        return drawHelper;
    }

    public static void getCinemaButtonHelper(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;
        // Only switches the config id; unlike the other setters, it leaves the focus scale and
        // shadow at whatever that config gives.
        helper.setConfig(context, 4);
    }

    public static AnimationDrawHelper getDetailAvatarHelper(Context context) {
        // Unlike getDetailButtonHelper, this leaves the shadow untouched.
        AnimationDrawHelper drawHelper = new AnimationDrawHelper(context, 4);
        FocusAnimation focusAnimation = drawHelper.getFocus();
        if (focusAnimation != null) focusAnimation.setFocusScale(1.18f);
        return drawHelper;
    }

    public static void getDetailOnePointFiveHelper(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;
        helper.setConfig(context, 5);
        FocusAnimation focusAnimation = helper.getFocus();
        if (focusAnimation != null) focusAnimation.setFocusScale(1.05f);
    }

    public static void getDetailOnePointSevenHelper(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;
        helper.setConfig(context, 5);
        FocusAnimation focusAnimation = helper.getFocus();
        if (focusAnimation != null) focusAnimation.setFocusScale(1.07f);
    }

    public static void setDetailHeaderButtonConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;
        helper.setConfig(context, 5);
        FocusAnimation focusAnimation = helper.getFocus();
        Shadow shadow = helper.getShadow();
        if (shadow != null) shadow.padding_fact = 1.4f;
        if (focusAnimation != null) focusAnimation.setFocusScale(1.15f);
    }

    public static void setDetailDescButtonConfig(Context context, AnimationDrawHelper helper, boolean isHorizontal) {
        if (context == null || helper == null) return;
        helper.setConfig(context, 5);
        FocusAnimation focusAnimation = helper.getFocus();
        // Horizontal layouts get the smaller scale, so true gives 1.05f and false gives 1.1f; the
        // two-argument overload below always uses 1.08f.
        if (focusAnimation != null) focusAnimation.setFocusScale(isHorizontal ? 1.05f : 1.1f);
    }

    public static void setDetailRankButtonConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;
        helper.setConfig(context, 7);
        FocusAnimation focusAnimation = helper.getFocus();
        if (focusAnimation != null) focusAnimation.setFocusScale(1.1f);
    }

    public static void setDetailDescButtonConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;
        helper.setConfig(context, 5);
        FocusAnimation focusAnimation = helper.getFocus();
        if (focusAnimation != null) focusAnimation.setFocusScale(1.08f);
    }

    public static void setDetailRecommendPosterConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;
        helper.setConfig(context, 7);
        FocusAnimation focusAnimation = helper.getFocus();
        if (focusAnimation != null) focusAnimation.setFocusScale(1.08f);
    }

    public static void setDetailItemConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;

        helper.setConfig(context, 5);
        FocusAnimation focusAnimation = helper.getFocus();
        if (focusAnimation != null) focusAnimation.setFocusScale(1.06f);
    }

    public static void setDetailActivityConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;

        helper.setConfig(context, 13);
        FocusAnimation focusAnimation = helper.getFocus();
        if (helper.getCorner() != null) {
            // The radius is read from dimen_8 through the context's resources as a pixel offset,
            // so it follows the current display density.
            helper.getCorner().setRadius(context.getResources().getDimensionPixelOffset(R.dimen.dimen_8));
        }
        if (focusAnimation != null) focusAnimation.setFocusScale(1.06f);
    }

    public static void setDetailOperationButtonHelper(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) return;

        helper.setConfig(context, 4);
        FocusAnimation focusAnimation = helper.getFocus();
        if (focusAnimation != null) focusAnimation.setFocusScale(1.15f);
    }

}
