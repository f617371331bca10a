/*
 * Forwards recyclerview's attribute-array and id lookups to the resource manager from BaseLibEvn,
 * which is fetched again on each call.
 */
package androidx.recyclerview.bridge;

import android.content.Context;

import com.ju.api.capability.BaseLibEvn;

/**
 * 资源解耦
 */
public class ResourceUtil {

    /**
     * This name matches the package of the res R class that holds the RecyclerView styleable
     * table; only getCorrectAttrs sends it.
     */
    private final static String RESOURCE_PACKAGE = "androidx.recyclerview.res";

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
        return BaseLibEvn.getResourceManager().fetchIdOfPlugin(context, type, name, id);
    }

}
