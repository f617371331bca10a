/*
 * Static helpers that read colours, pixel dimensions, drawables, colour state lists and strings,
 * always resolving through the context or Resources returned by MdCommonResourceManager instead of
 * the caller's own context.
 */
package com.ju.md.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * MdCommon资源获取管理类
 */
public class MdCMResourceUtils {
    public static Context getContext(Context context) {
        return MdCommonResourceManager.getContext(context);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(getContext(context), id);
    }

    /**
     * Uses getDimensionPixelOffset, so a fractional pixel size is truncated to an int rather than
     * rounded.
     */
    public static int getDimen(Context context, int id) {
        return MdCommonResourceManager.getResources(context).getDimensionPixelOffset(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(getContext(context), id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(getContext(context), id);
    }

    public static String getString(Context context, int id) {
        return MdCommonResourceManager.getResources(context).getString(id);
    }

    /**
     * args fill the format specifiers of the string resource, as with Resources.getString(int,
     * Object...).
     */
    public static String getString(Context context, int id, Object... args) {
        return MdCommonResourceManager.getResources(context).getString(id, args);
    }
}
