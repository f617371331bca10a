/*
 * Request parameters for checking a coupon. The two-argument constructor builds a request from the
 * coupon fields, and isValid requires both of them before deferring to BaseParam.
 */
package com.ju.sysbos.entity.card;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class CardCheckParam extends BaseParam {
    // 优惠券码
    public String couponCode;
    // 优惠券类型
    public String couponType;
    //订单类型
    public String orderType;
    //产品码
    public int productCode;
    //TV id
    public String tvId;

    /**
     * Used by the JSON mapper's parse, which then fills the fields one by one.
     */
    public CardCheckParam(){}

    public CardCheckParam(String couponCode, String couponType) {
        // Passes the value from SystemTimeBean.Helper.currentTimeSeconds() to BaseParam;
        // orderType, productCode and tvId stay unset.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.couponCode = couponCode;
        this.couponType = couponType;
    }

    @Override
    public boolean isValid() {
        // couponCode is checked first, so when both coupon fields are empty the recorded message
        // names couponCode.
        if (TextUtils.isEmpty(couponCode)) {
            setInvalidMsg("couponCode");
            return false;
        }
        if (TextUtils.isEmpty(couponType)) {
            setInvalidMsg("couponType");
            return false;
        }
        return super.isValid();
    }
}
