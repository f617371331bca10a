/*
 * Request fields for checking a mobile auth code, with delOnMatch defaulting to "0". isValid
 * checks mobilePhone before authCode, stores the failing key through setInvalidMsg, and only then
 * consults the parent check.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

public class CheckMobileAuthCodeParam extends BaseAccountParam {

    public String authCode;
    public String mobilePhone;

    /* 1-验证成功后删除验证码  0-验证成功后不删除
    * */
    public String delOnMatch = "0";

    @Override public boolean isValid() {
        if(TextUtils.isEmpty(mobilePhone)) {
            setInvalidMsg("mobilephone");
            return false;
        }
        else if(TextUtils.isEmpty(authCode)) {
            setInvalidMsg("authCode");
            return false;
        }else{
            return super.isValid();
        }
    }
}
