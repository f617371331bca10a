/*
 * Static helpers shared by the danmaku classes: clearing a canvas or surface to transparent,
 * measuring text, releasing a Danmaku together with its Glide load and drawable, reading a
 * monotonic clock, and plain wait and notify on a monitor. Two static flags, set through
 * useDrawColorToClearCanvas, pick the clearing strategy.
 */
package com.ju.uilib.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.ju.lib.utils.glide.api.GlideDrawableUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

import java.util.Collection;

public class Tools {
    private static final String TAG = "Tools";

    /**
     * Together these choose how clearBackground erases: drawColor with CLEAR, drawColor alone, or
     * drawing RECT with the CLEAR paint.
     */
    private static boolean DRAW_COLOR_TO_CLEAR_CANVAS = true;
    private static boolean DRAW_COLOR_MODE_CLEAR = true;

    private static final Paint PAINT;
    private static final RectF RECT;
    static {
        PAINT = new Paint();
        // CLEAR mode writes transparent pixels whatever the paint colour, which is how clearCanvas
        // erases.
        PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        PAINT.setColor(Color.TRANSPARENT);
        RECT = new RectF();
    }

    static void useDrawColorToClearCanvas(final boolean used, final boolean clear) {
        DRAW_COLOR_TO_CLEAR_CANVAS = used;
        DRAW_COLOR_MODE_CLEAR = clear;
    }

    static final void clearBackground(final Canvas canvas) {
        if (DRAW_COLOR_TO_CLEAR_CANVAS) {
            if (DRAW_COLOR_MODE_CLEAR) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }
        } else {
            RECT.set(0, 0, canvas.getWidth(), canvas.getHeight());
            clearCanvas(canvas, RECT);
        }
    }

    /**
     * lockCanvas returns null when the surface is not available, and then nothing is cleared.
     */
    static final void clearBackground(final SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            clearBackground(canvas);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    static void clearCanvas(final Canvas canvas, final RectF rect) {
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        canvas.drawRect(rect, PAINT);
    }

    static final void measure(final Paint paint, final String content, final Rect target) {
        // Empty content is measured as NULL, so the bounds are never empty.
        final String text = TextUtils.isEmpty(content) ? "NULL" : content;
        paint.getTextBounds(text, 0, text.length(), target);
    }

    /**
     * A null context skips only the Glide clear. The drawable is still hidden and detached from
     * its callback so it stops requesting redraws, GIF playback is stopped, and the item returns
     * to the pool.
     */
    static final void release(Context context, final Danmaku danmaku) {
        if (danmaku == null) {
            return;
        }
        if (context != null) {
            if (danmaku.task != null && danmaku.task instanceof ICustomTarget) {
                GlideUtils.clear(context, (ICustomTarget) danmaku.task);
            }
        }
        if (danmaku.resource instanceof Drawable) {
            Drawable drawable = (Drawable) danmaku.resource;
            drawable.setVisible(false, false);
            drawable.setCallback(null);
            if (GlideDrawableUtils.isGifResource(drawable)) {
                GlideDrawableUtils.stopGifAnimation(drawable);
            }
        }
        danmaku.release();
    }

    static final void release(final Context context, final Collection<Danmaku> dcs) {
        if (dcs == null || dcs.isEmpty()) {
            return;
        }
        // With a null context the entries are not released, but the collection is still cleared.
        if (context != null) {
            for (Danmaku dc : dcs) {
                release(context, dc);
            }
        }
        dcs.clear();
    }

    /**
     * Milliseconds since boot, including sleep, so timing is unaffected by wall-clock changes.
     */
    static final long time() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * The caller must hold lock's monitor. Returns after one wake-up; on interrupt, the flag is
     * restored so the caller's thread can still see it.
     */
    static final void wait(Object lock) {
        while (true) {
            LogUtil.i(TAG, "###### wait: " + Thread.currentThread() + " " + lock);
            try {
                lock.wait();
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Wakes every waiter; the caller must hold lock's monitor.
     */
    static final void notify(Object lock) {
        LogUtil.i(TAG, "###### notify: " + Thread.currentThread() + " " + lock);
        lock.notifyAll();
    }
}
