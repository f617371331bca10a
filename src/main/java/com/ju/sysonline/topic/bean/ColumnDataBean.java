/*
 * Gives the base request class the endpoint for column data, taking a ColumnDataParam and typing
 * replies as ColumnResponse.
 */
package com.ju.sysonline.topic.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;
import com.ju.sysonline.topic.entity.request.ColumnDataParam;

public class ColumnDataBean extends AbsGetRequestBean<ColumnResponse,ColumnDataParam> {
    @Override
    protected String getUrl(ColumnDataParam param) {
        return "http://layout-service.example/api/v1.0/layoutApi/columndata";
    }
}
