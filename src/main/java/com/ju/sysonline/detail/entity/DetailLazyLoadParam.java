/*
 * Lazy-load detail request parameters; isValid requires all four strings to be non-empty, then
 * defers to BaseParam.
 */
package com.ju.sysonline.detail.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

/**
 * 详情懒加载请求参数
 */

public class DetailLazyLoadParam extends BaseParam {

    public String id;
    public String sceneCode;
    public String productCode;
    public String itemType;

    /**
     * Used by the JSON mapper before it fills the fields.
     */
    public DetailLazyLoadParam() {
    }

    /**
     * Argument order is id, sceneCode, productCode, itemType; BaseParam is built through its
     * no-argument constructor.
     */
    public DetailLazyLoadParam(String id, String sceneCode, String productCode, String itemType) {
        this.id = id;
        this.sceneCode = sceneCode;
        this.productCode = productCode;
        this.itemType = itemType;
    }

    @Override
    public boolean isValid() {
        // Fields are checked in order and the first null or empty one is named; if only itemType
        // is empty, it reports "itemType".
        if (TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        } else if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        } else if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        } else if (TextUtils.isEmpty(itemType)) {
            setInvalidMsg("itemType");
            return false;
        }
        return super.isValid();
    }
}
