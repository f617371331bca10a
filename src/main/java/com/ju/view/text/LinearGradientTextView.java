/*
 * A text view that, after its normal drawing, paints its text a second time with its own
 * TextPaint, centered in the view. That paint carries the solid color or the gradient shader set
 * through setColor, and its size is kept in step with setTextSize(int, float). The baseline is
 * chosen so the font's top-to-bottom box sits in the vertical middle of the view.
 */
package com.ju.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.lib.utils.log.LogUtil;

/**
 * 渐变色文字
 */
public class LinearGradientTextView extends AppCompatTextView {
    /**
     * Kept separate from the TextView's own paint; it holds the color or shader used by the second
     * pass in onDraw.
     */
    private Paint mTextPaint;
    private RectF mTextRectF;

    public LinearGradientTextView(Context context) {
        super(context);
        initView(context);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);

        // 默认居中
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextRectF = new RectF();
    }

    /**
     * 设置文字颜色
     *
     * @param color
     */
    public void setColor(int color) {
        LogUtil.i("textview", "setColor1", getText().toString(), "set color ", color);
        mTextPaint.setShader(null);
        mTextPaint.setColor(color);
    }

    /**
     * 设置渐变色文字颜色
     *
     * @param colors
     */
    public void setColor(int[] colors) {
        LogUtil.i("textview", "setColor2", getText().toString());
        // The gradient runs from x=0 to textSize times the character count, fixed at call time;
        // for example, 20 px text with 5 characters spans 0 to 100 px, and CLAMP extends the end
        // colors beyond that.
        LinearGradient linearGradient = new LinearGradient(0, 0, mTextPaint.getTextSize() * getText().length(), 0, colors, null, Shader.TileMode.CLAMP);
        mTextPaint.setShader(linearGradient);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // The TextView has converted size by unit, so 16 sp at a scaled density of 2 gives 32 px.
        mTextPaint.setTextSize(getTextSize());
    }

    /**
     * 绘制view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The TextView first draws its text with its own paint; the centered drawText below is
        // painted over it.
        super.onDraw(canvas);
        mTextRectF.set(0f, 0f, getWidth(), getHeight());
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Offset from the vertical center to the baseline: with top=-30 and bottom=8 it is
        // 38/2-8=11, so the glyph box runs from 19 above center to 19 below.
        float drawDatumDistance = (fontMetrics.bottom - fontMetrics.top) / 2
                - fontMetrics.bottom;
        float drawPosition = mTextRectF.centerY() + drawDatumDistance;
        canvas.drawText(getText().toString(), mTextRectF.centerX(),
                drawPosition, mTextPaint);
    }
}
