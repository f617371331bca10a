/*
 * Supplies the endpoint for order polling, sent as a form POST, using one fixed address whatever
 * the parameter holds.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.order.OrderPollingParam;
import com.ju.sysbos.entity.order.OrderPollingResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

/**
 * @Package com.ju.sysbos.bean
 * </p>
 * 订单轮询
 */

public class OrderPollingBean extends AbsPostFormRequestBean<OrderPollingResp, OrderPollingParam> {

    @Override
    protected String getUrl(OrderPollingParam orderPollingParam) {
        return "https://api-bos.example/goodsorder/order/sidorderid";
    }
}
