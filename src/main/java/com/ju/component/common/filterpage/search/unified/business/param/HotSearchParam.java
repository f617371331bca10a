/*
 * Holds the query parameters for a hot-search request, storing each value under a fixed key
 * through the addParamter and getParamter pair inherited from SearchBaseRequestParam.
 */
package com.ju.component.common.filterpage.search.unified.business.param;

import android.text.TextUtils;

import com.ju.component.common.filterpage.search.unified.business.base.SearchBaseRequestParam;

public class HotSearchParam extends SearchBaseRequestParam {
    private static final String KEY_WORD = "keyWord";
    private static final String KEY_PRODUCT_CODE = "productCode";
    private static final String KEY_SOURCE = "source";

    /**
     * Every instance starts with source set to "1", in addition to the paging values handed to the
     * superclass.
     */
    public HotSearchParam(int pageNo, int pageSize) {
        super(pageNo, pageSize);

        addParamter(KEY_SOURCE, "1");// 固定传1
    }

    /**
     * 获取搜索关键字
     *
     * @return
     */
    public String getKeyWord() {
        return getParamter(KEY_WORD);
    }

    /**
     * 设置搜索关键字
     *
     * @param arg
     */
    public void setKeyWord(String arg) {
        addParamter(KEY_WORD, arg);
    }

    /**
     * 获取指定产品的code
     *
     * @return
     */
    public String getProductCode() {
        return getParamter(KEY_PRODUCT_CODE);
    }

    /**
     * 设置指定产品的code
     *
     * @param arg
     */
    public void setProductCode(String arg) {
        // A null or empty code is ignored, so any code stored earlier stays in place.
        if (!TextUtils.isEmpty(arg)) {
            addParamter(KEY_PRODUCT_CODE, arg);
        }
    }

    /**
     * Returns false whatever object is passed.
     */
    @Override
    public boolean isEquals(Object o) {
        return false;
    }
}
