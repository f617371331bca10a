/*
 * A focusable text button that, while focused or selected, draws a focus image on top of its text
 * after the normal text drawing, spilling past its own edges. The image is loaded once in the
 * constructor and reused on every draw, and the view is registered with JuHoverHelper at
 * construction.
 */
package com.ju.component.rights.ui.floating.vippackage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.component.rights.juui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.uilib.utils.UIHelp;

/**
 * 焦点button，获焦或选中时在文字上叠加绘制焦点图片。
 */
public class FloatFocusButton extends AppCompatTextView {
    private Drawable mDrawable;

    public FloatFocusButton(Context context) {
        this(context, null);
    }

    public FloatFocusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatFocusButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDrawable = context.getResources().getDrawable(R.drawable.rights_bg_btn_focused_new);
        setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(context, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFocused() || isSelected()) {
            // Bounds reach 25 px past left and right, 12 above and 36 below, so for a 200x60
            // button the image spans x -25..225 and y -12..96. Drawing outside the view only shows
            // if the parent does not clip children.
            mDrawable.setBounds(-25, -12, getWidth() + 25, getHeight() + 36);
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Runs on both gaining and losing focus, since the focused flag is not checked.
        UIHelp.setViewBigger(this);
    }
}
