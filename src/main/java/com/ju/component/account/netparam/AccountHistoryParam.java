/*
 * Parameter object built from an app key, a serial number and an extended device id, with fixed
 * accountType and productToVipName defaults, and the public constructor stamps the current time in
 * seconds.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class AccountHistoryParam extends BaseParam {
    public String accountType="0";          // 账号类型
    public String appKey;
    public String serialNo;
    public String extDeviceId;      // 扩展设备编号
    public String productToVipName = "livetv";    // 权益
    public String regionCode;
    public String devSerial;

    /**
     * Package-private so the mapper in this package can create an empty instance before filling
     * its fields.
     */
    AccountHistoryParam() {

    }

    public AccountHistoryParam(String appKey, String serialNo, String extDeviceId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.appKey = appKey;
        this.serialNo = serialNo;
        this.extDeviceId = extDeviceId;
        // devSerial mirrors serialNo, so both carry the same value when sent.
        this.devSerial = serialNo;
    }

    @Override
    public boolean isValid() {
        // Only appKey is required here, and serialNo and extDeviceId may be empty when BaseParam's
        // checks run.
        if (TextUtils.isEmpty(appKey)) {
            setInvalidMsg("appKey");
            return false;
        }
        return super.isValid();
    }

}
