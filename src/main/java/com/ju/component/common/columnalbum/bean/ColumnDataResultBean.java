package com.ju.component.common.columnalbum.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.Arrays;

/**
 * Reply of the layout server's column data: the columns of one page of a creator's videos.
 */
public class ColumnDataResultBean extends BaseRespnose {

    private DataColumns[] columns;

    public DataColumns[] getColumns() {
        return columns;
    }

    public void setColumns(DataColumns[] columns) {
        this.columns = columns;
    }

    @Override
    public String toString() {
        return "ColumnDataResultBean{columns=" + Arrays.toString(columns) + "} " + super.toString();
    }
}
