/*
 * POST form request that sends an LBPayParam and reads a MakeOrderResponse; getUrl ignores its
 * argument and returns one fixed order endpoint.
 */
package com.ju.component.rights.oldpay;

import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class LBPayBean extends AbsPostFormRequestBean<MakeOrderResponse, LBPayParam> {

    @Override
    protected String getUrl(LBPayParam lbPayParam) {
        return "https://api.shop.example/v2.0/goodsorder/order/add_new";
    }
}
