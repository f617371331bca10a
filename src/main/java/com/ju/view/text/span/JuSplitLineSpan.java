/*
 * Draws a thin translucent vertical divider inside text. It takes w pixels of width and is h
 * pixels tall, centred on the text's ascent-descent band.
 */
package com.ju.view.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

public class JuSplitLineSpan extends ReplacementSpan {
    private final Paint mPaint;
    private final Context mContext;
    private final int w;
    private final int h;

    public JuSplitLineSpan(Context context) {
        super();
        mContext = context;

        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#36ffffff"));

        w = ResourceUtil.getDimen(mContext, 1, R.dimen.dimen_1);
        h = ResourceUtil.getDimen(mContext, 20, R.dimen.dimen_20);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(w);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return w;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This is the top of the line relative to the baseline. With ascent -40, descent 10 and h
        // 20, (50-20)/2-40 gives -25, so the line runs from y-25 to y-5.
        float top2 = ((fm.descent - fm.ascent - h) / 2f)+fm.ascent;
        // x+w/2 centres the stroke, which is w wide, in the reserved width.
        canvas.drawLine(x+w/2f,y+top2,x+w/2f,y+top2+h,mPaint);
    }
}
