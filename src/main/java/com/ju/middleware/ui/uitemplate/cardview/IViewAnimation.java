/*
 * Gives any implementer that owns an AnimationDrawHelper two default actions on the helper's focus
 * animation. Both methods do nothing when the helper is null.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.animation.Animator;
import android.view.View;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;

public interface IViewAnimation {
    AnimationDrawHelper getAnimationHelper();

    /**
     * Skipped when the focus animation is null; otherwise width and height go straight to
     * setScaleExtendDx.
     */
    default void setFocusExtend(int width, int height) {
        AnimationDrawHelper helper = getAnimationHelper();
        if (helper == null) {
            return;
        }
        FocusAnimation bt = helper.getFocus();
        if (bt != null) {
            bt.setScaleExtendDx(width, height);
        }
    }

    /**
     * The listener is attached before focus is forwarded. A null focus animation skips only the
     * listener, not the forward.
     */
    default void doFocusAnimation(boolean focus, Animator.AnimatorListener listener) {
        AnimationDrawHelper helper = getAnimationHelper();
        if (helper == null) {
            return;
        }
        FocusAnimation bt = helper.getFocus();
        if (bt != null) {
            bt.animatorListenerFocus = listener;
        }
        // Forwarding needs a View, so a non-View implementer gets only the listener set.
        if (this instanceof View) {
            helper.onFocusChanged((View) this, focus, -1, null);
        }
    }
}
