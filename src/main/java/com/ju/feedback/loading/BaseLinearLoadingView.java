/*
 * Draws a background bitmap centred in the view, with a progress bitmap sliding left to right
 * across it and fading in and out. A main-looper Handler drives the motion. Becoming visible
 * resets the offset and sends an immediate tick. Each tick advances the offset and invalidates,
 * and each draw queues the next tick while the view is visible. Hiding posts a stop message 100 ms
 * later that clears pending ticks. setVipStyle swaps the background bitmap, and setScale resizes
 * both bitmaps and the step length.
 */
package com.ju.feedback.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

/**
 * 进度条样式
 */
public class BaseLinearLoadingView extends View {
    private final static String TAG = "VideoLoadingView";
    /**
     * Divisor for centring a size within the view.
     */
    private final static int TWO = 2;
    /**
     * Fully opaque paint alpha, the peak of the progress fade.
     */
    private final static int MAX_ALPHA = 255;
    private final static int MESSAGE_WHAT = 1;
    private final static int MESSAGE_WHAT_STOP = 2;
    private Bitmap mBitmapBg;
    private Bitmap mBitmapPro;
    private Paint mPaint;
    /**
     * Horizontal offset of the progress bitmap from the background's left edge, in scaled pixels.
     */
    private float mDiffOff = 0;
    private float mWidthScale = 1.0f;
    private float mHeightScale = 1.0f;
    /**
     * Base step in pixels per tick, before multiplying by the width scale.
     */
    public static final int DIS = 10;


    /**
     * Animation loop: each MESSAGE_WHAT moves the bar by DIS * mWidthScale and redraws, and every
     * draw while visible queues the next tick when none is pending. For example, a scale of 1.5 moves the bar 15 px
     * every 20 ms.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT) {
                mDiffOff += DIS * mWidthScale;
                // Wraps to the start after passing the maximum. For example, with a 300 px
                // background, a 100 px progress bitmap and scale 1, the maximum is 200, so offsets
                // run 0, 10, …, 200, then 210 resets to 0.
                if (mDiffOff > getDiddOffMax()) {
                    mDiffOff = 0;
                }
                invalidate();
            } else if (msg.what == MESSAGE_WHAT_STOP) {
                handler.removeMessages(MESSAGE_WHAT);
            }
        }
    };

    public BaseLinearLoadingView(Context context) {
        super(context);
        init(false);
    }

    public BaseLinearLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(false);
    }

    public BaseLinearLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(false);
    }

    /**
     * Returns the scaled travel span of the progress bitmap. Without a progress bitmap it is the
     * whole background width, and without either bitmap it is the view width.
     */
    private float getDiddOffMax() {
        if (mBitmapBg != null && mBitmapPro != null)
            return (mBitmapBg.getWidth() - mBitmapPro.getWidth()) * mWidthScale;
        if (mBitmapBg != null)
            return mBitmapBg.getWidth() * mWidthScale;
        return getWidth();
    }

    /**
     * Each call decodes the background again, choosing the vip image when useTmallSkin is true. It
     * also decodes the progress bitmap and replaces the Paint.
     */
    private void init(boolean useTmallSkin) {
        if (useTmallSkin) {
            mBitmapBg = BitmapFactory.decodeResource(
                    ResourceUtil.getResources(getContext()),ResourceUtil.fetchIdOfPlugin(getContext(), "drawable", "a_icon_video_loading_bg_vip", R.drawable.a_icon_video_loading_bg_vip));
        } else {
            mBitmapBg = BitmapFactory.decodeResource(
                    ResourceUtil.getResources(getContext()),ResourceUtil.fetchIdOfPlugin(getContext(), "drawable", "a_icon_video_loading_bg", R.drawable.a_icon_video_loading_bg));
        }
        mBitmapPro = BitmapFactory.decodeResource(
                ResourceUtil.getResources(getContext()),ResourceUtil.fetchIdOfPlugin(getContext(), "drawable", "a_icon_video_loading_progress", R.drawable.a_icon_video_loading_progress));
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setVipStyle(boolean isVip) {
        init(isVip);
        // Forcing visibility restarts the tick loop from offset 0 if no tick is pending.
        setVisibility(VISIBLE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getVisibility() == VISIBLE && !handler.hasMessages(MESSAGE_WHAT)) {
            // The next tick is queued on a draw, about 20 ms later, only while visible and none is pending.
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 20);
        }
    }

    /**
     * Does not invalidate, so new scales take effect on the next tick's redraw.
     */
    public void setScale(float scaleX, float scaleY) {
        mWidthScale = scaleX;
        mHeightScale = scaleY;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Guards any call that arrives while the superclass constructor is still running, before
        // the handler field is assigned.
        if (handler == null) {
            return;
        }
        if (visibility == VISIBLE) {
            // Dropping a pending stop means a quick hide followed by a show does not clear the
            // ticks the show relies on.
            if (handler.hasMessages(MESSAGE_WHAT_STOP))
                handler.removeMessages(MESSAGE_WHAT_STOP);
            // Resets to offset 0 only when no tick is queued, so showing an already running view
            // continues from where it was.
            if (!handler.hasMessages(MESSAGE_WHAT)) {
                mDiffOff = 0;
                handler.sendEmptyMessage(MESSAGE_WHAT);
            }
        } else {
            // A tick already queued still runs during the 100 ms delay. dispatchDraw queues no new
            // ticks while the view is not visible.
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_STOP, 100);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        RectF rectFBg = null;
        float bitmapBgWidth = 0;
        float bitmapBgHeight = 0;
        if (mBitmapBg != null) {
            bitmapBgWidth = mBitmapBg.getWidth() * mWidthScale;
            bitmapBgHeight = mBitmapBg.getHeight() * mHeightScale;
            float left = (width - bitmapBgWidth) / TWO;
            rectFBg = new RectF(left, (height - bitmapBgHeight) / TWO, left + bitmapBgWidth, (height + bitmapBgHeight) / TWO);
        }
        drawBitmap(canvas, mBitmapBg, rectFBg, null);
        // 绘制进度
        float paintWidth = 0;
        float paintHeight = 0;
        if (mBitmapPro != null) {
            paintWidth = mBitmapPro.getWidth() * mWidthScale;
            paintHeight = mBitmapPro.getHeight() * mHeightScale;
        }
        // Uses the same left edge as the background rect, so mDiffOff is measured from the
        // background's left side.
        float bgLeft = mBitmapBg != null ? (width - bitmapBgWidth) / TWO : 0;
        mPaint.setAlpha(getPaintAlpha(bitmapBgWidth, paintWidth));
        RectF rectF = new RectF(mDiffOff + bgLeft, (height - paintHeight) / TWO, bgLeft + paintWidth + mDiffOff, (height + paintHeight) / TWO);
        drawBitmap(canvas, mBitmapPro, rectF, mPaint);
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, RectF rect, Paint paint) {
        if (canvas != null && bitmap != null && rect != null) {
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }

    /**
     * Produces a triangular fade: alpha rises from 0 at offset 0 to 255 at the midpoint, then
     * falls back to 0 at the full span. With a span of 200 (midpoint 100), offset 50 gives 127,
     * 100 gives 255, 150 gives 127 and 200 gives 0. With no background the span is negative, so
     * alpha stays 0.
     */
    private int getPaintAlpha(float bgWidth, float progressWidth) {
        float x = mDiffOff;
        int alpha = 0;
        float breakPoint = (bgWidth - progressWidth) / 2;
        float totalWidth = bgWidth - progressWidth;
        if (x < breakPoint && x > 0) {
            alpha = (int) (x * MAX_ALPHA / breakPoint);
        } else if (x >= breakPoint && x < totalWidth) {
            alpha = (int) ((totalWidth - x) * MAX_ALPHA * 2 / totalWidth);
        }
        return alpha;
    }
}
