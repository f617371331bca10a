/*
 * Loads dynamic theme data and hands it to JuTypedArrayManager, choosing between a file in the app
 * cache directory and a JSON file bundled in assets. initCacheConfig is the entry point. The cache
 * read runs first because it records the cache directory and whether a file exists, which the
 * later timestamp comparison needs. That comparison keeps the asset text in mAssetsStr, so the
 * assets parse reuses it instead of reading the asset again.
 */
package com.ju.middleware.app.init.theme;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.theme.JuTypedArrayManager;
import com.ju.theme.ThemeData;
import com.ju.theme.ThemeParserManager;

import java.io.File;

import org.json.JSONObject;

public class ThemeCacheModule {

    private ThemeData mThemeData;

    private static volatile ThemeCacheModule sInstance;

    public static final String TAG = "ThemeCacheModule";

    private final Context mContext;

    //assets
    private static final String OFFLINE_DEFAULT_DATA_URL = "theme/dynamic_theme.json";

    private String mAssetsStr;

    /**
     * Set once the theme directory holds a file; the timestamp check lists the directory only when
     * this is true.
     */
    private boolean mCacheExist = false;

    /**
     * True once data has reached JuTypedArrayManager; later initCacheConfig calls then skip
     * loading and re-init with the kept data.
     */
    private boolean mHasCache;

    private File mThemeCacheDir;

    private ThemeCacheModule(Context context) {
        mContext = context;
    }

    /**
     * Double-checked lazy singleton; the context from the first call is kept and contexts from
     * later calls are ignored.
     */
    public static ThemeCacheModule getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ThemeCacheModule.class) {
                if (sInstance == null) {
                    sInstance = new ThemeCacheModule(context);
                }
            }
        }
        return sInstance;
    }

    @WorkerThread
    public void initCacheConfig() {
        LogUtil.d(TAG, "initCacheConfig");
        if (!mHasCache) {
            loadDynamicThemeFileCache();
        }
        makeCacheToTypedArray();
    }

    private void makeCacheToTypedArray() {
        // If both sources failed, nothing is initialised and the next call tries loading again.
        if (mThemeData != null) {
            mHasCache = true;
            LogUtil.e("JuTypedArrayManager", "makeCacheToTypedArray, mThemeData :", mThemeData.toString());
            JuTypedArrayManager.getInstance().init(mThemeData);
        }
    }

    /**
     * 加载主题数据：优先使用缓存，缓存不存在或assets更新时使用assets中的数据
     */
    private void loadDynamicThemeFileCache() {
        long t = SystemClock.elapsedRealtime();
        ThemeData cacheData = loadDyanmicThemeFromCache();
        if (cacheData == null) {
            mThemeData = loadThemeCacheFromAssets();
        } else if (isInstallAfterSaveCache()) {
            mThemeData = loadThemeCacheFromAssets();
        } else {
            mThemeData = cacheData;
        }
        LogUtil.i(TAG, "loadTemplateFileCache end t=", (SystemClock.elapsedRealtime() - t), ", mThemeData ", mThemeData);
    }

    /**
     * 能走到这应该说明缓存文件存在，比较assets与缓存文件的时间戳
     *
     * @return assets的时间戳大于缓存的时间戳时返回true
     */
    private boolean isInstallAfterSaveCache() {

        long assetsTimeStamp = 0;
        long cacheTimeStamp = 0;

        //获取assets时间
        try {
            mAssetsStr = Assets.getFromAssets(mContext, OFFLINE_DEFAULT_DATA_URL);
            JSONObject versionObj = new JSONObject(mAssetsStr);
            assetsTimeStamp = versionObj.getLong("timeStamp");
            LogUtil.i(TAG, "get assets timeStamp is ", assetsTimeStamp);
        } catch (Exception e) {
            LogUtil.e(TAG, "getAssets timeStamp error", e.getMessage());
        }

        //获取缓存文件时间
        if (mCacheExist) {
            File[] files = mThemeCacheDir.listFiles();
            if (files != null && files.length > 0) {
                try {
                    // The file name serves as the cache timestamp; a non-numeric name leaves 0, so
                    // any positive assets timestamp wins.
                    cacheTimeStamp = Long.parseLong(files[0].getName());
                    LogUtil.i(TAG, "get cache timeStamp is ", cacheTimeStamp);
                } catch (Exception e) {
                    LogUtil.e(TAG, "get cacheTime failed");
                }
            }
        }

        // An unreadable asset or a missing timeStamp leaves 0, so the cache is kept unless its
        // name parsed as a negative number.
        return assetsTimeStamp > cacheTimeStamp;

    }

    /***
     * 从asset中加载模板文件
     */
    @WorkerThread
    private ThemeData loadThemeCacheFromAssets() {
        try {
            LogUtil.i(TAG, "loadDynamicThemeFromAssets");
            String str = mAssetsStr;
            // When there is no cache the timestamp check never ran, so the asset is read here.
            if (TextUtils.isEmpty(mAssetsStr)) {
                str = Assets.getFromAssets(mContext, OFFLINE_DEFAULT_DATA_URL);
            }
            if (TextUtils.isEmpty(str)) {
                LogUtil.e(TAG, "loadDynamicThemeFromAssets, str is empty");
                return null;
            }
            ThemeData templateModel = ThemeParserManager.getInstance().parseJson(str);
            if (templateModel == null) {
                LogUtil.e(TAG, "loadOfflineDataFromFile, Parsing offline data fail.");
                return null;
            }
            return templateModel;
        } catch (Exception e) {
            LogUtil.e(TAG, "loadDynamicThemeFromAssets, Parsing offline data exception.");
        }
        return null;
    }

    /**
     * 解析缓存文件
     */
    @WorkerThread
    private ThemeData loadDyanmicThemeFromCache() {
        LogUtil.i(TAG, "loadDynamicThemeFromCache");

        try {
            mThemeCacheDir = new File(getCacheDefaultDir(mContext));

            LogUtil.d(TAG, "loadDynamicThemeFromCache dir = " + getCacheDefaultDir(mContext));

            if (!mThemeCacheDir.exists()) {
                return null;
            }

            File[] files = mThemeCacheDir.listFiles();
            if (files == null || files.length <= 0) {
                return null;
            }
            // Only the first entry from listFiles is read, and File does not define that order.
            mCacheExist = true;

            String fileContent = FileProcess.readFromFile(files[0].getPath());
            if (!TextUtils.isEmpty(fileContent)) {
                LogUtil.i(TAG, "fileContent :", fileContent);
                return ThemeParserManager.getInstance().parseJson(fileContent);
            }

        } catch (JuPlatException e) {
            LogUtil.e(TAG, "loadDynamicThemeFromCache failed");
        }
        return null;

    }

    private static String getCacheDefaultDir(Context context) {
        // Appends /theme/ to the path of the app cache directory.
        return context.getCacheDir() + "/theme/";
    }
}
