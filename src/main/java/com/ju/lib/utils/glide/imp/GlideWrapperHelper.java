package com.ju.lib.utils.glide.imp;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;
import com.ju.lib.utils.glide.api.request.target.ITarget;

/**
 * 把项目接口里的约定换成 Glide 的: 原图尺寸标记, 以及 Glide 解码出的 GIF 动画的控制。
 */
public class GlideWrapperHelper {

    private GlideWrapperHelper() {
    }

    /**
     * ITarget.SIZE_ORIGINAL 换成 Glide 的 Target.SIZE_ORIGINAL, 其他尺寸原样返回
     */
    public static int convertToGlideSize(int size) {
        return size == ITarget.SIZE_ORIGINAL ? Target.SIZE_ORIGINAL : size;
    }

    public static boolean isGifResource(Drawable drawable) {
        return drawable instanceof GifDrawable;
    }

    public static void startGifAnimation(Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).start();
        }
    }

    public static void stopGifAnimation(Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).stop();
        }
    }

    public static boolean isGifAnimationRunning(Drawable drawable) {
        return drawable instanceof GifDrawable && ((GifDrawable) drawable).isRunning();
    }
}
