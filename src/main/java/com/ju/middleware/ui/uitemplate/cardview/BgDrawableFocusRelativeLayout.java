/*
 * A FocusRelativeLayout that starts with a default background drawable and is made focusable
 * during construction.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * 带默认背景图的可获焦布局
 */

public class BgDrawableFocusRelativeLayout extends FocusRelativeLayout {

    public BgDrawableFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(DefaultDrawable.getDrawable(context));
        setFocusable(true);
    }
}
