/*
 * Loads the homepage dynamic template once at startup and passes its sub-template info to
 * TemplateLayoutUtils. initCacheConfig first tries the cached file under the app cache directory's
 * template folder. It parses the bundled asset JSON instead when no cache is found, or when the
 * asset's timeStamp is newer than the number in the cache file's name. loadTemplateFromCache sets
 * mTemplateDir and mCacheExist, which isInstallAfterSaveCache then reads, and the asset text it
 * stores in mAssetsStr is reused by loadTemplateFromAssets, so these calls must keep this order. A
 * single instance is shared through a double-checked lazy singleton.
 */
package com.ju.homepage.launcher.contentview.datasource;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.homepage.util.DebugUtil;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.TemplateLayoutUtils;
import com.ju.sysonline.homepage.entity.DynamicTemplateInfo;

import java.io.File;

import org.json.JSONObject;

public class TemplateCacheModule {

    public static final String TAG = TemplateCacheModule.class.getSimpleName();

    /**
     * 离线首页数据的URL
     */
    private static final String TEMPLATE_OFFLINE_DEFAULT_DATA_URL = "template/homepage_imp_dynamic_template.json";

    private final Context mContext;

    /**
     * 返回整个首页模板离线数据
     */
    private DynamicTemplateInfo mDynamicTemplateInfo;
    /**
     * 缓存文件是否存在
     */
    private boolean mCacheExist = false;
    /**
     * 模板缓存目录
     */
    private File mTemplateDir;

    private static volatile TemplateCacheModule sInstance;

    private String mAssetsStr;

    /**
     * Only reached from getInstance, which passes the application context, so the singleton does
     * not hold on to a shorter-lived context.
     */
    private TemplateCacheModule(Context context) {
        this.mContext = context;
    }

    /**
     * sInstance is volatile, so a thread that sees it non-null sees a fully built object, and the
     * lock is taken only while it is still null. After the first call, the context argument is
     * ignored.
     */
    public static TemplateCacheModule getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TemplateCacheModule.class) {
                if (sInstance == null) {
                    sInstance = new TemplateCacheModule(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化执行方法，加载离线首页离线数据
     */
    public void initCacheConfig() {
        LogUtil.d(TAG, "initCacheConfig");
        DebugUtil.begin("initCacheConfig");
        // Must run before makeCacheToMd, which publishes whatever mDynamicTemplateInfo this
        // leaves; if both sources fail it stays null and nothing is published.
        loadTemplateFileCache();
        makeCacheToMd();
        DebugUtil.end();
    }

    private void makeCacheToMd() {
        if (mDynamicTemplateInfo != null && TemplateLayoutUtils.getInstance() != null) {
            TemplateLayoutUtils.getInstance().setTemplateDetail(mDynamicTemplateInfo.getSubTemplateInfo());
        }
    }

    private void loadTemplateFileCache() {
        DebugUtil.begin("loadTemplateFileCacheFromFile");
        final long t = SystemClock.elapsedRealtime();
        // Runs first because it sets mTemplateDir and mCacheExist, which isInstallAfterSaveCache
        // reads.
        DynamicTemplateInfo templateDynamicInfo = loadTemplateFromCache();
        if (templateDynamicInfo == null) {
            mDynamicTemplateInfo = loadTemplateFromAssets();
        } else {
            // A cache was read, but the bundled asset wins if it is newer: an asset timeStamp of
            // 1700 against a cache file named 1600 reloads from the asset.
            if (isInstallAfterSaveCache()) {
                mDynamicTemplateInfo = loadTemplateFromAssets();
            } else {
                mDynamicTemplateInfo = templateDynamicInfo;
            }
        }
        DebugUtil.end();
        LogUtil.i(TAG, "loadTemplateFileCache end t=", (SystemClock.elapsedRealtime() - t));
    }


    /**
     * 比较assets中模板数据的时间戳与缓存文件名中的时间戳
     *
     * @return 如果assets中的数据比缓存更新，返回true
     */
    private boolean isInstallAfterSaveCache() {
        // Both sides default to 0, so a failed read on either side is compared as 0.
        long assetJsonTimestamp = 0, cacheJsonTimestamp = 0;
        try {
            // Kept so that loadTemplateFromAssets can reuse this text instead of reading the asset
            // a second time.
            mAssetsStr = Assets.getFromAssets(mContext, TEMPLATE_OFFLINE_DEFAULT_DATA_URL);
            JSONObject jsonObjectAsset = new JSONObject(mAssetsStr);
            // Read as a long, so a value beyond int range is kept. A missing or non-numeric value
            // throws, which leaves 0.
            assetJsonTimestamp = jsonObjectAsset.getLong("timeStamp");
            LogUtil.i(TAG, "get assets timeStamp is ", assetJsonTimestamp);
        } catch (Exception e) {
            LogUtil.e(TAG, "getAssets timeStamp error", e.getMessage());

        }

        // mCacheExist is true only when loadTemplateFromCache found at least one entry; the
        // directory is listed again and the first entry's name is parsed as the cache timestamp.
        if (mCacheExist) {
            File[] filesDirs = mTemplateDir.listFiles();
            if (filesDirs != null && filesDirs.length > 0) {
                try {
                    // A non-numeric file name leaves cacheJsonTimestamp at 0.
                    cacheJsonTimestamp = Long.parseLong(filesDirs[0].getName());
                    LogUtil.i(TAG, "get cache timeStamp is ", cacheJsonTimestamp);
                } catch (Exception e) {
                    LogUtil.e(TAG, "get cacheTime failed");
                }
            }
        }
        // Strictly greater, so equal stamps keep the cache. An unreadable asset (0) keeps the
        // cache, while an unreadable cache name (0) loses to any positive asset stamp.
        if (assetJsonTimestamp > cacheJsonTimestamp) {
            return true;
        } else {
            return false;
        }
    }

    private DynamicTemplateInfo loadTemplateFromAssets() {
        DynamicTemplateInfo dataFromAsset = null;
        try {
            LogUtil.i(TAG, "loadTemplateFromAssets");
            String str;
            // When the cache was missing, isInstallAfterSaveCache never ran, so mAssetsStr is
            // still unset and the asset is read here.
            if (TextUtils.isEmpty(mAssetsStr)) {
                str = Assets.getFromAssets(mContext, TEMPLATE_OFFLINE_DEFAULT_DATA_URL);
            } else {
                str = mAssetsStr;
            }
            if (TextUtils.isEmpty(str)) {
                LogUtil.e(TAG, "loadTemplateFromAssets, str is empty");
            } else {
                dataFromAsset = JsonUtil.parse(str, DynamicTemplateInfo.class);
                if (dataFromAsset == null) {
                    LogUtil.e(TAG, "loadOfflineMainPageFromFile, Parsing offline data fail.");
                }
            }
        } catch (Exception e) {
            // Any failure is logged and gives null.
            LogUtil.e(TAG, "loadTemplateFromAssets, Parsing offline data exception.");
        }
        return dataFromAsset;
    }


    /**
     * 读取主页的缓存内容
     */
    private DynamicTemplateInfo loadTemplateFromCache() {
        LogUtil.i(TAG, "loadTemplateFromCache");
        try {
            // Assigned even when the directory does not exist, so mTemplateDir is non-null after
            // this method.
            mTemplateDir = new File(getCacheDefaultDir());
            LogUtil.d(TAG, "loadTemplateFromCache dir = " + getCacheDefaultDir());
            if (mTemplateDir.exists()) {
                File[] filesDirs = mTemplateDir.listFiles();
                if (filesDirs != null && filesDirs.length > 0) {
                    // Set before the read, so it stays true even when reading the file fails.
                    mCacheExist = true;
                    // Only the first listed entry is read; a JuPlatException from the read is
                    // caught below and yields null.
                    return FileProcess.readObjectFromFile(filesDirs[0].getPath(), DynamicTemplateInfo.class);
                }
            }
        } catch (JuPlatException e) {
            LogUtil.e(TAG, "loadTemplateFromCache failed");
        }
        return null;
    }

    /**
     * 核心缓存目录
     */
    private String getCacheDefaultDir() {
        // Joins the cache directory's path with "/template/".
        return mContext.getCacheDir() + "/template/";
    }
}
