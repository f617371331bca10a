/*
 * Maps a search mode and tag to numeric app types, and a mode to a special scene name. Both type
 * methods return 1 for the viewFitnessMode and projection tags before they look at the mode. They
 * agree for modes 1, 1005, 1006 and 1007. For any other mode, the general mapping returns 5 for
 * 1008 and 10 otherwise, while the special mapping returns 0.
 */
package com.ju.component.search.unified.init;

/**
 * 获取参数通用类
 *
 */
public class ParamUtils {
    /**
     * 搜索框内传递过来的搜索场景 的 类型
     */
    public static final String TYPE_SEARCH_IN_EDUMODE = "eduMode";


    /***
     * 获取参数mode
     * @param mode
     * @return
     */
    public static int getParamAppTypeByMode(int mode, String tag) {
        if ("viewFitnessMode".equals(tag) || "projection".equals(tag)) {
            return 1;
        }
        switch (mode) {
            case 1:
            case 1005:
            case 1006:
                return 9;
            /**
             * 教育
             */
            case 1007:
                return 2;
            case 1008:
                return 5;
            default:
                return 10;
        }
    }

    /***
     * 获取参数mode
     * @param mode
     * @return
     */
    public static int getSpecialAppTypeByMode(int mode, String tag) {
        if ("viewFitnessMode".equals(tag) || "projection".equals(tag)) {
            return 1;
        }
        //专门用于和传递搜索场景一起使用，目前只有教育专供
        switch (mode) {
            case 1:
            case 1005:
            case 1006:
                return 9;
            /**
             * 教育
             */
            case 1007:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 获取mode 专供的 类型
     *
     * @param mode
     * @return
     */
    public static String getSpecialMode(int mode) {
        switch (mode) {
            case 1007:
                return ParamUtils.TYPE_SEARCH_IN_EDUMODE;
            default:
        }
        // Only mode 1007 yields eduMode; every other mode returns null.
        return null;
    }
}
