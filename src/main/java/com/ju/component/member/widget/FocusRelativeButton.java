/*
 * A RelativeLayout used as a button that paints a focus frame over its children while it is
 * focused or selected. On a focus change it passes itself to UIHelp.setViewSize unless the noScale
 * attribute is non-zero. The frame drawable and the flag are both read at construction.
 */
package com.ju.component.member.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.component.member.ui.juui.R;
import com.ju.middleware.ui.uitemplate.util.UIHelp;

public class FocusRelativeButton extends RelativeLayout {

    private Drawable mDrawable;

    /**
     * Read from the memberUIBasenoScale attribute, defaulting to 0. Only 0 lets onFocusChanged
     * call UIHelp.setViewSize; any other value turns it off.
     */
    int mNoScale = 0;

    public FocusRelativeButton(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDrawable = context.getResources().getDrawable(R.drawable.bg_btn_focused);
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.MemberUiBaseFocusRelativeButton);
        mNoScale = ta.getInt(R.styleable.MemberUiBaseFocusRelativeButton_memberUIBasenoScale, 0);
        ta.recycle();
    }

    public FocusRelativeButton(Context context) {
        this(context, null);
    }
    public FocusRelativeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MemberUiBaseFocusRelativeButton);
        mNoScale = ta.getInt(R.styleable.MemberUiBaseFocusRelativeButton_memberUIBasenoScale,0);
        ta.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the frame drawn below sits on top of them.
        super.dispatchDraw(canvas);
        if (isFocused() || isSelected()) {
            // The frame reaches 25 px past the view on the left and right, 12 px above and 36 px
            // below. For example, a 200x80 view gets bounds (-25, -12, 225, 116).
            mDrawable.setBounds(-25, -12, getWidth() + 25, getHeight() + 36);
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mNoScale == 0) {
            UIHelp.setViewSize(this);
        }
    }
}
