/*
 * Wraps another drawable and draws it with a transparent rectangular hole cut out of it. setRect
 * builds or clears the hole path. draw renders the inner drawable into an offscreen layer, erases
 * the path area with a CLEAR transfer mode, then composites the layer back. With no inner drawable
 * nothing is drawn, and with no hole or an empty one the inner drawable is drawn directly without
 * a layer. Alpha and color filter calls are forwarded to the inner drawable.
 */
package com.ju.lb.scene.signal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class HoleDrawable extends Drawable {
    private Path srcPath;
    private final Drawable innerDrawable;
    private final Paint srcPaint;

    public HoleDrawable(Drawable innerDrawable) {
        this.innerDrawable = innerDrawable;
        srcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        srcPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (null == innerDrawable) return;
        //match the inner drawable bounds to ours
        innerDrawable.setBounds(getBounds());

        if (srcPath == null || srcPath.isEmpty()) {
            innerDrawable.draw(canvas);
            return;
        }
        // The layer is needed so that CLEAR erases only the inner drawable's pixels, not whatever
        // the canvas already holds underneath.
        int count = canvas.saveLayer(0, 0, getBounds().width(), getBounds().height(), srcPaint, Canvas.ALL_SAVE_FLAG);
        innerDrawable.draw(canvas);
        srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(srcPath, srcPaint);
        // Puts the shared paint back to normal mode, because the same paint composites the layer
        // on the next draw.
        srcPaint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        if (null != innerDrawable) {
            innerDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (null != innerDrawable) {
            innerDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return null != innerDrawable ? innerDrawable.getOpacity() : PixelFormat.TRANSLUCENT;
    }

    /**
     * Passing null leaves the path reset and empty, so the next draw skips the hole and the layer.
     */
    public void setRect(Rect rect) {
        if (srcPath != null) {
            // Reset first so a new rect replaces the old hole instead of adding a second one to
            // the path.
            srcPath.reset();
        }
        if (rect != null) {
            if (srcPath == null) {
                srcPath = new Path();
            }
            srcPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
        }
    }
}
