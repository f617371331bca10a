/*
 * Draws the normal text view, then paints its text a second time at the left edge with a separate
 * `Paint`. The text is centred vertically using the view's own font metrics. `getMyTextPaint` lets
 * callers style that second pass.
 */
package com.ju.homepage.launcher.contentview.indicator.naviedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EditTextView extends AppCompatTextView {
    private Paint mMyTextColor;

    public EditTextView(Context context) {
        super(context);
        initView(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context ) {
        mMyTextColor = new Paint();
        mMyTextColor.setAntiAlias(true);
        mMyTextColor.setTextAlign(Paint.Align.LEFT);
    }

    public Paint getMyTextPaint() {
        return mMyTextColor;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        CharSequence charSequence = getText();
        String string = charSequence.toString();

        Paint.FontMetrics mFontMetrics = getPaint().getFontMetrics();
        // Puts the baseline so the glyph box is centred. Example: top -30 and bottom 10 give 20 -
        // 10 = 10. With a height of 60 the baseline is floor(30 + 10) = 40, so glyphs span 10 to
        // 50.
        float mTextHeightHalf = ((mFontMetrics.bottom - mFontMetrics.top) / 2 - mFontMetrics.bottom);
        float mStartY = (float) Math.floor(getHeight() / 2.0F + mTextHeightHalf);
        float mStartX = 0;
        canvas.drawText(string, mStartX, mStartY, mMyTextColor);
    }

}
