/*
 * Draws a horizontal row of seven dots that serves as a progress indicator. While running, one dot
 * is drawn larger, and that big dot moves one place right every 200 ms before wrapping back to the
 * first. show() posts a Runnable that bumps the index, redraws and calls show() again, so it keeps
 * reposting itself. disMiss() cancels it and hides the view. onMeasure uses the same spacing that
 * drawCircle uses to place each dot.
 */
package com.ju.component.common.netdiagnose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DotShapeView extends View {

    private static final long DELAY_TIME = 200L;
    //小圆球半径
    private int mRadius = dp2px(3);
    //大圆球半径
    private int mBigRadius = dp2px(5);
    //小圆之间间隔
    private int mMargin = dp2px(3);
    //小圆最大数量
    private int mMaxNum = 7;

    //动画效果中圆点位置
    private int mIndex;

    private Paint mPaint;
    //正常颜色
    private int mColor = Color.WHITE;
    //故障颜色
    private int mErrorColor = Color.GRAY;
    //颜色状态标记
    private int mStatus = -1;

    private Runnable mRunnable;

    public DotShapeView(Context context) {
        super(context);
        initPaint();
    }

    public DotShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DotShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Runnable only increments the index, so it is wrapped here at draw time; with 7 dots,
        // index 7 becomes 0.
        if (mIndex >= mMaxNum) {
            mIndex = 0;
        }
        for (int i = 0; i < mMaxNum; i++) {
            if (mStatus == 0) {
                //诊断中
                mPaint.setColor(mColor);
                if (i == mIndex) {
                    drawCircle(canvas, i, true);
                } else {
                    drawCircle(canvas, i, false);
                }
            } else if (mStatus == 1) {
                //开始未诊断
                mPaint.setColor(mColor);
                drawCircle(canvas, i, false);

            } else {
                //故障
                mPaint.setColor(mErrorColor);
                drawCircle(canvas, i, false);
            }
        }
    }

    private void drawCircle(Canvas canvas, int circlePos, boolean isBig) {
        int circleCenterY = getHeight() / 2;
        int left = getPaddingLeft();
        // Centers are 2r+m apart and start m+R in: with the 3/5/3 dp defaults, dot 0 sits 8 dp and
        // dot 6 sits 62 dp past the left padding.
        int x = left + (mRadius * 2 + mMargin) * circlePos + mMargin + mBigRadius;
        canvas.drawCircle(x, circleCenterY, isBig ? mBigRadius : mRadius, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.EXACTLY;

        if (widthMode != width) {
            // Adding 2(R-r) leaves room for the enlarged dot: with defaults, 7*9+3+4 = 70 dp of
            // content, and dot 6 at 62 dp plus its 5 dp big radius ends at 67 dp.
            widthSize = getPaddingLeft() + getPaddingRight() + (mRadius * 2 + mMargin) * mMaxNum + mMargin + (mBigRadius - mRadius) * 2;
        }

        if (heightmode != width) {
            heightSize = getPaddingTop() + getPaddingBottom() + mBigRadius * 2;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void show() {
        setVisibility(VISIBLE);
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    mIndex++;
                    invalidate();
                    show();
                }
            };
        }
        mStatus = 0;
        // Removing first stops repeated show() calls from stacking pending posts and speeding up
        // the animation.
        removeCallbacks(mRunnable);
        postDelayed(mRunnable, DELAY_TIME);
    }

    public void disMiss() {
        if (mRunnable != null) {
            removeCallbacks(mRunnable);
            // Nulling the Runnable makes the next show() build a fresh one; mStatus stays at 0.
            mRunnable = null;
        }
        setVisibility(INVISIBLE);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
