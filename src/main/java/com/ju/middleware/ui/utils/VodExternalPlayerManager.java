/*
 * Works out the playback resolution code from the user's video play setting. It queries the
 * middleware settings with a fixed lookup key, keeps the returned passback value, and maps it to a
 * definition string, with "41" as the default.
 */
package com.ju.middleware.ui.utils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.sysmember.entity.SettingInfo;

/**
 * 播放策略的获取途径
 */
public class VodExternalPlayerManager {
    private static final String TAG = "VodExternalPlayerManager";

    /**
     * Static and kept across calls: when the settings lookup returns null, the passback from the
     * last successful call is still used for the mapping.
     */
    private static String mCursorResolutionPolicy = "";

    /**
     * 获取播放分辨率类型
     */
    public static String getPlayDefinitionByVender() {
        // 未匹配到的策略值默认返回 41
        String definition = "41";
        // 获取分辨率设置
        SettingInfo defaultSettingInfo = new SettingInfo();
        defaultSettingInfo.setProductCode("TVUserSetting");
        defaultSettingInfo.setContentType("videoPlay");
        defaultSettingInfo.setProvider("Hisense");
        defaultSettingInfo.setProgramId("2");
        // The lookup object only holds the query keys. The stored setting, if any, is what comes
        // back.
        SettingInfo settingInfo = MiddlewareEnv.getInstance().getSettingData(defaultSettingInfo);
        if (settingInfo != null) {
            LogUtil.i(TAG,"getPlayDefinitionByVender passback=", settingInfo.getPassback());
            mCursorResolutionPolicy = settingInfo.getPassback();
        }

        // Known values map to themselves, except that "51", "61" and "71" all give "51". An empty
        // or unknown passback leaves the default "41".
        if ("11".equals(mCursorResolutionPolicy)) {
            definition = "11";
        } else if ("21".equals(mCursorResolutionPolicy)) {
            definition = "21";
        } else if ("31".equals(mCursorResolutionPolicy)) {
            definition = "31";
        } else if ("41".equals(mCursorResolutionPolicy)) {
            definition = "41";
        } else if ("51".equals(mCursorResolutionPolicy) || "61".equals(mCursorResolutionPolicy) || "71".equals(
                mCursorResolutionPolicy)) {
            definition = "51";
        } else if ("91".equals(mCursorResolutionPolicy)) {
            definition = "91";
        }
        LogUtil.i(TAG,"getPlayDefinitionByVender definition=", definition, "mCursorResolutionPolicy:", mCursorResolutionPolicy);
        return definition;
    }
}
