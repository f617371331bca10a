/*
 * Circular image view that also feeds its drawing, layout and focus passes to one
 * AnimationDrawHelper, which getAnimationHelper hands out to IViewAnimation callers. dispatchDraw
 * wraps the child drawing between the helper's pre and post calls. onDraw, onLayout,
 * onFocusChanged and onDrawForeground let the parent run first and then pass the same view and
 * canvas or bounds on.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;

public class AnimImageCircleView extends ImageCircleView implements IViewAnimation {

    /**
     * Built by a field initializer, which runs after the superclass constructor returns, so
     * getContext() is already set and each constructor's init call finds the helper in place.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 4);

    public AnimImageCircleView(Context context) {
        super(context);
        init(context);
    }

    public AnimImageCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnimImageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Rebounding focus is switched on only when the helper actually has a focus object;
        // otherwise init does nothing.
        if (mHelper.getFocus() != null) {
            mHelper.getFocus().setReboundingFocus(true);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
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
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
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
