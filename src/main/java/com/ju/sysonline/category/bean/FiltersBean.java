/*
 * Connects the filter options request, FiltersParam in and FilterResp out, to the v1.1.0 filters
 * path.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.FilterResp;
import com.ju.sysonline.category.entity.FiltersParam;

/**
 * Description ：过滤条件筛选器数据
 */
public class FiltersBean extends AbsGetRequestBean<FilterResp, FiltersParam> {
    /**
     * Same address for every parameter value.
     */
    @Override
    protected String getUrl(FiltersParam get) {
        return "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/filters";
    }
}
