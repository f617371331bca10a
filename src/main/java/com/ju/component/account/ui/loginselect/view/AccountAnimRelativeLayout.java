/*
 * A RelativeLayout whose draw, layout and focus callbacks each call the superclass first and then
 * pass the same event to a per-instance AnimationDrawHelper, which renders the focus animation.
 * Through IAccountFocusContainer, other code can fetch that helper to reconfigure it.
 */
package com.ju.component.account.ui.loginselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;

/**
 * @file AccountAnimRelativeLayout
 * @brief 账号焦点控件基类
 */
public class AccountAnimRelativeLayout extends RelativeLayout implements IAccountFocusContainer {

    /**
     * Public and non-final, so callers such as the AccountFocusAnimUtils setters can retune it
     * after construction. Every constructor fills it with a fresh default helper.
     */
    public AnimationDrawHelper mHelper;

    public AccountAnimRelativeLayout(Context context) {
        super(context);
        mHelper = AccountFocusAnimUtils.getDefaultHelper(getContext());
        // ViewGroups skip onDraw by default; clearing this flag lets onDraw reach the helper.
        setWillNotDraw(false);
    }

    public AccountAnimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = AccountFocusAnimUtils.getDefaultHelper(getContext());
        setWillNotDraw(false);
    }

    public AccountAnimRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = AccountFocusAnimUtils.getDefaultHelper(getContext());
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper gets one hook before and one after the children are drawn, so it can paint
        // both beneath and above them.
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
