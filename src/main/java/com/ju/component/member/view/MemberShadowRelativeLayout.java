/*
 * Relative layout that hands its drawing, layout and focus changes to an AnimationDrawHelper,
 * which paints a rounded focus effect. Each constructor creates the helper and sets its corner
 * radius from dimen_8. Every override calls the framework first, except dispatchDraw, which wraps
 * the child drawing between the helper's pre and post hooks.
 */
package com.ju.component.member.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.component.member.ui.base.R;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;

/**
 * 通过AnimationDrawHelper绘制圆角焦点动画效果的布局
 */
public class MemberShadowRelativeLayout extends RelativeLayout implements IViewAnimation {

    private AnimationDrawHelper mHelper;

    public MemberShadowRelativeLayout(Context context) {
        super(context);
        initHelper();
    }

    public MemberShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public MemberShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    private void initHelper() {
        mHelper = new AnimationDrawHelper(getContext(), 1);
        // Child clipping is turned off so children may draw beyond their own bounds.
        setClipChildren(false);
        setCornerRadius();
    }

    private void setCornerRadius() {
        Corner corner = mHelper.getCorner();
        // The radius is applied only when the helper returns a corner object; otherwise the helper
        // keeps its own values.
        if (corner != null) {
            corner.setRadius(getResources().getDimensionPixelOffset(R.dimen.dimen_8));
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
        // The helper gets the focus gain or loss with -1 and null in place of the framework's
        // direction and previous rectangle.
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
