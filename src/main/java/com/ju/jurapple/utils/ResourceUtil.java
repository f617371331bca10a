/*
 * Resolves colors, strings, drawables and dimensions by name through a shared IResourceManager,
 * which maps a name and type to an id and falls back to the given compiled id. setResourceManager
 * must run before any lookup, because every method reaches the manager through a static field. In
 * debug mode lookup exceptions propagate; otherwise they are logged and a fixed fallback value is
 * returned. Integer-keyed dimensions are cached in a static array that all contexts share until
 * clearDimenCache runs.
 */
package com.ju.jurapple.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;
import com.ju.lib.utils.log.LogUtil;

public class ResourceUtil {
    /**
     * Cache size; it must match the length of dimens, which only indexes keys 0 to 1919.
     */
    private static final int MAX_DIMENS_COUNT = 1920;
    private static final int[] dimens = new int[1920];
    private static IResourceManager mResourceManager;
    private static boolean mIsDebug;

    public static void setResourceManager(IResourceManager resourceManager) {
        mResourceManager = resourceManager;
    }

    public static void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    public static Context getContext(Context context) {
        return mResourceManager.getContext(context);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return mResourceManager.inflate(context, layoutId, parent);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return mResourceManager.inflate(context, layoutId, parent, attachToRoot);
    }

    public static Resources getResources(Context context) {
        return mResourceManager.getResources(context);
    }

    public static int[] styleableIntArray(Context context, String name, int[] defaultArray) {
        return mResourceManager.fetchStyleableIntArray(context, "com.ju.view.resource", name, defaultArray);
    }

    /**
     * Passes name before type to the manager, the reverse of this method's own parameter order.
     */
    public static int fetchIdOfPlugin(Context context, String type, String name, int defaultId) {
        return mResourceManager.fetchIdOfPlugin(context, name, type, defaultId);
    }

    /**
     * Example: getColor(ctx, "style_text_focus", R.color.style_text_focus) resolves the id through
     * the manager, then reads it from ctx's own Resources; outside debug mode a failure returns
     * Color.GREEN.
     */
    public static int getColor(Context context, String resourceName, int resourceId) {
        int id = fetchIdOfPlugin(context, "color", resourceName, resourceId);
        // Debug mode repeats the lookup without the catch, so a missing resource throws instead of
        // returning a fallback.
        if (mIsDebug) {
            return context.getResources().getColor(id);
        }
        try {
            return context.getResources().getColor(id);
        } catch (Exception e) {
            LogUtil.i("CommonResourceUtil", "getColor error , resourceName = ", resourceName, e.getMessage());
            return Color.GREEN;
        }
    }

    public static String getString(Context context, String resourceName, int resourceId) {
        int id = fetchIdOfPlugin(context, "string", resourceName, resourceId);
        if (mIsDebug) {
            return context.getResources().getString(id);
        }
        try {
            return context.getResources().getString(id);
        } catch (Exception e) {
            LogUtil.i("CommonResourceUtil", "getString error , resourceName = ", resourceName, e.getMessage());
            return "";
        }
    }

    public static ColorStateList getColorStateList(Context context, String resourceName, int resourceId) {
        int id = fetchIdOfPlugin(context, "color", resourceName, resourceId);
        if (mIsDebug) {
            return context.getResources().getColorStateList(id);
        }
        try {
            return context.getResources().getColorStateList(id);
        } catch (Exception e) {
            LogUtil.i("CommonResourceUtil", "getColorStateList error , resourceName = ", resourceName, e.getMessage());
            return ColorStateList.valueOf(Color.GREEN);
        }
    }

    /**
     * Returns null on failure outside debug mode, so callers must check the result before using
     * it.
     */
    public static Drawable getDrawable(Context context, String resourceName, int resourceId) {
        int id = fetchIdOfPlugin(context, "drawable", resourceName, resourceId);
        if (mIsDebug) {
            return context.getResources().getDrawable(id);
        }
        try {
            return context.getResources().getDrawable(id);
        } catch (Exception e) {
            LogUtil.i("CommonResourceUtil", "getDrawable error , resourceName = ", resourceName, e.getMessage());
            return null;
        }
    }

    /**
     * Unlike the other getters, this one first replaces the context with the manager's context and
     * then reads from that context's Resources; outside debug mode a failure returns 0.
     */
    public static int getDimen(Context context, String resourceName, int resourceId) {
        context = getContext(context);
        int id = fetchIdOfPlugin(context, "dimen", resourceName, resourceId);
        if (mIsDebug) {
            return context.getResources().getDimensionPixelSize(id);
        }
        try {
            return context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            LogUtil.i("CommonResourceUtil", "getDimen error , resourceName = ", resourceName, e.getMessage());
            return 0;
        }
    }

    public static int getDimen(Context context, int id) {
        return getDimen(context, id, -1);
    }

    /**
     * Here id is a numeric key used to build the name dimen_<id>, and defaultId is the compiled
     * resource id. Example: key 24 looks up dimen_24 once and stores the result in dimens[24], and
     * later calls return the cached value. Key 0 returns 0 without any lookup.
     */
    public static int getDimen(Context context, int id, int defaultId) {
        int dimen;
        if (id >= 0 && id < MAX_DIMENS_COUNT) {
            if (id == 0) {
                return 0;
            }
            // Zero marks an empty slot, so a dimension that resolves to 0 is looked up again on
            // every call.
            if (dimens[id] != 0) {
                return dimens[id];
            }
            dimen = getDimen(context, "dimen_" + id, defaultId);
            dimens[id] = dimen;
            return dimen;
        }
        // Keys outside 0 to 1919 are resolved on every call and are never cached.
        dimen = getDimen(context, "dimen_" + id, defaultId);
        return dimen;
    }

    /**
     * Empties every slot, so each key is resolved again on its next use.
     */
    public static void clearDimenCache() {
        for (int i = 0; i < MAX_DIMENS_COUNT; ++i) {
            dimens[i] = 0;
        }

    }

}
