/*
 * Carries mobilePhone and accCategory; isValid rejects an empty or null phone, recording
 * "mobilephone" as the invalid key, before deferring to the parent.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

/**
 * 获取验证码
 */
public class GetAuthCodeParam extends BaseAccountParam {
    public String mobilePhone;
    public String accCategory;

    @Override public boolean isValid() {
        if(TextUtils.isEmpty(mobilePhone)) {
            setInvalidMsg("mobilephone");
            return false;
        }else{
            return super.isValid();
        }
    }
}
