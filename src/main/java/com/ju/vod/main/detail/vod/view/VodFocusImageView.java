/*
 * An AppCompatImageView that runs the focus animation from
 * VodFocusAnimationFactory.getDetailButtonHelper through its draw, layout and focus callbacks,
 * skipping the helper in the layout editor preview. isFocused reports selection rather than real
 * focus. Exposure data is built from a CardExposureLog kept in the view's plain tag.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;

public class VodFocusImageView extends AppCompatImageView implements IVodFocusContainer, IExposureView {

    public final AnimationDrawHelper mHelper;

    public VodFocusImageView(Context context) {
        super(context);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        // Lets onDraw run so the helper's onDraw layer is painted after the image itself.
        setWillNotDraw(false);
    }

    public VodFocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    public VodFocusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = VodFocusAnimationFactory.getDetailButtonHelper(getContext());
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // View.draw still calls dispatchDraw even though an image view has no children. The
        // helper's pre and post hooks therefore run each pass with nothing drawn between them by
        // the superclass.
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
            // Only real focus changes reach the helper here; setSelected is not overridden, so
            // selecting this view does not start the animation by itself.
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
     * Always returns the selected state. A view that really has focus but is not selected reports
     * false.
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
     * Uses the plain tag. A CardExposureLog there is wrapped in a new CardExposureInfo on each
     * call; anything else returns null.
     */
    @Override
    public IExposureInfo getExposureData() {
        Object object = getTag();
        if (object instanceof CardExposureLog) {
            return new CardExposureInfo((CardExposureLog)object);
        }
        return null;
    }
}
