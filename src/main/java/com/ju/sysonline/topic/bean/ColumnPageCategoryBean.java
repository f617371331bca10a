/*
 * Gives the base request class the endpoint for a column page's category list, taking a
 * ColumnPageCategoryParam and typing replies as ColumnPageCategoryResp.
 */
package com.ju.sysonline.topic.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.topic.entity.ColumnPageCategoryResp;
import com.ju.sysonline.topic.entity.request.ColumnPageCategoryParam;

/**
 * 栏目页 分类列表
 */
public class ColumnPageCategoryBean extends AbsGetRequestBean<ColumnPageCategoryResp, ColumnPageCategoryParam> {
    @Override
    protected String getUrl(ColumnPageCategoryParam param) {
        return "http://layout-service.example/api/v1.7.0/layoutApi/columnPage/category";
    }
}
