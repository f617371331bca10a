/*
 * A RecyclerView that, when not in touch mode, draws its focused child last so it is painted over
 * its neighbours, by swapping that child's drawing slot with the final slot.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向RecyclerView，非触摸模式下最后绘制获得焦点的子View
 */
public class HorRecyclerView extends RecyclerView {
    public HorRecyclerView(Context context) {
        this(context, null);
    }

    public HorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Custom drawing order must be enabled, or getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Example with 5 children and focus in child 1: i=1 returns 4, i=4 returns 1, the others
        // fall back to the inherited order. With no focused child, indexOfChild returns -1, which
        // also falls back.
        int ret = -1;
        if (!isInTouchMode()) {
            View view = getChildAt(i);
            if (view != null) {
                if (view.hasFocus()) {
                    ret = childCount - 1;
                } else if (i == childCount - 1) {
                    ret = indexOfChild(getFocusedChild());
                }
            }
        }
        if (ret < 0) {
            ret = super.getChildDrawingOrder(childCount, i);
        }
        return ret;
    }
}
