/*
 * A button whose text is painted with a horizontal two-color gradient and switches to one flat
 * focused color while it has focus. The attrs constructor reads the start, end and focused colors.
 * currentStartBgColor and currentEndBgColor hold what onDraw actually paints, and both the setters
 * and onFocusChanged update them. Only onFocusChanged triggers a redraw.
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

import androidx.appcompat.widget.AppCompatButton;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

/**
 * @brief 渐变色文字
 */
public class GridientButtonView extends AppCompatButton {

    private LinearGradient mLinearGradient;
    private Paint mPaint;
    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();

    private int startTextColor;
    private int endTextColor;
    /**
     * -1 means no focused color, so focus changes do nothing. Since -1 equals opaque white
     * (0xFFFFFFFF), white cannot act as a focused color. Only the attrs constructor replaces this
     * value.
     */
    private int focusedTextColor = -1;

    private int currentStartBgColor;
    private int currentEndBgColor;

    public GridientButtonView(Context context) {
        super(context);
    }


    public GridientButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "GridientButtonView", R.styleable.GridientButtonView));
        startTextColor = typedArray.getInt(R.styleable.GridientButtonView_startTextColor, 0xFF67D7D8);
        endTextColor = typedArray.getInt(R.styleable.GridientButtonView_endTextColor, 0xFF67D45C);
        focusedTextColor = typedArray.getInt(R.styleable.GridientButtonView_focusedTextColor, 0xFF67D45C);
        currentStartBgColor = startTextColor;
        currentEndBgColor = endTextColor;
        typedArray.recycle();
    }

    public GridientButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mText = getText().toString();
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[] {currentStartBgColor, currentEndBgColor}, null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // Centers the font box vertically: with height 60, top -30 and bottom 8, the baseline is
        // (60 - 38) / 2 + 30 = 41.
        int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        // super.onDraw is not called, so the text appears only as drawn here: on one line,
        // centered horizontally by its measured bounds.
        canvas.drawText(mText, (getMeasuredWidth() - mTextBound.width()) / 2f, baseline, mPaint);
    }

    /**
     * 设置渐变起始色
     */
    public void setStartBgColor(int color) {
        this.startTextColor = color;
        // This also overwrites the color being painted, even while focused, and does not redraw;
        // the change shows on the next draw.
        currentStartBgColor = startTextColor;
    }

    public void setEndBgColor(int color) {
        this.endTextColor = color;
        currentEndBgColor = endTextColor;
    }

    public void setFocusedTextColor(int focusedTextColor) {
        this.focusedTextColor = focusedTextColor;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if(focusedTextColor == -1){
            return;
        }
        // Focus paints a flat color by giving both gradient ends the same value; losing focus
        // restores the saved start and end colors.
        if(gainFocus){
            currentStartBgColor = focusedTextColor;
            currentEndBgColor = focusedTextColor;
        }else{
            currentStartBgColor = startTextColor;
            currentEndBgColor = endTextColor;
        }
        invalidate();
    }
}
