/*
 * GET request for the cashier popup activity, sending a MarketCouponParam and reading a
 * MarketCouponInfo; the base class does the sending.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.component.rights.ui.netParam.MarketCouponParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class MarketCouponBean extends AbsGetRequestBean<MarketCouponInfo,MarketCouponParam> {
    @Override
    protected String getUrl(MarketCouponParam marketCouponParam) {
        return "https://api-css-launcher-tv.tvservice.example/v1.0/cssactivity/cashier/popup";
    }
}
