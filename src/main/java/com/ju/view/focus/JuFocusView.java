/*
 * A RelativeLayout that takes focus itself and keeps it away from its children. When focus
 * changes, it passes the view, the gain/loss flag and the Focus scale factor to
 * AnimateTools.scaleFocus, unless scaling has been switched off. It implements Focusable: callers
 * get a copy of the private Focus, and set one by copying into it and then redrawing. It also
 * stores a voice-word array.
 */
package com.ju.view.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ju.view.anim.AnimateTools;
import com.ju.view.resource.R;

/**
 * Focus view.
 */

public class JuFocusView extends RelativeLayout implements Focusable {
    private static final String TAG = "JuFocusView";

    protected final Focus mFocus = new Focus();

    public JuFocusView(Context context) {
        // The one- and two-argument constructors route to the three-argument one with
        // JuFocusViewStyle as the default style attribute; that constructor in turn supplies
        // JuFocusDefault as the default style resource.
        this(context, null, R.attr.JuFocusViewStyle);
    }

    public JuFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.JuFocusViewStyle);
    }

    public JuFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs, defStyleAttr, R.style.JuFocusDefault);
    }

    public JuFocusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument RelativeLayout constructor exists only from API 21 on, so this
        // constructor can be used only on those versions.
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        /* 设置默认属性 */
        setFocusable(true);
        // Touching the view does not give it focus; it becomes focused only through key or
        // programmatic navigation.
        setFocusableInTouchMode(false);
        // With descendants blocked, none of the children can become focused, so focus searches
        // stop at this view.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 焦点在自己，阻止孩子获取焦点.
    }

    private boolean mIsIgnoreScale = false;

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // When the flag is off, the animation runs for both gaining and losing focus, with
        // gainFocus telling AnimateTools which case applies.
        if (!mIsIgnoreScale) {
            AnimateTools.scaleFocus(this, gainFocus, mFocus.scaleWhenFocus);
        }

    }

    /**
     * Affects only focus changes made after this call.
     */
    public void setIgnoreScaleFocus(boolean isIgnore) {
        this.mIsIgnoreScale = isIgnore;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace);
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    /* ================================================================================
     * Method for Focus [Override]
     * ================================================================================
     * */
    @Override
    public Focus getFocus() {
        // The returned Focus has its own part objects, so editing it does not change this view;
        // the edits take effect only once they are passed back through setFocus.
        return new Focus(mFocus);
    }

    @Override
    public void setFocus(Focus focus) {
        // Passing null resets the view's Focus to its defaults. invalidate is needed so that the
        // next draw reflects the new values.
        mFocus.update(focus);
        this.invalidate();
    }

    private String[] mVoiceWords = null;

    @Override
    public void setVoiceWords(String[] words) {
        // Keeps the caller's array reference as it is; getVoiceWords returns that same array.
        mVoiceWords = words;
    }

    @Override
    public String[] getVoiceWords() {
        return mVoiceWords;
    }
}
