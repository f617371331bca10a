/*
 * Gives an AppCompatTextView the same focus animation and exposure reporting as the layout
 * variant. Each helper call is guarded by isInEditMode, so layout-editor previews show only the
 * text view's own drawing. The class implements the raw IExposureView type, while getExposureData
 * narrows its return to IExposureInfo<CardExposureLog>.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;

/**
 *  点播-button：TextView
 */

public class VodFocusTextView extends AppCompatTextView implements IVodFocusContainer, IExposureView {

    /**
     * This instance is built after the superclass constructor, so it exists before any later draw
     * or focus callback.
     */
    public final AnimationDrawHelper mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());

    public VodFocusTextView(Context context) {
        super(context);
        // Keeps onDraw enabled so the helper's onDraw hook runs after the text is drawn.
        setWillNotDraw(false);
    }

    public VodFocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public VodFocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // In the layout editor's preview, isInEditMode() is true and the helper is skipped,
        // leaving only the standard drawing.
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
            // As in the layout variant, the helper receives -1 and null in place of the real
            // direction and previous focus rectangle.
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

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        // Returns null unless a CardExposureLog is tagged under the data key. A match is wrapped
        // in a fresh CardExposureInfo.
        if (getTag(IdHelp.getViewDataTag()) instanceof CardExposureLog) {
            CardExposureLog tag = (CardExposureLog) getTag(IdHelp.getViewDataTag());
            if (tag != null) {
                return new CardExposureInfo(tag);
            }
        }
        return null;
    }
}
