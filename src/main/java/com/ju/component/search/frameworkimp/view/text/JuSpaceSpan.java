/*
 * Invisible replacement span that reserves a fixed gap: getSize always reports the width given to
 * the constructor, in pixels, and draw paints nothing, so the covered character takes up exactly
 * that space.
 */
package com.ju.component.search.frameworkimp.view.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class JuSpaceSpan extends ReplacementSpan {

    private final int mWidth;

    // 调用方必须指定宽度
    public JuSpaceSpan(int widthPx) {

        mWidth = widthPx;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

    }

}
