/*
 * Carries a page number, a page size and a product code as JSON parameters, starting at page 1 of
 * size 100. It counts as valid only when productCode is non-empty and BaseParam's own checks pass.
 */
package com.ju.sysbos.entity;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.syscommon.entity.BaseParam;

public class MyCouponParam extends BaseParam {

    @JsonField
    public int pageNo = 1;
    @JsonField
    public int pageSize = 100;


    @JsonField
    public String productCode;

    /**
     * This constructor is package-private so the mapper in this package can create an instance and
     * fill it one field at a time.
     */
    MyCouponParam() {
    }

    public MyCouponParam(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
