/*
 * Decides whether a named plugin is available, using a check that depends on whether the device
 * reports the Light ability type from IDevicePluginAbilityService.
 */
package com.ju.component.member.utils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.ExtraInfo;
import com.ju.component.member.MemberApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;

public class PluginUtil {
    private static final String TAG = "MemberImp-PluginUtil";

    /**
     * On Light devices, the plugin counts as present when a component with that name is
     * registered. Otherwise it needs both extra info and plugin info, and any state other than -1
     * counts as present; missing extra info or plugin info gives false.
     */
    public static boolean hasPlugin(String pluginName) {
        boolean plugin = false;
        if (isLightVer()) {
            if (ComponentRepository.getComponent(pluginName) != null) {
                plugin = true;
            }
        } else {
            ExtraInfo extraInfo = ComponentRepository.getExtraInfo(pluginName);
            LogUtil.i(TAG, "extraInfo:",extraInfo);
            if (extraInfo != null) {
                ExtraInfo.PluginInfo pluginInfo = extraInfo.getPluginInfo();
                if (pluginInfo != null) {
                    LogUtil.i(TAG, "pluginInfo:",pluginInfo.pluginName," ",pluginInfo.pluginState," ",pluginInfo.pluginVerValue);
                    if (pluginInfo.pluginState == -1) {
                        plugin = false;
                    } else {
                        plugin = true;
                    }
                }
            }
        }
        return plugin;
    }

    /**
     * 当前版本是否是 轻量级版本
     */
    public static boolean isLightVer() {
        boolean isLightVersion = false;
        // The service is looked up twice, once for the null check and once for the type. A missing
        // service or any type other than "Light" gives false.
        if (MemberApiImp.getPlatService(IDevicePluginAbilityService.class) != null &&
                "Light".equals(MemberApiImp.getPlatService(IDevicePluginAbilityService.class).getDeviceAbilityType())) {
            isLightVersion = true;
        }
        return isLightVersion;
    }
}
