/*
 * Draws a thin vertical divider between title pieces. The slot is as wide as the stroke width
 * taken from dimen_1. The line is dimen_20 tall and is centred horizontally in that slot and
 * vertically in the host font's ascent-to-descent box.
 */
package com.ju.component.search.frameworkimp.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import com.ju.component.search.frameworkimp.R;

/**
 * 拆分title中的分隔线
 */

public class JuSplitLineSpan extends ReplacementSpan {

    private final Paint mPaint;
    private final Context mContext;
    private final int w, h;

    public JuSplitLineSpan(Context context) {
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#36ffffff"));
        this.w = context.getResources().getDimensionPixelOffset(R.dimen.dimen_1);
        this.h = context.getResources().getDimensionPixelOffset(R.dimen.dimen_20);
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
        float realHeight = fm.descent - fm.ascent;
        float baseLine = y;
        // 分隔线在文字高度内垂直居中
        float fontY = baseLine + (realHeight - h) / 2 + fm.ascent;

        canvas.drawLine(x + w / 2f, fontY, x + w / 2f, fontY + h, mPaint);
    }

}
