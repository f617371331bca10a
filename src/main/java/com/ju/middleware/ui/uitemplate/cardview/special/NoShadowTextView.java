/*
 * A TextView that never shows a horizontal fading edge.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 不要阴影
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
        // Every call passes false, so neither XML nor code can turn the horizontal fading edge on.
        super.setHorizontalFadingEdgeEnabled(false);
    }
}
