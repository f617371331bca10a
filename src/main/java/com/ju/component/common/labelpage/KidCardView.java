/*
 * LinearLayout that hands its drawing, layout and focus changes to an AnimationDrawHelper. The
 * helper is called before and after child drawing, and after the view's own draw, layout,
 * foreground draw and focus change.
 */
package com.ju.component.common.labelpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;

public class KidCardView extends LinearLayout {
    /**
     * Built during field initialization, which runs after the superclass constructor, so
     * getContext() is already set.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(this.getContext(), 6);
    public KidCardView(Context context) {
        super(context);
    }

    public KidCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KidCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre and post calls wrap super.dispatchDraw, so the helper's drawing comes before and
        // after the children's.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this,canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this,changed,l,t,r,b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only gainFocus is passed on; direction and rect are replaced by -1 and null.
        mHelper.onFocusChanged(this,gainFocus,-1,null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this,canvas);
    }
}
