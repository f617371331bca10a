/*
 * Slides and resizes the focus highlight from the old navigation item to the new one.
 * confirmLayoutData stores the two items' differences in shared fields, and doAnimation runs a 300
 * ms animator whose frames reread those fields, so a later recompute reshapes a running animation.
 * One instance owns one animator.
 */
package com.ju.view.navibar.data;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import com.ju.lib.utils.trace.TraceUtil;
import com.ju.view.navibar.JuNaviBar;
import com.ju.view.navibar.JuNaviItemView;

public class JuNaviItemAnimator {

    /**
     * Highlight rectangle in the new item's own coordinates, reused by every frame.
     */
    private Rect animRect;
    private ValueAnimator mAnimator;
    private int mDiffWith;
    private int mDiffLeft;
    private int mOldWidth;


    /**
     * The previous animation is ended before the shared fields are recomputed, so its final frame
     * still uses its own values.
     */
    public void startAnimation(final JuNaviBar view, final View oldView, final View newView) {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();//这一步主要是结束上一动画
        }
        JuNaviItemView newItem = (JuNaviItemView) newView;
        IJuNaviItemData newData = newItem.getData();
        JuNaviItemView oldItem = (JuNaviItemView) oldView;
        IJuNaviItemData oldData = oldItem.getData();

        // When the new item is editable, its layout may still change. The bounds are captured now
        // and once more on the bar's next layout pass, and the listener removes itself after
        // firing once.
        if (newData instanceof AbsJuNaviItemData && ((AbsJuNaviItemData) newData).isEditNavi) {//新元素是可编辑的
            confirmLayoutData(oldView, newView);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    confirmLayoutData(oldView, newView);
                    view.removeOnLayoutChangeListener(this);
                }
            });
            doAnimation(oldView, newView);
        } else if (oldData instanceof AbsJuNaviItemData && ((AbsJuNaviItemData) oldData).isEditNavi) {//旧元素是可编辑的
            // When the old item is editable, nothing animates: the new item is drawn at once with
            // its full local bounds.
            newItem.updateDrawStateForAnimation(animRect = new Rect(0, 0, newView.getWidth(), newView.getHeight()));
        } else {
            confirmLayoutData(oldView, newView);
            doAnimation(oldView, newView);
        }
    }

    private void confirmLayoutData(View oldView, View view) {
        Rect oldPoint = new Rect(oldView.getLeft(), oldView.getTop(), oldView.getRight(), oldView.getBottom());
        Rect newPoint = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        // Example: an old item at left 100 and width 120, with a new item at left 300 and width
        // 160, gives diffLeft 200 and diffWidth 40.
        mDiffWith = newPoint.width() - oldPoint.width();
        mDiffLeft = newPoint.left - oldPoint.left;
        mOldWidth = oldPoint.width();

        animRect = new Rect(oldView.getLeft(), oldView.getTop(), oldView.getRight(), oldView.getBottom());
    }

    private void doAnimation(final View oldView, final View newView) {
        JuNaviItemView oldItem = (JuNaviItemView) oldView;
        final int[] oldColors = oldItem.getBackgroundColor(oldItem.getData());
        JuNaviItemView newItem = (JuNaviItemView) newView;
        final int[] newColors = newItem.getBackgroundColor(newItem.getData());
        // Without exactly two background colours on each item, it returns before blocking focus or
        // starting the animator.
        if (oldColors == null || newColors == null || oldColors.length != 2 || newColors.length != 2) {
            return;
        }

        oldItem.blockFocusState();//阻塞新旧元素的焦点状态，动画完成后再释放.
        newItem.blockFocusState();
        mAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                TraceUtil.begin("Navi_onAnimationUpdate");
                // The left edge runs from -mDiffLeft to 0 across the animation, so in the example
                // above it moves from -200 to 0.
                animRect.offsetTo((int) (-mDiffLeft + mDiffLeft * animator.getAnimatedFraction()), animRect.top);
                // The width grows from mOldWidth to mOldWidth + mDiffWith, which is 120 to 160 in
                // the example.
                animRect.right = (int) (animRect.left + mOldWidth + (mDiffWith * animator.getAnimatedFraction()));
                //执行到一定进度时，认为旧元素的焦点已经结束
                if (animator.getAnimatedFraction() >= 0.01 && (((JuNaviItemView) oldView).isBlockFocusState())) {//确保只进入一次
                    ((JuNaviItemView) oldView).releaseBlockFocusState();
                    ((JuNaviItemView) newView).releaseBlockFocusState();
                    ((JuNaviItemView) newView).updateDrawStateForFocus(newView.hasFocus());
                    ((JuNaviItemView) oldView).updateDrawStateForFocus(oldView.hasFocus());
                }
                ((JuNaviItemView) newView).updateDrawStateForAnimation(newColors, animRect);
                TraceUtil.end();
            }
        });
        mAnimator.setDuration(300);
        mAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                //这边采用插值器对点位进行处理
                float t = input - 1.0f;
                // Quintic ease-out, (x-1)^5+1: it maps 0 to 0 and 1 to 1, moving fast at first and
                // settling slowly.
                return t * t * t * t * t + 1.0f;
            }
        });
        mAnimator.start();
    }
}
