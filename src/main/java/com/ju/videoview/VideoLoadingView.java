/*
 * Draws a looping loading animation: a background bitmap centered in the view, with a progress
 * bitmap that slides left to right across it while fading in and then out. A main-looper Handler
 * moves the offset mDiffOff forward on each tick and invalidates the view. dispatchDraw queues the
 * next tick 20 ms later, so ticks and draws keep alternating while the view is visible.
 * setVisibility restarts the loop from offset zero when the view is shown. When it is hidden, it
 * posts a stop message 100 ms later that removes any pending tick.
 */
package com.ju.videoview;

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

public class VideoLoadingView extends View {

    private static final String TAG = "VideoLoadingView";

    /**
     * Horizontal offset of the progress bitmap from the background's left edge, in scaled pixels.
     * It grows by DIS * mWidthScale on each tick and wraps to 0 once it passes getDiddOffMax().
     */
    private float mDiffOff = 0;
    public final static int DIS = 10;

    /**
     * Multipliers applied to the bitmaps' own pixel sizes when drawing. mWidthScale also scales
     * the per-tick step and the travel range.
     */
    private float mWidthScale = 1;
    private float mHeightScale = 1;
    private Paint mPaint;

    private Bitmap mBitmapBg;
    private Bitmap mBitmapPro;

    public VideoLoadingView(Context context) {
        super(context);
        init();
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getVisibility() == VISIBLE && !handler.hasMessages(MESSAGE_WHAT)) {
            // A draw queues the next tick 20 ms later when none is pending, so the loop keeps itself
            // running while visible: tick, then invalidate, then draw, then the next tick.
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 20);
        }
    }

    /**
     * Stores the scales only; it neither invalidates nor resets the offset, so the new size shows
     * from the next tick's redraw.
     */
    public void setScale(float widthScale, float heightScale) {
        mWidthScale = widthScale;
        mHeightScale = heightScale;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // handler is set by a field initializer, which runs only after the View superconstructor
        // returns, so an override call made before then sees null and must return.
        if (handler == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            // Cancelling a pending stop means a hide quickly followed by a show keeps the loop
            // alive. A fresh start resets the offset and ticks at once instead of waiting for a
            // draw.
            if (handler.hasMessages(MESSAGE_WHAT_STOP)) {
                handler.removeMessages(MESSAGE_WHAT_STOP);
            }
            if (!handler.hasMessages(MESSAGE_WHAT)) {
                mDiffOff = 0;
                handler.sendEmptyMessage(MESSAGE_WHAT);
            }
        } else {
            // Stopping is deferred 100 ms. The stop message clears queued ticks, and dispatchDraw
            // queues no new ones while the view is not VISIBLE.
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_STOP, 100);
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT) {
                // Example: DIS 10 with width scale 1.5 advances the offset by 15 per tick, about
                // every 20 ms plus draw time.
                mDiffOff += DIS * mWidthScale;
                if (mDiffOff > getDiddOffMax()) {
                    mDiffOff = 0;
                }
                invalidate();
            }else if(msg.what==MESSAGE_WHAT_STOP){
                handler.removeMessages(MESSAGE_WHAT);
            }
        }
    };

    /**
     * Travel range for mDiffOff. With both bitmaps it is the scaled width difference, so the
     * progress bitmap stops at the background's right edge: background 300, progress 100, scale 1
     * gives 200. With only a background it is the scaled background width; with neither, the view
     * width.
     */
    private float getDiddOffMax() {
        if (mBitmapBg != null && mBitmapPro != null) {
            return (mBitmapBg.getWidth() - mBitmapPro.getWidth()) * mWidthScale;
        } else if (mBitmapBg != null) {
            return mBitmapBg.getWidth() * mWidthScale;
        }
        return getWidth();
    }


    /**
     * Both decodes go through VideoViewResManager.getResources, which throws RuntimeException
     * until a resource manager is installed. That manager must exist before this view is
     * constructed.
     */
    private void init() {
        mBitmapBg = BitmapFactory.decodeResource(
                VideoViewResManager.getResources(getContext()),
                R.drawable.icon_video_loading_bg
        );
        mBitmapPro = BitmapFactory.decodeResource(
                VideoViewResManager.getResources(getContext()),
                R.drawable.icon_video_loading_progress
        );
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        float objWidth = 0;
        float objHeight = 0;

        float progressWidth = 0;
        float progressHeight = 0;

        float offLeft = 0;

        //背景图
        if (mBitmapBg != null) {
            // Background size is its bitmap size times the scales; offLeft centers it horizontally
            // and is reused as the progress bitmap's starting x. Without a background, both sizes
            // stay 0 and offLeft stays 0.
            objWidth = mBitmapBg.getWidth() * mWidthScale;
            objHeight = mBitmapBg.getHeight() * mHeightScale;
            offLeft = (width - objWidth) / 2;
        }
        drawBitmap(canvas, mBitmapBg,
                new RectF(
                        offLeft,
                        (height - objHeight) / 2,
                        offLeft + objWidth,
                        (height + objHeight) / 2
                )
                , null
        );

        //进度图
        if (mBitmapPro != null) {
            progressWidth = mBitmapPro.getWidth() * mWidthScale;
            progressHeight = mBitmapPro.getHeight() * mHeightScale;
        }
        // Alpha is recomputed every frame from the current offset, before the progress bitmap is
        // drawn with mPaint. The background is drawn with no paint, so it is always opaque.
        mPaint.setAlpha(
                getPaintAlpha(objWidth, progressWidth)
        );
        // The progress bitmap is vertically centered on its own scaled height, independent of the
        // background's height.
        drawBitmap(canvas, mBitmapPro,
                new RectF(
                        mDiffOff + offLeft,
                        (height - progressHeight) / 2,
                        progressWidth + mDiffOff + offLeft,
                        (height + progressHeight) / 2
                ),
                mPaint
        );

    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, RectF rect, Paint paint) {
        if (canvas != null && bitmap != null && rect != null) {
            canvas.drawBitmap(
                    bitmap,
                    null,
                    rect,
                    paint);
        }
    }

    /**
     * With range r = objWidth - progressWidth, alpha rises linearly from 0 to 255 over the first
     * half of r and falls back to 0 over the second half. Example r = 200: offset 50 gives 127,
     * offset 100 gives 510*100/200 = 255, offset 150 gives 127. Offset 0, offset at or past r, or
     * a negative r (no background, so objWidth is 0) gives 0.
     */
    private int getPaintAlpha(float objWidth, float progressWidth) {
        int result;
        if(mDiffOff<(objWidth-progressWidth)/2 && mDiffOff>0){
            result = (int)(255*mDiffOff/((objWidth-progressWidth)/2));
        }else if(mDiffOff>=(objWidth-progressWidth)/2 && mDiffOff<(objWidth-progressWidth)){
            result = (int)(510*(objWidth-progressWidth-mDiffOff)/(objWidth-progressWidth));
        }else {
            result = 0;
        }
        return result;
    }


    /**
     * what codes for the handler: 1 advances the animation one step, 2 removes pending step
     * messages.
     */
    private final static int MESSAGE_WHAT = 1;
    private final static int MESSAGE_WHAT_STOP = 2;

}
