/*
 * Fills its whole area with a horizontal linear gradient whose colours depend on the light or dark
 * theme, then has its left corners clipped. The gradient is built on the first draw from the
 * measured width and reused on every draw after that.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ju.component.search.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.view.round.CornerManager;

/**
 * Desc: 自定义渐变View
 */
public class GradientView extends View {
    private LinearGradient mLinearGradient;
    private Paint mPaint;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is created only once, so a later change in width or theme keeps the first
        // gradient.
        if (mLinearGradient == null) {
            int[] colors;
            if(JuThemeInitHelper.isLightTheme()){
                colors = new int[]{Color.parseColor("#FF7A8CCF"), Color.parseColor("#FF7A8CCF"), Color.parseColor("#008B98CB")};
            }else{
                colors = new int[]{Color.parseColor("#FF152B36"), Color.parseColor("#FF324751"), Color.parseColor("#00324751")};
            }
            // Colour stops: the first colour at 0, the second at 80.5% of the width, and the third
            // at the right edge. CLAMP extends the end colours past those points.
            float[] positions = {0, 0.805f, 1};
            mLinearGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, colors, positions, Shader.TileMode.CLAMP);
            mPaint.setShader(mLinearGradient);
        }
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        // Left corners are clipped through CornerManager on every draw, using the dimen_12 radius.
        CornerManager.clipCorner(this, GlideUtils.CornerType.LEFT, getResources().getDimensionPixelOffset(R.dimen.dimen_12));
    }

}
