package com.ju.middleware.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;
import com.ju.middleware.MdApiResManager;

/**
 * Middleware ui 设置的资源管理器
 */
public class MdUiResourceManager {

    /**
     * 外部设置资源管理器（不做处理，统一使用MdApiResManager的资源管理器）
     *
     * @param resourceManager
     */
    public static synchronized void setsResourceManager(IResourceManager resourceManager) {
    }

    /**
     * Every method here goes through MdApiResManager's manager. setsResourceManager in this class
     * is ignored, so the manager has to be set on MdApiResManager.
     */
    public static IResourceManager getsResourceManager() {
        return MdApiResManager.getsResourceManager();
    }

    /**
     * 获取处理默认包名的Context
     *
     * @param context
     * @return
     */
    public static Context getContext(Context context) {
        return getsResourceManager().getContext(context);
    }


    /**
     * 获取处理默认包名的Resources
     *
     * @param context
     * @return
     */
    public static Resources getResources(Context context) {
        return getsResourceManager().getResources(context);
    }

    /**
     * inflate View
     *
     * @param context
     * @param resource
     * @param root
     * @return
     */
    public static View inflate(Context context, int resource, ViewGroup root) {
        return getsResourceManager().inflate(context, resource, root);
    }

    /**
     * inflate View
     *
     * @param context
     * @param resource
     * @param root
     * @param attachToRoot
     * @return
     */
    public static View inflate(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        return getsResourceManager().inflate(context, resource, root, attachToRoot);
    }

    /**
     * 获取某一插件包下的资源,也可以在不设置资源管理器的情况下使用升级后的android原生获取资源方法
     *
     * @param context
     * @param indexName 资源索引名
     * @param itemName  资源名
     * @param defId     默认资源Id
     */
    public static int fetchIdOfPlugin(Context context, String indexName, String itemName, int defId) {
        return getsResourceManager().fetchIdOfPlugin(context, indexName, itemName, defId);
    }

    /**
     * 获取某一插件包下的style下的attrs资源
     *
     * @param context
     * @param indexName
     * @param itemName
     * @param attrs     defaultAttrs
     * @return
     */
    public static int[] fetchStyleableIntArray(Context context, String indexName, String itemName, int[] attrs) {
        return getsResourceManager().fetchStyleableIntArray(context, indexName, itemName, attrs);
    }

    /**
     * 获取某一插件包下的style下的attrs资源中的attr下标
     *
     * @param context
     * @param indexName
     * @param itemName
     * @param index
     * @return
     */
    public static Integer fetchStyleableIntArrayIndex(Context context, String indexName, String itemName, int index) {
        return getsResourceManager().fetchStyleableIntArrayIndex(context, indexName, itemName, index);
    }
}
