package com.ju.template.member.card.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.middleware.ui.widget.JuExposureButton;

/**
 * A text button that grows a little while focused and reports its exposure like
 * JuExposureButton. onFocusChanged is public so a parent container can pass its own focus on.
 */
public class FocusAnimTextView extends JuExposureButton {

    private static final float FOCUS_SCALE = 1.1f;
    private static final long ANIM_DURATION = 200;

    public FocusAnimTextView(Context context) {
        super(context);
    }

    public FocusAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        float scale = focused ? FOCUS_SCALE : 1.0f;
        animate().scaleX(scale).scaleY(scale).setDuration(ANIM_DURATION).start();
    }
}
