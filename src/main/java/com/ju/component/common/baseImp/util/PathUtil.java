/*
 * Keeps JSON strings as cache files under the app cache directory's data folder. getCacheFilePath
 * turns a cache name into a path. getCachedJson reads on the calling thread, while cacheJson and
 * unCacheJson write or delete on a ThreadManager pool thread. cacheJson also records the save time
 * through CommonUtil. CommonUtil.sContext must be set before any path is built.
 */
package com.ju.component.common.baseImp.util;

import android.text.TextUtils;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

public class PathUtil {

    /**
     * 筛选类目二级 Interval 标题缓存
     */
    public static final String FILTER_CATEGORY_TAB_SAVE_NAME = "filter_category_tab";
    /**
     * 筛选类目三级 标题缓存
     */
    public static final String FILTER_CATEGORY_CONTENT_SAVE_NAME = "filter_category_content";
    /**
     * 双支选择 Interval 标题缓存
     */
    public static final String FILTER_DUAL_CATEGORY_TAB_SAVE_NAME = "filter_dual_category_tab";
    /**
     * 双支选择标题缓存
     */
    public static final String FILTER_DUAL_CATEGORY_CONTENT_SAVE_NAME = "filter_dual_category_content";

    /**
     * 类目派出自制 Interval 标题缓存
     */
    public static final String NAVI_ALBUM_TAB_SAVE_NAME = "navi_album_tab.json";

    public static final String TAG = "PathUtil";

    /**
     * 获取缓存地址文件
     *
     * @param cacheName 缓存的名字
     * @return 地址名称
     */

    public static String getCacheFilePath(String cacheName) {
        // For example, "filter_category_tab" gives <cacheDir>/data/filter_category_tab.json.
        // NAVI_ALBUM_TAB_SAVE_NAME already ends in .json, so its path ends in
        // navi_album_tab.json.json.
        String cachePath = CommonUtil.sContext.getApplicationContext().getCacheDir() + "/data/";
        cachePath = cachePath + cacheName + ".json";
        return cachePath;
    }

    /**
     * 获取缓存的 json串
     *
     * @param fileKey 需要获取的缓存文件名
     * @return json 数据
     */
    public static String getCachedJson(String fileKey) {
        // Stays null if the read throws JuPlatException, so callers must handle a null return.
        String cachedJson = null;
        try {
            cachedJson = FileProcess.readFromFile(getCacheFilePath(fileKey));
            LogUtil.i(TAG, "getCachedTab cachedJson=", cachedJson);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
        return cachedJson;
    }

    /**
     * 缓存 接要缓存的文件
     *
     * @param json       需要缓存的内容
     * @param cacheFileName 缓存文件的名字
     */
    public static void cacheJson(final String json, final String cacheFileName) {
        // Runs later on a pool thread, so a getCachedJson right after this call may still see the
        // old content.
        ThreadManager.getPool().execute(
                () -> {
                    // Checked inside the task, so empty json does nothing and the old file is
                    // kept.
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    try {
                        String cacheFilePath = getCacheFilePath(cacheFileName);
                        // The old file is removed first, so a read between the delete and the save
                        // finds no file. The cached time is recorded only if saving does not
                        // throw.
                        boolean ret = FileProcess.deleteFile(cacheFilePath);
                        LogUtil.i(TAG, "cacheJson delete file=", cacheFilePath, ", ret=", ret);

                        FileProcess.saveObjectToFile(json, cacheFilePath);
                        CommonUtil.saveFilterCategoryCachedTime(cacheFileName);
                    } catch (JuPlatException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 删除指定的缓存文件
     *
     * @param cacheFileName 删除缓存文件的名字
     */
    public static void unCacheJson(final String cacheFileName) {
        ThreadManager.getPool().execute(
                () -> {
                    if (TextUtils.isEmpty(cacheFileName)) {
                        return;
                    }
                    try {
                        String cacheFilePath = getCacheFilePath(cacheFileName);
                        boolean ret = FileProcess.deleteFile(cacheFilePath);
                        LogUtil.i(TAG, "unCacheJson delete file=", cacheFilePath, ", ret=", ret);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }
}
