/*
 * Parameters for querying the result of a device QR-code login. isValid requires dev and then
 * qrQueryCode to be non-empty before the base checks.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

/**
 * 设备扫码登录结果查询接口 接口参数
 */
public class SsoGetParam extends AccountBaseParam {

    public String qrQueryCode;
    public String dev;

    /**
     * No-argument constructor for the JSON mapper, which then fills the fields one by one.
     */
    SsoGetParam() {
    }

    public SsoGetParam(String dev, String token, String qrQueryCode) {
        // The superclass receives (token, dev), the reverse of this constructor's argument order,
        // and dev is also stored in this class's own field.
        super(token, dev);
        this.dev = dev;
        this.qrQueryCode = qrQueryCode;
    }

    @Override
    public boolean isValid() {
        // dev is checked before qrQueryCode, so if both are empty the message names dev.
        if (TextUtils.isEmpty(dev)) {
            setInvalidMsg("dev");
            return false;
        }
        if (TextUtils.isEmpty(qrQueryCode)) {
            setInvalidMsg("qrQueryCode");
            return false;
        }
        return super.isValid();
    }

}
