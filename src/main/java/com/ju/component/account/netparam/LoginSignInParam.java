/*
 * Sign-in request data covering login name, password, device and code fields, with defaults
 * policyType "1", requestSource 1 and qrCodeFlag 0.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

public class LoginSignInParam extends BaseAccountParam {

    public String loginName;        //登录用户名（必填）

    public String devSerial;        //设备序列号

    public String password;         //密码

    public String accCategory;

    public String authCode;         //验证码

    public String extDevId;

    public String policyType = "1";

    public int qrCodeFlag;

    public int requestSource = 1;     //登录来源

    public String statisticsScene;

    public String appKey;

    public String thirdParamExt;    //扩展参数信息

    public String antiBlack;

    @Override
    public boolean isValid() {

        // loginName must be non-null and non-empty; otherwise setInvalidMsg gets the field name
        // and the inherited checks never run.
        if (TextUtils.isEmpty(loginName)) {
            setInvalidMsg("loginName");
            return false;
        }

        return super.isValid();

    }

}
