/*
 * FrameLayout whose content scrolls through a Scroller. Each new scroll starts at the scroller's
 * final position, the target of the previous scroll, so successive calls add up. computeScroll
 * moves the content one step per frame until the Scroller finishes. A request made while a scroll
 * is running is re-posted until the Scroller has finished. Static helpers build translation and
 * alpha animators for other views.
 */
package com.ju.component.common.filtercategory.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.ju.lib.utils.log.LogUtil;

public class ScrollLayout extends FrameLayout {
    private final String TAG = "ScrollLayout";
    private Scroller mScroller;
    private boolean mSupportScroll = true;
    /**
     * A 2 ms duration makes scrollToOrigin effectively a jump.
     */
    private final int FAST_DURATION = 2;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);

    }

    /**
     * 平滑滚动到指定位置
     *
     * @param x    目的地的 x 值
     * @param y    目的地的 y 值
     * @param time 移动时间
     */
    public void smoothScrollTo(int x, int y, int time) {

        // Turns an absolute target into a delta from the last target; final x 100 with target 300
        // gives dx 200.
        smoothScrollBy(x - mScroller.getFinalX(), y - mScroller.getFinalY(), time);

    }

    /**
     * Ignores mSupportScroll and does not wait: startScroll replaces any scroll in progress and
     * heads back to (0, 0).
     */
    public void scrollToOrigin() {
        mScroller.startScroll(mScroller.getFinalX(),
                mScroller.getFinalY(),
                (-mScroller.getFinalX()),
                (-mScroller.getFinalY()),
                FAST_DURATION);
        invalidate();
    }

    /**
     * 根据传入的x,y来滑动
     */
    public void smoothScrollBy(final int dx, final int dy, final int time) {
        if (!mSupportScroll) {
            LogUtil.i(TAG, "smoothScrollBy  mSupportScroll  = false");
            return;
        }

        // Raises this layout above its siblings in the parent's drawing order each time a scroll
        // is attempted.
        bringToFront();

        if (!mScroller.isFinished()) {                     //如果正在滚动，则稍后重试本次调用
            LogUtil.i(TAG, "smoothScrollBy  has not finshed");
            // The retry re-enters this method, so it repeats every queue turn until the scroller
            // finishes, then starts from the new final position.
            post(new Runnable() { //等下一个 渲染周期的时候继续执行
                public void run() {
                    smoothScrollBy(dx, dy, time);
                }
            });
            return;
        }

        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy, time);
        invalidate();
    }

    @Override
    public void computeScroll() {

        // computeScrollOffset is true while the animation runs; postInvalidate requests the next
        // frame so scrolling continues.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public boolean haveScolled() {
        // Looks only at the horizontal target, so a purely vertical scroll reports false.
        return mScroller.getFinalX() != 0;
    }

    public void setSupportScroll(boolean supportScroll) {
        mSupportScroll = supportScroll;
    }

    public static ObjectAnimator buildTransXAnimOut(View view, int width) {
        // Animates from width pixels right of the laid-out spot back to zero offset.
        return ObjectAnimator.ofFloat(view, "translationX", width * 1.0f, 0f);
    }

    public static ObjectAnimator buildTransXAnimIn(View view, int width) {
        // Animates from zero offset to width pixels to the right.
        return ObjectAnimator.ofFloat(view, "translationX", 0f, width * 1.0f);
    }

    public static ObjectAnimator buildAlphaAnim(View view, float... value) {
        return ObjectAnimator.ofFloat(view, "alpha", value);
    }
}
