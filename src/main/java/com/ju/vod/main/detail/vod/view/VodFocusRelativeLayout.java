/*
 * Adds focus animation drawing and exposure reporting to a RelativeLayout used as a detail-page
 * button. Each drawing, layout and focus callback first runs the superclass logic and then hands
 * this view to an AnimationDrawHelper. dispatchDraw is the exception: it wraps super.dispatchDraw
 * between the helper's pre and post calls. Exposure data comes from a CardExposureLog stored as a
 * view tag under IdHelp's data-tag key.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;

/**
 *  点播-button：RelativeLayout
 */

public class VodFocusRelativeLayout extends RelativeLayout implements IVodFocusContainer, IExposureView<CardExposureLog> {

    /**
     * Field initializers run after the superclass constructor returns, so getContext() already
     * holds the constructor's context. getAnimationHelper hands out this same final instance.
     */
    public final AnimationDrawHelper mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());

    public VodFocusRelativeLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default. Without this call, mHelper.onDraw would never be
        // reached.
        setWillNotDraw(false);
    }

    public VodFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public VodFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre call runs before the children are drawn and the post call runs after them, so
        // the helper can paint both beneath and above the child content.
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
        // The real direction and previouslyFocusedRect are not passed on. The helper always
        // receives -1 and null with the new focus state.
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
        // Returns null when no tag is stored under the data key or the tag has another type.
        // Otherwise each call wraps the log in a new CardExposureInfo.
        if (getTag(IdHelp.getViewDataTag()) instanceof CardExposureLog) {
            CardExposureLog tag = (CardExposureLog) getTag(IdHelp.getViewDataTag());
            if (tag != null) {
                return new CardExposureInfo(tag);
            }
        }
        return null;
    }
}
