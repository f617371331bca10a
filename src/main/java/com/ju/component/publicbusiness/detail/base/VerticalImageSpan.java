/*
 * An ImageSpan that overrides only draw, to centre its drawable on the text's ascent-to-descent
 * range instead of sitting it on the baseline. Sizing is inherited from ImageSpan.
 */
package com.ju.component.publicbusiness.detail.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Drawable b) {
        super(b);
    }

    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(
            @NonNull Canvas canvas,
            CharSequence tex,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            @NonNull Paint paint
    ) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The horizontal position is left as given, and the top and bottom parameters go unused.
        float transX = x;
        // centre the drawable vertically on the text baseline
        int transY = (fm.descent + y + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(transX, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
