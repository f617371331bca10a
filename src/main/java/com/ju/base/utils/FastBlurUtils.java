/*
 * Blurs a bitmap with the given radius by delegating to the Glide transformations FastBlur helper.
 */
package com.ju.base.utils;

import android.graphics.Bitmap;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class FastBlurUtils {
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        return FastBlur.blur(bitmap, radius, canReuseInBitmap);
    }
}
