/*
 * A RelativeLayout that draws a focus animation and supplies exposure data. A detail-button
 * AnimationDrawHelper, built once per view, is called from the drawing, layout and focus hooks.
 * Unlike the other exposure layouts, exposure data is read from the plain view tag, and only a
 * CardExposureLog counts.
 */
package com.ju.component.publicbusiness.detail.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class PBExposureFocusRelativeLayout extends RelativeLayout implements IVodFocusContainer, IExposureView<CardExposureLog> {
    public static final String TAG = "PBExposureFocusRelativeLayout";

    /**
     * Built in the field initializer, which runs right after the super constructor, so
     * getContext() is already set.
     */
    public final AnimationDrawHelper mHelper = PBFocusAnimationFactory.getDetailButtonHelper(getContext());

    public PBExposureFocusRelativeLayout(Context context) {
        super(context);
        // Clears the will-not-draw flag RelativeLayout sets by default, so onDraw runs and the
        // helper can paint.
        setWillNotDraw(false);
    }

    public PBExposureFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public PBExposureFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The Pre and Post calls bracket the children, letting the helper draw beneath and above
        // them.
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper gets -1 and null instead of the real direction and rect.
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

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        // Uses the default tag, not the data-tag key; any tag other than a CardExposureLog,
        // including an IExposureInfo, gives null.
        if (getTag() instanceof CardExposureLog) {
            CardExposureLog mExposureLog = (CardExposureLog) getTag();
            if (mExposureLog != null) {
                return new CardExposureInfo(mExposureLog);
            }
        }
        return null;
    }
}
