/*
 * Static shortcuts that resolve strings, drawables and pixel offsets through the Resources that
 * VideoViewResManager returns for a context.
 */
package com.ju.videoview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 对外接口
 */
public class LBResource {

    public static String getString(Context context, int stringId) {
        return VideoViewResManager.getResources(context).getString(stringId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return VideoViewResManager.getResources(context).getDrawable(drawableId);
    }

    /**
     * The dimension is converted to whole pixels by truncation, as getDimensionPixelOffset does.
     */
    public static int getDimensionPixelOffset(Context context, int dimenId) {
        return VideoViewResManager.getResources(context).getDimensionPixelOffset(dimenId);
    }
}
