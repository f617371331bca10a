package com.ju.component.account.ui.loginselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.component.account.ui.R;

/**
 * A focusable text view that paints the account_bg_btn_focused drawable over its content whenever
 * it is focused or selected. Every constructor chains into the three-argument one.
 */
public class AccountFocusButton extends AppCompatTextView {
    private Drawable mDrawable;

    public AccountFocusButton(Context context) {
        this(context, null);
    }

    public AccountFocusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountFocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDrawable = getContext().getResources().getDrawable(R.drawable.account_bg_btn_focused);

        setFocusable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isFocused() || isSelected()) {
            // The canvas is already translated by the scroll offset, so adding it keeps the
            // drawable over the visible area when the text scrolls. Drawing after super.onDraw
            // places it on top of the text.
            mDrawable.setBounds(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
