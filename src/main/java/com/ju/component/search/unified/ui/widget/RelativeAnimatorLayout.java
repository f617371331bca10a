/*
 * A RelativeLayout that hands its draw, layout and focus callbacks to an AnimationDrawHelper, so
 * the helper can paint around the normal rendering passes. Each constructor builds its own helper
 * with the argument 7. Every override calls the superclass first, except dispatchDraw, which wraps
 * the child drawing between the helper's pre and post calls.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;

public class RelativeAnimatorLayout extends RelativeLayout {
    /**
     * Created in every constructor, so it is not null once the view exists.
     */
    AnimationDrawHelper mHelper;

    public RelativeAnimatorLayout(Context context) {
        super(context);
        mHelper = new AnimationDrawHelper(getContext(), 7);
    }

    public RelativeAnimatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new AnimationDrawHelper(getContext(), 7);
    }

    public RelativeAnimatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new AnimationDrawHelper(getContext(), 7);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre call runs before the children are drawn and the post call runs after them, so
        // anything the post call paints lies over the children.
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
        // The helper only learns whether focus was gained; the direction and the previous rect are
        // replaced by -1 and null.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // 焦点变化处理
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    /**
     * Returns the same helper that the draw and layout callbacks use, so changes made through it
     * affect this view's rendering.
     */
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

}
