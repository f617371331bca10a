/*
 * Collects animators and plays them together as one AnimatorSet, which defaults to a 300 ms
 * duration and a decelerating interpolator. The setters return the builder so calls can be
 * chained. add queues animators in a list created on first use, and start passes that list to
 * playTogether before starting the set. An optional OnListener is told only when the whole set
 * ends.
 */
package com.ju.component.common.baseImp.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public class AnimatorSetBuilder {
    private AnimatorSet mAnimatorSet;

    private ArrayList<Animator> mAnimatorList;

    private static final int DEFAULT_DURATION = 300;

    private OnListener mOnListener;

    public AnimatorSetBuilder() {
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(DEFAULT_DURATION);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        // The listener is attached once, but it reads mOnListener only when the animation ends. A
        // setListener call made any time before the end is therefore still honoured.
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnListener != null) {
                    mOnListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public AnimatorSetBuilder setInterpolator(TimeInterpolator value) {
        mAnimatorSet.setInterpolator(value);
        return this;
    }

    public AnimatorSetBuilder setDuration(long duration) {
        mAnimatorSet.setDuration(duration);
        return this;
    }


    public AnimatorSetBuilder setListener(OnListener onListener) {
        this.mOnListener = onListener;
        return this;
    }

    public AnimatorSetBuilder add(Animator animator) {

        if (mAnimatorList == null) {
            mAnimatorList = new ArrayList<>();
        }

        mAnimatorList.add(animator);
        return this;
    }

    public void start() {
        // Skipped when add was never called, so an empty builder starts a set with no child
        // animators.
        if (mAnimatorList != null) {
            mAnimatorSet.playTogether(mAnimatorList);
        }
        mAnimatorSet.start();
    }

    public interface OnListener {
        void onAnimationEnd(Animator animation);
    }
}
