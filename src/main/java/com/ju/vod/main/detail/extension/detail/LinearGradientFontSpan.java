/*
 * Draws a run of text with a left-to-right gradient from startColor to endColor in place of its
 * plain colour. getSize measures the run with the given paint, keeps the rounded width in mSize,
 * and copies the paint's font metrics into fm so the line keeps its normal height. draw builds the
 * gradient over mSize, so it depends on getSize having measured the same run first.
 */
package com.ju.vod.main.detail.extension.detail;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class LinearGradientFontSpan extends ReplacementSpan {

    private int startColor, endColor;
    private int mSize;

    public LinearGradientFontSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // measureText returns a float width; rounding gives the int width this span reports, so
        // 120.4 becomes 120.
        mSize = Math.round(paint.measureText(text, start, end));
        Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = paintFm.top;
            fm.ascent = paintFm.ascent;
            fm.descent = paintFm.descent;
            fm.bottom = paintFm.bottom;
        }
        return mSize;

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // The gradient runs across the span's own width, from x to x plus the measured text
        // width. CLAMP paints endColor beyond that.
        Shader mShader = new LinearGradient(x, 0, x + mSize, 0,
                startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(mShader);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
