/*
 * Decides whether a named plugin is present. On a device whose plugin ability service reports the
 * type "Light", present means the component repository holds a component of that name. Otherwise
 * the repository's extra info must carry plugin info whose state is not -1.
 */
package com.ju.component.member.columnalbum.utils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.ExtraInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;

public class PluginUtil {

    private static final String TAG = "Member-PluginUtil";

    public static boolean hasPlugin(String pPluginName) {
        if (isLightVer()) {
            if (ComponentRepository.getComponent(pPluginName) != null) {
                return true;
            }
            return false;
        }
        ExtraInfo extraInfo = ComponentRepository.getExtraInfo(pPluginName);
        LogUtil.i(TAG, "extraInfo:", extraInfo);
        if (extraInfo != null) {
            ExtraInfo.PluginInfo pluginInfo = extraInfo.getPluginInfo();
            if (pluginInfo != null) {
                LogUtil.i(TAG, "pluginInfo:", pluginInfo.pluginName, " ", pluginInfo.pluginState, " ", pluginInfo.pluginVerValue);
                // Any state other than -1 counts as present. Missing extra info or plugin info
                // counts as absent.
                if (pluginInfo.pluginState != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isLightVer() {
        // If the service is not registered, the device is treated as not light.
        if (PlatformContext.getInstance().getPlatService(IDevicePluginAbilityService.class) != null &&
                "Light".equals(PlatformContext.getInstance().getPlatService(IDevicePluginAbilityService.class).getDeviceAbilityType())) {
            return true;
        }
        return false;
    }
}
