/*
 * Keeps the focused child on top of its siblings by drawing it last. Below Lollipop, init turns on
 * custom child drawing order. getChildDrawingOrder then swaps the focused child's slot with the
 * last slot and leaves every other slot in place.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class OrderLinerLayout extends LinearLayout {

    public OrderLinerLayout(Context context) {
        super(context);
        init();
    }

    public OrderLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Custom drawing order is enabled only on these older API levels. On Lollipop and later
        // this class leaves the default order.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setChildrenDrawingOrderEnabled(true);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusedChild = getFocusedChild();
        if (focusedChild == null) {
            return i;
        }
        int focusedChildIndex = indexOfChild(focusedChild);
        int lastIndex = childCount - 1;
        if (focusedChildIndex == lastIndex) {
            return i;
        }
        // Example: with 4 children and focus on index 1, the draw order is 0, 3, 2, 1. Slot 1
        // draws child 3 and slot 3 draws the focused child.
        if (i == focusedChildIndex) {
            return lastIndex;
        }
        if (i == lastIndex) {
            return focusedChildIndex;
        }
        return i;
    }
}
