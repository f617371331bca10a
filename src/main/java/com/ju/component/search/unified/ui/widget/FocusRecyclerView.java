/*
 * A RecyclerView that draws the focused child last so it sits above its neighbours, throttles
 * repeated key-down events, and turns off item animations. getChildDrawingOrder works out the
 * order from the focused child's adapter position minus the first visible position.
 * requestChildRectangleOnScreen invalidates the view so that a new focus after scrolling gets
 * redrawn in the new order.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.view.focus.JuFocusFinder;

import java.util.ArrayList;

public class FocusRecyclerView extends RecyclerView {

    /**
     * The focused child's index among the visible children, recomputed on each drawing-order call.
     */
    private int position = 0;
    /**
     * Time of the last accepted ACTION_DOWN. It is reset to 0 on ACTION_UP so the next press
     * passes.
     */
    long mOldTime = 0;
    /**
     * Minimum gap in milliseconds between accepted key-down events; set through setKeyScrollTime.
     */
    long mTimeStamp = 150;

    public FocusRecyclerView(Context context) {
        super(context);
        init();
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClipChildren(false);
        setClipToPadding(false);
        // 需要开启该属性
        setChildrenDrawingOrderEnabled(true);
        clearAnimation(getItemAnimator());
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        /**
         * 获取当前焦点子View
         * 注意：需要处理滚动时动画View会挤占其他正常布局的View导致绘制不正常
         */
        View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            /**
             * 由于循环每次都会触发本方法，所以我们要获取焦点View位置，存为全局
             * 此时需要注意的时，我们拿到的position是相对位置，而并非全数据的索引
             * 所以我们需要计算出在当前显示集合中焦点View的position
             */
            position = getChildAdapterPosition(focusedChild) - getFirstVisiblePosition();
            //焦点在空隙中时，position会为-1，我们不常更改绘制顺序
            if (position < 0) {
                return i;
            }
            // The last drawing slot goes to the focused child, and the focused child's own slot
            // takes the last child, so the two swap. Example: with 5 children and focus at index
            // 2, i=2 returns 4, i=4 returns 2, and the rest are unchanged.
            if (i == childCount - 1) {//判断是否子View已经绘制最后的一个了
                /**
                 * 如果我们设置的View个数小于当前可视item个数时，有可能出现空隙,例如数据为1，
                 * 当前item个数为10，此时焦点View将在0的位置，而我们绘制顺序设置其在9的位置
                 * 会出现绘制异常，空隙会绘制在焦点上
                 */
                if (position > i) {
                    //处理一下即可，我们设置其为绘制顺序的最高值
                    position = i;
                }
                return position;
            }
            if (i == position) {//判断当前绘制索引是否与焦点索引位置
                //保持焦点位置相同时，不进行绘制，置为最顶层
                return childCount - 1;
            }

        }
        return i;
    }

    /**
     * 获取第一个可见View在数据结构中的索引
     */
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildLayoutPosition(getChildAt(0));
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // 要在滚动后刷新一下绘制顺序
        // 因为焦点View已经改变，但是绘制顺序不会变
        postInvalidate();
        return super.requestChildRectangleOnScreen(child, rect, immediate);
    }

    public void setKeyScrollTime(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long curTimeStamp = SystemTimeBean.Helper.currentTimeMillis();
            // A key-down within mTimeStamp of the last accepted one is consumed and not passed on,
            // and it does not move mOldTime. With the default of 150, presses at 0, 100 and 160 ms
            // keep the first and third.
            if (curTimeStamp - mOldTime <= mTimeStamp) {
                return true;
            }
            mOldTime = curTimeStamp;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            mOldTime = 0;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Zero durations and no change animations make items appear in place at once. The cast
     * requires the item animator to be a SimpleItemAnimator.
     */
    private void clearAnimation(RecyclerView.ItemAnimator animator) {
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        // After the default collection, JuFocusFinder adjusts the list of focusables using left
        // alignment.
        JuFocusFinder.getInstance().fixFocusables(this, views, direction, JuFocusFinder.Align.LEFT);
    }
}
