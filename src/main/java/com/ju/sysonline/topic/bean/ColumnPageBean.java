/*
 * Gives the base request class the column page endpoint, taking a ColumnPageParam and typing
 * replies as ColumnPageResp.
 */
package com.ju.sysonline.topic.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.topic.entity.ColumnPageResp;
import com.ju.sysonline.topic.entity.request.ColumnPageParam;

public class ColumnPageBean extends AbsGetRequestBean<ColumnPageResp, ColumnPageParam> {
    @Override
    protected String getUrl(ColumnPageParam param) {
        return "http://layout-service.example/api/v1.7.0/layoutApi/columnPage";
    }

}
