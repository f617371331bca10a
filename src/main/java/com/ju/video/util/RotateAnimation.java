package com.ju.video.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips the view once around its vertical centre line. The first half turns the front away to
 * edge-on, the second half turns the view back from the other edge, so the content is never shown
 * mirrored; the listener hears the interpolated time of every frame and can swap the content once
 * it passes 0.5.
 */
public class RotateAnimation extends Animation {

    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }

    /**
     * true turns left edge away first, false the right edge.
     */
    private final boolean mForward;
    private final Camera mCamera = new Camera();
    private float mCenterX;
    private float mCenterY;
    private InterpolatedTimeListener mListener;

    public RotateAnimation(boolean forward) {
        mForward = forward;
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
        mListener = listener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2f;
        mCenterY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        InterpolatedTimeListener listener = mListener;
        if (listener != null) {
            listener.interpolatedTime(interpolatedTime);
        }
        // 0 -> 90 degrees in the first half, -90 -> 0 in the second.
        float degrees = interpolatedTime < 0.5f ? 180f * interpolatedTime : 180f * interpolatedTime - 180f;
        if (!mForward) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
