/*
 * Text span that reserves a fixed horizontal gap of the given width in pixels and draws nothing
 * there, so the replaced characters show as blank space.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class JuSpaceSpan extends ReplacementSpan {

    private final int mWidth;

    public JuSpaceSpan(int width) {
        mWidth = width;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {

    }
}
