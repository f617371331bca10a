/*
 * A focusable text button that, while focused or selected, draws a highlight drawable over its
 * whole area on top of its normal content. It also passes each focus change to
 * CardViewEffectUtils.onFocusChanged.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewEffectUtils;

public class FocusButton extends AppCompatTextView {
    private Drawable mDrawable;
    public FocusButton(Context context) {
        this(context, null);
    }

    public FocusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawable is loaded once from the resources that MdUiResourceManager returns for this
        // context, then reused on every draw.
        Resources resources = MdUiResourceManager.getResources(getContext());
        mDrawable = resources.getDrawable(R.drawable.mdex_ui_bg_btn_focused);
        setFocusable(true);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The highlight is drawn after super.onDraw, so it lies over the text. Its bounds are
        // reset on every draw to follow size changes.
        super.onDraw(canvas);
        if (isFocused() || isSelected()) {
            mDrawable.setBounds(0, 0, getWidth(), getHeight());
            mDrawable.draw(canvas);
        }
    }
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Each focus gain or loss is passed to the helper with its new state, after the default
        // handling.
        CardViewEffectUtils.onFocusChanged(this, focused);
    }
}
