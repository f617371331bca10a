/*
 * Pairs a source column bean with an int position used for mine history.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import com.ju.middleware.data.showbean.ColumnShowBean;

public class MineHistoryParam {
    public ColumnShowBean originData;
    public int mineHistoryPosition;

    public MineHistoryParam(ColumnShowBean originData, int mineHistoryPosition) {
        this.originData = originData;
        this.mineHistoryPosition = mineHistoryPosition;
    }

}
