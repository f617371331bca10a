/*
 * Request parameters for refreshing an access token. isValid requires appKey and refreshToken to
 * be non-empty and then applies the base class checks.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

/**
 * 刷新access token接口 参数信息
 */
public class RefreshTokenParam extends BaseAccountParam {
    public String appKey;
    public String devSerial;
    public String extDevId;
    public String thirdParamExt;
    public String refreshToken;

    //发起请求的渠道，默认1
    public int requestSource = 1;

    @Override
    public boolean isValid() {
        // Checks stop at the first failure, so setInvalidMsg names only that field;
        // TextUtils.isEmpty treats null and "" the same way.
        if (TextUtils.isEmpty(appKey)) {
            setInvalidMsg("appKey");
            return false;
        }
        if (TextUtils.isEmpty(refreshToken)) {
            setInvalidMsg("refreshToken");
            return false;
        }
        return super.isValid();
    }
}
