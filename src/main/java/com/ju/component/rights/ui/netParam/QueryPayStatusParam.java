/*
 * Request body for checking a payment's status by its trade number, sent with preset version and
 * source type values.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class QueryPayStatusParam extends BaseParam {
    public String outTradeNo;
    public String version = "7.3";
    public String sourceType = "1";

    QueryPayStatusParam() {

    }

    public QueryPayStatusParam(String outTradeNo) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.outTradeNo = outTradeNo;
    }

    @Override
    public boolean isValid() {
        // Rejects a null or "" outTradeNo, naming that field, before the superclass check runs.
        if (TextUtils.isEmpty(outTradeNo)) {
            setInvalidMsg("outTradeNo");
            return false;
        }

        return super.isValid();
    }
}
