/*
 * Focus feedback animations for remote-driven views: a scale-up when focus is gained, a return to
 * normal size when it is lost, and a short shake when focus cannot move further in a direction.
 * shakeAnimation takes a View.FOCUS_* value, such as one produced by ViewTools.getKeyDirect, and
 * picks the horizontal or vertical shake. The shake methods use the view's current animation to
 * keep runs from overlapping.
 */
package com.ju.view.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;

public class AnimateTools {

    /**
     * 遥控器按下后focus缩放动画，默认放大参数为1.06
     * @param view
     * @param isFocus
     */
    public static void scaleFocus(View view, boolean isFocus) {
        scaleFocus(view, isFocus, 1.06f);
    }

    /**
     * 遥控器按下后focus缩放动画
     * @param view
     * @param isFocus
     */
    public static void scaleFocus(View view, boolean isFocus, float defaultZoom) {
        // Elevation is forced to 0 on both focus gain and loss.
        ViewCompat.setElevation(view, 0);
        float zoom = isFocus ? defaultZoom : 1f;
        // ViewPropertyAnimator targets absolute scale values, so a new call replaces a running one
        // midway, and losing focus always returns to 1.
        ViewCompat.animate(view).scaleY(zoom).scaleX(zoom).setDuration(250).start();
    }

    /**
     * 到边界焦点无法再移动时的晃动动画
     *
     * @param direction
     * @param view
     */
    public static void shakeAnimation(int direction, View view) {
        // Any direction other than the four focus constants, including -1, does nothing.
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                beginShakeHorAnimation(view);
                break;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                beginShakeVerAnimation(view);
                break;
            default:
                break;
        }
    }

    /**
     * 开启垂直晃动动画
     */
    public static void beginShakeVerAnimation(final View finalView) {
        // A view that already has an animation attached, including a shake still running, is
        // skipped; onAnimationEnd clears it so the next shake can start.
        if (finalView != null && finalView.getAnimation() == null) {
            // Moves 4 pixels along y; CycleInterpolator(2) turns this into two full sine
            // oscillations over 500 ms, swinging to +4 and -4 and ending back at 0.
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 4.0f);
            animation.setInterpolator(new CycleInterpolator(2.0f));
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the animation reopens the getAnimation() == null guard above.
                    finalView.setAnimation(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            finalView.startAnimation(animation);
        }
    }

    public static void beginShakeHorAnimation(final View finalView) {
        if (finalView != null && finalView.getAnimation() == null) {
            // Same shake as the vertical one, but along x.
            TranslateAnimation animation = new TranslateAnimation(0.0f, 4.0f, 0.0f, 0.0f);
            animation.setInterpolator(new CycleInterpolator(2.0f));
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finalView.setAnimation(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            finalView.startAnimation(animation);
        }
    }
}
