/*
 * A ConstraintLayout that feeds the same drawing, layout and focus callbacks into its own
 * AnimationDrawHelper. As in the image view, each hook runs after the superclass step, and
 * dispatchDraw brackets child drawing with the helper's pre and post hooks. Unlike the image view,
 * it does not implement IViewAnimation and has no getter, so outside code in other packages cannot
 * reach the helper.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;

/**
 * ViewGroup类型的容器，dispatchDraw 前后交由 AnimationDrawHelper 绘制
 */
public class FocusAnmiConstraintLayout extends ConstraintLayout {
    /**
     * Built after the ConstraintLayout constructor has run, so getContext() is valid here.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 7);

    public FocusAnmiConstraintLayout(Context context) {
        super(context);
    }

    public FocusAnmiConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusAnmiConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Running the pre hook before the children and the post hook after them lets the helper
        // draw under and over every child view.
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
        // This override only delegates to the superclass, so the helper learns of new bounds only
        // through onLayout.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus is forwarded with a fixed -1 and null. An attached OnFocusChangeListener only
        // triggers a debug log and is left in place.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
        if (getOnFocusChangeListener() != null) {
            LogUtil.d("animation_error", "you have set a OnFocusChangeListener", this);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

}
