/*
 * Response for the "more services" request: it keeps the raw column list and a list of show beans
 * derived from it.
 */
package com.ju.component.common.julabel.bean;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.List;

public class ResponseMemberMoreService extends BaseRespnose {
    private List<DataColumns> columns;
    private List<ColumnShowBean> mColumnBeans;

    public List<DataColumns> getColumns() {
        return columns;
    }

    public void setColumns(List<DataColumns> columns) {
        this.columns = columns;
        // Recomputed on every set, so getColumnBeans always reflects the latest columns.
        mColumnBeans = ColumnShowBean.parse(columns);
    }

    public List<ColumnShowBean> getColumnBeans() {
        return mColumnBeans;
    }
}
