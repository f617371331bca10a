/*
 * A tab item whose drawable-state refresh is skipped while ScrollStatusUtils reports a long
 * scroll, unless setCanDrawableState(true) forces it through.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.middleware.ui.utils.ScrollStatusUtils;

public class T89TabItem extends RelativeLayout {
    private boolean forceDrawableState=false;
    public T89TabItem(Context context) {
        super(context);
    }

    public T89TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one used by XML inflation, makes the item focusable in touch
        // mode.
        setFocusableInTouchMode(true);
    }

    public T89TabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        if(ScrollStatusUtils.isLongScrollStatus()&&!forceDrawableState) {
            // Skipping super leaves state-based backgrounds and drawables showing their old state
            // until a later state change gets through.
            return;
        }
        super.drawableStateChanged();
    }

    public void setCanDrawableState(boolean canDrawableState){
        forceDrawableState =canDrawableState;
    }
}
