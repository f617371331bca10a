/*
 * Builds sidebar request parameters for a sub-page. Product code and category id are always added
 * as text, and categoryListId is added only when it is positive. The two-argument constructor
 * passes -1, so it adds no list id.
 */
package com.ju.component.common.filterpage.subpage.paramter;

import com.ju.vod.common.detail.BaseParamter;

public class SubpageSidebarParamter extends BaseParamter {
    public SubpageSidebarParamter(String productCode, long categoryId) {
        this(productCode, categoryId,-1); //默认categoryListId为-1
    }

    public SubpageSidebarParamter(String productCode, long categoryId, int categoryListId) {
        setProductCode(productCode);
        setCategoryId(categoryId);
        setCategoryListId(categoryListId);
        if((3 == categoryId) && (-1 != categoryListId) ){
             setCategoryListId(categoryListId);
        }
    }

    public void setProductCode(String productCode) {
        addParamter("productCode", String.valueOf(productCode));
    }

    public void setCategoryId(long categoryId) {
        addParamter("categoryId", String.valueOf(categoryId));
    }

    public void setCategoryListId(int categoryListId) {
        // Zero and negative ids, including the -1 default, are left out.
        if (categoryListId <= 0)
            return;
        addParamter(ParamterKey.CATEGORY_LIST_ID, String.valueOf(categoryListId));
    }

    public int getProductCode() {
        return formateIntege(getParamter("productCode"));
    }

    /**
     * Reads the stored category text back as an int through the base class's formateIntege,
     * although the setter takes a long.
     */
    public int getCategoryId() {
        return formateIntege(getParamter("categoryId"));
    }

    public static final class ParamterKey extends BaseParamter.ParamterKey
    {
        public static final String CATEGORY_LIST_ID = "categoryListId";
    }
}
