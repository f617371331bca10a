/*
 * The RelativeLayout counterpart of the frame-layout wrapper. Every constructor makes an
 * AnimationDrawHelper from the context and the value 6. Each draw, layout and focus callback goes
 * to the helper after the framework's own handling, and dispatchDraw places the children between
 * the helper's pre and post passes. Focus-listener warnings are logged under the fixed tag
 * "animation_error", since this class declares no TAG.
 */
package com.ju.lb.view.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;

public class AnimRelativeLayout extends RelativeLayout implements IViewAnimation {
    AnimationDrawHelper mHelper;

    public AnimRelativeLayout(Context context) {
        super(context);
        mHelper = new AnimationDrawHelper(getContext(), 6);
    }

    public AnimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new AnimationDrawHelper(getContext(), 6);
    }

    public AnimRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new AnimationDrawHelper(getContext(), 6);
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
        // The helper is told only whether focus was gained; direction and rect are passed as -1
        // and null.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
        // super.onFocusChanged has already delivered the event to any such listener; this branch
        // only adds a debug log.
        if (getOnFocusChangeListener() != null) {
            // 不应该给这个控件设置 FocusChangeListener
            LogUtil.d("animation_error", "you have set a OnFocusChangeListener", this);
        }

    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // Runs after the framework's foreground and scrollbars, so the helper's output is painted
        // above them.
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }
}
