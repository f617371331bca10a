/*
 * Paints a vertical gradient over the whole view, from transparent at the top to solid black at
 * the bottom, beneath its children. The shader is made on the first draw from the height measured
 * at that moment and reused after that.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/***
 *    Description: 底部背景，显示黑色渐变
 */

public class FullBottomBgView extends LinearLayout {
    /**
     * Made on the first onDraw and reused on every later draw.
     */
    private LinearGradient mLinearGradient;
    private Paint          mPaint;
    public FullBottomBgView(Context context) {
        this(context,null);
    }

    public FullBottomBgView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FullBottomBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A LinearLayout skips onDraw by default, so this flag must be cleared for the gradient to
        // be drawn.
        setWillNotDraw(false);
        mPaint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mLinearGradient == null){
            int[] colors = new int[]{Color.TRANSPARENT, Color.parseColor("#6E000000"), Color.parseColor("#A6000000"), Color.BLACK};
            // Stops pair with the colors: transparent at the top edge, two partly transparent
            // blacks at 14% and about 24% of the height, and solid black at the bottom.
            float[] positions = new float[]{0.0f, 0.14f, 0.2414f, 1.0f};
            // The gradient runs straight down from y 0 to the measured height; CLAMP repeats the
            // end colors beyond that range.
            mLinearGradient = new LinearGradient(0,0,0,getMeasuredHeight(),colors,positions, Shader.TileMode.CLAMP);
            mPaint.setShader(mLinearGradient);
        }
        // Filled over the full measured size after super.onDraw, so it covers any background drawn
        // there, while children are drawn on top afterwards.
        canvas.drawRect(0,0,getMeasuredWidth(),getMeasuredHeight(),mPaint);
    }
}
