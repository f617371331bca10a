/*
 * A RelativeLayout that will not pass an incoming focus request down to its children while
 * JuHoverHelper's static touch-mode flag is set. Otherwise it behaves exactly like a plain
 * RelativeLayout.
 */
package com.ju.lb.scene.channel.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.focus.JuHoverHelper;

public class ExitRecRelativeLayout extends RelativeLayout {
    public ExitRecRelativeLayout(Context context) {
        super(context);
    }

    public ExitRecRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitRecRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExitRecRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // The flag is read on every request, so the behaviour follows it at runtime. Returning
        // false reports that no child took focus, and what happens next depends on this layout's
        // descendant-focusability setting.
        if(JuHoverHelper.sTouchMode){
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

}
