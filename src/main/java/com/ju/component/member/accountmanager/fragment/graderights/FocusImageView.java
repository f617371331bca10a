/*
 * Image view that takes focus and grows to 1.3 times its size over 200 ms while focused, then
 * shrinks back to 1.0 once focus leaves. Every constructor calls init, which makes the view
 * focusable and binds it to JuHoverHelper for hover events. onFocusChanged passes each new focus
 * state to setScale.
 */
package com.ju.component.member.accountmanager.fragment.graderights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.ju.focus.JuHoverHelper;

public class FocusImageView extends AppCompatImageView {
    private String TAG = "juui7-FocusImageView";

    public FocusImageView(Context context) {
        super(context);
        init();
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from all three constructors, so a view built from XML or from code is focusable either
     * way.
     */
    private void init() {
        setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(getContext(), FocusImageView.this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Public, so callers can set the scale without a focus change. Each animation starts from the
     * current scale, so quick focus toggles reverse part way instead of jumping.
     */
    public void setScale(boolean hasFocus) {
        if (hasFocus) {
            ViewCompat.animate(this).scaleX(1.3f).scaleY(1.3f).setDuration(200).start();
        } else {
            ViewCompat.animate(this).scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
    }

    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        // super runs first so focus state is updated before the scale animation starts.
        setScale(hasFocus);
    }
}
