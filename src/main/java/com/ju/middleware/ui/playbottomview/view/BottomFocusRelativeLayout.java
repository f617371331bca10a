/*
 * Relative layout that forwards its drawing, layout and focus callbacks to an AnimationDrawHelper,
 * so the helper can paint effects around the children and the foreground. Each override runs or
 * wraps the superclass call and passes the same canvas or geometry to the helper.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;

public class BottomFocusRelativeLayout extends FocusRelativeLayout {

    public BottomFocusRelativeLayout(Context context) {
        super(context);
        // Drawing is enabled even without a background. Otherwise onDraw would be skipped and the
        // helper's onDraw would never run.
        setWillNotDraw(false);
    }

    public BottomFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BottomFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }
    /**
     * Initialised after the superclass constructor returns, before the rest of each constructor
     * body runs.
     */
    public AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 5);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre hook runs before the children are drawn and the post hook after, so the helper
        // can paint both beneath and above them.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Only the focus flag reaches the helper. The direction and previous rectangle are not
        // forwarded.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }
}
