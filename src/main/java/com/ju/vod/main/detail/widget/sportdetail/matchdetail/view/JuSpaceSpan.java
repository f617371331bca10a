/*
 * Replaces the spanned text with an empty gap of fixed pixel width: getSize reports the width
 * given at construction and draw paints nothing.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class JuSpaceSpan extends ReplacementSpan {

    private final int mWidth;

    public JuSpaceSpan(int width) {
        this.mWidth = width;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The font metrics are left untouched, so the gap does not change line height.
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

    }
}
