/*
 * Types an AbsPostFormRequestBean to post an OrderMakeParam and get a VipCombineMakeOrderItem back
 * from one constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.netParam.OrderMakeParam;
import com.ju.sysbos.old.entity.order.VipCombineMakeOrderItem;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class OrderMakeBean extends AbsPostFormRequestBean<VipCombineMakeOrderItem, OrderMakeParam> {
    /**
     * The argument does not affect the address.
     */
    @Override
    protected String getUrl(OrderMakeParam paramValid) {
        return "https://gateway.example/goodsorder/order/commitorder";
    }
}
