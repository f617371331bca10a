/*
 * Passes each drawing, layout and focus event of a LinearLayout to an AnimationDrawHelper, so the
 * helper can draw effects around the children. dispatchDrawPre runs before the children are drawn
 * and dispatchDrawPost after them. onDraw, onLayout and onDrawForeground call the helper after the
 * superclass. getAnimationHelper exposes the same helper through IViewAnimation so callers can
 * drive it.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;

public class AccountShadowLinearLayout extends LinearLayout implements IViewAnimation {
    private AnimationDrawHelper mHelper;

    public AccountShadowLinearLayout(Context context) {
        super(context);
        initHelper();
    }

    public AccountShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public AccountShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    private void initHelper() {
        mHelper = new AnimationDrawHelper(getContext(), 1);
        // Unclipped children let anything drawn beyond a child's bounds stay visible.
        setClipChildren(false);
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
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the gain/lose flag is forwarded. The focus direction and previous rect are replaced
        // by the fixed -1 and null.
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
