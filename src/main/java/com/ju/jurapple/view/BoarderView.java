/*
 * A plain view that paints one BoardDrawable across its whole area: every constructor builds the
 * drawable through initView, onLayout sizes its bounds to the view, and onDraw paints it after the
 * default view drawing.
 */
package com.ju.jurapple.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.ju.jurapple.anim.drawable.BoardDrawable;

public class BoarderView extends View {
    private BoardDrawable boardDrawable;

    public BoarderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        boardDrawable = new BoardDrawable(15, 5, context);
    }

    public BoarderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BoarderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds use the view's own coordinates, so only the width and height from the layout
        // edges matter, not the parent-relative position.
        boardDrawable.setBounds(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boardDrawable.draw(canvas);
    }
}
