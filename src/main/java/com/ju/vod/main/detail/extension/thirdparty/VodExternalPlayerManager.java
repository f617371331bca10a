/*
 * Picks the resolution code string used for playback. A recorded Dolby stream wins outright with
 * "71". Otherwise the user's video-play setting is fetched through UserDataManage and its passback
 * value is stored in the static mCursorResolutionPolicy. getDefinition then maps that value to a
 * code. The static field keeps its value between calls, so a null setting result reuses the policy
 * from an earlier call, or the initial empty string.
 */
package com.ju.vod.main.detail.extension.thirdparty;

import com.ju.component.userdata.entity.SettingParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.vod.component.resolution.DolbyResolutionTipsManager;
import com.ju.vod.component.resolution.ResolutionTipsManager;
import com.ju.vod.main.detail.manage.UserDataManage;

/**
 * 节目清晰度决策类
 * 根据杜比流记录、用户设置和机型得出清晰度
 */
public class VodExternalPlayerManager {
    private static final String TAG = "VodExternalPlayerManagerTAG";
    /**
     * 用户设置的清晰度策略
     */
    private static String mCursorResolutionPolicy = "";

    //==========================================================================================================
    //=========================================1.决策入口方法======================================================
    //==========================================================================================================

    /**
     * 得到播放得清晰度源
     */
    public static String getPlayDefinitionByVender() {
        // When the Dolby record flag is set, the setting is not queried and
        // mCursorResolutionPolicy is left unchanged.
        boolean rec = DolbyResolutionTipsManager.getRecordDolbyStreamPic();
        if (rec) {
            LogUtil.d(TAG, "getPlayDefinitionByVender hasDolbyStream = true");
            return "71";
        }
        // Builds the query that identifies the video-play entry in the user's TV settings.
        SettingParam param = new SettingParam(1);
        final SettingInfo info = new SettingInfo();
        info.setProductCode("TVUserSetting");
        info.setContentType("videoPlay");
        info.setProvider("Hisense");
        info.setProgramId("2");
        param.settingInfo = info;
        final SettingInfo settingInfo = UserDataManage.getInstance().getSettingData(param);
        LogUtil.d(TAG, "getPlayDefinitionByVender  settingResult=", settingInfo);
        // On a null result the previous policy stays in place, so getDefinition still returns a
        // code, "41" if none was ever stored.
        if (settingInfo != null) {
            LogUtil.i(TAG, "getPlayDefinitionByVender passback=", settingInfo.getPassback());
            VodExternalPlayerManager.mCursorResolutionPolicy = settingInfo.getPassback();
        }
        String definition = getDefinition();
        return definition;
    }

    /**
     * Maps the stored policy to a definition code, defaulting to "41" when nothing matches.
     */
    private static String getDefinition() {
        // The fitness-model flag only affects the "111" and "121" branches.
        boolean isFitnessModel = ResolutionTipsManager.sIsFitnessModel();
        // 未匹配到的策略默认为 "41"
        String sNewDefinition = "41";
        // Most policies map to themselves, but "61" becomes "51" and "99" becomes "41". Example:
        // policy "121" on a fitness model matches no branch and returns "41". Calling equals on
        // the literal keeps a null policy from throwing.
        if ("11".equals(VodExternalPlayerManager.mCursorResolutionPolicy)) {
            sNewDefinition = "11";
        } else if ("21".equals(VodExternalPlayerManager.mCursorResolutionPolicy)) {
            sNewDefinition = "21";
        } else if ("31".equals(VodExternalPlayerManager.mCursorResolutionPolicy)) {
            sNewDefinition = "31";
        } else if ("41".equals(VodExternalPlayerManager.mCursorResolutionPolicy)) {
            sNewDefinition = "41";
        } else if ("51".equals(VodExternalPlayerManager.mCursorResolutionPolicy)) {
            sNewDefinition = "51";
        } else if ("61".equals(VodExternalPlayerManager.mCursorResolutionPolicy)) {
            sNewDefinition = "51";
        } else if ("99".equals(VodExternalPlayerManager.mCursorResolutionPolicy)) {
            sNewDefinition = "41";
        } else if ("91".equals(VodExternalPlayerManager.mCursorResolutionPolicy)) {
            sNewDefinition = "91";
        } else if ("111".equals(VodExternalPlayerManager.mCursorResolutionPolicy) && !isFitnessModel) {
            sNewDefinition = "111";
        } else if ("121".equals(VodExternalPlayerManager.mCursorResolutionPolicy) && !isFitnessModel) {
            sNewDefinition = "121";
        }
        return sNewDefinition;
    }
}
