/*
 * An image view that runs its drawing, layout and focus callbacks through one AnimationDrawHelper.
 * Each override runs the superclass step first and then hands the same canvas or bounds to the
 * helper. The exception is dispatchDraw, which wraps the superclass call between the helper's pre
 * and post hooks. getAnimationHelper exposes the helper, so IViewAnimation's default methods can
 * drive focus animations on this view.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;

public class FocusAnimImageView extends FocusImageView implements com.ju.middleware.ui.uitemplate.cardview.IViewAnimation {
    /**
     * Field initialisers run after the superclass constructor returns, so getContext() is already
     * set when the helper is built. One instance is shared by every override below.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 6);

    public FocusAnimImageView(Context context) {
        super(context);
    }

    public FocusAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre hook runs before super.dispatchDraw and the post hook after it, so the helper
        // can paint both beneath and above what the superclass draws.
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
        // The helper gets a fixed -1 and null instead of the real direction and rectangle. A debug
        // line is logged whenever an OnFocusChangeListener is also attached.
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

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

}
