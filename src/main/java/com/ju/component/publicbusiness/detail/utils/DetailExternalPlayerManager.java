/*
 * Picks a playback definition code as a string. A flag from DetailDolbyResolutionTipsManager
 * returns "71" at once; otherwise the video-play setting is fetched from the middleware and its
 * passback is mapped to a supported code. The fetched policy lives in a static field that
 * getDefinition reads, so the fetch must run first, and a lookup that returns null leaves the last
 * stored policy in use.
 */
package com.ju.component.publicbusiness.detail.utils;

import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.dolby.DetailDolbyResolutionTipsManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.sysmember.entity.SettingInfo;

/**
 * 类描述：第三方播放器清晰度相关
 */

public class DetailExternalPlayerManager {
    private static final String TAG = "DetailExternalPlayerManager";

    /**
     * Starts empty, which getDefinition maps to "41"; it changes only when the settings lookup
     * returns non-null, so it can carry a value from an earlier call.
     */
    private static String mCursorResolutionPolicy = "";


    public static String getPlayDefinitionByVender() {

        if(DetailDolbyResolutionTipsManager.getRecordDolbyStreamPic()){
            LogUtil.d(TAG,"getPlayDefinitionByVender hasDolbyStream = true");
            return "71";
        }

        // The query names the stored setting by product code, content type, provider and program
        // id; a null answer is handled below by keeping the old policy.
        SettingInfo getSettingInfo=new SettingInfo();
        getSettingInfo.setProductCode("TVUserSetting");
        getSettingInfo.setContentType("videoPlay");
        getSettingInfo.setProvider("Hisense");
        getSettingInfo.setProgramId("2");


        SettingInfo info= MiddlewareEnv.getInstance().getSettingData(getSettingInfo);
        if(info!=null){
            LogUtil.i(TAG,"getPlayDefinitionByVender passback=",info.getPassback());
            // A null passback is stored as-is; getDefinition puts the literal on the left of each
            // equals, so null also falls through to "41".
            mCursorResolutionPolicy=info.getPassback();
        }
        return getDefinition();
    }


    // 将设置中的清晰度策略映射为播放清晰度，未知值按"41"处理
    private static String getDefinition() {
        // Example: "61" is mapped to "51", "121" is returned unchanged, and a value such as "81"
        // matches no branch and becomes "41".
        if ("11".equals(mCursorResolutionPolicy)
                || "21".equals(mCursorResolutionPolicy)
                || "31".equals(mCursorResolutionPolicy)
                || "41".equals(mCursorResolutionPolicy)) {
            return mCursorResolutionPolicy;
        }
        if ("51".equals(mCursorResolutionPolicy)
                || "61".equals(mCursorResolutionPolicy)) {
            return "51";
        }
        if ("91".equals(mCursorResolutionPolicy)) {
            return "91";
        }
        if ("111".equals(mCursorResolutionPolicy) || "121".equals(mCursorResolutionPolicy)) {
            return mCursorResolutionPolicy;
        }
        return "41";
    }
}
