package com.ju.base.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ju.api.capability.IResourceManager;

/**
 * Static facade over an IResourceManager. Every call goes to whichever manager was set last.
 */
public class JuBaseResourceManager {
    private static IResourceManager sResourceManager;

    /**
     * Must be called before any other method here. Passing null makes every later lookup throw.
     */
    public static synchronized void setsResourceManager(IResourceManager iResourceManager) {
        sResourceManager = iResourceManager;
    }

    /**
     * Throws instead of returning null, so a missing setup fails at the first lookup rather than
     * later with a null result.
     */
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

    public static View inflate(Context context, int i, ViewGroup viewGroup) {
        return getsResourceManager().inflate(context, i, viewGroup);
    }

    public static View inflate(Context context, int i, ViewGroup viewGroup, boolean z) {
        return getsResourceManager().inflate(context, i, viewGroup, z);
    }

    public static int fetchIdOfPlugin(Context context, String str, String str2, int i) {
        return getsResourceManager().fetchIdOfPlugin(context, str, str2, i);
    }

    /**
     * The string, text, drawable, color and dimension helpers resolve through the manager's
     * Resources for the given context, not through the context's own resources.
     */
    public static String getString(Context context, int i) {
        return getResources(context).getString(i);
    }

    public static String getString(Context context, int i, Object... objArr) {
        return getResources(context).getString(i, objArr);
    }

    public static CharSequence getText(Context context, int i) {
        return getResources(context).getText(i);
    }

    public static CharSequence getText(Context context, int i, CharSequence charSequence) {
        return getResources(context).getText(i, charSequence);
    }

    public static Drawable getDrawable(Context context, int i) {
        return getResources(context).getDrawable(i);
    }

    public static int getColor(Context context, int i) {
        return getResources(context).getColor(i);
    }

    public static float getDimension(Context context, int i) {
        return getResources(context).getDimension(i);
    }

    /**
     * The int that Resources returns is widened to float here.
     */
    public static float getDimensionPixelOffset(Context context, int i) {
        return getResources(context).getDimensionPixelOffset(i);
    }

    public static float getDimensionPixelSize(Context context, int i) {
        return getResources(context).getDimensionPixelSize(i);
    }

    /**
     * Resolves the id through fetchIdOfPlugin, then loads it with the context the manager returns
     * for the caller's context.
     */
    public static Animation getAnimation(Context context, String str, String str2, int i) {
        int fetchIdOfPlugin = fetchIdOfPlugin(context, str, str2, i);
        return AnimationUtils.loadAnimation(getContext(context), fetchIdOfPlugin);
    }
}
