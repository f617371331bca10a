/*
 * Builds filter detail request parameters from a product code and a category id, where -1 for
 * either leaves that key out; only -1 is skipped, so 0 or -2 are still sent as text.
 */
package com.ju.component.common.filterpage.subpage.paramter;

import com.ju.vod.common.detail.BaseParamter;

public class FilterDetailParamter extends BaseParamter {
    public FilterDetailParamter(int productCode, long categoryId) {
        if (-1 != productCode) {
            addParamter("productCode", String.valueOf(productCode));
        }
        if (-1 != categoryId) {
            addParamter("categoryId", String.valueOf(categoryId));
        }
    }
}
