/*
 * Reserves a fixed horizontal gap in spanned text: the replaced characters take up the given width
 * in pixels, but nothing is drawn for them.
 */
package com.ju.videoview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义空span
 */
public class CustomWidthSpan extends ReplacementSpan {

    private int width;

    public CustomWidthSpan(int width) {
        this.width = width;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Font metrics are left untouched, so the line height follows the surrounding text; a
        // width of 0 collapses the span.
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
    }
}
