/*
 * Binds the second-level category filtering request, CategoryTwoResultParam in and
 * CategoryTwoResultV2Resp out, to the v1.2.0 categoryTwoResult path.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.CategoryTwoResultParam;
import com.ju.sysonline.category.entity.CategoryTwoResultV2Resp;

/**
 * Description :二级分类筛选
 */
public class CategoryTwoResultV2Bean extends AbsGetRequestBean<CategoryTwoResultV2Resp, CategoryTwoResultParam> {
    /**
     * The parameter is not read here.
     */
    @Override
    protected String getUrl(CategoryTwoResultParam get) {
        return "http://category-launcher.vendor.example/api/v1.2.0/categoryApi/categoryTwoResult";
    }
}
