package com.ju.component.member.columnalbum.mainpage.v.cards;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the focusable cards: on a focus change it scales by the focus scale (1 = none) and
 * redraws its colours through resetBgColor().
 */
public class BaseCardView extends FrameLayout {

    private static final int SCALE_DURATION = 150;

    private float mScaleWhenFocus = 1.0f;

    public BaseCardView(Context context) {
        this(context, null);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleWhenFocus(float scale) {
        mScaleWhenFocus = scale;
    }

    public float getScaleWhenFocus() {
        return mScaleWhenFocus;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        float scale = gainFocus ? mScaleWhenFocus : 1.0f;
        animate().scaleX(scale).scaleY(scale).setDuration(SCALE_DURATION).start();
        resetBgColor();
    }

    /**
     * Sets the background and text colours for the current focus and check state.
     */
    public void resetBgColor() {
    }
}
