package com.ju.vod.main.detail.entity.connect;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.List;

/**
 * The similar-actors reply: the result code of BaseRespnose and its columns.
 */
public class ActorRecommendResultBean extends BaseRespnose {

    private List<DataColumns> columns;

    public List<DataColumns> getColumns() {
        return columns;
    }

    public void setColumns(List<DataColumns> columns) {
        this.columns = columns;
    }
}
