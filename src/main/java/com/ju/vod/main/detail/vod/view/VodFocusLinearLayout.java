/*
 * A LinearLayout that feeds its draw, layout and focus callbacks to the helper from
 * VodFocusAnimationFactory.getDetailButtonHelper, and exposes that helper through
 * IVodFocusContainer. Unlike the constraint and frame variants, it calls the helper even in the
 * layout editor preview. It also wraps the child-drawing pass in a try block that logs any
 * exception instead of letting it escape.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;

public class VodFocusLinearLayout extends LinearLayout implements IVodFocusContainer {

    /**
     * Public and not final, so outside code may replace the helper after construction; every hook
     * reads whatever value is current at the time.
     */
    public AnimationDrawHelper mHelper;

    public VodFocusLinearLayout(Context context) {
        super(context);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        // Clears the ViewGroup default that skips onDraw, so onDraw runs and mHelper.onDraw is
        // reached.
        setWillNotDraw(false);
    }

    public VodFocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    public VodFocusLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Pre, children and post share one try block, so an exception in any step skips the steps
        // after it for that frame. For example, a failure in dispatchDrawPre means no children are
        // drawn in that pass.
        try {
            mHelper.dispatchDrawPre(this, canvas);
            super.dispatchDraw(canvas);
            mHelper.dispatchDrawPost(this, canvas);
        }catch (Exception e){
            // Logs at info level with the view's toString to identify the instance. The method
            // then returns normally, so View.draw carries on to the foreground as usual.
            LogUtil.i("VodFocusLinearLayout dispatchDraw error: ",e, "this=",this.toString());
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Passes -1 and null in place of the real direction and previous rect, like the other
        // focus views here.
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
