/*
 * Holds the redirect address for a short-link request; isValid rejects a null or empty address
 * before the parent's checks run.
 */
package com.ju.account.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class ShortQrCodeParam extends BaseParam{

    public String redirectUrl;

    public ShortQrCodeParam(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public ShortQrCodeParam() {
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(redirectUrl)) {
            setInvalidMsg("redirectUrl");
            return false;
        }
        return super.isValid();
    }
}
