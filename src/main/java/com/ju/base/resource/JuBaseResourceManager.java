/*
 * Static facade that forwards context, resource, layout inflation and plugin id lookups to one
 * IResourceManager installed through setsResourceManager. setsResourceManager must run before any
 * other method, or each call throws RuntimeException from the private getter. The string, text,
 * drawable, color and dimension helpers all read from the Resources that the installed manager
 * returns. getAnimation combines the plugin id lookup with the manager's context.
 */
package com.ju.base.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ju.api.capability.IResourceManager;

public class JuBaseResourceManager {
    private static IResourceManager sResourceManager;

    /**
     * Replaces any manager already set, and passing null makes every later lookup throw until a
     * new one is set. Both accessors are synchronized on the class, so a reader sees the most
     * recently set value.
     */
    public static synchronized void setsResourceManager(IResourceManager iResourceManager) {
        sResourceManager = iResourceManager;
    }

    private static synchronized IResourceManager getsResourceManager() {
        if (sResourceManager == null) {
            throw new RuntimeException("sResourceManager is null");
        }
        return sResourceManager;
    }

    public static Context getContext(Context context) {
        return getsResourceManager().getContext(context);
    }

    public static Resources getResources(Context context) {
        return getsResourceManager().getResources(context);
    }

    public static View inflate(Context context, int resource, ViewGroup root) {
        return getsResourceManager().inflate(context, resource, root);
    }

    public static View inflate(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        return getsResourceManager().inflate(context, resource, root, attachToRoot);
    }

    public static int fetchIdOfPlugin(Context context, String name, String defType, int defaultValue) {
        return getsResourceManager().fetchIdOfPlugin(context, name, defType, defaultValue);
    }

    /**
     * Reads from the installed manager's Resources instead of context.getResources(), so ids
     * resolve against whatever resources the manager supplies for that context.
     */
    public static String getString(Context context, int id) {
        return getResources(context).getString(id);
    }

    public static String getString(Context context, int id, Object... formatArgs) {
        return getResources(context).getString(id, formatArgs);
    }

    public static CharSequence getText(Context context, int id) {
        return getResources(context).getText(id);
    }

    public static CharSequence getText(Context context, int id, CharSequence def) {
        return getResources(context).getText(id, def);
    }

    public static Drawable getDrawable(Context context, int id) {
        return getResources(context).getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        return getResources(context).getColor(id);
    }

    public static float getDimension(Context context, int id) {
        return getResources(context).getDimension(id);
    }

    public static float getDimensionPixelOffset(Context context, int id) {
        return getResources(context).getDimensionPixelOffset(id);
    }

    public static float getDimensionPixelSize(Context context, int id) {
        return getResources(context).getDimensionPixelSize(id);
    }

    /**
     * Resolves the animation id by name and type through fetchIdOfPlugin, passing defaultValue on
     * to the manager. It then loads the animation with the manager's context rather than the
     * caller's.
     */
    public static Animation getAnimation(Context context, String name, String defType, int defaultValue) {
        int fetchIdOfPlugin = fetchIdOfPlugin(context, name, defType, defaultValue);
        return AnimationUtils.loadAnimation(getContext(context), fetchIdOfPlugin);
    }
}
