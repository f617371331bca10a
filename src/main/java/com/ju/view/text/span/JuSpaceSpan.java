/*
 * Reserves a fixed number of pixels of horizontal space in text and draws nothing there.
 */
package com.ju.view.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class JuSpaceSpan extends ReplacementSpan {

    private final int mWidth;

    public JuSpaceSpan(int width) {
        super();
        mWidth = width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Font metrics are left untouched, so the line height stays that of the surrounding text.
        return mWidth;
    }
}
