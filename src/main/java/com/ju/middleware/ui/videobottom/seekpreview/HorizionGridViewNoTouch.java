/*
 * A HorizontalGridView that returns false from both touch hooks. It neither intercepts nor
 * consumes touch events, which go unhandled to its parent, while the base class's key and focus
 * handling stays unchanged.
 */
package com.ju.middleware.ui.videobottom.seekpreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ju.leanback.opensource.widget.HorizontalGridView;

/**
 * 不响应TouchEvent的 HorizionGridView
 * @deprecated 不再使用此 View
 */
@Deprecated
public class HorizionGridViewNoTouch extends HorizontalGridView {

    public HorizionGridViewNoTouch(Context context) {
        super(context);
    }

    public HorizionGridViewNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizionGridViewNoTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false means touches are never taken away from child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Returning false leaves the touch sequence unconsumed, so no later events of the gesture are
     * delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
