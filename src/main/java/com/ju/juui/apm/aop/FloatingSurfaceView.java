/*
 * Draws key-event text onto a transparent surface that serves as a floating overlay; there is one
 * instance per process, built on the application context. The surface callbacks bound all drawing:
 * surfaceCreated starts a single-thread executor, and surfaceDestroyed shuts it down and clears
 * it, so updateText only queues a draw while a surface exists. Each draw clears the canvas and
 * writes the text on one or two lines.
 */
package com.ju.juui.apm.aop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.util.ProperUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 悬浮显示按键信息的 SurfaceView
 */
public class FloatingSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "W-APM.FloatingSurfaceView";
    private static volatile FloatingSurfaceView sInstance = null;
    /**
     * Text size in pixels, taken from the key.win.t_size property, or 15 when the property is
     * unset.
     */
    private static final int sSize = ProperUtils.getInt("key.win.t_size", 15);
    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    /**
     * Latest text to show. A queued task reads this field when it runs, so a burst of updates
     * draws the most recent value.
     */
    private String mText = "占位";
    private ExecutorService mService = null;

    private FloatingSurfaceView(Context context) {
        super(context);
        init();
    }

    /**
     * Double-checked locking on the volatile field; only the context from the first call is ever
     * used.
     */
    public static FloatingSurfaceView getsInstance(Context context) {
        if (sInstance == null) {
            synchronized (FloatingSurfaceView.class) {
                if (sInstance == null) {
                    sInstance = new FloatingSurfaceView(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private void init() {
        this.mSurfaceHolder = getHolder();
        LogUtil.i(TAG, "init: " + this.mSurfaceHolder);
        this.mSurfaceHolder.addCallback(this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.YELLOW);
        mPaint.setTextSize(sSize);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtil.i(TAG, "surfaceCreated holder: " + surfaceHolder + ", surface: " + surfaceHolder.getSurface());
        // A new executor is made for each surface. Its single thread keeps
        // lockCanvas/unlockCanvasAndPost pairs from overlapping.
        this.mService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        LogUtil.i(TAG, "surfaceChanged: " + surfaceHolder.getSurface() + ", width: " + width + ", height: " + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        LogUtil.i(TAG, "surfaceDestroyed: " + surfaceHolder);
        if (mService != null){
            if (!mService.isShutdown()){
                // shutdownNow interrupts a running draw and drops queued ones before the surface
                // goes away.
                mService.shutdownNow();
            }
            this.mService = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The text is stored even when no surface exists, but nothing is drawn until an update arrives
     * after surfaceCreated.
     */
    public void updateText(String text){
        this.mText = text;
        if (mService != null){
            mService.execute(new Runnable() {
                @Override
                public void run() {
                    drawText(mText);
                }
            });
        }
    }

    private void drawText(String txt) {
        if (this.mSurfaceHolder != null) {
            Canvas canvas = mSurfaceHolder.lockCanvas();
            // lockCanvas returns null when the surface is not ready, and the draw is then skipped.
            if (canvas == null){
                return;
            }
            LogUtil.i(TAG, "drawText --> " + txt);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Text containing "flags" is split there into two lines. The second line starts at
            // "flags", ends one character before the end of the string, and sits 1.2 text sizes
            // lower: y = 50 + 15*1.2 = 68 at the default size.
            if (! txt.contains("flags")){
                canvas.drawText(txt, 20, 50, mPaint);
            }else{
                int index = txt.indexOf("flags");
                String txt0 = txt.substring(0, index);
                String txt1 = txt.substring(index, txt.length() - 1);
                canvas.drawText(txt0, 20, 50, mPaint);
                canvas.drawText(txt1, 20, 50 + mPaint.getTextSize() * 1.2F, mPaint);
            }
            mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

}
