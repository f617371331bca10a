/*
 * Returns two fixed scene code lists as constant strings: an FV list with four codes and a plain
 * list with three.
 */
package com.ju.middleware.diff.imp.scene;

public class StaticSceneParamServiceDiff {

    // 场景码以逗号分隔
    public static String getParamsSceneCodeFV() {
        return "STATIC_PERFORMANCE_CONTROL_FV,STATIC_PERFORMANCE_CONTROL2_FV,STATIC_DEVICE_FONT_FV,STATIC_PLAY_AUTH_CONFIG_FV";
    }

    public static String getParamSceneCode() {
        return "STATIC_CLARITY_DESC,STATIC_ACCOUNT_CANCEL,STATIC_BUSINESS_PAGE_DATA_CACHE_SWITCH";
    }
}
