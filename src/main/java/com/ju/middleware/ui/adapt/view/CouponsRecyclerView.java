/*
 * A RecyclerView that, outside touch mode, draws the child holding focus after all the others so
 * it paints over its neighbours.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 继承自RecyclerView的自定义卡片的RecyclerView
 */

public class CouponsRecyclerView extends RecyclerView {
    public CouponsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CouponsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponsRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    /**
     * Swaps two drawing slots: with 5 children and focus in child 1, slot 1 returns 4 and slot 4
     * returns 1, and every other slot keeps the default order.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int childIndex = -1;
        if (!isInTouchMode()) { //如果非触摸模式（即TV模式）下
            final View child = getChildAt(i); //获得第i个子View
            if (child != null) {
                if (child.hasFocus()) { //如果当前子View包含了焦点
                    childIndex = childCount - 1; //焦点子View最后绘制
                } else {
                    if (i == childCount - 1) {
                        // indexOfChild gives -1 when no child has focus, which leads to the
                        // default order below.
                        childIndex = indexOfChild(getFocusedChild());  //获得焦点元素的索引
                    }
                }
            }
        }
        // A negative index means touch mode, a missing child or no swap, so the superclass order
        // is used.
        return childIndex < 0 ? super.getChildDrawingOrder(childCount, i) : childIndex;
    }
}
