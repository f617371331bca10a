/*
 * RelativeLayout variant that always reports no overlapping rendering, which lets the framework
 * apply alpha changes to it directly instead of first drawing it into an offscreen layer.
 */
package com.ju.component.member.columnalbum.mainpage.v.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NonOverlappingRelativeLayout extends RelativeLayout {

    public NonOverlappingRelativeLayout(Context context) {
        this(context, null);
    }

    public NonOverlappingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public NonOverlappingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }
}
