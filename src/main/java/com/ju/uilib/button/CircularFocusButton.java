/*
 * A focusable text view that, while focused or selected, paints a focus drawable on top of its
 * text, stretched past the view's own edges by sizes read from dimension resources. The drawable
 * is picked once at construction from the screen height, and every focus change hands the view to
 * UIHelp.setViewSize.
 */
package com.ju.uilib.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.uicompilelib.R;
import com.ju.uilib.utils.UIHelp;

public class CircularFocusButton extends AppCompatTextView {
    private Drawable mDrawable;

    public CircularFocusButton(Context context) {
        this(context, null);
    }

    public CircularFocusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularFocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int screenH = ScreenUtil.getScreenHeight(context);
        // Screens 800 pixels or taller get the larger focus drawable; anything shorter gets the
        // alternative one.
        if (screenH >= 800) {
            mDrawable = context.getResources().getDrawable(R.drawable.kid_dialog_btn_focus);
        } else {
            mDrawable = context.getResources().getDrawable(R.drawable.kid_dialog_btn_focus_720p);
        }
        this.setFocusable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFocused() || isSelected()) {
            // The insets are re-read on every focused draw, and the negative left and top bounds
            // push the frame outside the view on all four sides.
            int dePaddingLeftRight = getResources().getDimensionPixelSize(R.dimen.dimen_25);
            int dePaddingTop = getResources().getDimensionPixelSize(R.dimen.dimen_12);
            int dePaddingBottom = getResources().getDimensionPixelSize(R.dimen.dimen_36);
            mDrawable.setBounds(-dePaddingLeftRight, -dePaddingTop, getWidth() + dePaddingLeftRight, getHeight() +
                    dePaddingBottom);
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        UIHelp.setViewSize(this);
    }
}
