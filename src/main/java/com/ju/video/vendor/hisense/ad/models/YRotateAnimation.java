/*
 * View animation that turns its target half a turn about the vertical axis over 1000 ms at
 * constant speed, pivoting on the view's center. After the halfway point, when the view is
 * edge-on, it calls the listener's onHalfUpdate once per run.
 */
package com.ju.video.vendor.hisense.ad.models;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.ju.lib.utils.log.LogUtil;

/**
 * 翻转效果类
 */

public class YRotateAnimation extends Animation {

    private static final String TAG = "YRotateAnimation";

    /**
     * The camera is shared across frames and reused for each frame's rotation.
     */
    Camera camera = new Camera();
    int centerX;
    int centerY;

    private boolean mListenerCalled;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The center is half the view's own size; for example, 400 by 200 gives 200, 100.
        centerX = width / 2;
        centerY = height / 2;
        // Duration and interpolator are forced here, overriding any values set before initialize.
        setDuration(1000);
        //匀速
        setInterpolator(new LinearInterpolator());

        // Resetting the flag here lets a re-initialized animation call back again.
        mListenerCalled = false;
    }

    InterpolatedTimeListener mListerner;

    public void setListerner(InterpolatedTimeListener listerner) {
        this.mListerner = listerner;
    }

    public interface InterpolatedTimeListener {
        void onHalfUpdate();
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A listener must be set before the animation passes halfway. The flag limits the call to
        // one per run.
        if (interpolatedTime > 0.5 && !mListenerCalled) {
            LogUtil.i(TAG, " callback when half");
            mListerner.onHalfUpdate();
            mListenerCalled = true;
        }

        // Camera save and restore keep each frame's rotation from piling onto the last. The
        // translations before and after the camera transform move the pivot to the view's center
        // instead of its top-left corner.
        Matrix matrix = t.getMatrix();
        //开始变换
        camera.save();
        //沿y轴翻转180
        camera.rotateY(180f * interpolatedTime);
        //设置给matrix
        camera.getMatrix(matrix);
        //平移图片
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
