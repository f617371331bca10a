/*
 * A focusable text view that draws a focus background over itself while focused or selected. The
 * drawable comes from the focusBackground attribute, or a default one when the attribute is
 * missing. The frame reaches 25 pixels past each side, 12 above and 36 below the view, and each
 * focus change calls UIHelp.setViewSize.
 */
package com.ju.uilib.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uicompilelib.R;
import com.ju.uilib.utils.UIHelp;

public class FocusButton extends AppCompatTextView {
    private static final String TAG = "FocusButton";
    private Drawable mDrawable;

    public FocusButton(Context context) {
        this(context, null);
    }

    public FocusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FocusButton);
        mDrawable = ta.getDrawable(R.styleable.FocusButton_focusBackground);
        LogUtil.d(TAG, "focusBackground = " + mDrawable);
        // When the layout gives no focusBackground, the bundled default drawable is loaded so
        // onDraw has something to draw.
        if(mDrawable == null) {
            mDrawable = context.getResources().getDrawable(R.drawable.bg_btn_focused);
        }
        this.setFocusable(true);
        // Recycled only after the drawable has been read; the TypedArray must not be used
        // afterwards.
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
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
