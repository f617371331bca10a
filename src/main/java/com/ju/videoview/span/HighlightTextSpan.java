/*
 * Draws its own string in a chosen color in place of the spanned characters, padded by left and
 * right margins, while the rest of the line keeps the paint's color.
 */
package com.ju.videoview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 文本内容锁定Span
 */
public class HighlightTextSpan extends ReplacementSpan {

    private int mMarginLeft;    // 左间距
    private final int mMarginRight;  // 右间距
    private String mText;   // 要显示的文本内容
    private int mColor; // 字体颜色

    public HighlightTextSpan(int marginLeft, int marginRight, String text, int color) {
        this.mMarginLeft = marginLeft;
        this.mMarginRight = marginRight;
        this.mText = text;
        this.mColor = color;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Width is the stored text measured with the line's paint plus both margins, truncated to
        // int: text measuring 30.7 with margins 4 and 6 gives 40.
        return (int) (paint.measureText(mText, 0, mText.length()) + mMarginLeft + mMarginRight);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // The paint is shared with the rest of the text, so its color is saved here and restored
        // after drawing.
        int colorBak = paint.getColor();
        paint.setColor(mColor);
        // Drawn on the line's baseline y and shifted right by the left margin; the right margin
        // only widens the reserved space.
        canvas.drawText(mText, x + mMarginLeft, y, paint);
        paint.setColor(colorBak);
    }
}
