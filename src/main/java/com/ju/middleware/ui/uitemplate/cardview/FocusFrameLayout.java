/*
 * A FrameLayout that paints a ForegroundShape on top of its children after they are drawn. It
 * starts with a DefaultForeground of round type 0. Callers can replace the shape, or set it to
 * null to stop drawing it.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.uilib.focus.impl.ForegroundShape;

public class FocusFrameLayout extends FrameLayout {

    private ForegroundShape foregroundShape;

    public FocusFrameLayout(Context context) {
        super(context);
        init();
    }

    public FocusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Round type 0 is fixed here because this class reads no XML attributes.
        foregroundShape = new DefaultForeground(this, 0);
    }

    public void useAdjustForegroudShape() {
        // The AdjustForeground is built without the setSpace offset that
        // FocusLinearLayout.adjustForegroundShape applies.
        setForegroundShape(new AdjustForeground(this));
    }

    public void setForegroundShape(ForegroundShape foregroundShape) {
        this.foregroundShape = foregroundShape;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shape draws after super.dispatchDraw, so it sits above every child.
        if (foregroundShape != null) {
            foregroundShape.onDraw(canvas);
        }
    }
}
