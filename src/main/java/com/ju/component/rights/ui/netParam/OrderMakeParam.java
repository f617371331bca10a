/*
 * Request model whose public string fields are read and written by
 * OrderMakeParam$$JsonObjectMapper; the one-argument constructor passes the current time in
 * seconds to BaseParam and sets sid.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class OrderMakeParam extends BaseParam {
    public String discountId;
    public String fee;
    public String goodsId;
    public String goodsType;
    public String mgTvVersion;
    public String orderType;
    public String phone;
    public String priceId;
    public String qua;
    public String resourceId;
    public String resourceType;
    public String serialno;
    public String sid;
    public String tvid;
    public String uuid;
    public String youkuUUID;

    /**
     * Used by the JSON mapper's parse, which then fills the fields one by one.
     */
    public OrderMakeParam() {
        super();
    }

    public OrderMakeParam(String sid) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sid = sid;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and "", so either one fails the check and
        // records "sid" before BaseParam's own checks run.
        if (TextUtils.isEmpty(sid)) {
            setInvalidMsg("sid");
            return false;
        }
        return super.isValid();
    }
}
