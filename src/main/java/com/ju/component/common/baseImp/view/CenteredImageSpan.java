/*
 * Image span that draws its drawable vertically centered on the text's ascent-to-descent band
 * rather than sitting on the baseline.
 */
package com.ju.component.common.baseImp.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable image) {
        super(image);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Aligns the drawable's bounds center with the text center: y=100, ascent=-30 and
        // descent=10 give 90, bounds 0..40 give 20, so transY=70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - ((d.getBounds().bottom + d.getBounds().top) / 2);
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
