/*
 * Round progress indicator: a ring in one colour and, inside it, a filled pie sector that grows
 * clockwise from twelve o'clock as progress rises toward max. Sizes come from dimension resources
 * at construction. Only setProgress triggers a redraw; the other setters take effect at the next
 * draw.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class CircleProgressView extends View {

    private int dividerWidth;
    private int circleWidth;
    private int progress;
    private int max;
    private int drawColor = Color.parseColor("#f1f1f1");
    private Paint paint;

    public CircleProgressView(Context context) {
        super(context);
        // The dimensions are cast to int, dropping any fraction, and max starts at 100 in all
        // three constructors.
        dividerWidth =(int)MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_10);
        circleWidth =(int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_6);
        max = 100;
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerWidth =(int)MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_10);
        circleWidth =(int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_6);
        max = 100;
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dividerWidth =(int)MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_10);
        circleWidth =(int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_6);
        max = 100;
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(drawColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() / 2;
        int h = getHeight() / 2;
        // The ring's centre line sits half a stroke in from the shorter half-side, so the stroke
        // stays inside the view; for example, a 200 by 100 view with circleWidth 6 gives centre
        // (100, 50) and radius 47.
        int radius = Math.min(w, h) - circleWidth / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(w, h, radius, paint);
        // The sector is also stroked with circleWidth, which pushes its edge out by half a stroke,
        // so the visible gap to the ring is dividerWidth minus circleWidth / 2; with 10 and 6 that
        // gap is 7 px.
        radius = Math.min(w, h) - circleWidth - dividerWidth;
        RectF rectF = new RectF(w - radius, h - radius, w + radius, h + radius);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if(progress != 0) {
            // Angle 270 is the top. The sweep is computed in integers, so progress 25 of 100 gives
            // 90 degrees and progress 1 of 7 gives 51.
            canvas.drawArc(rectF, 270f, progress * 360 / max, true, paint);
        }

    }

    public void setDrawColor(int color) {
        drawColor = color;
        paint.setColor(color);
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
    }

    public void setCircleWidth(int circleWidth) {
        this.circleWidth = circleWidth;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }
}
