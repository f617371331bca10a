/*
 * Builds user filter request parameters and adds each value only when it passes its own check: -1
 * omits the product code or category id, start must be zero or more, and rows must be positive.
 */
package com.ju.component.common.filterpage.subpage.paramter;

import com.ju.vod.common.detail.BaseParamter;

/**
 *  用户筛选
 */
public class FiltersParamter extends BaseParamter {
    public FiltersParamter(int productCode, long categoryId, int start, int rows) {
        if (-1 != productCode) {
            addParamter("productCode", String.valueOf(productCode));
        }
        if (-1 != categoryId) {
            addParamter("categoryId", String.valueOf(categoryId));
        }
        if (-1 < start) {
            addParamter("start", String.valueOf(start));
        }
        if (0 < rows) {
            addParamter("rows", String.valueOf(rows));
            // The page size goes under two keys, so rows 20 adds rows=20 and limit=20.
            addParamter("limit", String.valueOf(rows));
        }
    }
}
