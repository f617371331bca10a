/*
 * Moves a shared animation view from the position of a given start view to a fixed target point,
 * scaling it from 0.6 to 1.2 as it decelerates. Positions are global visible rects converted into
 * the parent view's coordinates, and the target is measured once, on the first start. Each start
 * cancels any running set and builds a new AnimatorSet that takes over the previous set's
 * listeners. This shows the view at start and hides it on end or cancel, and run time grows with
 * vertical distance.
 */
package com.ju.component.member.history.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ju.component.member.ui.history.R;

/**
 * 添加动画
 *
 */
public class MemberHiSingAddAnimation {

    private View mParentView; // 动画坐标参照的父view
    private View mAnimationView;// 执行动画的view
    private AnimatorSet mAnimatorSet;
    private View mTargetView;
    /**
     * Target point relative to the parent's top-left, set by initRect on the first start and
     * reused afterwards.
     */
    private int mTargetX;
    private int mTargetY;
    private boolean mIsInitRect;
    private Rect mBaseRect; //parent  view rect


    public MemberHiSingAddAnimation(View parent, View animationView, View targetView) {
        mAnimationView = animationView;
        mParentView = parent;
        mTargetView = targetView;
        mIsInitRect = false;
        // This first set is never played; it only holds the visibility listener that each new set
        // copies, so its duration and interpolator are replaced.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(800);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (mAnimationView != null) {
                    mAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mAnimationView != null) {
                    mAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mAnimationView != null) {
                    mAnimationView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void startAddAnimation(View startView) {
        if (mAnimationView == null || startView == null) {
            return;
        }

        if (mAnimatorSet.isRunning()) {
            // Cancelling fires the listener and hides the view before the new run shows it again.
            mAnimatorSet.cancel();
        }
        // Measured on first use, not in the constructor; later moves of the target or parent are
        // not picked up.
        if (!mIsInitRect) {
            initRect();
            mIsInitRect = true;
        }
        Rect startViewRect = new Rect();
        startView.getGlobalVisibleRect(startViewRect);
        // Example: a start view at global left 500, top 300 in a parent at left 100, top 60 gives
        // startX 400, startY 240.
        int startX = startViewRect.left - mBaseRect.left;
        int startY = startViewRect.top - mBaseRect.top;
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mAnimationView, "x", startX, mTargetX);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mAnimationView, "y", startY, mTargetY);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(mAnimationView, "scaleX", 0.6f, 1.2f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(mAnimationView, "scaleY", 0.6f, 1.2f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        if (mAnimatorSet.getListeners() != null) {
            // Copying keeps the show and hide behaviour, because mAnimatorSet is replaced by the
            // new set below.
            for (Animator.AnimatorListener listener : mAnimatorSet.getListeners()) {
                animatorSet.addListener(listener);
            }
        }
        mAnimatorSet = animatorSet;
        mAnimatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorScaleX, objectAnimatorScaleY);
        mAnimatorSet.setDuration(getDuration(startY));
        mAnimatorSet.start();
    }

    private void initRect() {
        Rect targetRect = new Rect();
        if (mTargetView != null) {
            mTargetView.getGlobalVisibleRect(targetRect);
        }
        mBaseRect = new Rect();
        if (mParentView != null) {
            mParentView.getGlobalVisibleRect(mBaseRect);
        }
        // Target x is the target's right edge less the dimen_100 size, in parent coordinates;
        // right 1800, parent left 100 and a 100 px dimension give 1600.
        mTargetX = (int) (targetRect.right - mBaseRect.left - mParentView.getContext().getResources().getDimension(R.dimen.dimen_100));
        mTargetY = targetRect.top - mBaseRect.top;
    }

    private int getDuration(int startY) {
        // Example: startY 100 and target 640 give 540 px, so 800 * 540 / 1080 = 400 ms; 2160 px
        // gives 1600 ms, since there is no upper bound.
        int px = Math.abs(startY - mTargetY);
        // 按纵向距离折算时长，最少400ms
        int mDuration = 800 * px / 1080;
        // Integer division truncates, so 200 px gives 148, which is raised to 400.
        return mDuration < 400 ? 400 : mDuration;
    }

}
