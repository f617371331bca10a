/*
 * Binds the video category search, CategorySearchParam in and CategorySearchResp out, to the
 * v1.1.0 categorySearch path.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.CategorySearchParam;
import com.ju.sysonline.category.entity.CategorySearchResp;

/**
 * Description : 视频分类搜索结果接口
 */
public class CategorySearchBean extends AbsGetRequestBean<CategorySearchResp, CategorySearchParam> {
    /**
     * The argument does not affect the address.
     */
    @Override
    protected String getUrl(CategorySearchParam get) {
        return "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/categorySearch";
    }
}
