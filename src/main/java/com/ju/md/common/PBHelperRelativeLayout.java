/*
 * RelativeLayout that hands its drawing, layout and focus callbacks to an AnimationDrawHelper
 * built for it at construction. dispatchDraw brackets the drawing of the children with the
 * helper's pre and post calls, while onDraw, onLayout, onFocusChanged and onDrawForeground call
 * the helper after the framework's own work, so the helper sees the finished layout and focus
 * state.
 */
package com.ju.md.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;

/**
 * 带有AnimationDrawHelper的布局
 */
public class PBHelperRelativeLayout extends RelativeLayout {
    /**
     * Set once in each constructor and final; callers reach it through getAnimationHelper.
     */
    public final AnimationDrawHelper mHelper;

    public PBHelperRelativeLayout(Context context) {
        super(context);
        mHelper = getDetailButtonHelper(getContext());
        // Without this a ViewGroup skips onDraw, and the helper's onDraw pass would never run.
        setWillNotDraw(false);
    }

    public PBHelperRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    public PBHelperRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre call runs before the children are drawn and the post call after them, so helper
        // drawing can sit beneath or above the children.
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
        mHelper.onFocusChanged(this, gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    /**
     * 详情页按钮聚焦动画，聚焦时放大1.15倍
     */
    public AnimationDrawHelper getDetailButtonHelper(Context context) {
        // The helper is built with the module's resource context rather than the view's own one;
        // when the helper has no focus animation the scale step is skipped and the helper is
        // returned unchanged.
        AnimationDrawHelper helper = new AnimationDrawHelper(MdCommonResourceManager.getContext(context),
                5);
        FocusAnimation animation = helper.getFocus();
        if (animation != null) {
            animation.setFocusScale(1.15f);
        }
        return helper;
    }
}
