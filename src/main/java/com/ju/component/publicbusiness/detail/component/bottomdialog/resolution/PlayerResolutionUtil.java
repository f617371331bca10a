/*
 * Static helpers that read scene parameters from platform services obtained through
 * PublicBusinessApiImp. One reads the static scene "STATIC_CLARITY_DESC"; the others read the
 * common scene "vodLaunPromptInfo", whose payImageOn and payImage fields drive the pay-image
 * checks. A missing service or missing params yields null, false or an empty string.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.StaticSceneResp;

public class PlayerResolutionUtil {

    public static StaticSceneResp.PageParams getSpecialResolutionParam() {
        IStaticSceneParamService service = getStaticSceneParamService();
        return service != null ? service.getParamByScene("STATIC_CLARITY_DESC") : null;
    }


    /**
     * True only when payImageOn equals 1; DetailResolutionComponent uses this to choose the YouKu
     * dialog for "81".
     */
    public static boolean isPayImageOn() {
        KidsParamsResponse.PageParams zRealPageParam = PlayerResolutionUtil.getZRealPageParam();
        return zRealPageParam != null && zRealPageParam.payImageOn == 1;
    }

    /**
     * Returns payImage only when payImageOn is 1, and the empty string otherwise, including when
     * no params exist.
     */
    public static String getZrealMarkBgPic() {
        String result = "";
        KidsParamsResponse.PageParams zRealPageParam = PlayerResolutionUtil.getZRealPageParam();
        if (zRealPageParam != null) {
            if (zRealPageParam.payImageOn == 1) {
                result = zRealPageParam.payImage;
            }
        }

        return result;
    }


    private static KidsParamsResponse.PageParams getZRealPageParam() {
        ICommonSceneParamService service = PlayerResolutionUtil.getCommonSceneParamService();
        return service != null ? service.getParamByScene("vodLaunPromptInfo") : null;
    }

    private static ICommonSceneParamService getCommonSceneParamService() {
        return PublicBusinessApiImp.getPlatService(ICommonSceneParamService.class);
    }

    private static IStaticSceneParamService getStaticSceneParamService() {
        return PublicBusinessApiImp.getPlatService(IStaticSceneParamService.class);
    }

}
