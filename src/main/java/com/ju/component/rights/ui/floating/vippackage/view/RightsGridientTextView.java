/*
 * A text view that paints its text itself with a two-color linear gradient, laid across the width
 * or down the height, using colors, orientation and gravity read from XML attributes. Each draw
 * rebuilds the gradient from the measured size and sets it as the shader on the view's own paint.
 * It then draws one line, when no line limit applies, or splits the text into width-fitting lines
 * and draws each through a callback. super.onDraw is not called, so only this custom drawing
 * appears.
 */
package com.ju.component.rights.ui.floating.vippackage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.component.rights.juui.R;
import com.ju.lib.utils.log.LogUtil;

/**
 * @desc 渐变文字
 */
public class RightsGridientTextView extends AppCompatTextView {

    private static final String TAG = "RightsJuui-GridientTextView";
    private int startBgColor;
    private int endBgColor;
    private Paint mPaint;
    private Rect mTextBound = new Rect();
    private LinearGradient mLinearGradient;
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private int drawOrientation; // 0 水平方向绘制 1 垂直
    private int drawGravity; // 支持居左 left = 1

    public RightsGridientTextView(Context context) {
        // Reads no attributes, so both colors stay 0 and orientation and gravity stay 0
        // (horizontal, centered) until the setters are used.
        super(context);
    }

    public RightsGridientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RightsGridientTextView);
        startBgColor = typedArray.getInt(R.styleable.RightsGridientTextView_startBgColor, 0xffaa835d);
        endBgColor = typedArray.getInt(R.styleable.RightsGridientTextView_endBgColor, 0xffdfc0a0);
        drawOrientation = typedArray.getInt(R.styleable.RightsGridientTextView_drawOrientation, 0);
        // Gravity 0 centers single-line text; any other value draws it from x = 0.
        drawGravity = typedArray.getInt(R.styleable.RightsGridientTextView_drawGravity, GravityType.GRAVITY_CENTER);
        typedArray.recycle();
        LogUtil.d(TAG, "RightsGridientTextView, drawOrientation:", drawOrientation);
    }

    public RightsGridientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RightsGridientTextView, defStyleAttr, 0);
        startBgColor = typedArray.getInt(R.styleable.RightsGridientTextView_startBgColor, 0xffaa835d);
        endBgColor = typedArray.getInt(R.styleable.RightsGridientTextView_endBgColor, 0xffdfc0a0);
        drawOrientation = typedArray.getInt(R.styleable.RightsGridientTextView_drawOrientation, 0);
        drawGravity = typedArray.getInt(R.styleable.RightsGridientTextView_drawGravity, GravityType.GRAVITY_CENTER);
        typedArray.recycle();
    }

    public void setStartBgColor(int color) {
        // Takes effect at the next draw because the gradient is rebuilt in onDraw; no redraw is
        // requested here.
        this.startBgColor = color;
    }

    public void setEndBgColor(int color) {
        this.endBgColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewWidth = this.getMeasuredWidth();
        mViewHeight = this.getMeasuredHeight();
        mPaint = this.getPaint();
        String mTipText = this.getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        if (drawOrientation == 0) {
            // With no stop positions the two colors span exactly the view width (or height), and
            // REPEAT tiles them beyond it.
            mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                    new int[]{startBgColor, endBgColor}, null, Shader.TileMode.REPEAT);
        } else {
            mLinearGradient = new LinearGradient(0, 0, 0, mViewHeight,
                    new int[]{startBgColor, endBgColor}, null, Shader.TileMode.REPEAT);
        }

        mPaint.setShader(mLinearGradient);

        int maxLines = getMaxLines();
        // TextView reports Integer.MAX_VALUE when no line limit is set and -1 when the limit is in
        // pixels; both are drawn as one line.
        if (maxLines < 1 || maxLines == Integer.MAX_VALUE) {
            // just a single line
            int offX = drawGravity == GravityType.GRAVITY_CENTER ? (getMeasuredWidth() - mTextBound.width()) / 2 : 0;
            int offY = (getMeasuredHeight() + mTextBound.height()) / 2;
            canvas.drawText(mTipText, offX, offY, mPaint);
        } else {
            final int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            handleMultiLine(canvas, mTipText, availableWidth);
        }
    }

    private void handleMultiLine(Canvas canvas, String mTipText, int availableWidth) {
        TitleSplitLineTask titleSplitLineTask = new TitleSplitLineTask() {
            @Override
            public void onOneLineSplited(float offsetX, int curLine, String lineText) {
                LogUtil.d(TAG, "onOneLineSplited, curLine:" + curLine + ", lineText:" + lineText);
                float bottom = -mPaint.getFontMetrics().top + (curLine - 1) * mPaint.getFontSpacing();
                canvas.drawText(lineText, offsetX + getPaddingLeft(), bottom, mPaint);
            }
        };

        syncExecuteTitleSplitLineTask(mTipText, mPaint, availableWidth, getMaxLines(), titleSplitLineTask);
    }

    private void syncExecuteTitleSplitLineTask(String mTipText, Paint mPaint, float availableWidth, int maxLines, TitleSplitLineTask titleSplitLineTask) {
        // 异常情况
        if (TextUtils.isEmpty(mTipText) || mPaint == null || titleSplitLineTask == null) {
            return;
        }

        int textCnt = mTipText.length();
        int startPos = 0;
        int endPos = startPos;
        // Each line starts where the previous one ended, so text is consumed left to right without
        // gaps. At most maxLines callbacks are made, and any text past the last allowed line is
        // not drawn.
        for (int curLine = 1; curLine <= maxLines; curLine++, startPos = endPos) {
            // 从迭代起始位置每次多取三个字计算宽度,直到不小于可容纳宽度
            float curWidth = mPaint.measureText(mTipText, startPos, endPos);
            // Grows the line three characters at a time until its width reaches the limit or the
            // text ends. It can overshoot by up to three characters, which the back-off loop below
            // trims.
            while (curWidth < availableWidth && endPos < textCnt) {
                endPos += 3;
                if (endPos > textCnt) {
                    endPos = textCnt;
                }
                curWidth = mPaint.measureText(mTipText, startPos, endPos);
            }

            String lineStr = mTipText.substring(startPos, endPos);
            float lineContentWidth = mPaint.measureText(lineStr);
            float offsetXOfLine = 0;
            if (lineContentWidth <= availableWidth) {
                // 首行和尾行居中展现
                if (curLine == 1 || curLine == maxLines) {
                    offsetXOfLine = (availableWidth - lineContentWidth) / 2;
                }
            }
            // 当前行宽度大于可容纳宽度时逐个回退字符
            while (lineContentWidth > availableWidth) {
                // 需要回退到上一字符位置
                endPos--;
                lineStr = mTipText.substring(startPos, endPos);
                // 尾行末尾补省略号
                if (curLine == maxLines) {
                    String showTail = "...";
                    lineStr += showTail;
                }
                lineContentWidth = mPaint.measureText(lineStr);
            }

            titleSplitLineTask.onOneLineSplited(offsetXOfLine, curLine, lineStr);
            // 结束情况
            if (endPos == textCnt) {
                break;
            }
        }
    }

    interface TitleSplitLineTask {
        void onOneLineSplited(float offsetX, int curLine, String lineText);
    }

    /**
     * Only GRAVITY_CENTER is ever compared, so any other value, GRAVITY_LEFT included, gives left
     * alignment.
     */
    private static class GravityType {
        // 支持居左和居中
        private static final int GRAVITY_CENTER = 0;
        private static final int GRAVITY_LEFT = 1;
    }
}
