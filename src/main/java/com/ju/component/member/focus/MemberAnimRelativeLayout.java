/*
 * A RelativeLayout that hands its drawing, layout and focus callbacks to an AnimationDrawHelper
 * built with the default member focus settings. Each hook calls the framework method and the
 * helper in a fixed order. This lets the helper draw before and after the children and over the
 * foreground. Callers reach the helper through getAnimationHelper to apply another preset.
 */
package com.ju.component.member.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ju.jurapple.anim.AnimationDrawHelper;

public class MemberAnimRelativeLayout extends RelativeLayout implements IMemberFocusContainer {

    /**
     * Field initialisers run after the super constructor returns, so getContext() is already valid
     * here. The field is public and not final, so it can be swapped out.
     */
    public AnimationDrawHelper mHelper = MemberFocusAnimUtils.getDefaultHelper(getContext());

    public MemberAnimRelativeLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default, and clearing this flag lets the helper's onDraw hook
        // run.
        setWillNotDraw(false);
    }

    public MemberAnimRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MemberAnimRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre call runs before the children are drawn and the post call after them, bracketing
        // them.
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
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper gets -1 and null in place of the framework's direction and rect, so only the
        // gain or loss reaches it.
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
