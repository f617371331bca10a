/*
 * Static facade that forwards each call unchanged to the IResourceManager returned by
 * MdApiResManager, so every context, Resources object, inflated view and resource id used through
 * it comes from that one manager. The manager is fetched again on every call rather than held in a
 * field, so whatever MdApiResManager returns at call time is what each method uses.
 */
package com.ju.md.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;
import com.ju.middleware.MdApiResManager;

/**
 * MdCommon资源管理器
 */
public class MdCommonResourceManager {
    public static IResourceManager getsResourceManager() {
        return MdApiResManager.getsResourceManager();
    }

    public static Context getContext(Context context) {
        return getsResourceManager().getContext(context);
    }

    public static Resources getResources(Context context) {
        return getsResourceManager().getResources(context);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return getsResourceManager().inflate(context, layoutId, root);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return getsResourceManager().inflate(context, layoutId, root, attachToRoot);
    }

    /**
     * The resource name, type and fallback id pass straight through; how the name is matched and
     * when the fallback id is used is decided by the manager.
     */
    public static int fetchIdOfPlugin(Context context, String resName, String defType, int id) {
        return getsResourceManager().fetchIdOfPlugin(context, resName, defType, id);
    }

    public static int[] fetchStyleableIntArray(Context context, String resName, String defType, int[] id) {
        return getsResourceManager().fetchStyleableIntArray(context, resName, defType, id);
    }

    public static Integer fetchStyleableIntArrayIndex(Context context, String resName, String defType, int index) {
        return getsResourceManager().fetchStyleableIntArrayIndex(context, resName, defType, index);
    }
}
