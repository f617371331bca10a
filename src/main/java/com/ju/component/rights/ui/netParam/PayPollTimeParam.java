/*
 * Request body for a payment-polling call, carrying a product code and a preset scene code, with a
 * check that the product code is set.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class PayPollTimeParam extends BaseParam {
    public String productCode;
    public String sceneCode = "STATIC_BOS_ORDER_POLLING";

    public PayPollTimeParam() {

    }

    public PayPollTimeParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty catches both null and ""; the superclass check runs only when
        // productCode passes.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }

        return super.isValid();
    }
}
