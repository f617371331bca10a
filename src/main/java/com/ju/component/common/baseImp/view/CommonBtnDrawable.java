/*
 * StateListDrawable holding a single background under an empty state set, which matches every
 * state. When the bounds change while focused, the background receives offset bounds unless the
 * width equals keepWidth.
 */
package com.ju.component.common.baseImp.view;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class CommonBtnDrawable extends StateListDrawable {


    private final int mLeftOffset, mRightOffset, mTopOffset, mBottomOffset;
    private final Drawable mBackground;
    private final int focusedWidth;

    public CommonBtnDrawable(int keepWidth, int leftOffset, int rightOffset, int topOffset, int bottomOffset, Drawable background) {
        super();
        focusedWidth = keepWidth;
        mLeftOffset = leftOffset;
        mRightOffset = rightOffset;
        mTopOffset = topOffset;
        mBottomOffset = bottomOffset;
        mBackground = background;
        this.addState(new int[]{}, background);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only the first state entry is checked. Bounds (0,0,200,60) with offsets 10,10,5,5 give
        // (-10,5,210,55): wider sideways and shorter vertically.
        if(getState().length > 0 && (getState()[0] == android.R.attr.state_window_focused || getState()[0] == android.R.attr.state_focused) && (bounds.width() != focusedWidth)){
            mBackground.setBounds(bounds.left-mLeftOffset, bounds.top+mTopOffset, bounds.right+mRightOffset, bounds.bottom-mBottomOffset);
        }
    }
}
