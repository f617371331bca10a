/*
 * A ConstraintLayout that reports card exposure from a CardExposureLog stored as its view tag. It
 * also paints a focus frame while it has focus or is selected. The frame drawable depends on
 * DefaultDrawable.canClipCorner() and is drawn into the drawing rect with each edge shifted by
 * dimension offsets, before and therefore beneath the children.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.vod.imp.R;

/**
 * 带卡片曝光功能
 */
public class UnifiedConstraintLayout extends ConstraintLayout implements IExposureView<CardExposureLog> {

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {
        // A tag of any other type, or no tag, yields null, meaning this card supplies no exposure
        // data.
        if (getTag() instanceof CardExposureLog) {
            CardExposureLog exposureLog = (CardExposureLog) getTag();
            if (exposureLog != null) {
                return new CardExposureInfo(exposureLog);
            }
        }
        return null;
    }

    private static final int DEFAULT_BORDER_MARGIN = 37;
    private Drawable foregroundDrawable;
    private Rect mRect;
    protected int isRoundCorner = 0;

    public UnifiedConstraintLayout(Context context) {
        super(context);
        init();
    }

    public UnifiedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnifiedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * mRect is allocated once here and reused on every draw.
     */
    private void init() {
        foregroundDrawable = getResources().getDrawable(DefaultDrawable.canClipCorner() ? R.drawable.focus_poster_new : R.drawable.focus_poster_old);
        mRect = new Rect();
    }

    /**
     * Restores the drawable choice made in init, for example after setForegroundDrawable(null) has
     * turned the frame off.
     */
    public void reset() {
        foregroundDrawable = getResources().getDrawable(DefaultDrawable.canClipCorner() ? R.drawable.focus_poster_new : R.drawable.focus_poster_old);
    }

    public void setIsRoundCorner(int isRoundCorner) {
        this.isRoundCorner = isRoundCorner;
    }

    /**
     * Passing null disables the frame. A non-null drawable set here is replaced in dispatchDraw at
     * the next draw.
     */
    public void setForegroundDrawable(Drawable foregroundDrawable) {
        this.foregroundDrawable = foregroundDrawable;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        LogUtil.d("FocusRelativeLayout", "dispatchDraw");
        // getDrawingRect gives the visible bounds in this view's own coordinates, taking scroll
        // into account.
        super.getDrawingRect(mRect);
        if (foregroundDrawable != null) {
            // When corner clipping is supported, this picks focus_poster, not the focus_poster_new
            // used by init and reset.
            foregroundDrawable = getResources().getDrawable(DefaultDrawable.canClipCorner() ? R.drawable.focus_poster : R.drawable.focus_poster_old);
        }
        // Left and top move by dimen_n_38 and right and bottom by dimen_38, so the frame rectangle
        // differs from the plain drawing rect.
        mRect.set(mRect.left + getDimen(R.dimen.dimen_n_38),
                mRect.top + getDimen(R.dimen.dimen_n_38),
                mRect.right + getDimen(R.dimen.dimen_38),
                mRect.bottom + getDimen(R.dimen.dimen_38));

        if (foregroundDrawable != null) {
            // The frame is drawn only while this view or a descendant holds focus, or while it is
            // selected.
            if (hasFocus() || isSelected()) {
                foregroundDrawable.setBounds(mRect);
                foregroundDrawable.draw(canvas);
            }
        }
        // Calling super after the frame keeps the frame under the child views.
        super.dispatchDraw(canvas);
    }

    private int getDimen(int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }
}
