/*
 * Request parameters for a category filter lookup, holding only the given category id as text
 * under the "filterId" key.
 */
package com.ju.component.common.filterpage.subpage.paramter;

import com.ju.vod.common.detail.BaseParamter;

/**
 * 品类筛选条件参数
 */
public class CategoryFilterParameter extends BaseParamter {

    public CategoryFilterParameter(long categoryId) {
        addParamter("filterId", String.valueOf(categoryId));
    }
}
