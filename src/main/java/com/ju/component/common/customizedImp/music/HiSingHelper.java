/*
 * Checks rights and device support for HiSing. hasHiKRights asks getVipInfo for product code "14";
 * getVipInfo takes the vip id from the scene parameter returned by getKgSystemParam and passes
 * both to the common rights component. isVersionAndDeviceSupportHiSing is a separate check that
 * needs the device's "KSong" ability, a permission value of 1 and an installed "HiSing" plugin.
 * All methods are static, keep no state and read the platform services again on each call.
 */
package com.ju.component.common.customizedImp.music;

import com.ju.api.component.IComponentContext;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.ability.entity.DeviceVersionAbility;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

public class HiSingHelper {
    private static final String TAG = "HiSingHelper";

    /**
     * 是否有HiK权益
     */
    public static boolean hasHiKRights() {
        // Having rights means only that the lookup returns a non-null entry; a missing rights
        // component also gives null, and so false.
        ResourceRightsInfo.ResourceInfo resourceInfo = getVipInfo("14");
        LogUtil.i(TAG, "****** hasRights Param_Print\u2014\u2014\u2014\u2014>", resourceInfo);
        return resourceInfo != null;
    }

    /**
     * 获取Vip信息
     */
    public static ResourceRightsInfo.ResourceInfo getVipInfo(String productCode) {
        IRightsCommon commonRights = RightsManager.getInstance().getCommonRight();
        if (commonRights != null) {
            ResourceRightsInfo.ResourceInfo resourceInfo = null;
            String vipId = null;
            KidsParamsResponse.PageParams kgSystemParam = getKgSystemParam();
            // When the scene parameter or its common block is missing, vipId stays null and the
            // rights lookup still runs with a null vip id rather than returning early.
            if (kgSystemParam != null
                    && kgSystemParam.common != null
                    && kgSystemParam.common != null) {
                vipId = String.valueOf(kgSystemParam.common.vipId);
            }

            resourceInfo = commonRights.getResourceRightsInfo(productCode, vipId);
            LogUtil.i(TAG, "getVipInfo " + "resourceInfo: ", resourceInfo, vipId);
            return resourceInfo;
        }
        return null;

    }

    /**
     * Returns null when the scene service is unavailable, or passes on whatever the service
     * returns for the fixed scene key, which may itself be null.
     */
    public static KidsParamsResponse.PageParams getKgSystemParam() {
        ICommonSceneParamService service = CommonUtil.getPlatService(ICommonSceneParamService.class);
        LogUtil.i(TAG, "----service==", service);
        if (service != null) {
            KidsParamsResponse.PageParams pageParams2 = service.getParamByScene("K_SONG_VIP_KUGOU");
            LogUtil.i(TAG, "----getKgSystemParam---pageParams==", pageParams2);
            return pageParams2;
        } else {
            LogUtil.i(TAG, "no kgKSystemParam");
            return null;
        }
    }

    /**
     * The ability check runs first, so the permission query and plugin check happen only on
     * devices that report "KSong" support.
     */
    public static boolean isVersionAndDeviceSupportHiSing(IComponentContext context, IDeviceVersionAbilityService service) {
        if (!isSupportKSong(service)) {
            LogUtil.i(TAG, "getDeviceVersionAbility not support kSong");
            return false;
        }

        // Any exception from the permission query or the plugin check is logged and treated as not
        // supported.
        try {
            int hiSingPermission = AbilityManager.getHiSingPermission(context);
            LogUtil.d(TAG, "isVersionAndDeviceSupportHiSing ,hiSingPermission:", hiSingPermission);
            //1：允许
            boolean isDeviceSupportHiSingPermission = hiSingPermission == 1;
            // Both conditions are needed: for example, a permission of 0 returns false without
            // checking the plugin, and a permission of 1 still needs the "HiSing" plugin.
            return isDeviceSupportHiSingPermission && CommonUtil.hasPlugin("HiSing");

        } catch (Exception e) {
            LogUtil.e(TAG, "isVersionAndDeviceSupportHiSing e=", e.toString());
            return false;
        }
    }

    /**
     * A null service, ability object or "KSong" item each gives false; otherwise the item's own
     * boolean value decides.
     */
    private static boolean isSupportKSong(IDeviceVersionAbilityService service) {
        if (service != null) {
            DeviceVersionAbility versionAbility = service.getDeviceVersionAbility();
            if (versionAbility != null) {
                DeviceVersionAbility.AbilityItem ability = versionAbility.getAbility("KSong");
                if (ability != null) {
                    return ability.getAbilityValue();
                }
            }
        }
        return false;
    }
}
