/*
 * Static helpers that set up AnimationDrawHelper focus animations for the elements of a detail
 * page. getDetailButtonHelper and getDetailAvatarHelper build and return new helpers. The
 * remaining methods reconfigure a helper the caller already owns, in place, and return nothing.
 * Each of those first calls setConfig with an integer and then sets a scale on whatever
 * FocusAnimation getFocus returns at that point. A null context or helper makes these methods do
 * nothing, and a null FocusAnimation leaves the configuration applied but the scale unchanged.
 */
package com.ju.component.publicbusiness.detail.base;

import android.content.Context;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;

public class PBFocusAnimationFactory {

    /**
     * Shared by getDetailButtonHelper and setDetailHeaderButtonConfig, so both kinds of button
     * grow by the same amount.
     */
    private static final float MAX_SCALE_DETAIL_BUTTON = 1.15f;
    /**
     * Used only by setDetailRankButtonConfig.
     */
    private static final float MAX_SCALE_DETAIL_RANK = 1.1f;

    //普通按钮方圆形 缩放效果
    public static AnimationDrawHelper getDetailButtonHelper(Context context) {
        // Builds a new helper with constructor value 5. PBFocusFrameLayout creates its helper
        // through this method.
        final AnimationDrawHelper animHelper = new AnimationDrawHelper(context, 5);
        final FocusAnimation animation = animHelper.getFocus();
        if(animation != null){
            animation.setFocusScale(MAX_SCALE_DETAIL_BUTTON);
        }
        return animHelper;
    }

    /**
     * Despite the get prefix, this returns nothing and only calls setConfig with 4. The focus
     * scale stays as setConfig leaves it.
     */
    public static void getCinemaButtonHelper(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }
        helper.setConfig(context, 4);
    }

    public static AnimationDrawHelper getDetailAvatarHelper(Context context) {
        // Unlike the single-value scale used elsewhere, this passes three values: 1.18, 1.30 and
        // 0.40.
        final AnimationDrawHelper animHelper = new AnimationDrawHelper(context, 4);
        final FocusAnimation animation = animHelper.getFocus();
        if(animation != null){
            animation.setFocusScale(1.18f, 1.30f, 0.40f);
        }
        return animHelper;
    }

    public static void setDetailHeaderButtonConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }

        helper.setConfig(context, 5);
        final FocusAnimation animation = helper.getFocus();
        if(animation != null){
            animation.setFocusScale(MAX_SCALE_DETAIL_BUTTON);
        }
    }

    public static void setDetailDescButtonConfig(Context context, AnimationDrawHelper helper, boolean shouldMax1_1) {
        if (context == null || helper == null) {
            return;
        }

        helper.setConfig(context, 5);
        final FocusAnimation animation = helper.getFocus();
        if (animation != null) {
            // A true flag gives 1.05 and false gives 1.10, so the same configuration 5 yields two
            // different scales.
            animation.setFocusScale(shouldMax1_1 ? 1.05f : 1.10f);
        }
    }

    public static void setDetailRankButtonConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }

        // Shares configuration 7 with setDetailRecommendPosterConfig, but applies a single 1.1
        // scale instead of three values.
        helper.setConfig(context, 7);
        final FocusAnimation animation = helper.getFocus();
        if (animation != null) {
            animation.setFocusScale(MAX_SCALE_DETAIL_RANK);
        }
    }

    public static void setDetailRecommendPosterConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }

        helper.setConfig(context, 7);
        final FocusAnimation animation = helper.getFocus();
        if(animation != null){
            animation.setFocusScale(1.12f, 1.14f, 0.4f);
        }
    }

    public static void setDetailItemConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }

        // Uses the same 1.06 scale as setShortVideoItemConfig, but configuration 5 instead of 4.
        helper.setConfig(context, 5);
        final FocusAnimation animation = helper.getFocus();
        if(animation != null){
            animation.setFocusScale(1.06f);
        }
    }

    public static void setShortVideoItemConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }

        helper.setConfig(context, 4);
        final FocusAnimation animation = helper.getFocus();
        if(animation != null){
            animation.setFocusScale(1.06f);
        }
    }

    public static void setVideoLiveItemConfig(Context context, AnimationDrawHelper helper) {
        if (context == null || helper == null) {
            return;
        }

        // Configuration 15 paired with a three-value scale of 1.06, 1.12 and 0.4.
        helper.setConfig(context, 15);
        final FocusAnimation animation = helper.getFocus();
        if(animation != null){
            animation.setFocusScale(1.06f, 1.12f, 0.4f);
        }
    }

}
