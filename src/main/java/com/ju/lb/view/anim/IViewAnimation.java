/*
 * Lets a view that owns an AnimationDrawHelper play its focus animation on demand and widen the
 * focus scale extent; every default method returns quietly when the helper is null.
 */
package com.ju.lb.view.anim;

import android.animation.Animator;
import android.view.View;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;

public interface IViewAnimation {
    AnimationDrawHelper getAnimationHelper();

    default void doFocusAnimation(boolean gainFocus) {
        doFocusAnimation(gainFocus, null);
    }

    default void doFocusAnimation(boolean gainFocus, Animator.AnimatorListener listener) {
        AnimationDrawHelper helper = getAnimationHelper();
        if (helper == null) {
            return;
        }
        FocusAnimation focusAnimation = helper.getFocus();
        if (focusAnimation != null) {
            // The listener stays on the shared focus bean until the next call; the one-argument
            // overload replaces it with null.
            focusAnimation.animatorListenerFocus = listener;
        }
        // Implementors that are not Views get the listener stored but no animation.
        if (this instanceof View) {
            helper.onFocusChanged((View) this, gainFocus, -1, null);
        }
    }

    default void setFocusExtend(int extendX, int extendY) {
        AnimationDrawHelper helper = getAnimationHelper();
        if (helper == null) {
            return;
        }
        FocusAnimation focusAnimation = helper.getFocus();
        if (focusAnimation != null) {
            focusAnimation.setScaleExtendDx(extendX, extendY);
        }
    }
}
