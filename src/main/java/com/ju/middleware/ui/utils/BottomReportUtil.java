/*
 * Chooses the curpageid reporting value from a BasePlayInfo by its scene number, and returns an
 * empty string for null input.
 */
package com.ju.middleware.ui.utils;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

/**
 * 底部栏/角标上报curpageid 字段取值工具类
 */
public class BottomReportUtil {
    //这些场景取 shortMediaId
    public static String getCurPageId(BasePlayInfo info) {
        if (info == null) return "";
        int scene = info.getScene();
        // Example: scene 12 yields getShortMediaId(); scene 30 falls to the default and yields
        // getCurpageId(); any other unlisted scene, such as 7, yields getProgramId().
        switch (scene) {
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
                return info.getShortMediaId();
            default:
                return getCurPageId(scene, info);
        }
    }

    private static String getCurPageId(int scene, BasePlayInfo basePlayInfo) {
        if (basePlayInfo == null) return "";
        String curpageid ;
        if (scene == 30) {
            curpageid = basePlayInfo.getCurpageId();
        } else {
            curpageid =  basePlayInfo.getProgramId();
        }
        return curpageid;
    }
}
