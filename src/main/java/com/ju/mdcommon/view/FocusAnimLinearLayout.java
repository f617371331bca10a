/*
 * A LinearLayout that hands each draw, layout, size and focus callback to one AnimationDrawHelper
 * after the framework's own handling, so the helper can paint focus animation effects around
 * normal rendering. The same helper is exposed through IViewAnimation.getAnimationHelper().
 */
package com.ju.mdcommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;

public class FocusAnimLinearLayout extends LinearLayout implements IViewAnimation
{
    /**
     * Field initializers run after the super constructor returns, so getContext() is already valid
     * here; the helper exists before any constructor body runs.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 5);

    public FocusAnimLinearLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; clearing the flag lets onDraw, and so the helper's
        // onDraw hook, run.
        setWillNotDraw(false);
    }

    public FocusAnimLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public FocusAnimLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre hook runs before the children are drawn and the post hook after, so whatever the
        // post hook paints lands on top of the children.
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

        // Reads the helper through getAnimationHelper() so an override in a subclass is honored;
        // on every size change the focus scale is set back to 1.1.
        AnimationDrawHelper helper = getAnimationHelper();
        if (helper == null) {
            return;
        }
        FocusAnimation focus = helper.getFocus();
        if (focus != null) {
            focus.setFocusScale(1.1f);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Passes -1 and null instead of the framework's direction and rect, so the helper only
        // learns whether focus was gained or lost.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public AnimationDrawHelper getAnimationHelper()
    {
        return mHelper;
    }
}
