/*
 * Hosts danmaku rendering in a transparent SurfaceView layered over media, and keeps the frame
 * loop in step with Displayer, which owns the items and does the drawing. Public setters forward
 * to Displayer unchanged, while start, stop, add and release update Displayer first and then start
 * or stop the controller's loop. In Controller1, each frame posted on the main looper locks the
 * canvas and asks Displayer to draw. It reposts itself only while Displayer reports more work, so
 * the loop sits idle until the next start or add. Surface callbacks and onLayout report the
 * drawable area to Displayer through setViewState.
 */
package com.ju.uilib.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.SoftReference;

public class DanmakuView extends SurfaceView {
    private static final String TAG = "DanmakuView";

    private Displayer displayer;
    private Controller controller;

    public DanmakuView(Context context) {
        super(context);
        init(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The surface is made transparent and ordered as a media overlay so content underneath stays
     * visible. The controller is registered as the holder callback so it learns the surface size.
     */
    private void init(final Context context) {
        displayer = new Displayer(context);
        if (this instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) this;
            controller = new Controller1(this);
            surfaceView.setWillNotDraw(true);
            surfaceView.setWillNotCacheDrawing(true);
            surfaceView.setZOrderMediaOverlay(true);
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback((Controller1) controller);
            holder.setFormat(PixelFormat.TRANSPARENT);
        } else {
            controller = new Controller2(this);
            this.setBackgroundResource(0);
            setDrawingCacheEnabled(false);
        }
    }

    /**
     * Arguments are passed by position. Displayer gives the first to its handler (valid range 1 to
     * 30) and the other two to its drawer (1 to 60 and 1 to 30), and returns false when any is out
     * of range.
     */
    public boolean setMaxCount(final int normalCount, final int preDrawCount, final int drawCount) {
        return displayer.setMaxCount(normalCount, preDrawCount, drawCount);
    }

    public boolean setAnimDuration(final int minDuration, final int maxDuration) {
        return displayer.setAnimDuration(minDuration, maxDuration);
    }

    public boolean setImageSize(final int width, final int height) {
        return displayer.setImageSize(width, height);
    }

    public boolean setTextSize(final int size) {
        return displayer.setTextSize(size);
    }

    public boolean setTextColor(final int color, final int shadow) {
        return displayer.setTextColor(color, shadow);
    }

    public boolean setTextLength(final int size) {
        return displayer.setTextLength(size);
    }

    /**
     * Displayer.start returns false while the view has no size yet, and then the loop is not
     * started here. Displayer still records the started target and begins work once setViewState
     * reports a ready view.
     */
    public boolean start() {
        if (displayer.start()) {
            controller.startDraw();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Displayer.stop returns true on every path, so the loop is always asked to stop.
     */
    public boolean stop() {
        if (displayer.stop()) {
            controller.stopDraw();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The loop is stopped before Displayer frees its items, so no further frame is requested
     * against released state.
     */
    public boolean release() {
        controller.release();
        return displayer.release();
    }

    /**
     * Each accepted item restarts the loop, because the loop may have ended after the earlier
     * items finished.
     */
    public boolean add(final Danmaku danmaku) {
        if (displayer.add(danmaku)) {
            controller.startDraw();
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reports the laid-out size as ready whatever its value; for l 0 and r 1080, the width
        // passed is 1080.
        displayer.setViewState(true, r - l, b - t);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        controller.doDraw(canvas);
    }

    /**
     * Holds the view by soft reference, so drawing code must handle get() returning null. drawing
     * tracks whether frames should continue; released is terminal and turns later start and stop
     * calls into no-ops.
     */
    abstract class Controller {
        protected final SoftReference<View> danmakuView;
        protected boolean released = false;
        protected boolean drawing = false;

        Controller(View danmakuView) {
            this.danmakuView = new SoftReference<View>(danmakuView);
        }

        void startDraw() {
            if (released) {
                LogUtil.w(TAG, "Controller is released when startDraw.");
                return;
            }
            drawing = true;
            doStart();
        }

        void stopDraw() {
            if (released) {
                LogUtil.w(TAG, "Controller is released when stopDraw.");
                return;
            }
            if (!drawing) {
                LogUtil.i(TAG, "Controller is not drawing when stopDraw.");
                return;
            }
            drawing = false;
            doStop();
        }

        /**
         * stopDraw must run before released is set, because stopDraw returns early once released
         * is true.
         */
        void release() {
            stopDraw();
            released = true;
        }

        protected abstract void doDraw(Canvas canvas);

        protected abstract void doStart();

        protected abstract void doStop();
    }

    final class Controller1 extends Controller implements SurfaceHolder.Callback {
        private boolean surfaceReady = false;
        private int surfaceWidth = -1;
        private int surfaceHeight = -1;

        private final Handler handler;
        private final Runnable task = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        Controller1(DanmakuView danmakuView) {
            super(danmakuView);
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        protected void doDraw(Canvas canvas) {
        }

        @Override
        protected void doStart() {
            LogUtil.d(TAG, "doStart: ", released, " ", surfaceReady, " ", surfaceWidth, " ", surfaceHeight);
            if (surfaceReady) {
                displayer.setViewState(surfaceReady, surfaceWidth, surfaceHeight);
            }
            handler.removeCallbacks(task);
            handler.post(task);
        }

        @Override
        protected void doStop() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtil.w(TAG, "surfaceCreated: " + holder);
            Tools.clearBackground(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtil.w(TAG, "surfaceChanged: " + holder + " " + width + " " + height);
            // The surface counts as ready only when both sides are positive, so 1920 by 0 is not
            // ready and makes Displayer stop its started work.
            surfaceReady = width > 0 && height > 0;
            surfaceWidth = width;
            surfaceHeight = height;
            if (drawing) {
                displayer.setViewState(surfaceReady, surfaceWidth, surfaceHeight);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtil.w(TAG, "surfaceDestroyed: " + holder);
            surfaceReady = false;
            surfaceWidth = -1;
            surfaceHeight = -1;
            if (drawing) {
                displayer.setViewState(surfaceReady, surfaceWidth, surfaceHeight);
            }
        }

        /**
         * lockCanvas can return null when the surface is gone; then nothing is drawn and no frame
         * is posted. When drawing has been stopped, the surface is cleared once so old items do
         * not stay on screen.
         */
        private void draw() {
            SurfaceView surfaceView = (SurfaceView) danmakuView.get();
            if (surfaceView == null) {
                LogUtil.w(TAG, "SurfaceView is null.");
                return;
            }
            boolean isDirty = false;
            final SurfaceHolder holder = surfaceView.getHolder();
            final Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                if (drawing) {
                    isDirty = displayer.draw(canvas);
                } else {
                    isDirty = false;
                    Tools.clearBackground(canvas);
                    LogUtil.w(TAG, "SurfaceView is not drawing.");
                }
                holder.unlockCanvasAndPost(canvas);
            }
            // Reposting with no delay continues the loop. Returning without a post ends it until
            // startDraw posts the task again.
            if (isDirty) {
                handler.post(task);
            } else {
                LogUtil.w(TAG, "SurfaceView no need draw next frame.");
            }
        }
    }

    /**
     * Frame loop for a plain View: doFrame requests a redraw through invalidate, onDraw calls
     * doDraw, and doDraw keeps or stops the loop based on Displayer's result.
     */
    final class Controller2 extends Controller implements Choreographer.FrameCallback {

        Controller2(DanmakuView danmakuView) {
            super(danmakuView);
        }

        @Override
        protected void doDraw(Canvas canvas) {
            if (displayer.draw(canvas)) {
                startDraw();
            } else {
                LogUtil.w(TAG, "View no need draw next frame.");
                stopDraw();
            }
        }

        @Override
        protected void doStart() {
            Choreographer.getInstance().postFrameCallback(this);
        }

        @Override
        protected void doStop() {
        }

        @Override
        public void doFrame(final long frameTimeNanos) {
            if (released) {
                LogUtil.e(TAG, "doFrame when released, do nothing.");
                return;
            }
            final View danmakuView = this.danmakuView.get();
            if (danmakuView != null) {
                if (drawing) {
                    // Schedules the next frame before invalidating, so frames keep coming while
                    // drawing stays true.
                    Choreographer.getInstance().postFrameCallback(this);
                } else {
                    LogUtil.w(TAG, "doFrame when drawing stopped, do nothing.");
                }
                danmakuView.invalidate();
            }
        }
    }
}
