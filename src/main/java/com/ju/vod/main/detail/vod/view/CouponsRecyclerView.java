/*
 * Coupon list that, outside touch mode, draws the child holding focus last so it sits above
 * overlapping neighbours.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // -1 means no swap applies and the default order is used. The focused child's slot and the
        // last slot swap; e.g. with count 5 and the focused child at 2: i=2→4 and i=4→2. This only
        // takes effect once setChildrenDrawingOrderEnabled(true) has been called.
        int fix = -1;
        if (!isInTouchMode()) {
            View v = getChildAt(i);
            if (v != null) {
                if (v.hasFocus()) {
                    fix = childCount - 1;
                } else if (i == childCount - 1) {
                    fix = indexOfChild(getFocusedChild());
                }
            }
        }
        if (fix < 0) {
            fix = super.getChildDrawingOrder(childCount, i);
        }
        return fix;
    }
}
