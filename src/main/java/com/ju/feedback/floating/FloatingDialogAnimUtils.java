/*
 * Creates the slide-and-fade animation sets for the floating window panel, plus alpha-only sets
 * for the root view behind it. The enter set slides the panel in from the left by a dimension
 * offset while fading it in. The exit set slides it back out to the left while fading it out.
 * dialogBindWithExitAnimation plays the exit set on a given view and hides that view once the set
 * ends.
 */
package com.ju.feedback.floating;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

/**
 * Floating Dialog 的动画处理工具
 *
 */
public class FloatingDialogAnimUtils {
    /**
     * Enter and exit use the same cubic-bezier curve, set on each whole AnimationSet rather than
     * on its children.
     */
    private static final Interpolator enterInterpolator =
            PathInterpolatorCompat.create(0.26F, 0.11F, 0.23F, 1.00F);
    private static final Interpolator exitInterpolator =
            PathInterpolatorCompat.create(0.26F, 0.11F, 0.23F, 1.00F);

    /**
     * 创建窗口view进入的动画（平移 + 透明度）
     *
     * @param context
     * @return AnimationSet
     */
    public static AnimationSet createEnterAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // The panel starts one dimen_345 to the left of its final position, so it slides rightward
        // into place.
        int screenMarginX = ResourceUtil.getDimen(context, "dimen_345",
                com.ju.view.R.dimen.dimen_345);
        // 平移动画
        TranslateAnimation translateAnimation =
                new TranslateAnimation(-screenMarginX, 0.0F, 0.0F, 0.0F);
        // 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1);

        // The fade ends at 280ms, before the 350ms slide, so the panel is fully opaque for the
        // last 70ms of movement.
        alphaAnimation.setDuration(280L);
        translateAnimation.setDuration(350L);

        //组合动画
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(enterInterpolator);

        return animationSet;
    }

    /**
     * 创建根view进入的动画（仅透明度）
     *
     * @param context
     * @return AnimationSet
     */
    public static AnimationSet createWindowEnterAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1);

        alphaAnimation.setDuration(280L);

        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(enterInterpolator);

        return animationSet;
    }

    /**
     * 创建窗口view退出的动画（平移 + 透明度）
     *
     * @param context
     * @return AnimationSet
     */
    public static AnimationSet createExitAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // The exit slides by dimen_445, a different distance from the entry offset.
        int screenMarginX = ResourceUtil.getDimen(context, "dimen_445",
                com.ju.view.R.dimen.dimen_445);
        // 平移动画
        TranslateAnimation translateAnimation =
                new TranslateAnimation(0.0F, -screenMarginX, 0.0F, 0.0F);
        // 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0F);
        // The fade ends at 160ms while the slide runs to 220ms, so the panel is already invisible
        // for its last 60ms of travel.
        alphaAnimation.setDuration(160L);
        translateAnimation.setDuration(220L);

        //组合动画
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(exitInterpolator);

        return animationSet;
    }

    /**
     * 创建根view退出的动画（仅透明度）
     *
     * @param context
     * @return AnimationSet
     */
    public static AnimationSet createWindowExitAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0F);
        // This matches the 220ms slide of the panel exit set, so the root and the panel finish
        // together.
        alphaAnimation.setDuration(220L);

        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(exitInterpolator);

        return animationSet;
    }

    /**
     * Dialog消失的动画
     *
     * @param context
     * @param windowLayout 做动画的View
     */
    public static void dialogBindWithExitAnimation(Context context, final View windowLayout) {
        AnimationSet animationSet = FloatingDialogAnimUtils.createExitAnimation(context);
        animationSet.setAnimationListener(new AnimationSet.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Hiding the view when the set ends stops it from snapping back, since a finished
            // Animation does not keep its end transform by default.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画播放完毕后隐藏
                windowLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Each call builds a new set and a new listener, so every exit run hides its own view.
        windowLayout.startAnimation(animationSet);
    }
}
