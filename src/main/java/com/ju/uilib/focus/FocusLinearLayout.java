/*
 * A LinearLayout that paints a foreground shape over its children, starting with a
 * DefaultForeground that useAdjustForegroudShape or setForegroundShape can replace.
 */
package com.ju.uilib.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.uilib.focus.impl.AdjustForeground;
import com.ju.uilib.focus.impl.DefaultForeground;
import com.ju.uilib.focus.impl.ForegroundShape;

public class FocusLinearLayout extends LinearLayout {

    private ForegroundShape foregroundShape;

    public FocusLinearLayout(Context context) {
        super(context);
        init();
    }

    public FocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Created in every constructor, so the first draw already has a shape.
        foregroundShape = new DefaultForeground(this, 0);
    }

    public void useAdjustForegroudShape() {
        this.setForegroundShape(new AdjustForeground(this));
    }

    /**
     * Used from the next draw on; null disables the foreground.
     */
    public void setForegroundShape(ForegroundShape foregroundShape) {
        this.foregroundShape = foregroundShape;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Called after the children are drawn, so the shape covers them.
        if (foregroundShape != null) {
            foregroundShape.onDraw(canvas);
        }
    }
}
