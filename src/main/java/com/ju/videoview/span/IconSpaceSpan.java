/*
 * Inline image span that centers its drawable vertically within the line box. When margins are
 * given, it reserves a fixed width with padding on each side.
 */
package com.ju.videoview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义ImageSpan额外指定对齐方式
 */
public class IconSpaceSpan extends ImageSpan {

    private final int mWidth;
    private final int mMarginLeft;
    private final int mMarginRight;

    public IconSpaceSpan(@NonNull Drawable drawable, int verticalAlignment, int width, int marginLeft, int marginRight) {
        super(drawable, verticalAlignment);
        mWidth = width;
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // With any positive margin, the reserved width is the given width plus both margins and fm
        // is not adjusted; otherwise ImageSpan's own sizing applies and the width argument is
        // ignored.
        if (mMarginLeft > 0 || mMarginRight > 0) {
            return mWidth + mMarginLeft + mMarginRight;
        }
        return super.getSize(paint, text, start, end, fm);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        if (b == null) {
            return;
        }
        // Save and restore keep the translation from leaking into later drawing on the shared
        // canvas.
        canvas.save();
        // Centers using the bounds' bottom as the drawable's height, so the bounds should start at
        // 0: top 0, bottom 40 and a 20-pixel drawable give an offset of 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x + mMarginLeft, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
