/*
 * An image view that draws a foreground shape on top of its image. Before each shape draw it
 * refreshes a Rect with the current drawing area, and the default DefaultForeground holds that
 * same Rect, so it reads bounds updated on every draw.
 */
package com.ju.uilib.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.uilib.focus.impl.AdjustForeground;
import com.ju.uilib.focus.impl.DefaultForeground;
import com.ju.uilib.focus.impl.ForegroundShape;

public class FocusImageView extends AppCompatImageView {

    private ForegroundShape foregroundShape;
    private Rect rect;

    public FocusImageView(Context context) {
        super(context);
        init();
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Must run before the shape draws so the shared rect holds the current scroll offset and
        // size.
        getDrawingRect(rect);
        if (foregroundShape != null) {
            foregroundShape.onDraw(canvas);
        }
    }

    private void init() {
        rect = new Rect();
        // The cast below holds only because the shape was just set to a DefaultForeground; a shape
        // set later through setForegroundShape is not given the rect.
        foregroundShape = new DefaultForeground(this, 0);
        ((DefaultForeground) foregroundShape).setDrawRect(rect);
    }

    public void useAdjustForegroudShape() {
        this.setForegroundShape(new AdjustForeground(this));
    }

    public void setForegroundShape(ForegroundShape foregroundShape) {
        this.foregroundShape = foregroundShape;
    }
}
