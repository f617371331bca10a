/*
 * An ImageCircleView that drives the helper from VodFocusAnimationFactory.getDetailAvatarHelper
 * through its draw, layout and focus callbacks, outside the layout editor preview. It can treat
 * the selected state as focus. isFocused always reports selection, and while selection support is
 * on, hasFocus follows selection and setSelected forwards the change to the helper as a focus
 * change. This lets a parent light the view up by selecting it without moving real focus.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.uitemplate.cardview.special.ImageCircleView;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;

public class VodFocusImageCircleView extends ImageCircleView implements IVodFocusContainer {

    public final AnimationDrawHelper mHelper;

    public VodFocusImageCircleView(Context context) {
        super(context);
        // Uses the factory's avatar helper, unlike the button helper used by the other focus views
        // in this package.
        mHelper = VodFocusAnimationFactory.getDetailAvatarHelper(getContext());
        setWillNotDraw(false);
    }

    public VodFocusImageCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = VodFocusAnimationFactory.getDetailAvatarHelper(getContext());
        setWillNotDraw(false);
    }

    public VodFocusImageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = VodFocusAnimationFactory.getDetailAvatarHelper(getContext());
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!isInEditMode()) {
            mHelper.dispatchDrawPre(this, canvas);
        }
        super.dispatchDraw(canvas);
        if (!isInEditMode()) {
            mHelper.dispatchDrawPost(this, canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            mHelper.onDraw(this, canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isInEditMode()) {
            mHelper.onLayout(this, changed, l, t, r, b);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (!isInEditMode()) {
            mHelper.onFocusChanged(this, gainFocus, -1, null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (!isInEditMode()) {
            mHelper.onDrawForeground(this, canvas);
        }
    }

    /**
     * Reports selection in place of real focus, whatever mSupportSelected is, so code that checks
     * isFocused sees a selected view as focused and an unselected one as not.
     */
    @Override
    public boolean isFocused() {
        return isSelected();
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    /**
     * True by default. When set to false, hasFocus goes back to real focus and setSelected stops
     * driving the helper.
     */
    private boolean mSupportSelected = true;

    public void setSupportSelected(boolean supportSelected) {
        mSupportSelected = supportSelected;
    }

    @Override
    public boolean hasFocus() {
        // With support on, a selected view counts as holding focus even when focus is elsewhere.
        // For example, setSelected(true) on an unfocused view makes hasFocus return true.
        if (mSupportSelected) {
            return isSelected();
        }
        return super.hasFocus();
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass updates the selected state first, so isSelected already holds the new
        // value when the helper is notified.
        super.setSelected(selected);
        if (mSupportSelected) {
            // Selection is passed to the helper as if it were focus, with the same -1 and null
            // arguments as onFocusChanged. Real focus changes still reach the helper too, so both
            // paths can notify it for the same view.
            mHelper.onFocusChanged(this, selected, -1, null);
        }
    }
}
