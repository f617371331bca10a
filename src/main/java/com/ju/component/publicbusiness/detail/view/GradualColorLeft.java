/*
 * Fills the whole view with a left-to-right linear gradient through three colours, with stops at
 * 0, 0.75 and 1 of the width. The gradient is rebuilt whenever the size or the colours change, and
 * drawn by painting the canvas with it as a shader. setPaintColor switches to a
 * transparent-to-opaque ramp of one colour, and updateShape restores a dark preset.
 */
package com.ju.component.publicbusiness.detail.view;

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

public class GradualColorLeft extends View {

    private LinearGradient backGradient;
    private int mHeight, mWidth;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintText = new Paint();
    /**
     * Number of hex digits expected in the RGB colour given to setPaintColor, without '#' or
     * alpha.
     */
    private final int MAX_LENGTH = 6; // 十六进制的颜色代码长度是6
    private int colorStart = Color.parseColor("#F2000000");
    private int colorAfterStart = Color.parseColor("#4C000000");
    private int colorEnd = Color.parseColor("#00000000");

    public GradualColorLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaintText.setAntiAlias(true);
        mPaintText.setDither(true);
        // The gradient built here spans zero width, since the size is not known yet; onSizeChanged
        // rebuilds it with the real width.
        updateGradient();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;
        updateGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setShader(backGradient);
        canvas.drawPaint(mPaint);
    }

    public void setPaintColor(String paintColor) {
        LogUtil.i("GradualColorBottom ", " paintColor : ", paintColor);
        // Only six-character strings are used, and they must be hex digits, because
        // Color.parseColor throws on anything else. For example, "123456" gives #00123456 at the
        // left edge and #ff123456 from three quarters of the width to the right. Other input keeps
        // the current colours.
        if (!TextUtils.isEmpty(paintColor) && paintColor.length() == MAX_LENGTH) {
            colorStart = Color.parseColor("#00" + paintColor);
            colorAfterStart = Color.parseColor("#ff" + paintColor);
            colorEnd = Color.parseColor("#ff" + paintColor);
        }
        updateGradient();
        invalidate();
    }

    private void updateGradient() {
        int[] colors = new int[]{colorStart, colorAfterStart, colorEnd};
        float[] position = new float[]{0, 0.75f, 1};
        // CLAMP repeats the end colours beyond the gradient's range, and the gradient runs only
        // along x, so every row of pixels is the same.
        backGradient = new LinearGradient(0, 0, mWidth, 0, colors, position, Shader.TileMode.CLAMP);
    }

    public void updateShape() {
        colorStart = Color.parseColor("#F2000000");
        colorAfterStart = Color.parseColor("#B3000000");
        colorEnd = Color.parseColor("#00000000");
        updateGradient();
        invalidate();
    }
}
