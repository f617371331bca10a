/*
 * A TextView whose horizontal fading edge cannot be turned on through this setter.
 */
package com.ju.vod.main.view;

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

    @Override
    public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
        // The argument is ignored and false is always passed, so a call with true has no effect.
        super.setHorizontalFadingEdgeEnabled(false);
    }
}
