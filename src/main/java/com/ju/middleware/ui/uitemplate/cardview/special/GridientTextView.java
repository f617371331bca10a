/*
 * A text view whose text is painted with a left-to-right two-color gradient spanning the view's
 * measured width. The two attrs constructors read the colors from the startBgColor and endBgColor
 * attributes, falling back to fixed values. The setters change the colors without redrawing.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

/**
 * @brief 渐变色文字
 */
public class GridientTextView  extends AppCompatTextView {

    private LinearGradient mLinearGradient;
    private Paint mPaint;
    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();

    /**
     * These stay 0 unless the attrs constructors or the setters set them.
     */
    private int startBgColor;
    private int endBgColor;

    public GridientTextView(Context context) {
        super(context);
    }


    public GridientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "GridientTextView", R.styleable.GridientTextView));
        startBgColor = typedArray.getInt(R.styleable.GridientTextView_startBgColor, 0xFF67D7D8);
        endBgColor = typedArray.getInt(R.styleable.GridientTextView_endBgColor, 0xFF67D45C);
        typedArray.recycle();
    }

    public GridientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "GridientTextView", R.styleable.GridientTextView), defStyleAttr, 0);
        startBgColor = typedArray.getInt(R.styleable.GridientTextView_startBgColor, 0xFF67D7D8);
        endBgColor = typedArray.getInt(R.styleable.GridientTextView_endBgColor, 0xFF67D45C);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mText = getText().toString();
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
        // The gradient is rebuilt on every draw, so it follows changes to both width and color.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[] {startBgColor, endBgColor}, null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // Integer math centers the text by its bounds: in a 200x60 view with 81x21 bounds, x = 100
        // - 40 = 60 and the baseline is 30 + 10 = 40. Without super.onDraw, padding, gravity and
        // line wrapping are not applied.
        canvas.drawText(mText, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
    }

    /**
     * 设置渐变起始色
     */
    public void setStartBgColor(int color) {
        // Takes effect on the next draw; no invalidate is issued here.
        this.startBgColor = color;
    }

    public void setEndBgColor(int color) {
        this.endBgColor = color;
    }
}
