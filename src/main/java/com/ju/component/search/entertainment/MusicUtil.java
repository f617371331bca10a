/*
 * Decides whether the singing feature can be offered by running three checks in order: the
 * firmware "KSong" device ability, the HiSing permission value from AbilityManager, and whether
 * the "HiSing" plugin is registered in ComponentRepository with a usable state. A missing service,
 * a null result or an exception makes the answer false.
 */
package com.ju.component.search.entertainment;

import com.ju.component.ComponentRepository;
import com.ju.component.base.ExtraInfo;
import com.ju.component.search.SearchApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.sysonline.ability.entity.DeviceVersionAbility;

public class MusicUtil {
    private static final String TAG = "MusicUtil-Search";

    /**
     * 是否支持唱歌，对应的版本和机型都需要支持
     *
     * @return
     */
    public static boolean isVersionAndDeviceSupportHiSing() {
        // The firmware check runs first, so the permission lookup and plugin query are skipped on
        // devices without the ability.
        if (!isSupportKSong()) {
            LogUtil.i(TAG, "getDeviceVersionAbility not support kSong");
            return false;
        }
        try {
            // Any exception thrown while getting the context or the permission, including a null
            // env holder, is caught below and gives false.
            int permission = AbilityManager.getHiSingPermission(SearchApiImp.getsEnvHolder().getComponentContext());
            LogUtil.d(TAG, "isVersionAndDeviceSupportHiSing ," +
                    "hiSingPermission:", permission);
            //设备支持，并且安装了hiSing插件
            return permission == 1 && hasPlugin("HiSing");
        } catch (Exception e) {
            // After the stack trace is printed, control falls through to return false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否安装了指定插件
     *
     * @return
     */
    private static boolean hasPlugin(String pluginName) {
        // An unknown plugin name or missing plugin info gives false.
        ExtraInfo extraInfo = ComponentRepository.getExtraInfo(pluginName);
        LogUtil.i(TAG, "extraInfo:", extraInfo);
        if (extraInfo != null) {
            ExtraInfo.PluginInfo pluginInfo = extraInfo.getPluginInfo();
            if (pluginInfo != null) {
                LogUtil.i(TAG, "pluginInfo:", pluginInfo.pluginName, " ",
                        pluginInfo.pluginState, " ", pluginInfo.pluginVerValue);
                // Any state other than -1 counts as installed; for example, state 0 gives true and
                // -1 gives false.
                return pluginInfo.pluginState != -1;
            }
        }
        return false;
    }

    /**
     * 固件是否支持唱歌
     *
     * @return
     */
    private static boolean isSupportKSong() {
        IDeviceVersionAbilityService abilityService = SearchApiImp.getPlatService(IDeviceVersionAbilityService.class);
        if (abilityService != null && abilityService.getDeviceVersionAbility() != null) {
            // A missing "KSong" entry or a missing service gives false.
            DeviceVersionAbility.AbilityItem abilityItem = abilityService.getDeviceVersionAbility().getAbility("KSong");
            if (abilityItem != null) {
                return abilityItem.getAbilityValue();
            }
        }
        return false;
    }
}
