/*
 * A focusable constraint layout that hands its drawing, layout and focus callbacks to an
 * AnimationDrawHelper, which paints the focus effect around the normal rendering. Each override
 * calls super first, except dispatchDraw, which wraps super between two helper calls.
 */
package com.ju.component.common.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.uilib.focus.FocusConstraintLayout;

public class VipCollectionItemView extends FocusConstraintLayout {
    /**
     * Field initializers run once the super constructor returns, so the helper already exists when
     * each constructor calls init().
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 7);

    public VipCollectionItemView(Context context) {
        super(context);
        init();
    }

    public VipCollectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipCollectionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (null != mHelper && null != mHelper.getFocus()) {
            // Passes the helper's focus scale values, and is skipped when the helper has no focus
            // part.
            mHelper.getFocus().setFocusScale(1.08f, 1.13f, 0.4f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre and post calls surround the drawing of the children, so the helper can paint
        // both below and above them.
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the gain flag is forwarded; the helper gets -1 and null in place of the direction
        // and the previous rect.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }
}
