/*
 * Holds one drawable layer of a layered image, together with a draw matrix and clip shapes that
 * are created on first use and reused across calls. getClipPath builds a rounded rectangle from
 * getClipBound, which cuts only the sides named by the layer's clip flags.
 */
package com.ju.jurapple.anim.beans;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.ju.jurapple.anim.drawable.BoardDrawable;

import java.lang.reflect.Field;

public class JuLayerDrawableBean {
    public LayeredImage.JuLayer layer;
    public boolean isForeground;
    public Drawable drawable;
    public ValueAnimator mSVGAAnimator;
    public Field mSVGAFrameField;
    public Matrix drawMatrix;
    public Path clipPath;
    public RectF clipBound;

    /**
     * Foreground clip bounds are inset by half of board, 2 px per side, and the path corners use
     * radius corner.
     */
    private static float board = 4.0F;
    private static int corner = 12;
    private static final int clip_padding = 0xFFFFFF;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float originW;
    public float originH;

    public JuLayerDrawableBean(LayeredImage.JuLayer layer, boolean isForeground) {
        this.layer = layer;
        this.isForeground = isForeground;
    }

    public JuLayerDrawableBean(BoardDrawable drawable) {
        this.drawable = drawable;
    }

    public Matrix getDrawMatrix() {
        if (drawMatrix == null) {
            drawMatrix = new Matrix();
        }
        return drawMatrix;
    }

    /**
     * Returns the same Path instance on each call, rebuilt for rect, so a caller must not keep an
     * earlier result while asking for another.
     */
    public Path getClipPath(Rect rect) {
        if (clipPath == null) {
            clipPath = new Path();
        }
        clipPath.reset();
        clipPath.addRoundRect(getClipBound(rect), corner, corner, Path.Direction.CW);
        return clipPath;
    }

    /**
     * Reads layer, so it needs a bean built with the layer constructor, and it returns the same
     * RectF each time. Each side without its clip flag is pushed out by clip_padding, far beyond
     * rect, so that side is not cut; e.g. a foreground rect 0,0,100,50 that clips all sides gives
     * 2,2,98,48.
     */
    public RectF getClipBound(Rect rect) {
        if (clipBound == null) {
            clipBound = new RectF();
        }
        clipBound.set(rect);
        if (!layer.clipTop()) {
            clipBound.top -= clip_padding;
        }
        if (!layer.clipLeft()) {
            clipBound.left -= clip_padding;
        }
        if (!layer.clipRight()) {
            clipBound.right += clip_padding;
        }
        if (!layer.clipBottom()) {
            clipBound.bottom += clip_padding;
        }
        if (isForeground) {
            clipBound.inset(board / 2, board / 2);
        }
        return clipBound;
    }
}
