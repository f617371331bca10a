package com.ju.juui.init.config.common;

import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.video.common.Vod40Adapter;
import com.ju.video.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Initialises the unified player SDK with the app's init parameters: the app key of the customer
 * (from IAppInfoService), the api version (IApiVersionService; the SDK's "appVersion") and, when
 * given, the plugin info version.
 */
public final class UnifiedSdkRepository {

    private static final String TAG = "UnifiedSdkRepository";

    private UnifiedSdkRepository() {
    }

    public static void initUnifiedPlayer(IComponentContext context, SDKManager.InitSDKMode mode, String pluginInfoVersion) {
        if (context == null) {
            LogUtil.e(TAG, "initUnifiedPlayer context is null");
            return;
        }
        Map<String, String> initMap = new HashMap<>();
        IAppInfoService appInfoService = context.getService(IAppInfoService.class);
        if (appInfoService != null && appInfoService.getAppInfo() != null) {
            initMap.put("AppKey", appInfoService.getAppInfo().appKey);
        }
        IApiVersionService apiVersionService = context.getService(IApiVersionService.class);
        if (apiVersionService != null && apiVersionService.getApiVersion() != null) {
            initMap.put("appVersion", apiVersionService.getApiVersion());
        }
        if (!TextUtils.isEmpty(pluginInfoVersion)) {
            initMap.put("PluginInfoVersion", pluginInfoVersion);
        }
        LogUtil.i(TAG, "initUnifiedPlayer mode = ", mode, ", pluginInfoVersion = ", pluginInfoVersion);
        Vod40Adapter.initUnifiedSdk(context.getApplication(), initMap, mode);
    }
}
