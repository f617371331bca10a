/*
 * Fields for a third-party login, registration or binding request. policyType defaults to "1" and
 * requestSource to 1, and isValid adds nothing to the base class checks.
 */
package com.ju.component.account.netparam;

public class ThirdLoginOrRegistAndBindParam extends BaseAccountParam {
    public String accCategory;
    public String appKey;
    public String authCode;
    public String devSerial;
    public String extDevId;
    public String extParam;
    public String loginName;
    public String password;
    public String policyType = "1";
    //发起请求的渠道，默认1
    public int requestSource = 1;
    public String thirdAccessToken;
    public String thirdParamExt;
    public String thirdPlatformId;
    public String thirdUserId;

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
