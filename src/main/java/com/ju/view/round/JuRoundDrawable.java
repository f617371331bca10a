package com.ju.view.round;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A transparent background whose outline is a rounded rectangle of the given radius: a view that
 * has it as background and clips to its outline gets round corners.
 */
public class JuRoundDrawable extends Drawable {

    private final int mRadius;

    public JuRoundDrawable(int radius) {
        mRadius = radius;
    }

    public int getRadius() {
        return mRadius;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        outline.setRoundRect(bounds, mRadius);
        outline.setAlpha(0f);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
