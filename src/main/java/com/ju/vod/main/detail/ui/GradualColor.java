/*
 * Fills its whole area with a horizontal gradient of one base color. The color is opaque from the
 * left edge to 62% of the width, fades to alpha 0x99 at 86%, and reaches transparent at the right
 * edge. The theme picks the default base color. setPaintColor replaces it with a six-digit RGB
 * string, and resetPaint makes every stop transparent. onSizeChanged caches the size used when
 * drawing.
 */
package com.ju.vod.main.detail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;

public class GradualColor extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintText = new Paint();
    /**
     * The exact length a color string must have for setPaintColor to accept it.
     */
    private final int MAX_LENGTH = 6;
    private int mHeight, mWidth, colorStart, colorAfterStart, colorEnd, colorBeforeEnd;
    private LinearGradient backGradient;

    public GradualColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dark-theme defaults use alpha bytes ff, ff, 99 and 00 for the four stops; the light
        // theme uses the same alphas with another RGB.
        colorStart = Color.parseColor("#ff202127");
        colorAfterStart = Color.parseColor("#ff202127");
        colorBeforeEnd = Color.parseColor("#99202127");
        colorEnd = Color.parseColor("#00202127");
        if (JuThemeInitHelper.isLightTheme()) {
            LogUtil.d("GradualColor ", " isLightTheme");
            colorStart = Color.parseColor("#ff747FAC");
            colorAfterStart = Color.parseColor("#ff747FAC");
            colorBeforeEnd = Color.parseColor("#99747FAC");
            colorEnd = Color.parseColor("#00747FAC");
        }

        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaintText.setAntiAlias(true);
        mPaintText.setDither(true);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mHeight = h;
        this.mWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        canvas.save();
        // Before the first size change, width and height are 0, so the clip is empty and nothing
        // is drawn.
        canvas.clipRect(0, 0, mWidth, mHeight);
        // Stop positions are fractions of the width. Example: for a width of 1000 the fill is
        // solid to 620, 0x99 alpha at 860 and clear at 1000. CLAMP holds the end colors beyond
        // that.
        float[] f = {0, (float) 0.62, (float) 0.86, 1};
        // The gradient is rebuilt on every draw, so a color change shows after the next
        // invalidate.
        backGradient = new LinearGradient(0, 0, mWidth, 0, new int[]{colorStart,
                colorAfterStart, colorBeforeEnd, colorEnd}, f, Shader.TileMode.CLAMP);

        mPaint.setShader(backGradient);
        canvas.drawPaint(mPaint);
        canvas.restore();
    }

    public void resetPaint() {
        // A value of 0 is fully transparent, so nothing is visible until setPaintColor sets a
        // valid color.
        colorStart = 0;
        colorAfterStart = 0;
        colorBeforeEnd = 0;
        colorEnd = 0;
        invalidate();
    }

    /**
     * 设置paintColor 内容
     *
     * @param paintColor 色值 ef31b0
     */
    public void setPaintColor(String paintColor) {
        LogUtil.i("GradualColor ", " paintColor : ", paintColor);
        // Example: "ef31b0" gives 0xFFEF31B0 twice, 0x99EF31B0 and 0x00EF31B0. A string of another
        // length keeps the old colors. Six non-hex characters make Color.parseColor throw
        // IllegalArgumentException, and this method does not catch it.
        if (!TextUtils.isEmpty(paintColor) && paintColor.length() == MAX_LENGTH) {
            colorStart = Color.parseColor("#ff" + paintColor);
            colorAfterStart = Color.parseColor("#ff" + paintColor);
            colorBeforeEnd = Color.parseColor("#99" + paintColor);
            colorEnd = Color.parseColor("#00" + paintColor);
        }
        invalidate();
    }
}
