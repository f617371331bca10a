/*
 * Carries version and withControlPartyID defaults plus a caller-supplied randStr, and only the
 * two-argument constructor passes a timestamp on to BaseParam.
 */
package com.ju.component.account.netparam;

import com.ju.syscommon.entity.BaseParam;

public class AccountDetailInfoParam extends BaseParam {

    public String version = "7.8";
    public String withControlPartyID = "1";
    public String randStr;

    public AccountDetailInfoParam() {

    }

    public AccountDetailInfoParam(long timeStamp, String randStr) {
        super(timeStamp);
        this.randStr = randStr;
    }
}
