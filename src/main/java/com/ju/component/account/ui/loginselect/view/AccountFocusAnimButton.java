/*
 * A FocusButton that forwards the same draw, layout and focus callbacks as
 * AccountAnimRelativeLayout to its own AnimationDrawHelper. It skips every helper call while
 * isInEditMode is true, so layout-editor previews show only the plain button. It also reports
 * exposure data by delegating to ExposureHelper with itself as the view.
 */
package com.ju.component.account.ui.loginselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.uilib.button.FocusButton;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 带焦点动效的按鈕
 */
public class AccountFocusAnimButton extends FocusButton implements IExposureView {

    /**
     * Final, unlike the layout's field: the helper can be reconfigured, for example through
     * setConfig, but never replaced.
     */
    public final AnimationDrawHelper mHelper;

    public AccountFocusAnimButton(Context context) {
        super(context);
        mHelper = AccountFocusAnimUtils.getDefaultHelper(getContext());
        // The helper is built even in edit mode; only its callbacks are skipped there. Clearing
        // willNotDraw makes sure onDraw runs so the helper can paint.
        setWillNotDraw(false);
    }

    public AccountFocusAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = AccountFocusAnimUtils.getDefaultHelper(getContext());
        setWillNotDraw(false);
    }

    public AccountFocusAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = AccountFocusAnimUtils.getDefaultHelper(getContext());
        setWillNotDraw(false);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!isInEditMode()) {
            // Pre and post hooks bracket the children's drawing, so the animation can paint both
            // under and over them.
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
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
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

    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this);
    }
}
