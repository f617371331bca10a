/*
 * Paints a window background: a vertical linear gradient running from the top to the bottom edge
 * of the bounds, optionally overlaid with a radial halo circle. Shaders are rebuilt whenever
 * bounds change, and draw paints the halo only when resetPaint installed its shader.
 */
package com.ju.jurapple.anim.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class WindowBackground extends Drawable {
    /**
     * Gradient colors for the rectangle, spread evenly because no positions are passed.
     */
    private final int[] mcolors;
    private final int[] haloColors;
    /**
     * Halo centre as fractions of width and height; it needs exactly two entries, or the halo is
     * dropped.
     */
    private final float[] haloPositon;
    private final int haloRadius;

    public WindowBackground(int[] mcolors, int[] haloColors, float[] haloPositon, int haloRadius) {
        this.mcolors = mcolors;
        this.haloColors = haloColors;
        this.haloPositon = haloPositon;
        this.haloRadius = haloRadius;
    }

    Paint mPaintRect = new Paint();
    Paint mPaintCircle = new Paint();

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        // Both setBounds overloads rebuild the shaders because the gradient geometry depends on
        // the bounds.
        resetPaint();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        resetPaint();
    }

    private void resetPaint() {
        Rect bounds = getBounds();
        mPaintRect.setShader(new LinearGradient(0, 0, 0, bounds.bottom, mcolors, null, Shader.TileMode.CLAMP));
        // Without a valid position, colors and a positive radius the circle shader is cleared,
        // which draw uses as its signal to skip the halo.
        if (haloPositon == null || haloPositon.length != 2
                || haloColors == null
                || haloRadius <= 0) {
            mPaintCircle.setShader(null);
            return;
        }
        // Bounds of 800x600 with position {0.5, 0.25} put the halo centre at (400, 150).
        mPaintCircle.setShader(new RadialGradient(
                bounds.width() * haloPositon[0], bounds.height() * haloPositon[1], haloRadius, haloColors, null, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, mPaintRect);
        if (mPaintCircle.getShader() != null) {
            canvas.drawCircle(bounds.width() * haloPositon[0], bounds.height() * haloPositon[1],
                    haloRadius, mPaintCircle);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaintRect.setAlpha(alpha);
        mPaintCircle.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
