/*
 * Draws a pie of three wedges sized by the values last passed to setProportion, starting at the
 * top and going clockwise. setProportion stores the values and invalidates the view, and onDraw
 * recomputes every angle from them on each draw.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ju.vod.imp.R;

public class ProportionalArcView extends View {
    private RectF rectF;
    private float startAngle;
    private float sweepAngle;
    private Paint paintArc;
    private float mProportion1 = 0;
    private float mProportion2 = 0;
    private float mProportion3 = 0;

    public ProportionalArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paintArc = new Paint();
        paintArc.setStyle(Paint.Style.FILL);
        paintArc.setAntiAlias(true);
        // The pie's bounds are a fixed square of dimen_182 anchored at the top-left corner,
        // whatever size the view is measured to.
        rectF = new RectF(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_182), getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_182));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each wedge's sweep is its share of the total. For example, 2, 1, 1 gives a total of 4
        // and sweeps of 180, 90 and 90: the first wedge runs from -90 to 90, the second from 90 to
        // 180 and the third from 180 to 270.
        float total = mProportion1 + mProportion2 + mProportion3;

        canvas.save();

        startAngle = -90;
        sweepAngle = (360f * (mProportion1 / total));
        paintArc.setColor(getResources().getColor(R.color.vod_imp_color_80FF5B61));
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paintArc);

        // A zero middle value draws nothing, and the third wedge starts where the first one ended.
        if (mProportion2 != 0) {
            startAngle += sweepAngle;
            sweepAngle = (360f * (mProportion2 / total));
            paintArc.setColor(getResources().getColor(R.color.vod_imp_color_33FFFFFF));
            canvas.drawArc(rectF, startAngle, sweepAngle, true, paintArc);
        }

        startAngle += sweepAngle;
        sweepAngle = (360f * (mProportion3 / total));
        paintArc.setColor(getResources().getColor(R.color.vod_imp_color_6374F0));
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paintArc);
        canvas.restore();
    }

    /**
     * Only the ratios between the three values matter, so any common scale gives the same pie.
     */
    public void setProportion(float proportion1, float proportion2, float proportion3) {
        mProportion1 = proportion1;
        mProportion2 = proportion2;
        mProportion3 = proportion3;
        invalidate();
    }
}
