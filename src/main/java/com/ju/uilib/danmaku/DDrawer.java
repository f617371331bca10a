/*
 * Animates danmaku across a canvas from right to left, one frame per draw call. add puts entries
 * straight into the drawing list until maxDrawingCount is reached, and otherwise into a bounded
 * pending list that drops its oldest entries. Each draw clears the canvas, sets up new entries,
 * moves and paints them, removes those whose time is up, refills drawing from pending and reports
 * whether another frame is needed. start must supply a positive size first.
 */
package com.ju.uilib.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.ju.lib.utils.glide.api.GlideDrawableUtils;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

class DDrawer {

    protected static final String TAG = "DDrawer";

    /**
     * No-op Drawable.Callback attached to image drawables, so their invalidation and scheduling
     * requests go nowhere and frames advance only when draw is called.
     */
    protected static final Drawable.Callback CALLBACK = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
        }
    };

    /**
     * Held softly; once the context is collected, add, stop, release and removal of finished
     * entries log and do nothing.
     */
    protected final SoftReference<Context> context;

    protected int maxDrawingCount = 20;
    protected int maxPendingCount = 20;
    protected int minAnimDuration = 10 * 1000;
    protected int maxAnimDuration = 12 * 1000;
    protected int baseWidth;
    protected int baseHeight;

    protected final TextPaint paint;
    protected final Random random;

    protected final LinkedList<Danmaku> pending;
    protected final LinkedList<Danmaku> drawing;

    protected int textColor = 0XFFFFFFFF;
    protected int textShadow = 0XFF000000;

    DDrawer(Context context) {
        this.context = new SoftReference<>(context);
        paint = createPaint();
        random = new Random();
        pending = new LinkedList<>();
        drawing = new LinkedList<>();
    }

    private TextPaint createPaint() {
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(42f);
        paint.setStrokeWidth(2);
        return paint;
    }

    void setMaxCount(int maxDrawingCount, int maxPendingCount) {
        this.maxDrawingCount = maxDrawingCount;
        this.maxPendingCount = maxPendingCount;
    }

    void setAnimDuration(int minAnimDuration, int maxAnimDuration) {
        this.minAnimDuration = minAnimDuration;
        this.maxAnimDuration = maxAnimDuration;
    }

    void setTextSize(int textSize) {
        paint.setTextSize(textSize);
    }

    void setTextColor(int color, int colorShadow) {
        textColor = color;
        textShadow = colorShadow;
    }

    void start(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        LogUtil.i(TAG, "scale rate: " + width + " " + height);
    }

    void stop() {
        Context context = this.context.get();
        if (context == null) {
            LogUtil.e(TAG, "stop(), context is null)");
            return;
        }

        Tools.release(context, pending);
        Tools.release(context, drawing);
    }

    void release() {
        Context context = this.context.get();
        if (context == null) {
            LogUtil.e(TAG, "release(), context is null)");
            return;
        }

        Tools.release(context, pending);
        Tools.release(context, drawing);
    }

    /**
     * Expected milliseconds between frames; draw only logs a warning when the real interval strays
     * more than 3 ms from it.
     */
    private int frameRate = 20;

    protected long lastDrawTime = 0L;
    protected boolean needNextDraw = false;

    /**
     * Returns true while any entry remains in either list after this frame's removals and refill.
     */
    boolean draw(Canvas canvas) {
        long now = Tools.time();

        long delta = now - lastDrawTime;

        long diff = Math.abs(delta - frameRate);
        if (diff > 3) {
            LogUtil.w(TAG, "draw interval limit: " + delta);
        }

        lastDrawTime = now;

        // Order matters: entries removed while drawing free slots that _pendingToDrawing fills in
        // the same call, and needNextDraw is computed only after both.
        _drawInner(now, canvas);
        _pendingToDrawing();
        _scheduleNextDraw();

        return needNextDraw;
    }

    void add(Danmaku entity) {
        Context context = this.context.get();
        if (context == null) {
            LogUtil.e(TAG, "add(Danmaku danmaku), context is null, return");
            return;
        }

        if (drawing.size() < maxDrawingCount) {
            LogUtil.i(TAG, "enqueue to drawing list: " + entity);
            drawing.add(entity);
        } else {
            // With both lists full, pending entries are dropped from the oldest end until fewer
            // than maxPendingCount remain. With both limits at 20, the 41st entry evicts the first
            // queued one and takes the last place.
            while (!pending.isEmpty() && pending.size() >= maxPendingCount) {
                Danmaku discard = pending.pollFirst();
                LogUtil.w(TAG, "discard pending danmaku: " + discard);
                Tools.release(context, discard);
            }

            LogUtil.i(TAG, "enqueue to pending list: " + entity);
            pending.add(entity);
        }

        // Flags that a frame is needed even before the next draw call recomputes it.
        needNextDraw = true;
    }

    private void _pendingToDrawing() {

        // Moves queued entries into drawing in arrival order until drawing reaches maxDrawingCount
        // or pending is empty.
        while (drawing.size() < maxDrawingCount && pending.size() > 0) {
            Danmaku danmaku = pending.pollFirst();

            LogUtil.i(TAG, "pending to drawing: " + danmaku);

            drawing.add(danmaku);
        }
    }

    private void _drawInner(long timestamp, Canvas canvas) {
        // Until start has supplied a positive width and height, nothing is cleared or painted.
        if (baseWidth <= 0 || baseHeight <= 0) {
            LogUtil.w(TAG, "no size, do nothing.");
            return;
        }

        if (null == canvas) {
            return;
        }

        final int reset = canvas.save();
        canvas.translate(0, 0);

        onDraw(timestamp, canvas, paint, drawing);

        canvas.restoreToCount(reset);
    }

    private void _scheduleNextDraw() {
        needNextDraw = drawing.size() > 0 || pending.size() > 0;
    }

    private void onDraw(long timestamp, Canvas canvas, Paint paint, LinkedList<Danmaku> selected) {
        Tools.clearBackground(canvas);

        // Iterates over a copy because dequeueFromDrawing removes entries from drawing inside this
        // loop, which would otherwise break the iterator.
        for (Danmaku danmaku : new ArrayList<>(selected)) {

            if (danmaku.isPreparing()) {
                handlePreparingDanmaku(danmaku, timestamp);
            }

            handleCommonDanmaku(danmaku, timestamp);

            // A finished entry is removed and released without being painted this frame.
            if (danmaku.isFinishing()) {

                // 如果是最后一次绘制

                dequeueFromDrawing(danmaku);
                continue;
            }

            final int reset = canvas.save();
            // Translates to the entry's position so the draw helpers paint at the origin; for text
            // this point is the left end of the baseline.
            canvas.translate(danmaku.x, danmaku.y);
            // type: 1 text, 2 image, 3 gif
            switch (danmaku.type) {
                case 1: {
                    drawText(canvas, paint, (String) danmaku.resource);
                    break;
                }

                case 2: {
                    drawImage(canvas, paint, (Drawable) danmaku.resource);
                    break;
                }

                case 3: {
                    drawGif(canvas, paint, (Drawable) danmaku.resource);
                    break;
                }
            }
            canvas.restoreToCount(reset);
        }
    }

    private void handlePreparingDanmaku(Danmaku danmaku, long timestamp) {
        danmaku.using();

        danmaku.animStart = timestamp;
        // The duration is minAnimDuration plus a random offset below the span, so 10000 and 12000
        // give 10000 to 11999 ms; the maximum must exceed the minimum, as Random.nextInt rejects a
        // bound of zero or less.
        danmaku.animDuration = random.nextInt(maxAnimDuration - minAnimDuration) + minAnimDuration;

        switch (danmaku.type) {
            case 1: {
                Rect rect = new Rect();
                Tools.measure(paint, (String) danmaku.resource, rect);

                danmaku.width = rect.width();
                danmaku.height = rect.height();
                int space = baseHeight - danmaku.height;

                if (space <= 0) {
                    danmaku.y = 0;
                } else {
                    // Text is drawn from its baseline, so y is shifted down by the text height:
                    // with baseHeight 1080 and height 40, y falls between 40 and 1079.
                    danmaku.y = random.nextInt(space) + danmaku.height;
                }
                break;
            }

            default: {
                Drawable drawable = (Drawable) danmaku.resource;

                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();

                danmaku.width = w;
                danmaku.height = h;

                int space = baseHeight - danmaku.height;
                if (space <= 0) {
                    danmaku.y = 0;
                } else {
                    // Images are drawn from their top edge, so y needs no offset and ranges from 0
                    // to space minus 1.
                    danmaku.y = random.nextInt(space);
                }

                drawable.setCallback(CALLBACK);
                drawable.setBounds(0, 0, w, h);

                if (GlideDrawableUtils.isGifResource(drawable)) {
                    GlideDrawableUtils.startGifAnimation(drawable);
                }
                break;
            }
        }

        LogUtil.i(TAG, "handle preparing danmaku: " + danmaku);
    }

    private void handleCommonDanmaku(Danmaku danmaku, long timestamp) {
        long duration = timestamp - danmaku.animStart;
        // Once elapsed time exceeds the duration, the entry is marked finishing and keeps its
        // previous x; onDraw then removes it.
        if (duration > danmaku.animDuration) {

            danmaku.finishing();

            // 如果是最后一次绘制
            return;
        }

        final int total = baseWidth + danmaku.width;

        // x slides linearly from baseWidth to minus width. With baseWidth 1920 and width 200,
        // total is 2120: x is 1920 at the start, 860 halfway and -200 at the end, fully off the
        // left edge.
        danmaku.x = Math.round(baseWidth - (total * duration * 1f / danmaku.animDuration));
    }

    private void dequeueFromDrawing(Danmaku danmaku) {
        LogUtil.i(TAG, "remove finished danmaku: " + danmaku);

        Context context = this.context.get();
        if (context == null) {
            LogUtil.e(TAG, "context is null, don't dequeueFromDrawing(Danmaku danmaku)");
            return;
        }

        // Only removed when the context is still reachable; otherwise the entry stays in drawing.
        drawing.remove(danmaku);
        Tools.release(context, danmaku);
    }

    private void drawText(Canvas canvas, Paint paint, String resource) {
        // Draws the text twice on the shared paint: first in the shadow colour with the stroke
        // widening it, then filled in the text colour on top, leaving an outline.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(textShadow);
        canvas.drawText(resource, 0f, 0f, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(resource, 0f, 0f, paint);
    }

    private void drawImage(Canvas canvas, Paint paint, Drawable resource) {
        resource.draw(canvas);
    }

    private void drawGif(Canvas canvas, Paint paint, Drawable resource) {
        resource.draw(canvas);
    }
}
