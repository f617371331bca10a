/*
 * Request body for pricing a membership code: seven strings on top of BaseParam. couponType and
 * orderType are pre-filled, and couponCode is set by the public constructor and is the one field
 * isValid requires.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * <p>
 * 兑换码——会员领取计算价格时上传的参数
 */
public class CardExchangeParam extends BaseParam {
    /**
     * 城市code，数据来自地域切换接口，无则为空，不可以写死
     */
    public String cityCode;

    /**
     * 优惠券券码, 跟企业有关，发放企业处获取
     */
    public String couponCode;

    /**
     * 优惠券类型:4-乐视VIP兑换码
     */
    public String couponType = "4";

    /**
     * 业务类型：0：开通
     */
    public String orderType = "0";

    /**
     * 商品码, 跟企业有关，发放企业处获取
     */
    public String productCode;

    /**
     * 地域，数据来自地域切换接口，无则为空，不可以写死
     */
    public String regionCode;

    /**
     * 设备唯一标识，TV盒取mac地址，手机取uuid，无则为空
     */
    public String tvId;

    CardExchangeParam() {
    }

    /**
     * Passes the current time in seconds to BaseParam. cityCode, productCode, regionCode and tvId
     * stay null and are left out of the JSON unless assigned afterwards.
     */
    public CardExchangeParam(String couponCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.couponCode = couponCode;
    }


    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(couponCode)) {
            setInvalidMsg("couponCode");
            return false;
        }
        return super.isValid();
    }
}
