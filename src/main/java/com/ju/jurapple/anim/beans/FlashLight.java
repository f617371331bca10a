package com.ju.jurapple.anim.beans;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * The flash that sweeps once across a focused view: a drawable moved from the left edge past the
 * right edge in {@code duration} milliseconds.
 */
public class FlashLight {

    private final Drawable mDrawable;
    private final long mDuration;
    private long mStartTime = -1;

    public FlashLight(Drawable drawable, long duration) {
        mDrawable = drawable;
        mDuration = duration;
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
    }

    public void stop() {
        mStartTime = -1;
    }

    public boolean isRunning() {
        return mStartTime >= 0 && SystemClock.uptimeMillis() - mStartTime < mDuration;
    }

    /**
     * Draws the flash at its place for now over a view of the given size.
     *
     * @return whether the flash is still running, so the view draws again
     */
    public boolean draw(Canvas canvas, int width, int height) {
        if (mDrawable == null || !isRunning() || mDuration <= 0) {
            return false;
        }
        float progress = (SystemClock.uptimeMillis() - mStartTime) / (float) mDuration;
        int flashWidth = mDrawable.getIntrinsicWidth() > 0 ? mDrawable.getIntrinsicWidth() : width / 3;
        int left = (int) (-flashWidth + (width + flashWidth) * progress);
        mDrawable.setBounds(left, 0, left + flashWidth, height);
        mDrawable.draw(canvas);
        return true;
    }
}
