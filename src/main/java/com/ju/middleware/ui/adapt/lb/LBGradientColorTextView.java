/*
 * Draws only its text, centred in the view and filled with a vertical two-colour gradient that is
 * rebuilt on each draw.
 */
package com.ju.middleware.ui.adapt.lb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 渐变色文字
 */
public class LBGradientColorTextView extends TextView {

    public LBGradientColorTextView(Context context) {
        super(context);
    }

    public LBGradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBGradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // super.onDraw is never called, so with no text or paint the view draws nothing at all.
        if (text == null || getPaint() == null) {
            return;
        }
        int measuredHeight = getMeasuredHeight();

        String drawText = text.toString();
        //获得文字的宽和高
        Rect textbound = new Rect();
        Paint paint = getPaint();
        paint.getTextBounds(drawText, 0, drawText.length(), textbound);
        //定义渐变
        int colors[] = new int[]{0xFF6EE3FF, 0xFFBBFFF9};
        // The gradient runs from the top to the measured bottom of the view, not of the glyphs, so
        // the colours stay tied to the view's height.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, measuredHeight, colors, null, Shader.TileMode.REPEAT);
        // The shader stays set on the view's paint after this draw. Centring uses integer maths: a
        // width of 200 and a text bound width of 81 give x = 100 - 40 = 60, and the baseline is
        // half the height plus half the bound height.
        paint.setShader(linearGradient);
        //绘制文字
        canvas.drawText(drawText, getMeasuredWidth() / 2 - textbound.width() / 2,
                getMeasuredHeight() / 2 + textbound.height() / 2, paint);
    }
}
