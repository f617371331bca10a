/*
 * Parameters for logging in with a subscriber account. isValid requires subscriberId and then
 * appKey to be non-empty before applying the base checks; policyType defaults to "1".
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

/**
 * 订阅者账号登录接口
 */
public class SignInBySubParam extends BaseAccountParam {
    public String appKey;
    public String customerCode;
    public String devSerial;
    public String extDevId;
    public String loginTime;
    public String platformId;
    public String policyType = "1";
    public String statisticsScene;
    public String subscriberId;
    public String thirdParamExt;

    @Override
    public boolean isValid() {
        // subscriberId is checked first, so when both fields are empty the invalid message names
        // subscriberId.
        if (TextUtils.isEmpty(subscriberId)) {
            setInvalidMsg("subscriberId");
            return false;
        }
        if (TextUtils.isEmpty(appKey)) {
            setInvalidMsg("appKey");
            return false;
        }
        return super.isValid();
    }
}
