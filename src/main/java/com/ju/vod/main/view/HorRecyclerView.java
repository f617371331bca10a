/*
 * A RecyclerView that, outside touch mode, draws the child holding focus last so it paints over
 * its neighbours.
 */
package com.ju.vod.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorRecyclerView extends RecyclerView {
    public HorRecyclerView(Context context) {
        this(context, null);
    }

    public HorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorRecyclerView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }


    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int resultIndex = -1;
        // In touch mode the default order is used.
        if (!isInTouchMode()) {
            View childView = getChildAt(i);
            if (childView != null) {
                if (childView.hasFocus()) {
                    // The focused child swaps draw slots with the last child. For example, with 5
                    // children and child 2 focused, step 2 draws child 4 and step 4 draws child 2.
                    resultIndex = childCount - 1;
                } else if (i == childCount - 1) {
                    // When no child has focus, indexOfChild returns -1 and the default order is
                    // used below.
                    int indexOfChild = indexOfChild(getFocusedChild());
                    resultIndex = indexOfChild;
                }
            }
        }
        resultIndex = resultIndex < 0 ? super.getChildDrawingOrder(childCount, i) : resultIndex;
        return resultIndex;
    }
}
