/*
 * A RelativeLayout whose drawing, layout and focus changes are passed to an AnimationDrawHelper.
 * Every constructor chains to the three-argument one, which applies a focus scale of 1.05f through
 * the helper's FocusAnimation. setFocusScale changes that scale later. Each draw, layout, focus
 * and foreground callback calls super first and then the helper, and dispatchDraw wraps the
 * children's drawing between the helper's pre and post passes.
 */
package com.ju.component.common.baseImp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;

public class FocusShadowRelativeLayout extends RelativeLayout implements IViewAnimation {

    /**
     * Java runs this initializer after the super constructor returns and before the constructor
     * body, so getContext() is valid here and the helper exists when initFocus runs.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 5);

    public FocusShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public FocusShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFocus(1.05f);
    }

    /**
     * Does nothing when the helper has no FocusAnimation, so the scale is applied only if getFocus
     * returns one.
     */
    public void initFocus(float focusScale){
        FocusAnimation focus = mHelper.getFocus();
        if(focus != null){
            focus.setFocusScale(focusScale);
        }
    }

    /**
     * Guards against a null helper, since the field is package-visible and not final. Like
     * initFocus, it skips when there is no FocusAnimation.
     */
    public void setFocusScale(float focusScale) {
        if (mHelper == null) {
            return;
        }
        FocusAnimation focus = mHelper.getFocus();
        if(focus != null){
            focus.setFocusScale(focusScale);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre pass runs before the children are drawn and the post pass after, so the helper
        // can draw under and over them.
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
        // The helper receives only whether focus was gained; the direction and previous rect are
        // replaced by -1 and null.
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
