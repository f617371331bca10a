/*
 * Parameters of the SSO get request, which add a device value and a QR query code to the account
 * base fields.
 */
package com.ju.component.common.vip.netparam;

import android.text.TextUtils;

public class SsoGetParam extends AccountBaseParam {

    public String dev;

    public String qrQueryCode;

    /**
     * Package-private no-argument constructor, used by SsoGetParam$$JsonObjectMapper.parse in the
     * same package.
     */
    SsoGetParam(){}

    public SsoGetParam(String dev, String devSerial, String qrQueryCode) {
        // dev is stored twice: as deviceId in the base class and in this class's own field.
        super(devSerial,dev);
        this.dev = dev;
        this.qrQueryCode = qrQueryCode;
    }

    @Override
    public boolean isValid() {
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
