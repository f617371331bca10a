/*
 * RelativeLayout that keeps focus out of its children while JuHoverHelper.sTouchMode is set.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

/**
 * @ClassName HoverFocusSearchRelativeLayout
 */
public class HoverFocusSearchRelativeLayout extends RelativeLayout {
    private static final String TAG = "HoverFocusSearchRelativeLayout";

    public HoverFocusSearchRelativeLayout(Context context) {
        super(context);
    }

    public HoverFocusSearchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoverFocusSearchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.d(TAG, "onRequestFocusInDescendants direction : ", direction, " , previouslyFocusedRect : ", previouslyFocusedRect, " , sTouchMode : ", JuHoverHelper.sTouchMode);
        // Returning false reports that no descendant took focus, so no child gets focus through
        // this path in touch mode; otherwise the normal descendant search runs.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
