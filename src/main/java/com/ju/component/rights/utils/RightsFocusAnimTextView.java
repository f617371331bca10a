package com.ju.component.rights.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.component.rights.ui.exposure.RightsExposureTextView;
import com.ju.component.rights.ui.focus.IRightsFocusContainer;
import com.ju.component.rights.ui.focus.RightsFocusAnimUtils;
import com.ju.jurapple.anim.AnimationDrawHelper;

/**
 * Exposure-reported textview that grows on focus: drawing, layout and focus changes go to its AnimationDrawHelper,
 * as in RightsFocusAnimRelativeLayout.
 */
public class RightsFocusAnimTextView extends RightsExposureTextView implements IRightsFocusContainer {
    public AnimationDrawHelper mHelper;

    public RightsFocusAnimTextView(Context context) {
        super(context);
        mHelper = RightsFocusAnimUtils.getDefaultHelper(getContext());
    }

    public RightsFocusAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = RightsFocusAnimUtils.getDefaultHelper(getContext());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        mHelper.dispatchDrawPre(this, canvas);
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    /**
     * Public so a container can pass its own focus change on to this view.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }
}
