/*
 * Holds request parameters on top of BaseParam, defaulting version to "7.3" and sourceType to "1",
 * and passes isValid only with a non-empty outTradeNo.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class EntrustPaidParam extends BaseParam {

    public String version = "7.3";

    public String sourceType = "1";

    public String outTradeNo;
    public String subTradeNo;

    EntrustPaidParam() {

    }

    /**
     * isValid checks outTradeNo here but not subTradeNo, so subTradeNo may be null.
     */
    public EntrustPaidParam(String outTradeNo, String subTradeNo) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.outTradeNo = outTradeNo;
        this.subTradeNo = subTradeNo;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(outTradeNo)) {
            setInvalidMsg("outTradeNo");
            return false;
        }
        return super.isValid();
    }

}
