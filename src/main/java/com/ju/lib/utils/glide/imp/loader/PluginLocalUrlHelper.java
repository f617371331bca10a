/*
 * Parses component-local image URLs of the form Component@componentName@path, finds the
 * component's Resources through a statically set handle, and classifies the path by prefix.
 * getPluginLocalUrl builds the PluginLocalUrl model that PluginLocalUrlFetcher later loads.
 * getLocalUrlType is also used by that fetcher to choose the source. setResourcesHandle must be
 * called first; until then every lookup returns null.
 */
package com.ju.lib.utils.glide.imp.loader;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;

public class PluginLocalUrlHelper
{
    private static final String TAG = "PluginLocalUrlHelper";

    public static final String COMPONENT_FLAG = "Component";
    public static final String LOCAL_IMAGE_PREFIX = "file://";
    public static final String RESOURCE_IMAGE_PATH_PREFIX = LOCAL_IMAGE_PREFIX + "resource:";
    public static final String ASSETS_IMAGE_PATH_PREFIX = "file:///android_asset/";
    public static final String STORAGE_FILE_PATH_PREFIX = LOCAL_IMAGE_PREFIX + "storage:";

    public static final int UNKNOWN_IMAGE_PATH_TYPE = -1;
    public static final int STORAGE_IMAGE_PATH_TYPE = 0;
    //	本地图片 以 file:// 开头
    public static final int DRAWABLE_IMAGE_PATH_TYPE = 1;
    public static final int ASSETS_IMAGE_PATH_TYPE = 2;

    /**
     * Shared by all callers, and each call to setResourcesHandle replaces it.
     */
    private static GlideUtils.IResourcesComponentHandle sResourcesComponentHandle;

    public static void setResourcesHandle(final GlideUtils.IResourcesComponentHandle handle){
        sResourcesComponentHandle = handle;
    }
    private static Resources getComponentResources(final String url,final String url1){
        if (sResourcesComponentHandle != null) {
            // Resources are looked up by the component name, which is the second @ segment.
            return sResourcesComponentHandle.getComponentResources(url1);
        }
        return null;
    }
    public static PluginLocalUrl getPluginLocalUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.i(TAG, "getPluginLocalUrl(String url), url is empty, url:",url);
            return null;
        }

        String[] data = url.split("@");
        final boolean componentLocalUrlValid = isComponentLocalUrlValid(data);
        LogUtil.d(TAG, "componentLocalUrlValid:", componentLocalUrlValid, ", url:", url);
        if (!componentLocalUrlValid) {
            LogUtil.e(TAG, "getPluginLocalUrl(url), url is not componentLocalUrl, url:", url);
            return null;
        }

        Resources componentResources = getComponentResources(url,data[1]);
        LogUtil.d(TAG, "componentResources:", componentResources, ", url:", url);
        if (componentResources == null) {
            LogUtil.e(TAG, "getPluginLocalUrl(url), componentResources is null, url:", url);
            return null;
        }
        final PluginLocalUrl pluginLocalUrl = new PluginLocalUrl(componentResources, url);
        LogUtil.d(TAG, "getPluginLocalUrl(), pluginLocalUrl:", pluginLocalUrl);
        return pluginLocalUrl;
    }

    /**
     * 	加载本地图片时，url做了@处理
     * 	localImage load： Component@componentName@url
     */
    public static boolean isLocalImageLoad(final String uri)
    {
        // Checks only the Component prefix, so a URL that passes here can still be rejected by
        // getPluginLocalUrl.
        boolean localImageLoad = false;
        if(!TextUtils.isEmpty(uri) && uri.startsWith(COMPONENT_FLAG)) {
            localImageLoad = true;
        }
        LogUtil.d(TAG, "localImageLoad:",localImageLoad,", url:", uri);
        return localImageLoad;
    }

    private static boolean isComponentLocalUrlValid(final String[] data) {
        // Segments beyond the third are allowed.
        if (data == null || data.length < 3 || (!PluginLocalUrlHelper.COMPONENT_FLAG.equals(data[0]))) {
            return false;
        } else {
            return true;
        }
    }

    public static int getLocalUrlType(final String data) {
        if(TextUtils.isEmpty(data)) {
            return UNKNOWN_IMAGE_PATH_TYPE;
        }
        if (data.startsWith(ASSETS_IMAGE_PATH_PREFIX) && data.length() > ASSETS_IMAGE_PATH_PREFIX.length()) {
            //	加载 assets 目录下的图片
            return ASSETS_IMAGE_PATH_TYPE;
        } else if (data.startsWith(RESOURCE_IMAGE_PATH_PREFIX) && data.length() > RESOURCE_IMAGE_PATH_PREFIX.length()) {
            //	加载 res 目录下的图片
            return DRAWABLE_IMAGE_PATH_TYPE;
        } else if (data.startsWith(STORAGE_FILE_PATH_PREFIX) && data.length() > STORAGE_FILE_PATH_PREFIX.length()) {
            //	加载存储中的图片文件
            return STORAGE_IMAGE_PATH_TYPE;
        }
        return UNKNOWN_IMAGE_PATH_TYPE;
    }
}
