/*
 * Forwards resource and layout lookups to one IResourceManager held in a static field, so callers
 * use static helpers instead of holding the manager. setsResourceManager must be called before any
 * other method; until then every lookup throws a RuntimeException. The typed getters all go
 * through getResources(context), and getAnimation resolves its id with fetchIdOfPlugin before
 * loading it through getContext.
 */
package com.ju.video.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ju.api.capability.IResourceManager;

/**
 * 用于统一管理资源的获取
 *
 */
public class ResourceManager {
    private static IResourceManager sResourceManager ;

    /**
     * Synchronized write; passing null makes later lookups throw again.
     */
    public synchronized static void setsResourceManager(IResourceManager manager)  {
        sResourceManager = manager;
    }

    /**
     * Throws instead of returning null, so a missing setup shows at the first lookup.
     */
    private static IResourceManager getsResourceManager() {
        if (sResourceManager == null) {
            throw new RuntimeException("sResourceManager is null");
        }
        return sResourceManager;
    }

    public static Context getContext(Context context){
        return getsResourceManager().getContext(context);
    }

    public static Resources getResources(Context context) {
        return getsResourceManager().getResources(context);
    }

    public static View inflate(Context context, int layoutResId, ViewGroup parent) {
        return getsResourceManager().inflate(context, layoutResId, parent);
    }

    public static View inflate(Context context, int layoutResId, ViewGroup parent, boolean attachToRoot) {
        return getsResourceManager().inflate(context, layoutResId, parent, attachToRoot);
    }

    public static int fetchIdOfPlugin(Context hostContext, String pluginName, String targetName, int defaultId) {
        return getsResourceManager().fetchIdOfPlugin(hostContext, pluginName, targetName, defaultId);
    }

    public static String getString(Context context, int id){
        return getResources(context).getString(id);
    }

    public static String getString(Context context, int id, Object... formatArgs){
        return getResources(context).getString(id, formatArgs);
    }

    public static CharSequence getText(Context context, int id){
        return getResources(context).getText(id);
    }

    public static CharSequence getText(Context context, int id, CharSequence def){
        return getResources(context).getText(id, def);
    }

    public static Drawable getDrawable(Context context, int id){
        return getResources(context).getDrawable(id);
    }

    public static int getColor(Context context, int id){
        return getResources(context).getColor(id);
    }

    public static float getDimension(Context context, int id){
        return getResources(context).getDimension(id);
    }

    public static int getDimensionPixelOffset(Context context, int id){
        return getResources(context).getDimensionPixelOffset(id);
    }

    /**
     * The int pixel size from Resources is widened to float here.
     */
    public static float getDimensionPixelSize(Context context, int id){
        return getResources(context).getDimensionPixelSize(id);
    }

    /**
     * defaultId is the fallback passed to fetchIdOfPlugin, and the animation is loaded with the
     * context returned by getContext rather than the one passed in.
     */
    public static Animation getAnimation(Context context, String pluginName, String targetName, int defaultId) {
        int id = fetchIdOfPlugin(context, pluginName, targetName, defaultId);
        return AnimationUtils.loadAnimation(getContext(context), id);
    }
}
