/*
 * RelativeLayout that paints a focus background over its children while focused or selected.
 * Unless the accountNoScale attribute is non-zero, it calls UIHelp.setViewSize whenever focus
 * changes.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.component.account.ui.R;
import com.ju.uilib.utils.UIHelp;

/**
 * @ClassName FocusRelativeButton
 */
public class FocusRelativeButton extends RelativeLayout {

    private Drawable mDrawable;
    int mNoScale = 0;

    public FocusRelativeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = context.getResources();
        // The focus drawable is loaded once per view and reused on every draw.
        mDrawable = resources.getDrawable(R.drawable.account_bg_btn_focused);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccountFocusRelativeButton);
        // A null attrs, as from the one-argument constructor, gives the default 0, so scaling
        // stays on.
        mNoScale = a.getInt(R.styleable.AccountFocusRelativeButton_accountNoScale, 0);
        a.recycle();
    }

    public FocusRelativeButton(Context context) {
        this(context, null);
    }

    public FocusRelativeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccountFocusRelativeButton);
        mNoScale = a.getInt(R.styleable.AccountFocusRelativeButton_accountNoScale, 0);
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isFocused() || isSelected()) {
            // Drawn after the children so it lies on top, and stretched past the view by 25 px
            // left and right, 12 px above and 36 px below; a 200 by 80 view gets bounds -25, -12,
            // 225, 116.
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
