/*
 * A FrameLayout that hands its drawing, layout and focus callbacks to an AnimationDrawHelper, so
 * the helper can paint extra effects around the normal rendering. Each callback runs the
 * framework's own work first and then the helper. The one exception is dispatchDraw, which puts
 * the helper before and after the children are drawn.
 */
package com.ju.component.common.baseImp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;

public class ShadowFrameLayout extends FrameLayout {
    /**
     * Built during field initialization from the view's own context, so it exists before any
     * constructor body runs; the second argument is passed through unchanged.
     */
    public final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    public ShadowFrameLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default. Clearing willNotDraw here, and in each other
        // constructor, lets onDraw and the helper's onDraw run.
        setWillNotDraw(false);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre call runs before the children are drawn and the post call runs after them, so
        // the helper can draw beneath and above the child views.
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
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the gain or loss of focus is passed on. The helper gets -1 and null in place of the
        // real direction and previously focused rect.
        mHelper.onFocusChanged(this, gainFocus, -1,
                null);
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
