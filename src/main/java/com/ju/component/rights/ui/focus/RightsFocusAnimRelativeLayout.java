/*
 * A focus-aware RelativeLayout that forwards its draw, layout and focus-change callbacks to an
 * AnimationDrawHelper from RightsFocusAnimUtils.getDefaultHelper. It exposes that helper through
 * IRightsFocusContainer. Each constructor builds the helper and turns on self-drawing.
 */
package com.ju.component.rights.ui.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;

public class RightsFocusAnimRelativeLayout extends FocusRelativeLayout implements IRightsFocusContainer {
    /**
     * Public, so replacing it changes the helper that every callback below uses.
     */
    public AnimationDrawHelper mHelper;

    public RightsFocusAnimRelativeLayout(Context context) {
        super(context);
        mHelper = RightsFocusAnimUtils.getDefaultHelper(getContext());
        // ViewGroups skip onDraw by default; without this, the mHelper.onDraw call at 353 would
        // never run.
        setWillNotDraw(false);
    }

    public RightsFocusAnimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = RightsFocusAnimUtils.getDefaultHelper(getContext());
        setWillNotDraw(false);
    }

    public RightsFocusAnimRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = RightsFocusAnimUtils.getDefaultHelper(getContext());
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre and post calls bracket the children's drawing, so the helper can draw both
        // beneath and above them.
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
        // The real direction and rect are not forwarded; the helper always gets -1 and null.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }
}
