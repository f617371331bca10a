/*
 * TextView whose horizontal fading edge setter always forwards false, whatever value the caller
 * passes, so that setter can never turn the fade on. The three constructors only delegate to
 * TextView.
 */
package com.ju.view.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoShadowTextView extends TextView {

    public NoShadowTextView(Context context) {
        super(context);
    }

    public NoShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 始终禁用水平渐隐边缘
    @Override
    public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
        super.setHorizontalFadingEdgeEnabled(false);
    }
}
