/*
 * A ConstraintLayout that hands its draw, layout and focus callbacks to the AnimationDrawHelper
 * returned by VodFocusAnimationFactory.getDetailButtonHelper, and exposes that helper through
 * IVodFocusContainer. Child drawing is wrapped between the helper's pre and post calls, and onDraw
 * and onDrawForeground add the helper's layers after the superclass output. Every hook is skipped
 * in the layout editor preview, where the view renders as a plain ConstraintLayout.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;

public class VodFocusConstraintLayout extends ConstraintLayout implements IVodFocusContainer {

    /**
     * Final and set once per constructor. Subclasses such as VodExpoSureConstraintLayout inherit
     * it, and callers may read it directly or through getAnimationHelper.
     */
    public final AnimationDrawHelper mHelper;

    public VodFocusConstraintLayout(Context context) {
        super(context);
        // Each constructor asks the factory with this view's context; whether each view gets its
        // own helper instance is up to the factory.
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        // Without this, a ViewGroup's onDraw is skipped and the helper's onDraw layer would never
        // be painted.
        setWillNotDraw(false);
    }

    public VodFocusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    public VodFocusConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // isInEditMode is true only in the IDE preview. The helper is left out there, so the
        // preview does not depend on it.
        if (!isInEditMode()) {
            mHelper.dispatchDrawPre(this, canvas);
        }
        super.dispatchDraw(canvas);
        if (!isInEditMode()) {
            mHelper.dispatchDrawPost(this, canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            mHelper.onDraw(this, canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isInEditMode()) {
            mHelper.onLayout(this, changed, l, t, r, b);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (!isInEditMode()) {
            mHelper.onFocusChanged(this, gainFocus, -1, null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (!isInEditMode()) {
            mHelper.onDrawForeground(this, canvas);
        }
    }

    /**
     * Returns the same object as mHelper, so code holding this view only as an IVodFocusContainer
     * can still reach and drive its animation.
     */
    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }
}
