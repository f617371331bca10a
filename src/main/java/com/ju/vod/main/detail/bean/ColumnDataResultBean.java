package com.ju.vod.main.detail.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

/**
 * A recommendation reply: the result code of BaseRespnose and the columns it holds.
 */
public class ColumnDataResultBean extends BaseRespnose {

    private DataColumns[] columns;

    public DataColumns[] getColumns() {
        return columns;
    }

    public void setColumns(DataColumns[] columns) {
        this.columns = columns;
    }
}
