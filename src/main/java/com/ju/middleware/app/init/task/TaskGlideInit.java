/*
 * Sets up the app-wide image loader once per process from the Glide settings in PlatEnvConfig.
 * _exec reads the PlatEnvConfig, and initGlide turns the GlideInitParam values into one
 * GlideConfigureBuilder with cache and pool sizes, decode format, screen size and protect size. It
 * also adds an exception handler and a handler that looks up plugin Resources by namespace. After
 * setup it routes network loads through HttpManager's OkHttp client.
 */
package com.ju.middleware.app.init.task;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.IDecodeFormat;
import com.ju.lib.utils.glide.imp.GlideConfigureBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.GlideExceptionHandler;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.app.init.config.param.GlideInitParam;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;
import com.ju.middleware.imp.MiddlewareApiImp;

public class TaskGlideInit extends AbsTask {
    private static final String TAG = "TaskGlideInit";

    public TaskGlideInit() {
        super(TAG);
    }

    @Override
    protected void _exec(AbsPlatInitConfig config) {
        // Without PlatEnvConfig there are no Glide settings, so the task logs and stops with the
        // image loader untouched.
        PlatEnvConfig platEnvConfig = config.getCustomParam(PlatEnvConfig.class);
        if (platEnvConfig == null) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }
        initGlide(platEnvConfig, HostComponentContextHolder.get());
    }


    /**
     * Bytes per megabyte, used only to turn the configured byte sizes into whole megabytes for the
     * log.
     */
    private static final long MB = 1 * 1024 * 1024;

    private static final long MEM_256MB = 256 * MB;
    private void initGlide(PlatEnvConfig platEnvConfig, IComponentContext componentContext) {
        LogUtil.i(TAG, "initGlide componentContext:", componentContext);
        Application application = componentContext.getApplication();
        GlideInitParam param = platEnvConfig.getBasicLibParamConfig().getGlideInitConfig();
        LogUtil.d(TAG, "getGlideInitConfig(), glideInitConfig:", param);
        if (param == null) {
            LogUtil.e(TAG, "glideInitConfig is null, return");
            return;
        }

        // 初始化glide
        if (!GlideUtils.isSetup()) {
            final int lruResourceCacheBytes = param.cacheBytes;
            final int lruBitmapPoolBytes = param.poolBytes;
            final int diskCache = param.diskCache;
            final IDecodeFormat decodeFormat = param.decodeFormat;
            final int screenWidth = param.screenWidth;
            final int screenHeight = param.screenHeight;

            // 保护尺寸取屏幕宽高的一半加一
            int width = screenWidth / 2 + 1;
            int height = screenHeight / 2 + 1;

            // Resolves a plugin's Resources for a namespace through IResourceService. It returns
            // null for an empty namespace, a missing service or resource manager, or any
            // exception, so the caller must handle null.
            GlideUtils.IResourcesComponentHandle resourceHandle = new GlideUtils.IResourcesComponentHandle() {
                @Override
                public Resources getComponentResources(String namespace) {
                    if(TextUtils.isEmpty(namespace)) {
                        return null;
                    }
                    try {
                        IResourceService serviceInternalUse = MiddlewareApiImp.getServiceInternalUse(IResourceService.class);
                        if (serviceInternalUse != null) {
                            IResourceManager componentResourceManager = serviceInternalUse.getComponentResourceManager(namespace);
                            if (componentResourceManager != null) {
                                return componentResourceManager.getResources(null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return null;
                }
            };

            int lruResourceCacheFinalBytes = lruResourceCacheBytes;
            int lruBitmapPoolFinalBytes = lruBitmapPoolBytes;
            int diskCacheFinalBytes = diskCache;

            GlideUtils.setup(
                    application,
                    new GlideConfigureBuilder().setMemoryCacheSize(lruResourceCacheFinalBytes).setBitmapPoolSize(
                            lruBitmapPoolFinalBytes).setDiskCacheSize(diskCacheFinalBytes).setDecodeFormat(
                            decodeFormat).setScreenSize(screenWidth, screenHeight).setProtectSize(width,
                            height).setGlideExceptionHandler(new GlideExceptionHandler(componentContext)).setResourceHandle(resourceHandle));

            // Integer division by MB truncates, so a 52,428,800-byte cache logs as 50 and anything
            // under 1 MB logs as 0.
            LogUtil.d(TAG, "initGlide: LruResourceCache = ", lruResourceCacheFinalBytes / MB, " mb , LruBitmapPool = ",
                    lruBitmapPoolFinalBytes / MB, " mb, diskCache = ", diskCacheFinalBytes / MB, ", mb, setup done .");
            // Glide 的网络加载使用 HttpManager 的 OkHttpClient
            GlideUtils.setNetWorkLoader(HttpManager.getHttpApi().getOkHttpClient(), false);
        }

        LogUtil.d(TAG, "initGlide: initGlide httpdns");
    }
}
