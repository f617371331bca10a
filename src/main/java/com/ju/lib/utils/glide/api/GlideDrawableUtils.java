/*
 * A public facade that passes each GIF check and animation control call for a Drawable straight to
 * GlideWrapperHelper, unchanged, so callers depend only on this api package.
 */
package com.ju.lib.utils.glide.api;

import android.graphics.drawable.Drawable;

import com.ju.lib.utils.glide.imp.GlideWrapperHelper;

public class GlideDrawableUtils {

    public static boolean isGifResource(Drawable drawable) {
        return GlideWrapperHelper.isGifResource(drawable);
    }

    public static void startGifAnimation(Drawable drawable) {
        GlideWrapperHelper.startGifAnimation(drawable);
    }


    public static void stopGifAnimation(Drawable drawable) {
        GlideWrapperHelper.stopGifAnimation(drawable);
    }

    public static boolean isGifAnimationRunning(Drawable drawable) {
        return GlideWrapperHelper.isGifAnimationRunning(drawable);
    }
}
