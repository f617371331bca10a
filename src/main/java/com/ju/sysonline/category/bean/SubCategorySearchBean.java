/*
 * Binds the video sub-slot category search, SubCategorySearchParam in and SubCategorySearchResp
 * out, to the v1.1.0 subCategorySearch path.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.SubCategorySearchParam;
import com.ju.sysonline.category.entity.SubCategorySearchResp;

/**
 * Description :视频子坑位分类搜索
 */
public class SubCategorySearchBean extends AbsGetRequestBean<SubCategorySearchResp, SubCategorySearchParam> {
    /**
     * Returns the same address whatever the parameter holds.
     */
    @Override
    protected String getUrl(SubCategorySearchParam get) {
        return "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/subCategorySearch";
    }
}
