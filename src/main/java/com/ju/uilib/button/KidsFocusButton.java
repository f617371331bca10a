/*
 * A focusable text view that always uses one fixed focus drawable and, while focused or selected,
 * draws it after its text with raw pixel offsets of 25 on each side, 12 above and 36 below. Focus
 * changes also call UIHelp.setViewSize.
 */
package com.ju.uilib.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.uicompilelib.R;
import com.ju.uilib.utils.UIHelp;

public class KidsFocusButton extends AppCompatTextView {
    private Drawable mDrawable;

    public KidsFocusButton(Context context) {
        this(context, null);
    }

    public KidsFocusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KidsFocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDrawable = context.getResources().getDrawable(R.drawable.kid_dialog_btn_focus);
        this.setFocusable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The selected state shows the frame too, so a selected but unfocused button still looks
        // highlighted.
        if (isFocused() || isSelected()) {
            mDrawable.setBounds(-25, -12, getWidth() + 25, getHeight() + 36);
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        UIHelp.setViewSize(this);
    }
}
