/*
 * Binds the video category search to the v1.2.0 categorySearch path, using its own
 * CategorySearchV2Param and CategorySearchV2Resp types rather than those of CategorySearchBean.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.CategorySearchV2Param;
import com.ju.sysonline.category.entity.CategorySearchV2Resp;

/**
 * Description : 视频分类搜索结果接口
 */
public class CategorySearchV2Bean extends AbsGetRequestBean<CategorySearchV2Resp, CategorySearchV2Param> {
    /**
     * Fixed address, independent of the parameter.
     */
    @Override
    protected String getUrl(CategorySearchV2Param get) {
        return "http://category-launcher.vendor.example/api/v1.2.0/categoryApi/categorySearch";
    }
}
