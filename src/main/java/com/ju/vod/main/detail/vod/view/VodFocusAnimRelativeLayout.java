/*
 * A FocusRelativeLayout that forwards its drawing, layout and focus callbacks to an
 * AnimationDrawHelper so the helper can paint focus effects around the normal rendering. Each draw
 * pass brackets child drawing with the helper's pre and post hooks, then onDraw and
 * onDrawForeground add the helper's layers after the superclass has drawn. Unlike the other focus
 * views here, it builds its helper itself instead of using VodFocusAnimationFactory, and it calls
 * the helper even in the layout editor preview.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;

public class VodFocusAnimRelativeLayout extends FocusRelativeLayout {

    /**
     * Public and not final, so outside code may swap the helper; every hook reads the current
     * value.
     */
    public AnimationDrawHelper mHelper;

    public VodFocusAnimRelativeLayout(Context context) {
        super(context);
        // Built directly with the fixed argument 5. Each constructor repeats this so the helper
        // exists whichever constructor inflation uses.
        mHelper = new AnimationDrawHelper(getContext(), 5);
        // Layouts skip onDraw by default; clearing this flag makes onDraw run, so the helper's
        // onDraw hook is reached.
        setWillNotDraw(false);
    }

    public VodFocusAnimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new AnimationDrawHelper(getContext(), 5);
        setWillNotDraw(false);
    }

    public VodFocusAnimRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new AnimationDrawHelper(getContext(), 5);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Pre runs before the children and post after them, so anything the helper paints in pre
        // lies beneath the children and anything in post lies above them.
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The real direction and previous rect are not passed on; the helper always gets -1 and
        // null in their place.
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
