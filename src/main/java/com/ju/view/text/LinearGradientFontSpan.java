/*
 * A replacement span that draws its text with a horizontal gradient from startColor to endColor
 * across the text's measured width. getSize stores that width in mSize and draw reads it, so draw
 * depends on getSize having measured the same text first.
 */
package com.ju.view.text;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class LinearGradientFontSpan extends ReplacementSpan {
    /**
     * Width from the most recent getSize call, rounded to whole pixels; draw uses it as the
     * gradient's length.
     */
    private int mSize;
    private int startColor;
    private int endColor;

    /**
     * 渐变span
     *
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     */
    public LinearGradientFontSpan(int startColor, int endColor) {
        super();
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // measureText的返回值是一个float, 表示当前字符串在水平方向所占用的宽度
        mSize = Math.round(paint.measureText(text, start, end));

        // getFontMetricsInt: 取得字体量测
        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Copying the paint's own metrics keeps the line height the same as for unstyled text.
        if (fm != null) {
            // top & bottom表示字符所能达到的高度的最大值
            // ascent & descent表示一般字符所能达到的高度的最大值
            fm.top = fontMetricsInt.top;
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.bottom = fontMetricsInt.bottom;
        }

        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The gradient spans x..x+mSize in canvas coordinates; past x+mSize, CLAMP keeps drawing
        // endColor.
        paint.setShader(new LinearGradient(x, 0, x + mSize, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawText(text, start, end, x, y, paint);
    }
}
