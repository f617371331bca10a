/*
 * Binds WaSuOrderNotifyParam to WaSuOrderNotifyResp as a form POST request bean, and getUrl
 * returns one fixed endpoint without reading its parameter.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.order.WaSuOrderNotifyParam;
import com.ju.sysbos.entity.order.WaSuOrderNotifyResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class WaSuOrderNotifyBean extends AbsPostFormRequestBean<WaSuOrderNotifyResp, WaSuOrderNotifyParam> {

    @Override
    protected String getUrl(WaSuOrderNotifyParam param) {
        return "https://launcher.platform.example/payment/api/order/notify";
    }
}
