/*
 * Holds filter-page constants and two lookups keyed by a type code: whether a vertical TV treats
 * it as an app, and which music scene name it maps to.
 */
package com.ju.component.common.filterpage.filter;

import com.ju.device.ability.Configurations;

public class FilterPageConfig {
    public static final int PRELOAD_LIMIT = 60;
    /**
     * Half of PRELOAD_LIMIT, which gives 30.
     */
    public static final int PRELOAD_LIMIT_COMPANSATION = PRELOAD_LIMIT/2;

    public static final String VERTICAL_APP_CATEGORY = "竖屏应用";
    public static final String VERTICAL_GAME_CATEGORY = "竖屏游戏";

    public static boolean isVerticalTVApp(String typeCode) {
        return Configurations.isVerticalTV()
                && ("4".equals(typeCode) || "5".equals(typeCode));
    }

    /**
     * Unknown codes give ""; a null code throws NullPointerException in the string switch.
     */
    public static String getMusicSceneCode(String typeCode) {
        String mTile;
        switch (typeCode) {
            case "83007":
                mTile = "musicSinger";
                break;
            case "83008":
                mTile = "musicMenu";
                break;
            case "83010":
                mTile = "musicStation";
                break;
            case "83015":
                mTile = "musicMv";
                break;
            default:
                mTile = "";
                break;
        }
        return mTile;
    }
}
