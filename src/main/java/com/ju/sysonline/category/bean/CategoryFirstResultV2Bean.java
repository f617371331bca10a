/*
 * Sends the same CategoryFirstResultParam as CategoryFirstResultBean but reads
 * CategoryFirstResultV2Resp from the v1.2.0 categoryFirstResult path.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.CategoryFirstResultParam;
import com.ju.sysonline.category.entity.CategoryFirstResultV2Resp;

/**
 * Description :
 * 一级分类专辑
 */
public class CategoryFirstResultV2Bean extends AbsGetRequestBean<
        CategoryFirstResultV2Resp, CategoryFirstResultParam> {
    /**
     * Returns a constant address; nothing in the parameter changes it.
     */
    @Override
    protected String getUrl(CategoryFirstResultParam get) {
        return "http://category-launcher.vendor.example/api/v1.2.0/categoryApi/categoryFirstResult";
    }
}
