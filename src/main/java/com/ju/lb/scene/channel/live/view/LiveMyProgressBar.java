/*
 * Draws a spinning arc whose length keeps shrinking and growing, as an indeterminate progress
 * ring. show posts a runnable every 80 ms that moves the arc's start angle and sweep and then
 * posts itself again. dismiss and detaching from the window remove that runnable, which stops the
 * loop. onSizeChanged fits the arc's oval inside the view, using the padding and stroke width held
 * at that moment.
 */
package com.ju.lb.scene.channel.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ju.lb.R;
import com.ju.videoview.VideoViewResManager;

public class LiveMyProgressBar extends View {
    private RectF mRoundOval;
    private Paint mRoundPaints;
    private int mStartAngle;
    private int mSweepAngle;

    /**
     * Stroke width and extra inset, both in pixels. Changes to them affect the oval only at the
     * next onSizeChanged.
     */
    private int mWidth = 12;
    private int mPadding = 5;
    private static final int MAX_ANGLE = 270;
    private static final int MIN_ANGLE = 2;

    private static final int ROUND_SPEED = 15;
    private static final int BOTTOM_SPEED = 30;
    /**
     * True while the sweep is growing toward MAX_ANGLE, and false while it is shrinking toward
     * MIN_ANGLE.
     */
    private boolean mIscreasing;
    private Runnable mRunnable;

    public LiveMyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(VideoViewResManager.getResources(context).getDrawable(R.drawable.lib_lb_live_progressbarbg));

        // 绘制圆形的画笔
        mRoundPaints = new Paint();
        mRoundPaints.setAntiAlias(true);
        mRoundOval = new RectF(0, 0, 0, 0);
        mRoundPaints.setStyle(Paint.Style.STROKE);
        mRoundPaints.setStrokeWidth(mWidth);
        mRoundPaints.setColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ff1888e8));
        mRoundPaints.setStrokeCap(Paint.Cap.ROUND);

        mStartAngle = 0;
        mSweepAngle = MAX_ANGLE;
        mIscreasing = false;
    }

    public LiveMyProgressBar(Context context) {
        super(context);
        setBackground(VideoViewResManager.getResources(context).getDrawable(R.drawable.lib_lb_live_progressbarbg));

        // 绘制圆形的画笔
        mRoundPaints = new Paint();
        mRoundPaints.setAntiAlias(true);
        mRoundOval = new RectF(0, 0, 0, 0);
        mRoundPaints.setStyle(Paint.Style.STROKE);
        mRoundPaints.setStrokeWidth(mWidth);
        mRoundPaints.setColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ff1888e8));
        mRoundPaints.setStrokeCap(Paint.Cap.ROUND);

        mStartAngle = 0;
        mSweepAngle = MAX_ANGLE;
        mIscreasing = false;
    }

    /***
     * 根据传入的参数来更改Paint的宽度和颜色
     *
     * @param width 宽度
     * @param color 颜色
     */
    public synchronized void setRoundPaintsWidthAndColor(int width, int color, int backgroud, int padding) {
        mWidth = width;
        mPadding = padding;
        if (mRoundPaints != null) {
            mRoundPaints.setStrokeWidth(width);
            mRoundPaints.setColor(color);
            setBackground(VideoViewResManager.getResources(getContext()).getDrawable(backgroud));
        }
    }

    public synchronized void dismiss() {
        if(mRunnable != null){
            removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    public synchronized void show() {
        if(mRunnable == null){
            mRunnable = new RefreshProgressRunnable();
        }
        // Removing the runnable first means repeated calls reschedule one loop instead of starting
        // several loops at once.
        removeCallbacks(mRunnable);
        postDelayed(mRunnable, 80);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mRunnable != null){
            removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    /***
     * view大小发生改变的时候调用此方法。
     *
     * @param w 新的宽度
     * @param h 新的高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i("", "W = " + w + ", H = " + h);
        // 确定位置
        int left = getPaddingLeft() + mPadding;
        int right = getPaddingRight() + mPadding;
        int top = getPaddingTop() + mPadding;
        int bottom = getPaddingBottom() + mPadding;
        // Half the stroke width is inset on each side so the stroke is not clipped. Example: a
        // 100×100 view with no padding, mPadding 5 and mWidth 12 gives an oval from 11 to 89 on
        // both axes.
        mRoundOval.set(left + mWidth / 2, top + mWidth / 2, w - right - mWidth / 2, h - bottom - mWidth / 2);
    }

    /***
     * 绘制圆弧
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制圆弧
        canvas.drawArc(mRoundOval, mStartAngle, mSweepAngle, false, mRoundPaints);
    }

    private class RefreshProgressRunnable implements Runnable {

        public void run() {
            synchronized (LiveMyProgressBar.this) {
                // The redraw runs after this method returns on the UI thread, so it shows the
                // angles updated below.
                LiveMyProgressBar.this.invalidate();
                if (mIscreasing) {
                    mSweepAngle += ROUND_SPEED;
                    mStartAngle += (ROUND_SPEED + 8);
                } else {
                    // Shrinking moves the start 37° per tick, and growing moves it 23° per tick,
                    // so the arc always turns forward. From 270° it takes 18 ticks to reach 0,
                    // which is clamped to 2. From 2° another 18 ticks reach 272, which is clamped
                    // to 270.
                    mSweepAngle -= ROUND_SPEED;
                    mStartAngle += 37;
                }
                if (mSweepAngle <= MIN_ANGLE) {
                    mIscreasing = true;
                    mSweepAngle = MIN_ANGLE;
                }
                if (mSweepAngle >= MAX_ANGLE) {
                    mSweepAngle = MAX_ANGLE;
                    mIscreasing = false;
                }
                // Each step adds at most 37° to an angle below 360, so one subtraction keeps it in
                // the range 0 to 359.
                if (mStartAngle >= 360) {
                    mStartAngle = mStartAngle - 360;
                }

                // Reposting from inside the run keeps the loop going until dismiss or detaching
                // clears the runnable.
                show();
            }
        }
    }
}
