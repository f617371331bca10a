/*
 * Stores the process-wide API version given at construction and serves it to callers, with an
 * optional rewrite on certain devices. The constructor lets a test switch override the value,
 * saves it in the static sApiVersion, and posts an ApiVersionEvent carrying it and the plat
 * context. On one host package, when ISpecialTvService.isArtTV returns true, it also publishes the
 * version as a system property and a broadcast on a pool thread. getApiVersion reads the static
 * value, so every instance returns the version set by the latest construction.
 */
package com.ju.middleware.imp.version;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ApiVersionEvent;
import com.ju.middleware.api.service.specialtv.ISpecialTvService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.syscommon.helper.HttpTestHelper;

public class ApiVersionService implements IApiVersionService {
    private static final String TAG = "ApiVersionService";
    private static final String KEY_API_VERSION = "persist.his.juui_api_version";
    private static String sApiVersion = "";
    private Context mHostContext;
    private Context mPlatContext;

    public ApiVersionService(Context host, Context plat, String apiVersion) {
        mHostContext = host;
        mPlatContext = plat;
        if(HttpTestHelper.isTestSwitchOn()){
            apiVersion = HttpTestHelper.getApiVersion();
        }
        LogUtil.i(TAG, "setApiVersion(", apiVersion, ")");
        // The static field is shared across instances, so the write is done under the class lock.
        synchronized (ApiVersionService.class) {
            sApiVersion = apiVersion;
        }
        //发送粘性事件
        ApiVersionEvent event = new ApiVersionEvent();
        event.apiVersion = sApiVersion;
        event.platContext = mPlatContext;
        MiddlewareApiImp.getService(IEventDistributionService.class).postEvent(event);
        if (TextUtils.equals("com.fenmevik.tv.vod", mHostContext.getPackageName())) {
            ISpecialTvService specialTvService = HostComponentContextHolder.get().getService(ISpecialTvService.class);
            if (specialTvService != null && specialTvService.isArtTV()) {
                // The parameter is copied to a final local so the Runnable can capture it; at this
                // point it equals sApiVersion, including any test override.
                final String finalPlatApiVersion = apiVersion;
                ThreadManager.getPool().submit(new Runnable() {
                    @Override
                    public void run() {
                        SystemProperties.set(KEY_API_VERSION, finalPlatApiVersion);
                        // 发送api版本号改变的广播
                        Intent intent = new Intent("com.fenmevik.tv.vod.action.API_VERSION_CHANGED");
                        intent.putExtra("API_VERSION", finalPlatApiVersion);
                        mHostContext.sendBroadcast(intent);
                    }
                });
            }
        }
    }

    @Override
    public boolean isVersionMd5Key() {
        if(!isJUUI()){  // 不是juui不处理
            return false;
        }
        // Only the host package checked by isJUUI can return true, and then only on the two listed
        // device types.
        return DeviceAbility.INFO.isDeviceType("6900B") || DeviceAbility.INFO.isDeviceType("VISION");
    }

    @Override
    public String getApiVersion() {
        String apiVersion = sApiVersion;
        if (isVersionMd5Key()) {
            // When the rewrite applies and the version is longer than two characters, its first
            // two characters become "00", e.g. "12345" becomes "00345"; shorter or empty values
            // pass through unchanged.
            if (!TextUtils.isEmpty(apiVersion) && apiVersion.length() > 2) {
                apiVersion = "00" + apiVersion.substring(2);
            }
        }
        LogUtil.i(TAG, "apiVersion = " + apiVersion);
        return apiVersion;
    }

    private boolean isJUUI() {
        return TextUtils.equals("com.fenmevik.tv.vod", mHostContext.getPackageName());
    }

}
