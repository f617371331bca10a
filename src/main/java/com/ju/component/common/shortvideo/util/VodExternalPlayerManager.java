/*
 * Chooses a playback definition code from a user setting read through UserDataManage. It builds a
 * fixed setting query, stores the returned passback in a static field, and maps that code to one
 * of a few allowed definition codes with "41" as the default.
 */
package com.ju.component.common.shortvideo.util;

import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;

public class VodExternalPlayerManager {

    private final static String TAG = "VodExternalPlayerManager";

    /**
     * Holds the last passback read and is kept across calls, so when a read returns null the
     * previous call's value decides the result.
     */
    private static String mCursorResolutionPolicy = "";

    public static String getPlayDefinitionByVender() {
        SettingParam param = new SettingParam(1);
        SettingInfo settingInfo = new SettingInfo();
        settingInfo.setProductCode("TVUserSetting");
        settingInfo.setContentType("videoPlay");
        settingInfo.setProvider("Hisense");
        settingInfo.setProgramId("2");
        param.settingInfo = settingInfo;
        SettingInfo result = UserDataManage.getInstance().getSettingData(param);
        LogUtil.d(TAG, "getPlayDefinitionByVender  settingResult=", result);
        if (result != null) {
            LogUtil.i(TAG, "getPlayDefinitionByVender passback=", result.getPassback());
            mCursorResolutionPolicy = result.getPassback();
        }

        String playDefinition = "41";

        // Codes 11, 21, 31 and 41 are returned as read. 51 and 61 both map to 51, 91 stays 91, and
        // 99, empty or any other value fall back to the default 41.
        if (!"11".equals(mCursorResolutionPolicy)
                && !"21".equals(mCursorResolutionPolicy)
                && !"31".equals(mCursorResolutionPolicy)
                && !"41".equals(mCursorResolutionPolicy)) {

            if ("51".equals(mCursorResolutionPolicy) || "61".equals(mCursorResolutionPolicy)) {
                playDefinition = "51";

            } else if ("99".equals(mCursorResolutionPolicy)) {
                LogUtil.i(TAG, "getPlayDefinitionByVender for auto definition=", "41");

            } else
                if ("91".equals(mCursorResolutionPolicy)) {
                    playDefinition = "91";
                    LogUtil.i(TAG, "getPlayDefinitionByVender for auto definition=", "91");
                } else {
                    LogUtil.i(TAG, "getPlayDefinitionByVender definition=", "41");
                }

        } else {
            playDefinition = mCursorResolutionPolicy;
        }
        return playDefinition;
    }
}
