/*
 * A FrameLayout that combines the detail-button focus animation with exposure reporting. Outside
 * the layout editor preview, drawing, layout and focus callbacks go to an AnimationDrawHelper from
 * VodFocusAnimationFactory, and the same helper is offered through IVodFocusContainer. For
 * exposure, it reads a CardExposureLog from the keyed tag IdHelp.getViewDataTag() and wraps it
 * anew on each request.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;

public class VodFocusFrameLayout extends FrameLayout implements IVodFocusContainer, IExposureView<CardExposureLog> {

    /**
     * Final and assigned in every constructor, so it is non-null for the life of the view;
     * getAnimationHelper returns this same instance.
     */
    public final AnimationDrawHelper mHelper;

    public VodFocusFrameLayout(Context context) {
        super(context);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        // Clears the ViewGroup default that skips onDraw; otherwise mHelper.onDraw would never be
        // called.
        setWillNotDraw(false);
    }

    public VodFocusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    public VodFocusFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // In the IDE preview the helper is bypassed, and only the plain frame layout and its
        // children are drawn.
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
            // Focus changes drive the helper's focus animation; the direction and previous rect
            // are replaced by -1 and null.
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

    /**
     * Reads the keyed tag, not the plain tag used by VodDetailFocusRelativeLayout and
     * VodFocusImageView, so the data must be stored with setTag(IdHelp.getViewDataTag(), log). A
     * CardExposureLog there yields a new CardExposureInfo on every call; any other value, or none,
     * gives null.
     */
    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        IExposureInfo<CardExposureLog> exposureInfo = null;
        if(getTag(IdHelp.getViewDataTag()) instanceof CardExposureLog) {
            CardExposureLog CardExposureLog = (CardExposureLog)getTag(IdHelp.getViewDataTag());
            if (CardExposureLog != null) {
                exposureInfo = new CardExposureInfo(CardExposureLog);
                return exposureInfo;
            }
        }
        return exposureInfo;
    }
}
