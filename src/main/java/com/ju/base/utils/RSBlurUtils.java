/*
 * Blurs a bitmap through the RenderScript-based RSBlur helper, and any RSRuntimeException from
 * RenderScript propagates to the caller.
 */
package com.ju.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import jp.wasabeef.glide.transformations.internal.RSBlur;

public class RSBlurUtils {
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        return RSBlur.blur(context, bitmap, radius);
    }
}
