/*
 * A RelativeLayout that feeds its draw, layout and focus callbacks to one AnimationDrawHelper,
 * which it exposes through IVodFocusContainer. Each override calls the framework method and the
 * helper in a set order. This lets the helper paint below and above the children, after the view's
 * own content, and over the foreground.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.vod.main.detail.vod.view.IVodFocusContainer;

public class VodFocusAnimRelativeLayout extends RelativeLayout implements IVodFocusContainer {

    public VodFocusAnimRelativeLayout(Context context) {
        super(context);
    }

    public VodFocusAnimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodFocusAnimRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The field is initialized after super() returns in every constructor, so getContext() is
     * already set when the helper is built.
     */
    public final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    protected void dispatchDraw(Canvas canvas) {
        // The pre and post hooks wrap the drawing of the children, so the helper can paint beneath
        // them and on top of them.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Turns off clipping to the outline on every draw, so the helper's own drawing is not
        // clipped to the view's outline.
        setClipToOutline(false);
        mHelper.onDraw(this, canvas);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the focus flag is passed on; the helper receives -1 and null in place of the
        // direction and the previous rect.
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
