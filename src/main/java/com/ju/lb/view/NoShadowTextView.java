/*
 * Overrides one TextView setter so that the horizontal fading edge can only ever be switched off.
 */
package com.ju.lb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终禁用水平渐隐边缘的TextView。
 */
public class NoShadowTextView extends TextView {

    public NoShadowTextView(Context context) {
        super(context);
    }

    public NoShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
        // The argument is ignored, so every call, including one passing true, reaches the base
        // class as false.
        super.setHorizontalFadingEdgeEnabled(false);
    }
}
