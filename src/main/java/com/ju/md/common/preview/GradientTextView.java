/*
 * Text view that paints its glyphs with a two-color linear gradient instead of a flat color. The
 * colors and direction come from styled attributes at construction. Each layout pass rebuilds the
 * shader from the current measured size, so the gradient spans the whole view. setColor swaps the
 * colors and redraws at once.
 */
package com.ju.md.common.preview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;

public class GradientTextView extends AppCompatTextView {
    /**
     * Direction codes read from the gradient_direction attribute. Any other value, including the 0
     * left when no attribute array is obtained, falls to left-to-right.
     */
    public static final int TOP_BOTTOM = 1;
    public static final int BOTTOM_TOP = 2;
    public static final int LEFT_RIGHT = 3;
    public static final int RIGHT_LEFT = 4;

    private int mStartColor;
    private int mEndColor;
    private int mGradientDirection;//1代表从头到尾，2表示从尾到正，3表示横向
    private LinearGradient mGradient;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = MdCommonResourceManager.getContext(context).obtainStyledAttributes(attrs, R.styleable.md_common_mdcm_ui_gradientTextView);
        // If no attribute array comes back, both colors stay 0 (fully transparent) and the
        // direction stays 0, which getGradient treats as left-to-right.
        if (ta == null) {
            return;
        }
        mStartColor = ta.getColor(R.styleable.md_common_mdcm_ui_gradientTextView_md_common_mdcm_ui_gradient_start_color, Color.WHITE);
        mEndColor = ta.getColor(R.styleable.md_common_mdcm_ui_gradientTextView_md_common_mdcm_ui_gradient_end_color, Color.WHITE);
        mGradientDirection = ta.getInt(R.styleable.md_common_mdcm_ui_gradientTextView_md_common_mdcm_ui_gradient_direction, LEFT_RIGHT);
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilt after every layout so the gradient endpoints follow the new measured width or
        // height.
        getPaint().setShader(getGradient(mGradientDirection, mStartColor, mEndColor));
    }

    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        // Uses the current measured size, so a call before the first measure builds a gradient of
        // zero length until the next onLayout replaces it.
        getPaint().setShader(getGradient(mGradientDirection, mStartColor, mEndColor));
        invalidate();
    }

    private LinearGradient getGradient(int gradientDirection, int startColor, int endColor) {
        switch (gradientDirection) {
            case TOP_BOTTOM:
                // Example: a measured height of 60 gives a vertical gradient from y 0 (start
                // color) to y 60 (end color); CLAMP extends the edge colors beyond those points.
                mGradient = new LinearGradient(0f, 0f, 0f, getMeasuredHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case BOTTOM_TOP:
                mGradient = new LinearGradient(0f, getMeasuredHeight(), 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case RIGHT_LEFT:
                mGradient = new LinearGradient(getMeasuredWidth(), 0f, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case LEFT_RIGHT:
            default:
                mGradient = new LinearGradient(0f, 0f, getMeasuredWidth(), 0f, startColor, endColor, Shader.TileMode.CLAMP);
                break;
        }
        return mGradient;
    }
}
