/*
 * Fills its area with a vertical gradient of one base color. The color starts transparent at the
 * top, becomes opaque at 35% of the height and stays opaque to the bottom. The theme picks the
 * default base color, and setPaintColor replaces it with a six-digit RGB string. This view does
 * not save or clip the canvas before drawPaint, so it fills the canvas's current clip.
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

public class GradualColorBottom extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintText = new Paint();
    private final int MAX_LENGTH = 6;
    private int mHeight, mWidth, colorStart, colorAfterStart, colorEnd;
    private LinearGradient backGradient;

    public GradualColorBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dark-theme defaults have a transparent first stop and opaque second and third stops; the
        // light theme keeps the same alphas with another RGB.
        colorStart = Color.parseColor("#00202127");
        colorAfterStart = Color.parseColor("#ff202127");
        colorEnd = Color.parseColor("#ff202127");

        if (JuThemeInitHelper.isLightTheme()) {
            LogUtil.d("GradualColor ", " isLightTheme");
            colorStart = Color.parseColor("#00747FAC");
            colorAfterStart = Color.parseColor("#ff747FAC");
            colorEnd = Color.parseColor("#ff747FAC");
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
        // Example: for a height of 400 the fill is clear at 0, opaque by 140 and solid down to
        // 400.
        float[] f = {0, (float) 0.35, 1};
        // The gradient runs top to bottom along x = 0 and is rebuilt each draw to pick up new
        // colors.
        backGradient = new LinearGradient(0, 0, 0, mHeight, new int[]{colorStart,
                colorAfterStart, colorEnd}, f, Shader.TileMode.CLAMP);

        mPaint.setShader(backGradient);
        canvas.drawPaint(mPaint);

    }

    /**
     * 设置paintColor 内容
     *
     * @param paintColor 色值 ef31b0
     */
    public void setPaintColor(String paintColor) {
        LogUtil.i("GradualColorBottom ", " paintColor : ", paintColor);
        // Example: "ef31b0" gives 0x00EF31B0 and then 0xFFEF31B0 twice. Any other length keeps the
        // old colors, but the view is still invalidated.
        if (!TextUtils.isEmpty(paintColor) && paintColor.length() == MAX_LENGTH) {
            colorStart = Color.parseColor("#00" + paintColor);
            colorAfterStart = Color.parseColor("#ff" + paintColor);
            colorEnd = Color.parseColor("#ff" + paintColor);
        }
        invalidate();
    }
}
