/*
 * Ties the first-level category album request, sent with CategoryFirstResultParam and read as
 * CategoryFirstResultResp, to the v1.1.0 categoryFirstResult path.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.CategoryFirstResultParam;
import com.ju.sysonline.category.entity.CategoryFirstResultResp;

/**
 * Description : 一级分类专辑
 */
public class CategoryFirstResultBean extends AbsGetRequestBean<CategoryFirstResultResp, CategoryFirstResultParam> {
    /**
     * The parameter is not read; every request gets this fixed address.
     */
    @Override
    protected String getUrl(CategoryFirstResultParam get) {
        return "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/categoryFirstResult";
    }
}
