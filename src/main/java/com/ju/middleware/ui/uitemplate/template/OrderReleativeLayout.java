/*
 * A RelativeLayout that draws its focused child last so it sits above overlapping siblings. init
 * enables custom drawing order only below API 21, and getChildDrawingOrder swaps the focused
 * child's slot with the final slot.
 */
package com.ju.middleware.ui.uitemplate.template;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 焦点子view最后绘制
 */

public class OrderReleativeLayout extends RelativeLayout {
    public OrderReleativeLayout(Context context) {
        super(context);
        init();
    }

    public OrderReleativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderReleativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setChildrenDrawingOrderEnabled(true);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        try {
            View focusView = getFocusedChild();
            if (focusView == null)
                return index;
            // A linear scan for the focused child's index. It stays -1 if the child is not found,
            // and the normal order is then returned.
            int focusIndex = -1;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) == focusView) {
                    focusIndex = i;
                }
            }
            if (focusIndex < 0) return index;
            // Example: 4 children with focus at 1 give the order 0,3,2,1. If focus is already on
            // the last child, index 3 maps to itself.
            if (index == childCount - 1)//若焦点在中间，则让最后一个view的位置放到焦点view,否则还是最后一个
                return focusIndex <= index ? focusIndex : index;
            if (index == focusIndex)//当前焦点view放在最后一位,将当前焦点view的位置放到最后一个,不管前后
                return childCount - 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }
}
