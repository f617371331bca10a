/*
 * Holds an optional Glide Transition for a load; the no-argument constructor leaves it null.
 */
package com.ju.lib.utils.glide.api.request.animation;

import com.bumptech.glide.request.transition.Transition;

/**
 * 加载数据过程动画
 */
public class GlideAnimation<R> {
    private Transition mTransition;

    public GlideAnimation() {
    }

    public GlideAnimation(Transition transition) {
        mTransition = transition;
    }
}
