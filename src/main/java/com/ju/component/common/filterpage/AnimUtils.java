/*
 * Animates views to a larger or normal scale over a fixed 250 ms using ViewCompat property
 * animations. Enlarging starts the same scale animation on every platform. Below Lollipop it also
 * adds a repaint step: the one-view variants ask the parent to lay out and redraw at once, and the
 * RecyclerView variants invalidate the list when the animation ends. Shrinking always returns to
 * scale 1.0.
 */
package com.ju.component.common.filterpage;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class AnimUtils {
    /**
     * Duration in milliseconds, because ViewPropertyAnimator's setDuration takes milliseconds;
     * every animation here uses it.
     */
    public static final int ANIM_DURATION = 250;
    /**
     * Enlarges to 1.1x on both axes; a null view is ignored.
     */
    public static void setViewBigger(View view) {
        if (view == null) return;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            ViewCompat.animate(view)
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(ANIM_DURATION)
                    .start();
        }else {
            // The relayout and redraw below are requested right after the animation starts, not
            // when it ends.
            ViewCompat.animate(view)
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(ANIM_DURATION)
                    .start();
            //强制父布局重新布局并重绘
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent!=null){
                parent.requestLayout();
                parent.invalidate();
            }
        }


    }

    /**
     * Same flow with a caller-chosen scale, e.g. 1.2f grows the view to 120%, and 1.0f leaves it
     * at natural size.
     */
    public static void setViewBigger(View view,float xyScale) {
        if (view == null) return;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            ViewCompat.animate(view)
                    .scaleX(xyScale)
                    .scaleY(xyScale)
                    .setDuration(ANIM_DURATION)
                    .start();
        }else {
            ViewCompat.animate(view)
                    .scaleX(xyScale)
                    .scaleY(xyScale)
                    .setDuration(ANIM_DURATION)
                    .start();
            //强制父布局重新布局并重绘
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent!=null){
                parent.requestLayout();
                parent.invalidate();
            }
        }

    }

    /**
     * Uses the default 1.1f scale.
     */
    public static void setViewBigger(View view, final RecyclerView recyclerView) {
        setViewBigger(view,recyclerView,1.1f);
    }

    /**
     * Below Lollipop the given RecyclerView is invalidated once the animation ends instead of
     * relayouting the parent; a null RecyclerView just skips that redraw.
     */
    public static void setViewBigger(View view, final RecyclerView recyclerView,float xyScale) {
        if (view == null) return;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            ViewCompat.animate(view)
                    .scaleX(xyScale)
                    .scaleY(xyScale)
                    .setDuration(ANIM_DURATION)
                    .start();
        }else {
            ViewCompat.animate(view)
                    .scaleX(xyScale)
                    .scaleY(xyScale)
                    .setDuration(ANIM_DURATION)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            if (recyclerView != null) {
                                recyclerView.invalidate();
                            }
                        }

                    })
                    .start();
        }

    }

    /**
     * Returns to natural size with no repaint step on any platform.
     */
    public static void setViewSmaller(View view) {
        if (view == null) return;

        ViewCompat.animate(view)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(ANIM_DURATION)
                .start();
    }
    /**
     * Unlike the enlarging variant, this invalidates the RecyclerView at the end on every SDK
     * level.
     */
    public static void setViewSmaller(View view, final RecyclerView recyclerView) {

        if (view == null) return;
        ViewCompat.animate(view)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(ANIM_DURATION)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        if (recyclerView != null) {
                            recyclerView.invalidate();
                        }
                    }

                })
                .start();
    }
}
