/*
 * Request for checking a referral code; isValid rejects an empty code or phone number before
 * applying BaseParam's own checks.
 */
package com.ju.syscommonservice.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

/**
 * 验证推荐码参数
 */
public class CheckReferredCodeParam extends BaseParam {
    public long activityId;
    public String mobilePhone;
    public String referralCode;

    @Override
    public boolean isValid() {
        // Checked before mobilePhone, so when both are empty only referralCode is reported.
        if (TextUtils.isEmpty(referralCode)) {
            setInvalidMsg("referralCode");
            return false;
        }

        if (TextUtils.isEmpty(mobilePhone)) {
            setInvalidMsg("mobilePhone");
            return false;
        }

        return super.isValid();
    }
}
