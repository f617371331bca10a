/*
 * Decides whether the current user holds music rights by looking up a resource rights entry for
 * the music vendor's VIP id. The VIP id comes from the MUSIC_GLOBAL_CONFIG scene parameters,
 * taking the first vendor config. A missing rights object, service, params or config gives false,
 * null or an empty id instead of a value.
 */
package com.ju.component.common.shortvideo.util;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.util.List;

public class MusicRights {

  private static final String TAG = "MusicRights";

  public static boolean haveMusicRights() {
    LogUtil.i(TAG, "haveMusicRights");
    return haveHiMusicRights();
  }

  private static boolean haveHiMusicRights() {
    IRightsCommon rightsCommon = RightsManager.getInstance().getCommonRight();
    if (rightsCommon != null) {
      boolean result = false;
      String vipId = getVipIdStr();
      // Any non-null rights entry for resource "83" and this VIP id counts as having rights; its
      // contents are not inspected.
      ResourceRightsInfo.ResourceInfo resourceInfo = rightsCommon.getResourceRightsInfo("83", vipId);
      if (resourceInfo != null) {
        result = true;
      }
      LogUtil.i(TAG, "haveHiMusicRights: ", result, ", resourceRightsInfo=", resourceInfo,
          ", vipId=", vipId);
      return result;
    } else {
      LogUtil.i(TAG, "haveHiMusicRights: false");
      return false;
    }
  }

  public static String getVipIdStr() {
    KidsParamsResponse.MusicVenderConfig config = getConfig();
    // With no config the id is an empty string, not null, and it is still passed to the rights
    // lookup.
    String vipIdStr = config != null ? String.valueOf(config.vipId) : "";
    LogUtil.d(TAG, "getVipIdStr:", vipIdStr);
    return vipIdStr;
  }

  private static KidsParamsResponse.MusicVenderConfig getConfig() {
    KidsParamsResponse.PageParams systemParams = getMusicSystemParam();
    KidsParamsResponse.MusicVenderConfig config = null;
    if (systemParams != null) {
      List<KidsParamsResponse.MusicVenderConfig> list = systemParams.venderConfig;
      if (list != null && !list.isEmpty()) {
        // Only the first vendor config is used; later entries are ignored.
        config = list.get(0);
      }
    }
    return config;
  }

  public static KidsParamsResponse.PageParams getMusicSystemParam() {
    ICommonSceneParamService service =
        CommonApiImp.getPlatService(ICommonSceneParamService.class);
    if (service != null) {
      return service.getParamByScene("MUSIC_GLOBAL_CONFIG");
    }
    return null;
  }
}
