/*
 * A View that fills its whole area with a vertical three-color gradient running from its top edge
 * to its bottom edge. Colors and stop positions are fixed in initView. LinearGradient takes
 * absolute pixel coordinates, so the shader is rebuilt in onSizeChanged for each new height.
 * onDraw then paints one full-size rectangle.
 */
package com.ju.homepage.launcher.header.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ju.homepage.util.HiConvert;

public class TabMaskView extends View {
    private Paint mPaint;
    private LinearGradient backGradient;
    private int[] mColors;
    private float[] mPos;

    public TabMaskView(Context context) {
        super(context);
        initView();
    }

    public TabMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stops are scaled by the height: with h = 200, the middle color sits at y = 160. CLAMP
        // holds the end colors beyond the ends.
        backGradient = new LinearGradient(0,
                0,
                0,
                h,
                mColors,
                mPos, Shader.TileMode.CLAMP);
        mPaint.setShader(backGradient);
    }

    private void initView() {
        mColors = new int[]{HiConvert.color("#ff000000"),
                HiConvert.color("#CC161B24"),
                HiConvert.color("#00232C3B")};

        // The stop positions pair one-to-one with mColors, and the two arrays must keep the same
        // length.
        mPos = new float[]{0, 0.8f, 1};
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);// 设置画笔的锯齿效果。
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
