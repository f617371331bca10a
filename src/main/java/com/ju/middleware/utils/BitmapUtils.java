/*
 * Allocates an empty bitmap of the given size. It uses ARGB_8888 when the drawable is not opaque
 * and the alpha-free RGB_565 when it reports OPAQUE; the drawable itself is not drawn into it.
 */
package com.ju.middleware.utils;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapUtils {
    public static Bitmap createBitmap(Drawable drawable, int intrinsicWidth, int intrinsicHeight) {
        return Bitmap.createBitmap(
                intrinsicWidth, intrinsicHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
    }
}
