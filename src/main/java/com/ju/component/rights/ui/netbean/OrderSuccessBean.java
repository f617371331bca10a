/*
 * Types an AbsGetRequestBean to fetch a PayOrderStatusBean for an OrderSuccessParam from one
 * constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.PayOrderStatusBean;
import com.ju.component.rights.ui.netParam.OrderSuccessParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class OrderSuccessBean extends AbsGetRequestBean<PayOrderStatusBean, OrderSuccessParam> {
    /**
     * The argument is not read, so the address never varies.
     */
    @Override
    protected String getUrl(OrderSuccessParam paramValid) {
        return "https://gateway.example/v2.0/goodsorder/order/resource/status";
    }
}
