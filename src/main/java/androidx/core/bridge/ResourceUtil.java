/*
 * Sends the core module's attribute-array and id lookups to the BaseLibEvn resource manager, which
 * is fetched again on every call.
 */
package androidx.core.bridge;

import android.content.Context;

import com.ju.api.capability.BaseLibEvn;

/**
 * 资源解耦
 */
public class ResourceUtil {

    /**
     * This fixed package name is sent only with attribute-array lookups.
     */
    private final static String RESOURCE_PACKAGE = "androidx.core.res";

    /**
     * 资源修复
     * 1.获取正确的attrs
     */
    public static int[] getCorrectAttrs(Context context, String packageName, int[] attrs) {
        return BaseLibEvn.getResourceManager().fetchStyleableIntArray(context, RESOURCE_PACKAGE, packageName, attrs);
    }

    /**
     * 资源修复
     * 1.获取正确的id
     */
    public static int fetchIdOfPlugin(Context context, String type, String name, int id) {
        // The type, name and id are passed through unchanged.
        return BaseLibEvn.getResourceManager().fetchIdOfPlugin(context, type, name, id);
    }

}
