/*
 * Circular ad image for templates that holds back its focus decoration during a long scroll and
 * reports exposure data through ExposureHelper.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationController;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class AdImageCircleView4Template extends AdImageCircleView implements IExposureView {

    private boolean isHistory = false;

    public AdImageCircleView4Template(Context context) {
        super(context);
    }

    public AdImageCircleView4Template(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdImageCircleView4Template(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void isHistorySinger(boolean isHistory) {
        this.isHistory = isHistory;
    }

    @Override
    protected void handleForegroundDrawable(Canvas canvas) {
        if (isSelected() && null != forgroundDrawable) {
            // During a long scroll the decoration is skipped and a redraw is posted after the
            // focus delay. Each such draw posts again, so the decoration appears on the first draw
            // after scrolling stops.
            if (ScrollStatusUtils.isLongScrollStatus()) {
                postInvalidateDelayed(AnimationController.instance().getFocusDelay());
                return;
            }
            // The parent repeats the selection and drawable check; the outer check here only
            // avoids posting redraws for views that are not selected.
            super.handleForegroundDrawable(canvas);
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this);
    }
}
