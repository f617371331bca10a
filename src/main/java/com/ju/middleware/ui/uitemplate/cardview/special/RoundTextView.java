/*
 * Text view that forwards its layout, focus-change and drawing callbacks to an
 * AnimationDrawHelper, passing itself so the helper can measure and paint extra effects. In each
 * callback the superclass runs first and the helper second, except dispatchDraw, where the helper
 * gets a hook both before and after the normal child drawing.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.jurapple.anim.AnimationDrawHelper;

public class RoundTextView extends AppCompatTextView {

    /**
     * Created in every constructor from the view's context, so it is never null once the view
     * exists.
     */
    private AnimationDrawHelper helper;

    public RoundTextView(Context context) {
        super(context);
        helper = new AnimationDrawHelper(getContext());
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new AnimationDrawHelper(getContext());
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new AnimationDrawHelper(getContext());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout so the helper sees the final bounds.
        helper.onLayout(this, changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Helper output is painted after the text, so it lands on top of it.
        helper.onDraw(this, canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        helper.onFocusChanged(this, focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        helper.onDrawForeground(this, canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre hook draws beneath the children and the post hook above them.
        helper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        helper.dispatchDrawPost(this, canvas);
    }
}
