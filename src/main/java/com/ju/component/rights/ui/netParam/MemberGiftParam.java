/*
 * Holds an order id, an order type and a product code on top of BaseParam; the public constructor
 * passes the current time in seconds to BaseParam.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class MemberGiftParam extends BaseParam {
    public String orderId;
    /**
     * Starts as "0" for both constructors, since neither one sets it.
     */
    public String orderType = "0";
    public String productCode;

    MemberGiftParam() {

    }

    public MemberGiftParam(String mOrderId,String mProductCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        orderId = mOrderId;
        productCode = mProductCode;
    }

    @Override
    public boolean isValid() {
        // A null or empty orderId fails and records that field name; productCode is not checked
        // here.
        if (TextUtils.isEmpty(orderId)) {
            setInvalidMsg("orderId");
            return false;
        }
        return super.isValid();
    }

}
