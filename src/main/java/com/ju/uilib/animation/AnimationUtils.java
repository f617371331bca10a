/*
 * startAnimation runs no animation; it only reports completion to the listener.
 */
package com.ju.uilib.animation;

import android.animation.Animator;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

public class AnimationUtils {

    private static final String TAG = "AnimationUtils";

    /**
     * 开始动画
     *
     * @param view     视图
     * @param listener 动画监听
     */
    public static void startAnimation(final View view, final Animator.AnimatorListener listener) {
        if(view == null || listener == null) {
            LogUtil.e(TAG, "startAnimation() view or listener is null");
            return;
        }

        // The end callback receives null instead of an Animator, so listeners must not use their
        // argument here.
        listener.onAnimationEnd(null);
    }

    /**
     * 获取放大1.05 缩小1.1时的实际大小
     */
    private static float getScaleSize(float viewSize) {
        return viewSize * 1.05f / 1.1f;
    }
}
