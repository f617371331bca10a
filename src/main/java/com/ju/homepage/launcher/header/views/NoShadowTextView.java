/*
 * A TextView whose horizontal fading edge cannot be turned on through this setter, because the
 * override ignores its argument and always passes false to the superclass.
 */
package com.ju.homepage.launcher.header.views;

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

    public NoShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
        super.setHorizontalFadingEdgeEnabled(false);
    }
}
