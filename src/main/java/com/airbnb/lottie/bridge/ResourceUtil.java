/*
 * Static bridge that forwards styleable and id lookups to the resource manager returned by
 * BaseLibEvn.getResourceManager().
 */
package com.airbnb.lottie.bridge;

import android.content.Context;

import com.ju.api.capability.BaseLibEvn;

public class ResourceUtil {

    private static final String RESOURCE_PACKAGE = "com.airbnb.lottie.res";

    /**
     * Adds the fixed resource package to the call and returns whatever int array the manager
     * resolves.
     */
    public static int[] getCorrectAttrs(Context context, String attrs, int[] stylable) {
        return BaseLibEvn.getResourceManager()
                .fetchStyleableIntArray(context, RESOURCE_PACKAGE, attrs, stylable);
    }

    public static int fetchIdOfPlugin(Context context, String resId, String id, int plugin) {
        return BaseLibEvn.getResourceManager().fetchIdOfPlugin(context, resId, id, plugin);
    }
}
