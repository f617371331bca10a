/*
 * Fetches dynamic theme configuration over HTTP and stores each theme's JSON in the app cache.
 * requestDynamicThemeConfig checks a feature switch and its arguments, then sends a
 * DynamicRequestParam through a DynamicThemeStaticSceneBean. The mappers in this package turn the
 * response into the nested DynamicThemeResp classes. handleRequestSuccess walks the returned theme
 * list and parses each non-empty props string into ThemeData on the shared IO thread pool, then
 * passes it to saveThemeInfoToCache, which is synchronized so those tasks write one at a time.
 * Only failures are reported back through the caller's IRequest callback.
 */
package com.ju.homepage.launcher.contentview.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.ju.acceptance.JuPropertiesUtils;
import com.ju.homepage.util.ThreadPoolForIO;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;
import com.ju.theme.ThemeData;
import com.ju.theme.ThemeItem;
import com.ju.theme.ThemeParserManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题网络请求
 */
public class ThemeNetworkUtils {
    private static final String TAG = "ThemeNetworkUtils";

    /**
     * 后台约定的字段
     */
    private static final String SCENE_CODE = "STATIC_THEME_PROPS_CONFIG_FV";

    /**
     * 主题最大数量
     */
    private static final int MAX_DYNAMIC_THEME_SIZE = 100;

    /**
     * Returns without calling any callback when the switch is off or an argument is null;
     * otherwise the outcome comes through the anonymous callback given to request2.
     */
    public static void requestDynamicThemeConfig(Context context, IRequest request) throws BusinessLogicException {
        LogUtil.i(TAG, "requestDynamicCardConfig");
        if (!JuPropertiesUtils.isDynamicTheme()) {
            return;
        }
        if (request == null || request.getCallback() == null || context == null) {
            LogUtil.e(TAG, "request or context is null");
            return;
        }
        try {
            DynamicThemeStaticSceneBean requestBean = new DynamicThemeStaticSceneBean();
            final DynamicRequestParam requestParam = new DynamicRequestParam();
            try {
                // onCreate is given the context before request2 sends; a JuSysException from
                // either call is reported to the caller with the same -949501 code used for the
                // other failures.
                requestBean.onCreate(context);
                requestBean.request2(requestParam, new AbsRequestBean.ICallback<DynamicThemeResp>() {

                    @Override
                    public void onSuccess(DynamicThemeResp dynamicThemeResp) {
                        LogUtil.i(TAG, "request success", dynamicThemeResp);
                        // Success goes only to handleRequestSuccess; the caller's callback is not
                        // invoked on this path, so the result shows up only in the cache.
                        handleRequestSuccess(dynamicThemeResp, context);
                    }

                    @Override
                    public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                        LogUtil.e(TAG, "request fail");
                        try {
                            // This runs inside the bean's callback, outside the try blocks around
                            // it, so a BusinessLogicException here has to be caught locally.
                            request.getCallback().onFailure(-949501, "requestDynamicThemeConfig request fail",
                                    request);
                        } catch (BusinessLogicException e1) {
                            LogUtil.e(TAG, "request businessLogicException");
                        }
                    }
                });
            } catch (JuSysException e) {
                request.getCallback().onFailure(-949501, "requestDynamicThemeConfig JuSysException ", request);
                LogUtil.e(TAG, "requestDynamicThemeConfig onCreate error", e.getMessage());
            }
        } catch (BusinessLogicException e) {
            // Only the failure callback above throws this; it was already called once.
            LogUtil.e(TAG, "request businessLogicException");
        } catch (Exception e) {
            // If this onFailure call throws BusinessLogicException, the exception leaves the
            // method, which is why the signature declares it.
            request.getCallback().onFailure(-949501, "requestDynamicThemeConfig start exception ", request);
            LogUtil.e(TAG, e, "start exception");
        }
    }

    /**
     * 处理网络请求结果
     *
     * @param dynamicThemeResp response
     * @param context context
     */
    private static void handleRequestSuccess(DynamicThemeResp dynamicThemeResp, final Context context) {
        // A non-zero resultCode stops processing, but unlike a request error it is not reported to
        // any callback.
        if (dynamicThemeResp == null || dynamicThemeResp.resultCode != 0) {
            return;
        }
        // Each level of the response is null when the server omits or nulls that key, so all three
        // are checked before the list is read.
        if (dynamicThemeResp.pageParamsFV == null || dynamicThemeResp.pageParamsFV.
                STATIC_THEME_PROPS_CONFIG_FV == null || dynamicThemeResp.pageParamsFV.
                STATIC_THEME_PROPS_CONFIG_FV.themePropsArray == null) {
            return;
        }
        List<DynamicThemeResp.ThemePropsArray> themeInfoList =
                dynamicThemeResp.pageParamsFV.STATIC_THEME_PROPS_CONFIG_FV.themePropsArray;
        final int size = themeInfoList.size();
        for (int i = 0; i < size; i++) {
            final String propsJson = themeInfoList.get(i).themePropsJson;
            // Null or empty strings are skipped without a task; each remaining entry gets its own
            // task, so several entries may be parsed concurrently and saved in any order.
            if (!TextUtils.isEmpty(propsJson)) {
                ThreadPoolForIO.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        ThemeData themeData = ThemeParserManager.getInstance().parseJson(propsJson);
                        // A string that ThemeParserManager returns null for is dropped without a
                        // log line.
                        if (themeData != null) {
                            LogUtil.i(TAG, "requestDynamicThemeConfig success, themeData :", themeData);
                            saveThemeInfoToCache(context, themeData, propsJson);
                        }
                    }
                });
            }
        }
    }

    /**
     * 保存主题信息到缓存
     *
     * @param context   context
     * @param themeInfo 主题数据
     * @param propsJson 主题样式JSON
     */
    public static synchronized void saveThemeInfoToCache(Context context, ThemeData themeInfo, String propsJson) {
        // Writes propsJson to a file named after the theme's timestamp in the cache's theme
        // directory; the method is synchronized on the class so the IO-pool tasks don't interleave
        // their delete and write steps.
        LogUtil.i(TAG, "saveThemeInfoToCache enter");
        if (themeInfo == null) {
            return;
        }
        // For a timestamp of 42 and a cache dir of /data/cache, the path becomes
        // /data/cache/theme/42.
        final String cacheThemeFileDir = getCacheFilePath(context, String.valueOf(themeInfo.getTimestamp()));
        try {
            boolean isDel = false;
            File file = new File(getCacheDefaultDir(context));
            File[] files;
            // Before writing, the first entry that listFiles returns is deleted; a missing or
            // empty directory skips this and isDel stays false.
            if (file.exists() && (files = file.listFiles()) != null && files.length > 0) {
                isDel = FileProcess.deleteFile(files[0].getPath());
            }
            ThemeData tmpThemeInfo = new ThemeData();
            List<ThemeItem> allTheme = themeInfo.getTheme();
            // Lists longer than MAX_DYNAMIC_THEME_SIZE are cut to their first 100 items, so 150
            // themes leave items 0 to 99 in tmpThemeInfo.
            if (allTheme != null && allTheme.size() > MAX_DYNAMIC_THEME_SIZE) {
                ArrayList<ThemeItem> filterTheme = new ArrayList<>();
                for (int i = 0; i < MAX_DYNAMIC_THEME_SIZE; i++) {
                    filterTheme.add(allTheme.get(i));
                }
                LogUtil.w(TAG, "themeInfo is over MAX_DYNAMIC_TEMPLATE_SIZE, list = ", filterTheme.toString());
                tmpThemeInfo.setTheme(filterTheme);
            } else {
                LogUtil.i(TAG, "delete cacheFileDir : ", cacheThemeFileDir, ", ret :", isDel);
                tmpThemeInfo.setTheme(allTheme);
            }
            LogUtil.i(TAG, "info :", themeInfo, ", path :", cacheThemeFileDir, ", propsJson :", propsJson);
            // The raw propsJson string is what gets written; a JuPlatException from this save or
            // from the delete above is only logged.
            FileProcess.saveObjectToFile(propsJson, cacheThemeFileDir);
        } catch (JuPlatException e) {
            LogUtil.e(TAG, "saveTemplateInfoToCache exception :", e.getMessage());
        }
    }

    private static String getCacheFilePath(Context context, String creatTime) {
        return getCacheDefaultDir(context) + creatTime;
    }

    private static String getCacheDefaultDir(Context context) {
        // getCacheDir returns a File, so the concatenation uses its path, and the trailing slash
        // lets getCacheFilePath append a file name directly.
        return context.getCacheDir() + "/theme/";
    }

    public static class DynamicRequestParam extends BaseGetParam {
        /**
         * Parses the literal "8" into the default product code sent with every request built from
         * a fresh instance.
         */
        public int productCode = Integer.parseInt("8");
        /**
         * Same string as the key the response mappers read under pageParamsFV.
         */
        public String sceneCodeFV = SCENE_CODE;
    }

    public static class DynamicThemeStaticSceneBean extends AbsGetRequestBean<DynamicThemeResp,
            DynamicRequestParam> {
        @Override
        protected String getUrl(DynamicRequestParam bean) {
            return "http://param-launcher.example/paramApi/v1.0/staticSecondParams";
        }
    }


    public static class DynamicThemeResp implements Serializable {

        /**
         * handleRequestSuccess treats 0 as success and stops on any other value.
         */
        public int resultCode;
        public PageParamsFV pageParamsFV;
        public String md5;

        @Override
        public String toString() {
            return "StaticSecondParams{" + "resultCode=" + resultCode + ", pageParams=" + pageParamsFV + ", md5=" +
                    md5 + "}";
        }

        public static class PageParamsFV {
            public STATIC_THEME_PROPS_CONFIG_FV STATIC_THEME_PROPS_CONFIG_FV;

            @Override
            public String toString() {
                return "PageParams{" + "tileDynamicDrawingArray=" + STATIC_THEME_PROPS_CONFIG_FV + '}';
            }
        }

        public static class STATIC_THEME_PROPS_CONFIG_FV {
            public List<ThemePropsArray> themePropsArray;

            @Override
            public String toString() {
                return "STATIC_THEME_PROPS_CONFIG_FV{" + "themePropsArray=" + themePropsArray + '}';
            }
        }

        public static class ThemePropsArray {
            public String themePropsJson;
        }
    }
}
