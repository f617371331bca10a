/*
 * Request parameters for history queries. They default to page 1 and page size 10, and the
 * constructor derives a scene type from the search mode and the common scene mode.
 */
package com.ju.component.search.unified.history;

import com.ju.component.search.unified.CommonHelper;

/**
 * 历史入参 打标入参
 */
public class HistoryParam {
    public int page = 1;
    public int pageSize = 10;

    public int sceneType = -1;

    public HistoryParam(int searchMode) {
        sceneType = getSceneTypeByMode(searchMode
                , CommonHelper.getInstance().getCommonRequestParam().getSceneMode());
    }

    /**
     * 获取入参
     */
    public static int getSceneTypeByMode(int mode, String pageMode) {
        // The page mode takes priority over the search mode: "viewFitnessMode" or "projection"
        // gives VOD whatever the mode is.
        if ("viewFitnessMode".equals(pageMode)) {
            return HistoryScene.VOD;
        }
        if ("projection".equals(pageMode)) {
            return HistoryScene.VOD;
        }

        // For example, mode 1006 with any other page mode gives EDUC_EN (6), and an unlisted mode
        // such as 0 gives NORMAL (2). Modes 1 and 1005 both give EDUC_CN (5).
        switch (mode) {
            case 1:
            case 1005:
                return HistoryScene.EDUC_CN;
            case 1006:
                return HistoryScene.EDUC_EN;
            case 1007:
                return HistoryScene.EDU;
            case 1008:
                return HistoryScene.APP;
            default:
                return HistoryScene.NORMAL;
        }
    }

    /**
     * 打标定义
     */
    public static final class HistoryScene {
        /**
         * 普通搜索
         */
        private static final int NORMAL = 2;
        /**
         * These constants are private but still readable from HistoryParam, because a nested
         * class's members are accessible to the enclosing class.
         */
        private static final int VOD = 1;
        /**
         * 应用
         */
        private static final int APP = 4;
        /**
         * 英文
         */
        private static final int EDUC_EN = 6;
        /**
         * 中文
         */
        private static final int EDUC_CN = 5;
        private static final int EDU = 7;
    }


}
