/*
 * Request parameter carrying one order id. isValid requires it to be non-empty before the parent's
 * checks run.
 */
package com.ju.sysbos.entity.price;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class UserResourceParam extends BaseParam {
    /**
     * 订单Id
     */
    @JsonField
    public String orderId;

    public UserResourceParam() {

    }

    public UserResourceParam(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(orderId)) {
            setInvalidMsg("orderId");
            return false;
        }
        return super.isValid();
    }
}
