package com.ju.component.common.membership;

import com.ju.component.common.CommonApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches and process-wide state of the common component's play and search pages.
 */
public class GlobalConstant {
    private static final String TAG = "GlobalConstant";

    private static final int SUPPORT_HISENSE_JUST_SEE = 1;

    /**
     * Ids of the contents whose cross-licence tip was already shown in this process.
     */
    private static final List<String> sTipRecordList = new ArrayList<>();

    /**
     * Set once the filter search page has announced its voice hint, so it is shown only once.
     */
    public static boolean sFilterSearchVoice = false;

    public static List<String> getTipRecordList() {
        return sTipRecordList;
    }

    /**
     * Whether the pay picture is shown on a paid content, from the "vodLaunPromptInfo" scene.
     */
    public static boolean isPayImageOn() {
        KidsParamsResponse.PageParams pageParams = getPageParams("vodLaunPromptInfo");
        return null != pageParams && pageParams.payImageOn == 1;
    }

    /**
     * Whether "only watch him/her" is supported, from the "JUUI_VOD_VCA" scene.
     */
    public static boolean isSupportHisenseJustSeeHim() {
        KidsParamsResponse.PageParams param = getPageParams("JUUI_VOD_VCA");
        if (null != param && param.globalParam != null
                && param.globalParam.support == SUPPORT_HISENSE_JUST_SEE) {
            LogUtil.i(TAG, "isSupportHisenseJustSeeHim == true");
            return true;
        }
        LogUtil.i(TAG, "isSupportHisenseJustSeeHim == false");
        return false;
    }

    private static KidsParamsResponse.PageParams getPageParams(String scene) {
        ICommonSceneParamService paramService = CommonApiImp.getPlatService(ICommonSceneParamService.class);
        return paramService == null ? null : paramService.getParamByScene(scene);
    }
}
