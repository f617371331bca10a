/*
 * Request model keyed by orderId, with four int type fields that start at 1; the one-argument
 * constructor passes the current time in seconds to BaseParam, and isValid rejects an empty
 * orderId.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class PackageGiftParam extends BaseParam {
    public int giftVersionType = 1;
    public int musicGoldType = 1;
    public String orderId;
    public int qiyiGoldType = 1;
    public String reqFromSrc;
    public int tencentGoldType = 1;
    public String vipCode;
    public String vipId;

    /**
     * Empty instance used by the JSON mapper before it fills the fields.
     */
    public PackageGiftParam() {
        super();
    }

    public PackageGiftParam(String orderId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.orderId = orderId;
    }

    @Override
    public boolean isValid() {
        // Fails on null or "", recording "orderId", before BaseParam's checks run.
        if (TextUtils.isEmpty(orderId)) {
            setInvalidMsg("orderId");
            return false;
        }
        return super.isValid();
    }
}
