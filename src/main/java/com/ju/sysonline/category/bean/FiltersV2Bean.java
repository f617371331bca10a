/*
 * Uses the same FiltersParam as FiltersBean but targets the v1.2.0 filters path and reads
 * FilterV2Resp.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.FilterV2Resp;
import com.ju.sysonline.category.entity.FiltersParam;

/**
 * Description :
 * 分类页面所有分类右侧筛选器数据
 */
public class FiltersV2Bean extends AbsGetRequestBean<FilterV2Resp, FiltersParam> {
    /**
     * The parameter plays no part in the address.
     */
    @Override
    protected String getUrl(FiltersParam get) {
        return "http://category-launcher.vendor.example/api/v1.2.0/categoryApi/filters";
    }
}
