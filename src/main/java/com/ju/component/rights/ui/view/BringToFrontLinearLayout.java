/*
 * A LinearLayout whose drawing order and bringChildToFront are both handed to a
 * ControlViewBringToFront. That helper decides the order, so bringing a child forward does not go
 * through the default removal and re-adding of the child that would change its index.
 */
package com.ju.component.rights.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.component.rights.ui.tools.ControlViewBringToFront;

/**
 * LinearLayout support change drawing order
 */
public class BringToFrontLinearLayout extends LinearLayout {

    private ControlViewBringToFront mControlViewBringToFront;

    public BringToFrontLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this flag the framework never calls getChildDrawingOrder, and the helper's
        // ordering would have no effect.
        setChildrenDrawingOrderEnabled(true);
        mControlViewBringToFront = new ControlViewBringToFront(this);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return mControlViewBringToFront.getChildDrawingOrder(childCount, i);
    }

    /**
     * 重载View的bringChildToFront方法，交给ControlViewBringToFront处理
     */
    @Override
    public void bringChildToFront(View child) {
        mControlViewBringToFront.bringChildToFront(this, child);
    }
}
