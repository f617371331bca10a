/*
 * A FrameLayout that refuses to pass a focus request down to its children while
 * JuHoverHelper.sTouchMode is set, and otherwise searches its children exactly as FrameLayout
 * does. Each request is logged with its direction and previous rect.
 */
package com.ju.middleware;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

public class HoverFocusSearchFrameLayout extends FrameLayout {

    private static final String TAG = "HoverFocusSearchFrameLayout";

    public HoverFocusSearchFrameLayout(Context context) {
        super(context);
    }

    public HoverFocusSearchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoverFocusSearchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.d(TAG, "onRequestFocusInDescendants direction : ", direction, " , previouslyFocusedRect : ", previouslyFocusedRect," , sTouchMode : ",JuHoverHelper.sTouchMode);
        // Returning false reports that no child took focus; depending on this view's descendant
        // focusability, the framework may then try to focus the view itself.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
