/*
 * Request model for the JSON mapper beside it, built from uuid and orderId with the current time
 * in seconds passed to BaseParam; isValid requires a non-empty orderId.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class OrderSuccessParam extends BaseParam {
    public String orderId;
    public String uuid;

    /**
     * Package-private, so only code in this package, such as the JSON mapper, can build an empty
     * instance.
     */
    OrderSuccessParam() {
        super();
    }

    public OrderSuccessParam(String uuid, String orderId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.uuid = uuid;
        this.orderId = orderId;
    }

    @Override
    public boolean isValid() {
        // Both null and "" fail here first, recording "orderId", before BaseParam's checks run.
        if (TextUtils.isEmpty(orderId)) {
            setInvalidMsg("orderId");
            return false;
        }
        return super.isValid();
    }
}
