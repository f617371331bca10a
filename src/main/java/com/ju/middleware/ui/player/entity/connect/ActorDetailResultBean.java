package com.ju.middleware.ui.player.entity.connect;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.List;

/**
 * The actor detail reply: the result code of BaseRespnose and the columns of the actor's works.
 */
public class ActorDetailResultBean extends BaseRespnose {
    private List<DataColumns> columns;

    public List<DataColumns> getColumns() {
        return columns;
    }

    public void setColumns(List<DataColumns> columns) {
        this.columns = columns;
    }
}
