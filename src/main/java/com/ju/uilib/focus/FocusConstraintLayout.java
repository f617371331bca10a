/*
 * A ConstraintLayout that paints a replaceable foreground shape over its children after they are
 * drawn. It starts with an AdjustForeground, and useDefaultForegroundShape or setForegroundShape
 * swaps in another shape.
 */
package com.ju.uilib.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.uilib.focus.impl.AdjustForeground;
import com.ju.uilib.focus.impl.DefaultForeground;
import com.ju.uilib.focus.impl.ForegroundShape;

public class FocusConstraintLayout extends ConstraintLayout {

    private ForegroundShape foregroundShape;

    public FocusConstraintLayout(Context context) {
        super(context);
        init();
    }

    public FocusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Unlike the other focus layouts in this package, this one defaults to the adjusting
        // shape.
        foregroundShape = new AdjustForeground(this);
    }

    public void useDefaultForegroundShape() {
        this.setForegroundShape(new DefaultForeground(this, 0));
    }

    public void setForegroundShape(ForegroundShape foregroundShape) {
        this.foregroundShape = foregroundShape;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing after super.dispatchDraw puts the shape above the children; a null shape is
        // skipped.
        if (foregroundShape != null) {
            foregroundShape.onDraw(canvas);
        }
    }
}
