/*
 * TextView that keeps its horizontal fading edge switched off.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终禁用水平渐隐边缘的TextView
 **/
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

    /**
     * Any argument, true included, is replaced by false, so a caller can never turn the fade on.
     */
    @Override
    public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
        super.setHorizontalFadingEdgeEnabled(false);
    }
}
