/*
 * Static helpers for the member centre that query middleware services and device compatibility:
 * whether the running app reports the NewTv app name, whether the device performance is rated low,
 * and the device plugin license. Each looks up its service on every call and falls back to a
 * default when the service is absent.
 */
package com.ju.template.member.utils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.imp.MiddlewareApiImp;

/**
 * 会员中心工具类
 */
public class MemberUtil {
    private static final String TAG = "MemberUtil";

    public static boolean isWeiDuanJu() {
        IAppInfoService service = MiddlewareApiImp.getService(IAppInfoService.class);
        if (service != null) {
            IAppInfoService.AppInfo info = service.getAppInfo();
            if (info!=null){
                LogUtil.d(TAG, "getAppName is ",info.appName);
                return info.appName == IAppInfoService.AppInfo.AppName.NewTv;
            }

        }
        return false;
    }

    public static boolean isLowDevice() {
        DeviceCompatibilityHelper.DevicePerformance devicePer =
                DeviceCompatibilityHelper.getsInstance().getDevicePerformance();
        // Any other level, including a null result, counts as not low.
        return devicePer == DeviceCompatibilityHelper.DevicePerformance.low;
    }

    public static String getLicense(){
        IDevicePluginAbilityService service = MiddlewareApiImp.getService(IDevicePluginAbilityService.class);
        if (service!=null){
            return service.getLicense();
        }
        return "";
    }
}
