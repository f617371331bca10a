/*
 * Button that routes drawing, layout and focus callbacks through an AnimationDrawHelper, which
 * adds corner and shadow drawing around the normal Button rendering. All three constructors call
 * init, so the helper exists before any callback uses it. It also binds hover events.
 */
package com.ju.view.password;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

public class InputButton extends Button {
    private AnimationDrawHelper mHelper;

    public InputButton(Context context) {
        super(context);
        init(context, null);
    }

    public InputButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The helper is given the application context, so it holds no reference to an Activity
        // context.
        mHelper = new AnimationDrawHelper(context.getApplicationContext(), 1);

        // A button created in code without attributes keeps the helper's default corner and
        // shadow.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceUtil.styleableIntArray(context, "InputButton", R.styleable.InputButton));
            // The radius defaults to 0 px when cornerRadius is not set in XML.
            int radius = typedArray.getDimensionPixelSize(R.styleable.InputButton_cornerRadius, 0);
            // The TypedArray is recycled once the radius has been read, and the later lines use
            // only that local value.
            typedArray.recycle();
            mHelper.getShadow().shadowBurl= 40;
            mHelper.getCorner().setRadius(radius);
        }

        JuHoverHelper.bindHoverEventOnView(context, this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre and post hooks bracket the normal child drawing, so the helper can draw under
        // and over it.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only the focused flag reaches the helper; the direction and the previously focused rect
        // are replaced by -1 and null.
        mHelper.onFocusChanged(this, focused, -1, null);
    }
}
