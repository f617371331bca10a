/*
 * Binds VodCardExchangeParam to VodCardExchangeResp as a signed POST request bean, and getUrl
 * returns the same fixed endpoint whatever parameter it receives.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.card.VodCardExchangeParam;
import com.ju.sysbos.entity.card.VodCardExchangeResp;
import com.ju.syscommon.bean.AbsPostWithSignRequestBean;

public class VodCardExchangeBean extends AbsPostWithSignRequestBean<VodCardExchangeResp, VodCardExchangeParam> {
    @Override
    protected String getUrl(VodCardExchangeParam param) {
        return "https://api.platform.example/goodsorder/payment/api/consume/card";
    }
}
